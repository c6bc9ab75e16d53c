/*
 * Dialog button callback that appends a prepared LinearLayout to a container; the which argument
 * is ignored, so any button adds it.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.calrorix.android.yan.lottery.activity.LotteryActivity;

/**
 * 对话框确认时添加视图
 */
public final class AddViewDialogListener implements DialogInterface.OnClickListener {

    private final LinearLayout container;
    private final LinearLayout layoutToAdd;

    public AddViewDialogListener(LotteryActivity activity, LinearLayout container, LinearLayout layoutToAdd) {
        this.container = container;
        this.layoutToAdd = layoutToAdd;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // ViewGroup.addView throws IllegalStateException if layoutToAdd already has a parent, so
        // one instance can be added only once.
        container.addView(layoutToAdd);
    }
}
