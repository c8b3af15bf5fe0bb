package com.obrito.lib.core.sdk;

/**
 * Settings of the two-way video module.
 */
public interface CRHDVideoService {
    void showReson(boolean value);

    void showSwichCamera(boolean value);

    void isHDVideo(boolean value);
}
