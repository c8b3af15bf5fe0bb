package com.obrito.lib.core.sdk;

/**
 * Settings of the one-way video module.
 */
public interface CRHSVideoService {
}
