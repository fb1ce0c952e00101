package com.belvarex.bolanggu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvarex.bolanggu";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "PC6xiazai_no_code";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.3.1";
  public static final String BASE_URL = "https://app.example";
  public static final boolean IS_TEST = false;
}
