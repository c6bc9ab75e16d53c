/*
 * Click handler that opens the activity's number range dialog and then dismisses its popup menu.
 */
package unnamed;

import android.view.View;

import com.calrorix.android.yan.lottery.activity.LotteryActivity;

public final class CloseDialogClickListener implements View.OnClickListener {

    private LotteryActivity activity;

    public CloseDialogClickListener(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LotteryActivity.showNumberRangeDialog(activity);
        LotteryActivity.getPopupWindow(activity).dismiss();
    }
}
