package com.ralvovel.parker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ralvovel.parker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "skobbler";
  public static final int VERSION_CODE = 222;
  public static final String VERSION_NAME = "5.1.2.2";
  public static final boolean DEBUG_MODE = false;
  public static final boolean BETA_MODE = false;
  public static final boolean V3 = true;
}
