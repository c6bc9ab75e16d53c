/*
 * Click handler for the disk that starts a draw through DiskFragment.startDrawing; the clicked
 * view itself is not used.
 */
package unnamed;

import android.view.View;

import com.calrorix.android.yan.lottery.fragment.DiskFragment;

/**
 * 转盘点击事件监听器
 */
public final class DiskSpinClickListener implements View.OnClickListener {

    private DiskFragment fragment;

    public DiskSpinClickListener(DiskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DiskFragment.startDrawing(fragment);
    }
}
