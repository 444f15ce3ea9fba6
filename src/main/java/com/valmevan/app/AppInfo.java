package com.valmevan.app;

/**
 * Build facts. enabled marks a release build, whose data goes under the "release_" prefix rather
 * than "test_"; this build is not one.
 */
public class AppInfo {

    public static boolean enabled = false;
}
