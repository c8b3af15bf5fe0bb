/*
 * Carries only the two error fields inherited from KHBaseVO.
 */
package com.bridelia.lib.kh.model;

public class SubmitRevisitAnswerVO extends KHBaseVO {
}
