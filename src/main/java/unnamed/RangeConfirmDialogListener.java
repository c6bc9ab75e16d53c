/*
 * Confirm handler for the number range dialog. It checks that both fields are filled and that the
 * maximum is strictly greater than the minimum, showing a toast and stopping at the first failed
 * check. Valid values are saved to preferences as minNum and maxNum. If the content frame
 * currently holds a WheelFragment, it is replaced with a fresh one so the new range takes effect,
 * unless the range is too wide to display.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.EditText;
import android.widget.Toast;

import com.calrorix.android.yan.lottery.activity.LotteryActivity;
import com.calrorix.android.yan.lottery.fragment.WheelFragment;

/**
 * 数字范围界定框确认按钮监听器
 */
public final class RangeConfirmDialogListener implements DialogInterface.OnClickListener {

    private final EditText minText;
    private LotteryActivity activity;
    private final EditText maxText;

    public RangeConfirmDialogListener(LotteryActivity activity, EditText min, EditText max) {

        this.activity = activity;
        minText = min;
        maxText = max;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (minText.getText() == null
                || minText.getText()
                .toString().isEmpty()) {
            Toast.makeText(activity, "请输入最小抽奖编号", Toast.LENGTH_SHORT).show();
        } else if (maxText.getText() == null
                || maxText.getText()
                .toString().isEmpty()) {
            Toast.makeText(activity, "请输入最大抽奖编号", Toast.LENGTH_SHORT).show();
        } else {
            // Integer.parseInt throws NumberFormatException for text that is not a decimal int,
            // and nothing here catches it.
            LotteryActivity.setNewMinNumber(activity, Integer.parseInt(minText.getText()
                    .toString()));
            LotteryActivity.setNewMaxNumber(activity, Integer.parseInt(maxText.getText()
                    .toString()));
            // Equal bounds are rejected too: min 5 and max 5 show the toast, and nothing is saved.
            if (LotteryActivity.getNewMaxNumber(activity)<= LotteryActivity.getNewMinNumber(activity)) {
                Toast.makeText(activity, "最大抽奖编号应大于最小抽奖编号", Toast.LENGTH_SHORT)
                        .show();
            } else {

                // 更新抽奖的最小数和最大数
                LotteryActivity.getPreferences(activity).saveSharedPreferences
                        ("minNum", LotteryActivity.getNewMinNumber(activity));
                LotteryActivity.getPreferences(activity).saveSharedPreferences
                        ("maxNum", LotteryActivity.getNewMaxNumber(activity));

                // 更新老虎机抽奖Fragment
                Fragment newFragment = activity.getSupportFragmentManager()
                        .findFragmentById(
                                com.calrorix.android.yan.lottery.R.id.content_frame);

                // Preferences are already saved at this point, so a range refused by the width
                // check below still stays stored; if another fragment is showing, only the
                // preferences change.
                if (newFragment != null
                        && newFragment instanceof WheelFragment) {
                    // The span is max minus min and must not exceed 100: 1 to 101 (span 100)
                    // rebuilds the wheel, while 1 to 102 (span 101) only shows the toast.
                    if (LotteryActivity.getNewMaxNumber(activity)
                            - LotteryActivity.getNewMinNumber(activity)> 100) {
                        Toast.makeText(
                                activity,
                                "亲， 您的手机屏幕大小装不下这么多数字哦，请重新设置抽奖编号吧",
                                Toast.LENGTH_LONG)
                                .show();
                    } else {
                        // A new WheelFragment is created rather than reused, stored on the
                        // activity, and then used as the replacement in a fade transaction.
                        LotteryActivity.setWheelFragment(activity, new WheelFragment());
                        FragmentTransaction transaction = activity
                                .getSupportFragmentManager()
                                .beginTransaction();
                        transaction.replace(com.calrorix.android.yan.lottery.R.id.content_frame, LotteryActivity
                                .getWheelFragment(activity));
                        transaction
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        transaction.commit();
                    }
                }
            }
        }
    }
}
