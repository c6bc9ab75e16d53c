/*
 * Runs a scratch-card draw. onCreateView inflates blog_tab; onActivityCreated then finds the
 * number text, draw button, EraseView and title, and loads the range from the Wits_Lottery
 * preferences. It picks a number with RandomUtil and writes it under the EraseView. The click
 * listener, given this fragment, works on the same state through the static helpers, which expose
 * the range, the drawn number, the title, the vibrator and the views.
 */
package com.calrorix.android.yan.lottery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.common.utils.CommonLog;
import com.calrorix.android.yan.lottery.common.utils.EraseView;
import com.calrorix.android.yan.lottery.common.utils.LogFactory;
import com.calrorix.android.yan.lottery.common.utils.RandomUtil;
import com.calrorix.android.yan.lottery.common.utils.SharePreferenceUtils;

import unnamed.ScratchClickListener;

/**
 * @todo: 刮奖
 * 
 */
public class ScratchFragment extends Fragment {

	private static final CommonLog log = LogFactory.createLog();

	private TextView numberText;

	private Button drawButton;

	private EraseView eraseView;

	private int minNum;

	private int maxNum;

	private int drawnNumber;

	private SharePreferenceUtils preferences;

	private Vibrator vibrator;

	private View rootView;

	private TextView titleText;

	/**
	 * Shown only once, in onActivityCreated, so setTitle has to be called before then for the text
	 * to appear.
	 */
	private String title = "";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		log.e("BlogFragment onActivityCreated");

		numberText = (TextView) rootView.findViewById(R.id.blog_lottery_number_text);
		drawButton = (Button) rootView.findViewById(R.id.blog_lottory_draw_button);
		eraseView = (EraseView) rootView.findViewById(R.id.erase_view);
		titleText = (TextView) rootView.findViewById(R.id.title_text);

		drawButton.setOnClickListener(new ScratchClickListener(this));

		preferences = new SharePreferenceUtils(getActivity(),
				"Wits_Lottery");
		maxNum = preferences.loadIntSharedPreference("maxNum");
		minNum = preferences.loadIntSharedPreference("minNum");
		// Fetched from the activity here, so getVibrator returns null until onActivityCreated has
		// run.
		vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		titleText.setText(title);

		// With no range saved (maximum 0), only a toast is shown and drawnNumber keeps its old
		// value. For a new instance that value is 0, so the card reads 0.
		if(maxNum == 0) {
			Toast.makeText(getActivity(), "亲，请先设置抽奖编号再来抽奖吧...", Toast.LENGTH_SHORT).show();
		} else {
			// The number is picked while the view is set up, before any click, so it already sits
			// under the erasable layer when the user starts scratching.
			drawnNumber = RandomUtil.getRandomInt(minNum, maxNum);
		}

		// Converted to text by joining it with an empty string. A later setDrawnNumber does not
		// change this text unless the view is updated through getNumberText.
		numberText.setText(drawnNumber + "");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		log.e("BlogFragment onCreate -->" + this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.blog_tab, null);
		return rootView;
	}

	@Override
	public void onDestroy() {
		log.e("BlogFragment onDestroy");
		super.onDestroy();
	}

	/**
	 * 供监听器访问字段的静态方法
	 */

	public static Vibrator getVibrator(ScratchFragment fragment) {
		return fragment.vibrator;
	}

	public static void setMaxNum(ScratchFragment fragment, int maxNum) {
		fragment.maxNum = maxNum;
	}

	public static void setTitle(ScratchFragment fragment, String title) {
		fragment.title = title;
	}

	public static String getTitle(ScratchFragment fragment) {
		return fragment.title;
	}

	public static void setMinNum(ScratchFragment fragment, int minNum) {
		fragment.minNum = minNum;
	}

	public static int getDrawnNumber(ScratchFragment fragment) {
		return fragment.drawnNumber;
	}

	public static void setDrawnNumber(ScratchFragment fragment, int drawnNumber) {
		fragment.drawnNumber = drawnNumber;
	}

	public static TextView getTitleText(ScratchFragment fragment) {
		return fragment.titleText;
	}

	public static SharePreferenceUtils getPreferences(ScratchFragment fragment) {
		return fragment.preferences;
	}

	public static int getMaxNum(ScratchFragment fragment) {
		return fragment.maxNum;
	}

	public static int getMinNum(ScratchFragment fragment) {
		return fragment.minNum;
	}

	public static TextView getNumberText(ScratchFragment fragment) {
		return fragment.numberText;
	}

	public static EraseView getEraseView(ScratchFragment fragment) {
		return fragment.eraseView;
	}
}
