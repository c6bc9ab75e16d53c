/*
 * Click handler that opens the activity's add-prize dialog and then dismisses the popup menu, in
 * the same show-then-dismiss order CloseDialogClickListener uses for the range dialog.
 */
package unnamed;

import android.view.View;

import com.calrorix.android.yan.lottery.activity.LotteryActivity;

public final class DismissAfterActionClickListener implements View.OnClickListener {

    private LotteryActivity activity;

    public DismissAfterActionClickListener(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LotteryActivity.showAddPrizeDialog(activity);
        LotteryActivity.getPopupWindow(activity).dismiss();
    }
}
