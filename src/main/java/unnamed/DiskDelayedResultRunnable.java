/*
 * Task for the disk draw: it waits one second, vibrates for 400 ms, then sends message code 1 to
 * the fragment's handler, which DiskResultHandler handles by drawing a number.
 */
package unnamed;

import android.os.Message;

import com.calrorix.android.yan.lottery.fragment.DiskFragment;

/**
 * 转盘抽奖结果延时展示线程
 */
public final class DiskDelayedResultRunnable implements Runnable {

    private DiskFragment fragment;

    public DiskDelayedResultRunnable(DiskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000L);
            DiskFragment.getVibrator(fragment).vibrate(400L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message msg = new Message();
        msg.what = 1;
        DiskFragment.getHandler(fragment).sendMessage(msg);
    }
}
