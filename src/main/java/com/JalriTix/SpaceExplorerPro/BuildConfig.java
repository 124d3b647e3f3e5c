package com.JalriTix.SpaceExplorerPro;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
