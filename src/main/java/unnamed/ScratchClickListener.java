/*
 * Click handler for the scratch card. It vibrates and appends the currently held number to the
 * history title. It then reads the saved range and, if a maximum is set, draws a new number, shows
 * it and redraws the erase layer. With a maximum of 0 it only shows a toast asking for the range
 * to be set.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.calrorix.android.yan.lottery.common.utils.RandomUtil;
import com.calrorix.android.yan.lottery.fragment.ScratchFragment;

public final class ScratchClickListener implements View.OnClickListener {

    private ScratchFragment fragment;


    public ScratchClickListener(ScratchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ScratchFragment.getVibrator(fragment).vibrate(400L);
        // The number appended is the one drawn on the previous click, before the new draw below
        // replaces it.
        ScratchFragment.setTitle(fragment, ScratchFragment.getTitle(fragment) + ScratchFragment.getDrawnNumber(fragment)+ ";");
        ScratchFragment.getTitleText(fragment).setText(ScratchFragment.getTitle(fragment));

        ScratchFragment.setMaxNum(fragment, ScratchFragment.getPreferences(fragment).loadIntSharedPreference("maxNum"));
        ScratchFragment.setMinNum(fragment, ScratchFragment.getPreferences(fragment).loadIntSharedPreference("minNum"));
        // A maximum of 0 is taken as meaning no range has been set, so no number is drawn.
        if(ScratchFragment.getMaxNum(fragment) != 0){
            ScratchFragment.setDrawnNumber(fragment, RandomUtil.getRandomInt(
                    ScratchFragment.getMinNum(fragment), ScratchFragment.getMaxNum(fragment)));
            ScratchFragment.getNumberText(fragment).setText(Integer.toString(ScratchFragment.getDrawnNumber(fragment)));
            ScratchFragment.getEraseView(fragment).refreshOnDraw();
        }else{
            Toast.makeText(fragment.getActivity(),"请先设置抽奖编号...",Toast.LENGTH_SHORT).show();
        }
    }
}
