// Stand-in for Google Analytics' Tracker; the code only uses it as a type.
package com.google.android.gms.analytics;

public class Tracker {
}
