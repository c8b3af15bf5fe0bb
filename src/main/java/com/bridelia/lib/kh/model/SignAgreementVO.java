/*
 * Adds nothing beyond KHBaseVO's error_no and error_info.
 */
package com.bridelia.lib.kh.model;

public class SignAgreementVO extends KHBaseVO{

}
