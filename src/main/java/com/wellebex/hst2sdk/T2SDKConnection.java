/*
 * Declares a public class in this package with no fields or methods of its own.
 */
package com.wellebex.hst2sdk;

public class T2SDKConnection {
}
