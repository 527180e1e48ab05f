package com.privilia.demo;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
