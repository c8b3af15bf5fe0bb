/*
 * Holds only the error_no and error_info it inherits.
 */
package com.bridelia.lib.kh.model;

public class OpenStockAccountVO extends KHBaseVO {
}
