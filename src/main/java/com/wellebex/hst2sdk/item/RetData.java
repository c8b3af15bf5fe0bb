/*
 * Declares an empty data type with no fields or methods.
 */
package com.wellebex.hst2sdk.item;

public class RetData {
}
