/*
 * Each time a message arrives, copies the fragment's current number into its wheel view and
 * requests a redraw, on the thread that owns this Handler. The tag argument is never used.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calrorix.android.yan.lottery.fragment.WheelFragment;

/**
 * 老虎机抽奖线程Handler类：在UI线程上高亮当前数字
 */
public final class WheelListener extends Handler {

    private WheelFragment fragment;

    public WheelListener(WheelFragment fragment, byte tag) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        fragment.slyderView.setCurrentNumber(WheelFragment.getCurrentNumber(fragment));
        fragment.slyderView.invalidate();
    }
}
