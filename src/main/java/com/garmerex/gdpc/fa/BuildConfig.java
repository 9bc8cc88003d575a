package com.garmerex.gdpc.fa;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garmerex.gdpc.idn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3321;
  public static final String VERSION_NAME = "v2.0.3";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String GCM_ID = "YOUR_GCM_SENDER_ID";
}
