/*
 * Holds only the error fields it inherits.
 */
package com.bridelia.lib.kh.model;

public class ValidateCodeVO extends KHBaseVO {
}
