/*
 * Adds no fields to KHBaseVO's error_no and error_info.
 */
package com.bridelia.lib.kh.model;

public class UserSubmitToAduitVO extends KHBaseVO{
}
