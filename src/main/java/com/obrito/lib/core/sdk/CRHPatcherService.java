package com.obrito.lib.core.sdk;

/**
 * Patch service a host registers with CRHServiceCore.
 */
public interface CRHPatcherService {
}
