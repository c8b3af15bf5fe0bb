package com.obrito.lib.core.sdk;

/**
 * Login service a host registers with CRHServiceCore.
 */
public interface CRHLoginService {
}
