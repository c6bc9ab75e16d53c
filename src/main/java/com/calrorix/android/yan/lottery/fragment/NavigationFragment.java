/*
 * Runs the bottom tab bar. onCreate gets the shared FragmentControlCenter for the activity, and
 * onActivityCreated checks the first tab and then starts listening for changes. Each change maps
 * the checked tab id to one of four fragment models from the control center and asks the host
 * LotteryActivity to show it.
 */
package com.calrorix.android.yan.lottery.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.activity.LotteryActivity;
import com.calrorix.android.yan.lottery.common.utils.CommonLog;
import com.calrorix.android.yan.lottery.common.utils.FragmentControlCenter;
import com.calrorix.android.yan.lottery.common.utils.FragmentModel;
import com.calrorix.android.yan.lottery.common.utils.LogFactory;

/**
 * @todo: 底下的导航栏fragment
 * 
 */
public class NavigationFragment extends Fragment implements
		RadioGroup.OnCheckedChangeListener {

	private final static CommonLog log = LogFactory.createLog();

	private RadioGroup mRadioGroup;

	private FragmentControlCenter fragmentControlCenter;
	
	private View rootView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		log.e("NavigationFragment onActivityCreated");
		mRadioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
		((RadioButton) mRadioGroup.getChildAt(0)).toggle();
		// Set after the first tab is checked, so that initial selection does not trigger a content
		// switch.
		mRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		log.e("NavigationFragment onCreate");
		// getActivity is already set here because the fragment is attached before onCreate.
		fragmentControlCenter = FragmentControlCenter.getInstance(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		log.e("NavigationFragment onCreateView");

		rootView = inflater.inflate(R.layout.tab_main, null);
		return rootView;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Stays null for an id that matches no case, and then nothing is switched.
		FragmentModel model = null;

		switch (checkedId) {
		case R.id.tab_add_touti:
			// Each case leaves early if the fragment is detached and switches only when the host
			// is a LotteryActivity.
			if (getActivity() == null) {
				return;
			}
			model = fragmentControlCenter.getTouTiaoFragmentModel();

			if (getActivity() instanceof LotteryActivity) {
				((LotteryActivity) getActivity()).switchContent(model);
			}
			break;

		case R.id.tab_add_yule:
			if (getActivity() == null) {
				return;
			}

			model = fragmentControlCenter.getYuLeFragmentModel();
			if (getActivity() instanceof LotteryActivity) {
				((LotteryActivity) getActivity()).switchContent(model);
			}
			break;

		case R.id.tab_add_tech:
			if (getActivity() == null) {
				return;
			}

			model = fragmentControlCenter.getTechFragmentModel();
			if (getActivity() instanceof LotteryActivity) {
				((LotteryActivity) getActivity()).switchContent(model);
			}
			break;

		case R.id.tab_add_settings:
			if (getActivity() == null) {
				return;
			}

			// The settings tab uses the Blog model from the control center.
			model = fragmentControlCenter.getBlogFragmentModel();
			if (getActivity() instanceof LotteryActivity) {
				((LotteryActivity) getActivity()).switchContent(model);
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		log.e("NavigationFragment onDestroy");
	}

}
