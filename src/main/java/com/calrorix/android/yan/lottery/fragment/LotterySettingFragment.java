/*
 * Shows the stored draw range for editing and lets a save listener act on it. onActivityCreated
 * reads minNum and maxNum from the Wits_Lottery preferences, the same file and keys the draw
 * screens load, and fills the two text fields. The listener, given this fragment, uses the static
 * helpers to reach the fields, the edited values in newMinNum and newMaxNum, and the preferences.
 * switchToTouTiaoFragment moves the host activity to the model that the control center returns.
 */
package com.calrorix.android.yan.lottery.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.activity.LotteryActivity;
import com.calrorix.android.yan.lottery.common.utils.FragmentControlCenter;
import com.calrorix.android.yan.lottery.common.utils.FragmentModel;
import com.calrorix.android.yan.lottery.common.utils.SharePreferenceUtils;

import unnamed.SettingSaveClickListener;

/**
 * @todo: 奖品设置fragment
 * 
 */
public class LotterySettingFragment extends Fragment {

	private TextView minNumText;

	private TextView maxNumText;
	
	private Button confirmButton;

	private SharePreferenceUtils preferences;

	private FragmentControlCenter controlCenter;

	private int minNum;

	private int maxNum;

	/**
	 * Kept apart from minNum and maxNum, which hold the values loaded at start. Only the static
	 * setters write these.
	 */
	private int newMinNum;

	private int newMaxNum;

	private View rootView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		minNumText = (TextView) rootView.findViewById(R.id.min_num_text);
		maxNumText = (TextView) rootView.findViewById(R.id.max_num_text);
		confirmButton = (Button) rootView.findViewById(R.id.button_confirm);

		preferences = new SharePreferenceUtils(getActivity(), "Wits_Lottery");
		controlCenter = FragmentControlCenter.getInstance(getActivity());

		minNum = preferences.loadIntSharedPreference("minNum");
		maxNum = preferences.loadIntSharedPreference("maxNum");

		// A maximum of 0 means no range is saved, so the field is left empty instead of showing 0.
		// The minimum is always shown, 0 included.
		if(maxNum == 0) {
			maxNumText.setText("");
		} else {
			maxNumText.setText(maxNum + "");
		}
		minNumText.setText(minNum + "");

		confirmButton.setOnClickListener(new SettingSaveClickListener(this));
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.lottery_set_tab, null);
		return rootView;
	}

	/**
	 * 供监听器访问字段的静态方法
	 * 
	 */

	public static TextView getMinNumText(LotterySettingFragment fragment) {
		return fragment.minNumText;
	}
	
	public static void setNewMinNum(LotterySettingFragment fragment, int newMin) {
		fragment.newMinNum = newMin;
	}

	public static TextView getMaxNumText(LotterySettingFragment fragment) {
		return fragment.maxNumText;
	}
	
	public static void setNewMaxNum(LotterySettingFragment fragment, int newMax) {
		fragment.newMaxNum = newMax;
	}
	
	public static int getNewMaxNum(LotterySettingFragment fragment) {
		return fragment.newMaxNum;
	}
	
	public static int getNewMinNum(LotterySettingFragment fragment) {
		return fragment.newMinNum;
	}

	public static SharePreferenceUtils getPreferences(LotterySettingFragment fragment) {
		return fragment.preferences;
	}
	
	public static void switchToTouTiaoFragment(LotterySettingFragment fragment) {
		// Does nothing once the fragment is detached, since there is then no activity to switch.
		if (fragment.getActivity() == null) {
			return;
		}

		FragmentModel model = fragment.controlCenter.getTouTiaoFragmentModel();
		// Only a LotteryActivity host can switch content; any other host leaves the screen
		// unchanged.
		if (fragment.getActivity() instanceof LotteryActivity) {
			((LotteryActivity) fragment.getActivity()).switchContent(model);
		}
	}
}
