package com.wellebex.hst2sdk;

/**
 * Callback object handed to the native T2 SDK through
 * {@link T2SDKNativeHelper#setCallBack(T2SDKCallback)}; the Java side declares no methods of its
 * own on it.
 */
public interface T2SDKCallback {
}
