package com.welmeza.any.anyordergoods;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.welmeza.any.anyordergoods";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.3.16";
  public static final int VERSION_CODE = 31;
  public static final boolean LOG_DEBUG = false;
}
