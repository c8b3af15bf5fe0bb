/*
 * Lists the four kinds of password input a password view can be set to.
 */
package com.bradator;

public enum BrideliaPasswordType {

	NUMBER,
	TEXT,
	TEXTVISIBLE,
	TEXTWEB,

}
