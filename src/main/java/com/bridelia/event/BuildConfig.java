package com.bridelia.event;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bridelia.event";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "znxg_yyb";
  public static final int VERSION_CODE = 200421;
  public static final String VERSION_NAME = "7.1.6";
  public static final boolean LOG_DEBUG = false;
}
