package com.calrorix.android.yan.lottery;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
