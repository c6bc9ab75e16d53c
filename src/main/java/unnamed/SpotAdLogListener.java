/*
 * Callbacks for the ad SDK's interstitial spot dialog that only write log lines for show failure,
 * show success and close; the activity given to the constructor is not kept.
 */
package unnamed;

import android.util.Log;

import com.calrorix.android.yan.lottery.activity.LotteryActivity;

import net.youmi.android.spot.SpotDialogListener;

public final class SpotAdLogListener implements SpotDialogListener {

    // 插屏弹出失败
    @Override
    public final void onShowFailed() {
        Log.i("Youmi", "onShowFailed");
    }

    // 插屏弹出成功
    @Override
    public final void onShowSuccess() {
        Log.i("Youmi", "onShowSuccess");
    }

    // 插屏关闭
    @Override
    public final void onSpotClosed() {
        // The close event is logged at error level under a different tag from the two show events.
        Log.e("sdkDemo", "closed");
    }

    public SpotAdLogListener(LotteryActivity activity) {
    }
}
