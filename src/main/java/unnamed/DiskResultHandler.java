/*
 * Handler that completes a disk draw when it receives message code 1. It starts the spin
 * animation, reads the saved range, and draws a random number. It then writes the number, the
 * current time and the growing history title to the fragment's views. Other message codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calrorix.android.yan.lottery.common.utils.DateUtils;
import com.calrorix.android.yan.lottery.common.utils.RandomUtil;
import com.calrorix.android.yan.lottery.fragment.DiskFragment;

import java.util.Date;

/**
 * 转盘抽奖线程Handler类
 */
public final class DiskResultHandler extends Handler {

    private DiskFragment fragment;

    public DiskResultHandler(DiskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                DiskFragment.startSpinAnimation(fragment);

                // 确定抽奖范围和属性
                DiskFragment.setMaxNum(fragment, DiskFragment.getPreferences(fragment).loadIntSharedPreference("maxNum"));
                DiskFragment.setMinNum(fragment, DiskFragment.getPreferences(fragment).loadIntSharedPreference("minNum"));
                // The range is reread from preferences on every draw, so values saved by
                // RangeConfirmDialogListener or SettingSaveClickListener apply to the next spin.
                DiskFragment.setDrawnNumber(fragment, RandomUtil.getRandomInt(DiskFragment.getMinNum(fragment), DiskFragment
                        .getMaxNum(fragment)));

                // 修改UI,呈现抽奖号
                DiskFragment.getResultText(fragment).setText(Integer.toString(DiskFragment.getDrawnNumber(fragment)));
                DiskFragment.getDisplayText(fragment).setText(DateUtils.toTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
                // Each draw appends the number and a semicolon to the title, e.g. title "3;" with
                // draw 7 becomes "3;7;", keeping a history of results.
                DiskFragment.setTitle(fragment, DiskFragment.getTitle(fragment) + DiskFragment.getDrawnNumber(fragment) + ";");
                DiskFragment.getTitleText(fragment).setText(DiskFragment.getTitle(fragment));

                break;
            default:
                break;
        }
    }
}
