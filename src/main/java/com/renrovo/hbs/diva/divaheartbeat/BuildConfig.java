package com.renrovo.hbs.diva.divaheartbeat;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.renrovo.hbs.diva.divaheartbeat";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String DIVA_HEARTBEAT_BASE_URL = "http://localhost:8090/";
}
