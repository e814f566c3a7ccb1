package com.android.app.sportlive;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
