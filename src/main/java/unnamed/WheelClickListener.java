/*
 * Starts a wheel draw when the draw button is clicked, but only when the fragment has built a
 * wheel view.
 */
package unnamed;

import android.view.View;

import com.calrorix.android.yan.lottery.fragment.WheelFragment;

/**
 * 老虎机抽奖按钮监听器
 */
public final class WheelClickListener implements View.OnClickListener {

    private WheelFragment fragment;

    public WheelClickListener(WheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // With a span over 100 no wheel was built, so there is nothing to draw on.
        if (fragment.slyderView != null) {
            WheelFragment.startDrawing(fragment);
        }
    }
}
