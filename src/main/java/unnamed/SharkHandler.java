/*
 * Runs on the Handler's looper each time a shake is reported. It vibrates for 400 ms, then rereads
 * the saved range from preferences into the fragment. If no maximum is saved it shows a toast;
 * otherwise it draws a number, appends it with ';' to the fragment's history title and shows it as
 * the hint text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrorix.android.yan.lottery.common.utils.RandomUtil;
import com.calrorix.android.yan.lottery.fragment.SharkFragment;

/**
 * 摇一摇抽奖Handler类
 */
public final class SharkHandler extends Handler {

    private SharkFragment fragment;

    public SharkHandler(SharkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        SharkFragment.getVibrator(fragment).vibrate(400L);
        // The range is reread on every shake, so a range saved while this screen is showing
        // applies to the next shake.
        SharkFragment.setMaxNum(fragment, SharkFragment.getPreferences(fragment).loadIntSharedPreference("maxNum"));
        SharkFragment.setMinNum(fragment, SharkFragment.getPreferences(fragment).loadIntSharedPreference("minNum"));
        // A maximum that was never saved reads as 0, which is taken as no range set. The vibration
        // has already run by this point.
        if (SharkFragment.getMaxNum(fragment) == 0) {
            Toast.makeText(SharkFragment.getAppContext(fragment), "亲，请先设置抽奖编号再来抽奖吧...", Toast.LENGTH_SHORT).show();
            return;
        }
        int number = RandomUtil.getRandomInt(SharkFragment.getMinNum(fragment), SharkFragment.getMaxNum(fragment));
        // History only grows: after draws of 5 and then 8 the title reads "5;8;".
        SharkFragment.setTitle(fragment, SharkFragment.getTitle(fragment) + number + ";");
        SharkFragment.getTitleText(fragment).setText(SharkFragment.getTitle(fragment));
        SharkFragment.getShakeHintText(fragment).setText(Integer.toString(number));
    }
}
