package com.veldevel.net.pdf.base_lib;

/**
 * BuildConfig of the base_lib module for flavor yyb (the domestic build).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.veldevel.net.pdf.base_lib";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "yyb";

  public static final boolean IS_INTERNATION_VERSION = false;
}
