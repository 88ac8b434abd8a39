package com.rich.homeplatformlibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rich.homeplatformlibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.19";
  public static final String SERVERAMBERHOST = "https://stats.example:18088/udcc/server.html";
  public static final String SERVERHOST = "https://home.example:8444/homeplatform";
}
