/*
 * Menu item handler that switches to shake mode. It sets the title, closes the popup and replaces
 * the content frame with a new SharkFragment. Then, 50 ms later, DelayedShowContentRunnable shows
 * the sliding menu's content pane.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.calrorix.android.yan.lottery.activity.LotteryActivity;
import com.calrorix.android.yan.lottery.fragment.SharkFragment;

public final class ShakeModeClickListener implements View.OnClickListener {

    /**
     * Package-private so DelayedShowContentRunnable can read it.
     */
    LotteryActivity activity;

    public ShakeModeClickListener(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // 重置标题
        LotteryActivity.getTitleView(activity).setText("摇一摇编号");
        LotteryActivity.getPopupWindow(activity).dismiss();

        // 替换摇一摇摇奖的Fragment
        SharkFragment fragment = new SharkFragment(
                activity, true);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(com.calrorix.android.yan.lottery.R.id.content_frame, fragment).commit();

        // 切换菜单
        new Handler().postDelayed(new DelayedShowContentRunnable(this), 50L);
    }
}
