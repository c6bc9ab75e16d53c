/*
 * Runs one wheel spin: it picks the result first, then moves the fragment's current number one
 * cell at a time. The number wraps from maxNum to minNum, and each step posts a redraw and then
 * sleeps a little longer than the last. The last step sends the stored message instead of an empty
 * one, so whatever that message triggers happens only once the wheel rests on the result.
 */
package unnamed;

import android.os.Message;

import com.calrorix.android.yan.lottery.common.utils.RandomUtil;
import com.calrorix.android.yan.lottery.fragment.WheelFragment;

/**
 * 老虎机抽奖线程：抽出结果，再让高亮逐格走过一圈多，越走越慢，停在结果上
 */
public final class WheelRunnable implements Runnable {

    private WheelFragment fragment;
    private Message msg;

    public WheelRunnable(WheelFragment fragment, Message msg) {
        this.fragment = fragment;
        this.msg = msg;
    }

    @Override
    public final void run() {
        int minNum = WheelFragment.getMinNum(fragment);
        int maxNum = WheelFragment.getMaxNum(fragment);
        int count = maxNum - minNum + 1;
        int result = RandomUtil.getRandomInt(minNum, maxNum);
        int number = WheelFragment.getCurrentNumber(fragment);
        // A current number left over from another range is reset to minNum before the steps are
        // counted.
        if (number < minNum || number > maxNum) {
            number = minNum;
        }
        // One whole round, then on to the result.
        int steps = count + (result - number + count) % count;
        for (int step = 1; step <= steps; step++) {
            // Steps past maxNum wrap back to minNum.
            number = number == maxNum ? minNum : number + 1;
            WheelFragment.setCurrentNumber(fragment, number);
            if (step == steps) {
                WheelFragment.getWheelListener(fragment).sendMessage(msg);
            } else {
                WheelFragment.getWheelListener(fragment).sendEmptyMessage(0);
                // With 13 steps, step 1 sleeps 20 + 280/169 = 21 ms and step 12 sleeps 20 +
                // 40320/169 = 258 ms; long division truncates.
                try {
                    // The pause grows from 20 ms to 300 ms as the wheel slows down.
                    Thread.sleep(20L + 280L * step * step / (steps * steps));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
