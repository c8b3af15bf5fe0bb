/*
 * Carries only the error_no and error_info it inherits from KHBaseVO.
 */
package com.bridelia.lib.kh.model;

public class BindVO extends KHBaseVO {
}
