/*
 * Adds nothing to the error_no and error_info from KHBaseVO.
 */
package com.bridelia.lib.kh.model;

public class GetVideoVO extends KHBaseVO {
}
