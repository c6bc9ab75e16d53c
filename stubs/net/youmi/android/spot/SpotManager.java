/*
 * Stand-in for the Youmi ad SDK's interstitial ads: no ad is ever loaded or shown, so showing
 * one always fails and there is never one to dismiss.
 */
package net.youmi.android.spot;

import android.content.Context;

public class SpotManager {

	private static final SpotManager instance = new SpotManager();

	public static SpotManager getInstance(Context context) {
		return instance;
	}

	public void loadSpotAds() {
	}

	public boolean checkLoadComplete() {
		return false;
	}

	public void showSpotAds(Context context) {
	}

	/**
	 * Failure is reported at once on the calling thread, and nothing is ever shown.
	 */
	public void showSpotAds(Context context, SpotDialogListener listener) {
		listener.onShowFailed();
	}

	public void setSpotOrientation(int orientation) {
	}

	public void setShowInterval(int seconds) {
	}

	public boolean disMiss(boolean isShowAnimation) {
		return false;
	}

	public void unregisterSceenReceiver() {
	}
}
