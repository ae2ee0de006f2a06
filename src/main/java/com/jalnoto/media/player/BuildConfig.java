package com.jalnoto.media.player;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
