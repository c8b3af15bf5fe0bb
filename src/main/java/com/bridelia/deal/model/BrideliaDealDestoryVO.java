/*
 * Empty serializable class with no fields or methods.
 */
package com.bridelia.deal.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BrideliaDealDestoryVO implements Serializable {
}
