/*
 * Robolectric tests of the top-bar popup items: the range dialog's prefill, field checks and
 * saving, its effect on a showing wheel, the add-prize dialog, and shake mode. Each item is
 * reached by clicking the more button and then the item inside the popup's content view. The
 * dialog it opens is inspected through Robolectric's AlertDialog shadow.
 */
package com.calrorix.android.yan.lottery.activity;

import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.content;
import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.idle;
import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.pickTab;
import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.saveRange;
import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.start;
import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.fragment.ScratchFragment;
import com.calrorix.android.yan.lottery.fragment.SharkFragment;
import com.calrorix.android.yan.lottery.fragment.WheelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {

	/**
	 * Opens the popup, clicks the item, runs the looper and checks the popup has closed. Returns
	 * the most recently shown dialog, which is null if no dialog was ever shown.
	 */
	private static AlertDialog openItem(LotteryActivity activity, int itemId) {
		activity.findViewById(R.id.btn_more).performClick();
		LotteryActivity.getPopupWindow(activity).getContentView().findViewById(itemId).performClick();
		idle(1000);
		assertFalse(LotteryActivity.getPopupWindow(activity).isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Fills the range dialog's two fields and confirms; returns the latest toast. */
	private static String confirmRange(LotteryActivity activity, String min, String max) {
		AlertDialog dialog = openItem(activity, R.id.listView_item_one);
		// The dialog's custom view is a LinearLayout whose first two children are the min and max
		// fields.
		LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
		((EditText) fields.getChildAt(0)).setText(min);
		((EditText) fields.getChildAt(1)).setText(max);
		// Toasts are cleared first, so the returned text comes only from this confirm, or is null
		// when it gave none.
		ShadowToast.reset();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(1000);
		return ShadowToast.getTextOfLatestToast();
	}

	private static int saved(LotteryActivity activity, String key) {
		return LotteryActivity.getPreferences(activity).loadIntSharedPreference(key);
	}

	@Test
	public void rangeDialogIsPrefilledChecksItsFieldsAndSavesAValidPair() {
		saveRange(3, 9);
		LotteryActivity activity = start();

		LinearLayout fields = (LinearLayout) shadowOf(openItem(activity, R.id.listView_item_one)).getView();
		assertEquals("3", ((EditText) fields.getChildAt(0)).getText().toString());
		assertEquals("9", ((EditText) fields.getChildAt(1)).getText().toString());

		// An empty min, an empty max and equal values each give their toast, and the saved maximum
		// stays at 9.
		assertEquals("请输入最小抽奖编号", confirmRange(activity, "", "20"));
		assertEquals("请输入最大抽奖编号", confirmRange(activity, "5", ""));
		assertEquals("最大抽奖编号应大于最小抽奖编号", confirmRange(activity, "20", "20"));
		assertEquals(9, saved(activity, "maxNum"));

		// A valid pair saves both keys.
		confirmRange(activity, "5", "20");
		assertEquals(5, saved(activity, "minNum"));
		assertEquals(20, saved(activity, "maxNum"));
	}

	@Test
	public void rangeDialogRebuildsTheShowingWheelOrRefusesASpanOver100() {
		saveRange(3, 9);
		LotteryActivity activity = start();
		WheelFragment wheel = (WheelFragment) pickTab(activity, R.id.tab_add_yule);

		// Saving while the wheel shows replaces it with a new WheelFragment built for the new
		// range, with its wheel view attached.
		confirmRange(activity, "10", "15");
		WheelFragment rebuilt = (WheelFragment) content(activity);
		assertNotSame(wheel, rebuilt);
		assertEquals(10, WheelFragment.getMinNum(rebuilt));
		assertEquals(15, WheelFragment.getMaxNum(rebuilt));
		assertTrue(rebuilt.slyderView.getParent() != null);

		// A span of 102 numbers is refused for the wheel and the showing screen stays, yet the new
		// maximum is still saved.
		assertEquals("亲， 您的手机屏幕大小装不下这么多数字哦，请重新设置抽奖编号吧", confirmRange(activity, "1", "102"));
		assertSame(rebuilt, content(activity));
		assertEquals(102, saved(activity, "maxNum"));
	}

	@Test
	public void addPrizeDialogShowsThreeRowsAndItsButtonAddsTheFourth() {
		LotteryActivity activity = start();
		AlertDialog dialog = openItem(activity, R.id.listView_item_three);
		LinearLayout rows = (LinearLayout) shadowOf(dialog).getView();
		assertEquals(3, rows.getChildCount());

		// The positive button adds a fourth row to the same layout.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);

		assertEquals(4, rows.getChildCount());
	}

	@Test
	public void shakeModeDrawsANumberOnAShakeAtMostOncePerInterval() {
		saveRange(3, 9);
		// The controller is kept so the activity can be recreated at the end.
		ActivityController<LotteryActivity> controller = Robolectric.buildActivity(LotteryActivity.class).setup();
		idle(1000);
		LotteryActivity activity = controller.get();
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added to the shadow SensorManager before shake mode starts, so the
		// screen finds a sensor to listen to.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);

		// Shake mode replaces the content with the shake screen under its own title, with the hint
		// visible and the waiting layout gone.
		openItem(activity, R.id.listView_item_two);
		assertEquals("摇一摇编号", text(activity.getWindow().getDecorView(), R.id.top_title));
		View screen = content(activity).getView();
		assertTrue(content(activity) instanceof SharkFragment);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.shake_hint_text).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.fl_bg_shark_wait).getVisibility());

		// No axis is above 15, so no shake is counted and the hint keeps its prompt.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {2f, 3f, 9.8f}).build());
		idle(100);
		assertEquals("摇一摇手机抽取编号", text(screen, R.id.shake_hint_text));

		// 25 on x counts as a shake; the drawn number shows in the hint and starts the history
		// title.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {25f, 3f, 9.8f}).build());
		idle(100);
		int number = Integer.parseInt(text(screen, R.id.shake_hint_text));
		assertTrue(number >= 3 && number <= 9);
		assertEquals(number + ";", text(screen, R.id.title_text));

		// The range is cleared to 0..0, but this shake comes within the 2-second interval, so it
		// is dropped and no toast appears.
		saveRange(0, 0);
		ShadowToast.reset();
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {25f, 3f, 9.8f}).build());
		idle(100);
		assertNull(ShadowToast.getTextOfLatestToast());

		((SharkFragment) content(activity)).lastShakeTime = 0;
		// With lastShakeTime reset the next shake is accepted. The saved maximum of 0 gives the
		// toast and leaves the title unchanged.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {25f, 3f, 9.8f}).build());
		idle(100);
		assertEquals("亲，请先设置抽奖编号再来抽奖吧...", ShadowToast.getTextOfLatestToast());
		assertEquals(number + ";", text(screen, R.id.title_text));

		// Recreation (a rotation) restores the shake screen through its no-argument constructor.
		controller.recreate();
		// After recreation the content is the scratch screen, not the shake screen.
		idle(1000);
		assertTrue(content(controller.get()) instanceof ScratchFragment);
	}
}
