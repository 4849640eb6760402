package com.sylevan.blockpuzzlehex.free;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sylevan.blockpuzzlehex.free";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "V1";
  public static final int VERSION_CODE = 213935;
  public static final String VERSION_NAME = "2.1.3935";
}
