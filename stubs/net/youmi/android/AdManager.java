/*
 * Stand-in for the Youmi ad SDK, an ad service that is not rebuilt here: it only lets the app's
 * code run, and no ad is ever loaded or shown.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {

	private static final AdManager instance = new AdManager();

	public static AdManager getInstance(Context context) {
		return instance;
	}

	/**
	 * All arguments are ignored and nothing is set up.
	 */
	public void init(String appId, String appSecret, boolean isTestModel) {
	}
}
