/*
 * Runs a spinning-disk draw. onCreateView inflates disk_tab and keeps the root; onActivityCreated,
 * which Android calls after it, then looks up the views, loads the minimum and maximum numbers
 * from the Wits_Lottery preferences, shows the title and gives the start button a click listener
 * that holds this fragment. The static helpers let that listener, the result handler and the
 * background runnable, each built with a reference to this fragment, read and change its private
 * state: the range, the drawn number, the text views, the vibrator and the handler.
 * startSpinAnimation and startDrawing are the two actions they can trigger.
 */
package com.calrorix.android.yan.lottery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.common.utils.CommonLog;
import com.calrorix.android.yan.lottery.common.utils.LogFactory;
import com.calrorix.android.yan.lottery.common.utils.SharePreferenceUtils;

import unnamed.DiskDelayedResultRunnable;
import unnamed.DiskResultHandler;
import unnamed.DiskSpinClickListener;

public class DiskFragment extends Fragment {

	private static final CommonLog log = LogFactory.createLog();

	private RelativeLayout animatedLayout;

	private TextView resultText;

	private TextView displayText;

	private TextView titleText;

	/**
	 * Copied into titleText only once, in onActivityCreated, so setTitle must run before then for
	 * the text to show. A later change has to update the view through getTitleText.
	 */
	private String title = "";

	private Button startButton;

	private Animation spinAnimation;

	private SharePreferenceUtils preferences;

	private int minNum;

	private int maxNum;

	private int drawnNumber;

	private Vibrator vibrator;

	private View rootView;

	/**
	 * Built when the fragment object is constructed, so it exists before any view does and lasts
	 * for the fragment's whole life.
	 */
	private Handler handler = new DiskResultHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		animatedLayout = (RelativeLayout) rootView.findViewById(R.id.animate_layout);

		startButton = (Button) rootView.findViewById(R.id.start_button);
		resultText = (TextView) rootView.findViewById(R.id.result_text);
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		displayText = (TextView) rootView.findViewById(R.id.tv_display);

		preferences = new SharePreferenceUtils(getActivity(), "Wits_Lottery");
		vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		maxNum = preferences.loadIntSharedPreference("maxNum");
		minNum = preferences.loadIntSharedPreference("minNum");

		titleText.setText(title);
		// A stored maximum of 0 is treated as no range set yet. The toast only warns: the start
		// button still gets its listener.
		if(maxNum == 0) {
			Toast.makeText(getActivity(), "亲，请先设置抽奖编号再来抽奖吧...", Toast.LENGTH_SHORT).show();
		}

		startButton.setOnClickListener(new DiskSpinClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		log.e("TechFragment onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		log.e("TechFragment onCreateView");
		rootView = inflater.inflate(R.layout.disk_tab, null);
		return rootView;
	}

	@Override
	public void onDestroy() {
		log.e("TechFragment onDestroy");
		super.onDestroy();
	}

	/**
	 * 供监听器、线程访问字段的静态方法
	 * 
	 */

	public static void startSpinAnimation(DiskFragment fragment) {
		// Reloads the animation on every call and runs it for 1000 ms. With fill-after set, the
		// layout stays at its end position instead of snapping back.
		fragment.spinAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.my_animation);
		fragment.spinAnimation.setDuration(1000);
		fragment.spinAnimation.setFillAfter(true);
		fragment.animatedLayout.startAnimation(fragment.spinAnimation);
	}

	public static void setMaxNum(DiskFragment fragment, int maxNum) {
		fragment.maxNum = maxNum;
	}

	public static void setTitle(DiskFragment fragment, String title) {
		fragment.title = title;
	}

	public static SharePreferenceUtils getPreferences(DiskFragment fragment) {
		return fragment.preferences;
	}

	public static void setMinNum(DiskFragment fragment, int minNum) {
		fragment.minNum = minNum;
	}

	public static int getMinNum(DiskFragment fragment) {
		return fragment.minNum;
	}

	public static void setDrawnNumber(DiskFragment fragment, int drawnNumber) {
		fragment.drawnNumber = drawnNumber;
	}

	public static int getMaxNum(DiskFragment fragment) {
		return fragment.maxNum;
	}

	public static TextView getResultText(DiskFragment fragment) {
		return fragment.resultText;
	}

	public static int getDrawnNumber(DiskFragment fragment) {
		return fragment.drawnNumber;
	}

	public static TextView getDisplayText(DiskFragment fragment) {
		return fragment.displayText;
	}

	public static String getTitle(DiskFragment fragment) {
		return fragment.title;
	}

	public static TextView getTitleText(DiskFragment fragment) {
		return fragment.titleText;
	}

	public static void startDrawing(DiskFragment fragment) {
		// Each call starts a separate thread, so two quick calls run two runnables at once on the
		// same fragment.
		Thread thread = new Thread(new DiskDelayedResultRunnable(fragment));
		thread.start();
	}

	public static Vibrator getVibrator(DiskFragment fragment) {
		return fragment.vibrator;
	}

	/**
	 * Lets code running on the thread started by startDrawing reach this fragment's handler.
	 */
	public static Handler getHandler(DiskFragment fragment) {
		return fragment.handler;
	}
}
