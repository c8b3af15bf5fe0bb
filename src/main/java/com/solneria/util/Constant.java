/*
 * Declares shared string type tags as public constants, so code that sends or checks a tag uses
 * one spelling instead of repeated literals; @Keep stops code shrinking from removing or renaming
 * them.
 */
package com.solneria.util;

import android.support.annotation.Keep;

@Keep
public class Constant {
    public static final String TYPE_PUSH = "push";
    public static final String TYPE_POP = "pop";
    public static final String TYPE_CLEAR = "clear";
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_SYNCCOOKIES = "syncCookies";
    public static final String TYPE_UPLOADVIDEORESULT = "uploadVideoResult";

    public static final String TYPE_STARTVIDEO = "startVideo";
    public static final String TYPE_PLAYAUDIO = "playAudio";
    public static final String TYPE_PAUSEAUDIO = "pauseAudio";
    public static final String TYPE_STOPRECORD = "stopRecord";
    public static final String TYPE_RECODRING = "recording";
    public static final String TYPE_LIVINGRECOGNITION = "livingRecognition";
    /**
     * The constant's name differs from the value it carries: the tag string is
     * "changeOrientation".
     */
    public static final String TYPE_ORIENTATION = "changeOrientation";
}
