/*
 * Turns accelerometer readings into shake draws. A reading counts as a shake when any axis exceeds
 * the threshold and more than SHAKE_INTERVAL ms have passed since the last accepted shake. The
 * listener then records the time on the fragment and posts message 1 to the fragment's handler,
 * which does the draw.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.calrorix.android.yan.lottery.fragment.SharkFragment;

/**
 * 摇一摇传感器监听器：加速度超过阈值算一次摇动，两次摇动至少相隔SHAKE_INTERVAL毫秒
 */
public final class SharkSensorListener implements SensorEventListener {

    /**
     * Each axis is compared by absolute value in the event's units. For the accelerometer these
     * are m/s², so gravity alone, about 9.8, stays below the threshold.
     */
    private static final float SHAKE_THRESHOLD = 15f;
    private static final long SHAKE_INTERVAL = 2000L;

    private SharkFragment fragment;

    public SharkSensorListener(SharkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        if (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD
                || Math.abs(values[2]) > SHAKE_THRESHOLD) {
            long now = System.currentTimeMillis();
            // The test is strictly greater, so a shake exactly 2000 ms after the last one is
            // ignored. The time lives on the fragment, so setting lastShakeTime to 0 lets the next
            // shake through at once.
            if (now - fragment.lastShakeTime > SHAKE_INTERVAL) {
                fragment.lastShakeTime = now;
                fragment.handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
