package com.veltaren.xexgdd;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
