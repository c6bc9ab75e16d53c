/*
 * Popup dismiss callback that plays the activity's hide animation on its more button, so the
 * button animates on every dismissal, including those from the menu item listeners calling
 * dismiss().
 */
package unnamed;

import android.widget.PopupWindow;

import com.calrorix.android.yan.lottery.activity.LotteryActivity;

/**
 * 弹出菜单关闭时播放按钮动画
 */
public final class PopupDismissAnimator implements PopupWindow.OnDismissListener {

    private LotteryActivity activity;
    public PopupDismissAnimator(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        LotteryActivity.getMoreButton(activity).startAnimation(LotteryActivity.getHideAnimation(activity));
    }
}
