/*
 * Adds no fields; only KHBaseVO's error_no and error_info are carried.
 */
package com.bridelia.lib.kh.model;

public class CheckUserVO extends KHBaseVO {
}
