/*
 * Base for most result types here: an int error_no and a String error_info, with no other state.
 */
package com.bridelia.lib.kh.model;

import java.io.Serializable;

public class KHBaseVO implements Serializable {

    public int error_no;
    public String error_info;
}
