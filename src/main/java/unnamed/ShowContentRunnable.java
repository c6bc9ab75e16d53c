/*
 * Runnable that shows the sliding menu's content pane for the given activity; unlike
 * DelayedShowContentRunnable, it holds the activity directly rather than a listener.
 */
package unnamed;

import com.calrorix.android.yan.lottery.activity.LotteryActivity;

/**
 * 展示内容区域任务
 */
public final class ShowContentRunnable implements Runnable {

    private LotteryActivity activity;

    public ShowContentRunnable(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getSlidingMenu().showContent();
    }
}
