/*
 * Runs a wheel draw. onActivityCreated loads the range from the Wits_Lottery preferences. It
 * builds a SlyderView for that range when the range is small enough and adds it to the container.
 * It then gives the draw button a listener that holds this fragment. startDrawing runs a
 * WheelRunnable on a new thread with a fresh Message, and the static helpers let those classes
 * read the range, the current number and the wheel listener.
 */
package com.calrorix.android.yan.lottery.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.common.utils.CommonLog;
import com.calrorix.android.yan.lottery.common.utils.LogFactory;
import com.calrorix.android.yan.lottery.common.utils.SharePreferenceUtils;
import com.calrorix.android.yan.lottery.common.utils.SlyderView;

import unnamed.WheelClickListener;
import unnamed.WheelListener;
import unnamed.WheelRunnable;

/**
 * @todo: 抽奖类
 * 
 */
public class WheelFragment extends Fragment {

	private final static CommonLog log = LogFactory.createLog();

	/**
	 * Null when the range was too wide, which is why each lifecycle hook checks it before
	 * redrawing.
	 */
	public SlyderView slyderView;

	private Button drawButton;

	private LinearLayout container;

	private WheelListener wheelListener;

	private SharePreferenceUtils preferences;

	private int currentNumber;

	private int minNum;

	private int maxNum;

	private View rootView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		log.e("YuleFragment onActivityCreated");
		drawButton = (Button) rootView.findViewById(R.id.blog_lottory_draw_button);
		container = (LinearLayout) rootView.findViewById(R.id.slyderview_container);

		wheelListener = new WheelListener(this, (byte) 0);

		preferences = new SharePreferenceUtils(getActivity(), "Wits_Lottery");
		maxNum = preferences.loadIntSharedPreference("maxNum");
		minNum = preferences.loadIntSharedPreference("minNum");

		if(maxNum == 0) {
			Toast.makeText(getActivity(), "亲，请先设置抽奖编号再来抽奖吧...", Toast.LENGTH_SHORT).show();
		}

		// The check is on the difference. A range of 1 to 101 gives 100 and builds the wheel; 1 to
		// 102 gives 101 and only shows the toast. With nothing saved, 0 to 0 gives 0, so a wheel
		// is still built after the warning above.
		if(maxNum - minNum > 100) {
			Toast.makeText(getActivity(), "亲， 您的手机屏幕大小装不下这么多数字哦，请重新设置抽奖编号吧", Toast.LENGTH_LONG).show();
		} else {
			slyderView = new SlyderView(getActivity(), minNum, maxNum);
			container.addView(slyderView);
		}

		// Set in both cases, so the button stays active even when no wheel was built.
		drawButton.setOnClickListener(new WheelClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		log.e("YuleFragment onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.yule_tab, null);
		return rootView;
	}

	@Override
	public void onDestroy() {
		log.e("YuleFragment onDestroy");
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		if(slyderView != null) {
			// invalidate only asks for the wheel to be redrawn on the next frame; it does not draw
			// it at once.
			slyderView.invalidate();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if(slyderView != null) {
			slyderView.invalidate();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if(slyderView != null) {
			slyderView.invalidate();
		}
	}

	/**
	 * 供监听器、线程访问字段的静态方法
	 * 
	 */

	public static int getMinNum(WheelFragment fragment) {
		return fragment.minNum;
	}

	public static void setCurrentNumber(WheelFragment fragment, int curNumber) {
		fragment.currentNumber = curNumber;
	}

	public static int getMaxNum(WheelFragment fragment) {
		return fragment.maxNum;
	}

	public static int getCurrentNumber(WheelFragment fragment) {
		return fragment.currentNumber;
	}

	public static void startDrawing(WheelFragment fragment) {
		// A new Message is made for each draw and handed to the runnable rather than obtained from
		// a Handler.
		Message msg = new Message();

		Thread thread = new Thread(new WheelRunnable(fragment, msg));
		thread.start();
	}

	public static WheelListener getWheelListener(WheelFragment fragment) {
		return fragment.wheelListener;
	}
}
