package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit that WakeUpApp hands to {@code Fabric.with}; it holds nothing.
 */
public class Crashlytics {
}
