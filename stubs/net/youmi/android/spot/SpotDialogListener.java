/*
 * Stand-in for the Youmi ad SDK's interstitial listener: the stand-in SpotManager only ever
 * reports onShowFailed.
 */
package net.youmi.android.spot;

public interface SpotDialogListener {

	void onShowFailed();

	void onShowSuccess();

	void onSpotClosed();
}
