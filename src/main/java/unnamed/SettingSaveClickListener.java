/*
 * Save handler for the settings screen, using the same checks as the range dialog. Both fields
 * must be filled and the maximum must exceed the minimum; otherwise a toast is shown and nothing
 * is saved. On success it stores minNum and maxNum in preferences and calls
 * switchToTouTiaoFragment. Unlike the range dialog, it applies no limit on the width of the range.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.calrorix.android.yan.lottery.fragment.LotterySettingFragment;

public final class SettingSaveClickListener implements View.OnClickListener {

    private LotterySettingFragment fragment;

    public SettingSaveClickListener(LotterySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (LotterySettingFragment.getMinNumText(fragment).getText() == null
                || LotterySettingFragment.getMinNumText(fragment).getText().toString().isEmpty())
            Toast.makeText(fragment.getActivity(), "请输入最小抽奖编号", Toast.LENGTH_SHORT).show();
        else if (LotterySettingFragment.getMaxNumText(fragment).getText() == null
                || LotterySettingFragment.getMaxNumText(fragment).getText()
                .toString()
                .isEmpty())
            Toast.makeText(fragment.getActivity(), "请输入最大抽奖编号", Toast.LENGTH_SHORT).show();
        else {
            // Non-numeric or out-of-int-range text makes Integer.parseInt throw
            // NumberFormatException, which nothing here catches.
            LotterySettingFragment.setNewMinNum(fragment, Integer.parseInt
                    (LotterySettingFragment.getMinNumText(fragment).getText()
                            .toString()));
            LotterySettingFragment.setNewMaxNum(fragment, Integer.parseInt
                    (LotterySettingFragment.getMaxNumText(fragment).getText()
                            .toString()));
            // The comparison is strict, so min 10 and max 10 are rejected.
            if (LotterySettingFragment.getNewMaxNum(fragment) <= LotterySettingFragment.getNewMinNum(fragment))
                Toast.makeText(fragment.getActivity(), "最大抽奖编号应大于最小抽奖编号", Toast.LENGTH_SHORT).show();
            else {
                LotterySettingFragment.getPreferences(fragment).saveSharedPreferences
                        ("minNum", LotterySettingFragment.getNewMinNum(fragment));
                LotterySettingFragment.getPreferences(fragment).saveSharedPreferences
                        ("maxNum", LotterySettingFragment.getNewMaxNum(fragment));
                // Switching happens only after both values are written.
                LotterySettingFragment.switchToTouTiaoFragment(fragment);
            }
        }
    }
}
