/*
 * Runs a shake-to-draw screen on the common_tab layout. onAttach keeps the activity as the context
 * when no constructor gave one. onActivityCreated then uses that context to get the sensor and
 * vibrator services, sets the blue background and loads the Wits_Lottery preferences; in result
 * mode it also swaps the waiting views for the result image and hint. onResume registers the
 * sensor listener for the accelerometer and onPause removes it, so readings arrive only while the
 * screen is resumed. The listener and the handler, both built with this fragment, reach its state
 * through the static helpers.
 */
package com.calrorix.android.yan.lottery.fragment;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.common.utils.CommonLog;
import com.calrorix.android.yan.lottery.common.utils.LogFactory;
import com.calrorix.android.yan.lottery.common.utils.SharePreferenceUtils;

import unnamed.SharkHandler;
import unnamed.SharkSensorListener;

/**
 * Shake draw screen. The constructors that take a Context keep it for the system services; the
 * no-argument one, which the system uses to recreate the fragment, takes the activity it is
 * attached to. isResultMode is false unless given.
 */
public class SharkFragment extends Fragment {

	private final static CommonLog log = LogFactory.createLog();

	private SensorManager sensorManager;

	public long lastShakeTime;

	private Vibrator vibrator;

	private int minNum;

	private int maxNum;

	private SharePreferenceUtils preferences;

	private String title = "";

	private Context context;

	public FrameLayout bgFrameLayout;

	private View rootView;

	private TextView titleText;

	private TextView shakeHintText;

	private boolean isResultMode;

	/**
	 * Created with the fragment and kept as a single instance, so onPause unregisters the same
	 * object that onResume registered.
	 */
	private SensorEventListener sensorListener = new SharkSensorListener(this);

	public Handler handler = new SharkHandler(this);

	public SharkFragment() {
	}

	/**
	 * A context given here takes priority over the activity in onAttach, which only fills a null
	 * context.
	 */
	public SharkFragment(Context context) {
		this.context = context;
	}

	public SharkFragment(Context context, boolean isResultMode) {
		this.context = context;
		this.isResultMode = isResultMode;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Covers the no-argument constructor, so context is set before onActivityCreated reads it.
		if (context == null) {
			context = activity;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		log.e("BlogFragment onActivityCreated");

		// 获取传感器管理器
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		// 获取系统震动服务
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		// bgFrameLayout is assigned in onCreateView, which runs first, so it is already set here.
		bgFrameLayout.setBackgroundResource(R.drawable.bg_blue);

		preferences = new SharePreferenceUtils(getActivity(), "Wits_Lottery");
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		shakeHintText = (TextView) rootView.findViewById(R.id.shake_hint_text);

		// title defaults to empty, so setTitle must run before this point for any text to show.
		titleText.setText(title);

		// 如果是抽奖结果已生成，则隐藏抽奖进行时的一些东西
		if(isResultMode) {
			// Only result mode changes visibility. In draw mode each view keeps the visibility it
			// was inflated with.
			titleText.setVisibility(View.GONE);
			rootView.findViewById(R.id.fl_bg_shark_wait).setVisibility(View.GONE);
			rootView.findViewById(R.id.shark_result_img).setVisibility(View.VISIBLE);
			shakeHintText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		log.e("BlogFragment onCreate -->" + this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		log.e("BlogFragment onCreateView");
		rootView = inflater.inflate(R.layout.common_tab, null);
		bgFrameLayout = (FrameLayout) rootView.findViewById(R.id.bg_common);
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

	public static Vibrator getVibrator(SharkFragment fragment) {
		return fragment.vibrator;
	}

	public static void setMaxNum(SharkFragment fragment, int maxNum) {
		fragment.maxNum = maxNum;
	}

	public static void setTitle(SharkFragment fragment, String title) {
		fragment.title = title;
	}

	public static SharePreferenceUtils getPreferences(SharkFragment fragment) {
		return fragment.preferences;
	}

	public static void setMinNum(SharkFragment fragment, int minNum) {
		fragment.minNum = minNum;
	}

	public static int getMaxNum(SharkFragment fragment) {
		return fragment.maxNum;
	}

	public static int getMinNum(SharkFragment fragment) {
		return fragment.minNum;
	}

	public static boolean isResultMode(SharkFragment fragment) {
		return fragment.isResultMode;
	}

	/**
	 * Returns the constructor's context or, failing that, the attached activity. It is null before
	 * onAttach if no context was given.
	 */
	public static Context getAppContext(SharkFragment fragment) {
		return fragment.context;
	}

	public static String getTitle(SharkFragment fragment) {
		return fragment.title;
	}

	public static TextView getTitleText(SharkFragment fragment) {
		return fragment.titleText;
	}

	public static TextView getShakeHintText(SharkFragment fragment) {
		return fragment.shakeHintText;
	}

	@Override
	public void onPause() {
		super.onPause();
		// sensorManager is set in onActivityCreated, which runs before the first onResume. The
		// null checks matter only if these callbacks come earlier than that.
		if (sensorManager != null) {
			// 取消监听器
			sensorManager.unregisterListener(sensorListener);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// SENSOR_DELAY_NORMAL sets the rate at which accelerometer events are delivered to the
		// listener.
		if (sensorManager != null) {
			// 注册listener，第一个参数是监听器，第二个是检测的传感器类型，第三个是采样频率
			sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
}
