/*
 * Empty class with no fields, and unlike its neighbours it does not implement Serializable.
 */
package com.bridelia.deal.model;

public class BrideliaPingVO {
}
