/*
 * Robolectric tests for the four draw screens and the settings screen, using the helpers from
 * LotteryActivityTest. Each test saves a number range to preferences, starts LotteryActivity,
 * switches tabs, and checks the drawn numbers, history title, vibration, toasts and what the wheel
 * view paints. Results reach the screen through posted messages that run only when the main looper
 * is idled. So the tests that wait poll with real sleeps and drain the looper between polls.
 */
package com.calrorix.android.yan.lottery.activity;

import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.content;
import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.idle;
import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.pickTab;
import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.saveRange;
import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.start;
import static com.calrorix.android.yan.lottery.activity.LotteryActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.fragment.ScratchFragment;
import com.calrorix.android.yan.lottery.fragment.WheelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawScreensTest {

	/**
	 * Reads the length of the last vibration recorded by the shadowed Vibrator; 400 is the length
	 * the draw code uses.
	 */
	private static long vibration(LotteryActivity activity) {
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	/**
	 * Parses the shown text and fails, with that text as the message, when it is outside [min,
	 * max]. Text that is not a number fails in parseInt.
	 */
	private static void assertInRange(String number, int min, int max) {
		int value = Integer.parseInt(number);
		assertTrue(number, value >= min && value <= max);
	}

	@Test
	public void scratchDrawsUnderTheMaskAndTheButtonRecordsAndRedraws() {
		// The range is saved before start so the screen reads it while being created.
		saveRange(3, 9);
		LotteryActivity activity = start();
		View screen = content(activity).getView();
		// A number is already shown right after start, before any click.
		String first = text(screen, R.id.blog_lottery_number_text);
		assertInRange(first, 3, 9);
		// A positive width shows the scratch mask has been laid out.
		assertTrue(screen.findViewById(R.id.erase_view).getWidth() > 0);

		screen.findViewById(R.id.blog_lottory_draw_button).performClick();

		assertEquals(400L, vibration(activity));
		// After the click the history title holds only the number shown before it. So the click
		// records the old number and then shows a freshly drawn one.
		assertEquals(first + ";", text(screen, R.id.title_text));
		assertInRange(text(screen, R.id.blog_lottery_number_text), 3, 9);
		View mask = screen.findViewById(R.id.erase_view);
		// Both the down and the move event must be consumed by the mask, which is how scratching
		// is driven.
		assertTrue(mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		assertTrue(mask.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0)));
	}

	@Test
	public void scratchWithNoRangeGivesTheToastOnStartAndOnDraw() {
		// With no range saved, starting alone shows the toast.
		LotteryActivity activity = start();
		assertEquals("亲，请先设置抽奖编号再来抽奖吧...", ShadowToast.getTextOfLatestToast());
		View screen = content(activity).getView();

		screen.findViewById(R.id.blog_lottory_draw_button).performClick();

		// Drawing with no range gives a shorter toast and leaves the number at 0.
		assertEquals("请先设置抽奖编号...", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(screen, R.id.blog_lottery_number_text));
	}

	@Test
	public void wheelShowsTheRangeAndTheDrawStopsOnANumberInIt() throws InterruptedException {
		saveRange(3, 9);
		LotteryActivity activity = start();
		WheelFragment wheel = (WheelFragment) pickTab(activity, R.id.tab_add_yule);
		LinearLayout container = (LinearLayout) wheel.getView().findViewById(R.id.slyderview_container);
		// The wheel view is the container's first child and has been laid out with a real size.
		assertSame(wheel.slyderView, container.getChildAt(0));
		assertTrue(wheel.slyderView.getWidth() > 0 && wheel.slyderView.getHeight() > 0);

		wheel.getView().findViewById(R.id.blog_lottory_draw_button).performClick();
		// The wheel has stopped once its number stays for longer than its longest pause.
		int steps = 0;
		int last = -1;
		// Polls every 100 ms. Six unchanged readings (600 ms) outlast the wheel's longest 300 ms
		// pause, so the number has stopped. steps counts changed readings, and more than one shows
		// the number moved while the test waited.
		for (int still = 0; still < 6; ) {
			Thread.sleep(100);
			idle(0);
			int current = WheelFragment.getCurrentNumber(wheel);
			still = current == last ? still + 1 : 0;
			steps += current == last ? 0 : 1;
			last = current;
		}
		assertTrue(steps > 1);
		assertTrue(last >= 3 && last <= 9);

		// Drawing onto a bitmap canvas lets the shadow canvas record each rectangle and text call
		// in order.
		Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.slyderView.getWidth(), wheel.slyderView.getHeight(),
				Bitmap.Config.ARGB_8888));
		wheel.slyderView.draw(canvas);
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		// Range 3 to 9 gives 7 cells, each drawing one text.
		assertEquals(7, drawn.getTextHistoryCount());
		// The plain colour comes from a cell that did not win. Cell 0 holds 3, so cell 1 is used
		// when 3 won.
		int plainColor = drawn.getDrawnRect(last == 3 ? 1 : 0).paint.getColor();
		for (int i = 0; i < 7; i++) {
			assertEquals(Integer.toString(3 + i), drawn.getDrawnTextEvent(i).text);
			// Cells are drawn in order from 3, and only the winning cell's colour differs from the
			// plain one.
			assertEquals(3 + i == last, drawn.getDrawnRect(i).paint.getColor() != plainColor);
		}
	}

	@Test
	public void wheelWithASpanOver100GivesTheToastAndNoWheel() {
		// 150 numbers are more than the wheel's 100 limit.
		saveRange(1, 150);
		LotteryActivity activity = start();
		WheelFragment wheel = (WheelFragment) pickTab(activity, R.id.tab_add_yule);

		assertEquals("亲， 您的手机屏幕大小装不下这么多数字哦，请重新设置抽奖编号吧", ShadowToast.getTextOfLatestToast());
		assertNull(wheel.slyderView);
		// With no wheel the click does nothing, and the current number stays at its default of 0.
		wheel.getView().findViewById(R.id.blog_lottory_draw_button).performClick();
		assertEquals(0, WheelFragment.getCurrentNumber(wheel));
	}

	@Test
	public void diskSpinsAndShowsTheNumberTimeAndHistoryAfterOneSecond() throws InterruptedException {
		saveRange(3, 9);
		LotteryActivity activity = start();
		View screen = pickTab(activity, R.id.tab_add_tech).getView();

		screen.findViewById(R.id.start_button).performClick();
		// Waits up to 5 seconds (50 polls of 100 ms) for a result to appear.
		for (int waited = 0; waited < 50 && text(screen, R.id.result_text).isEmpty(); waited++) {
			Thread.sleep(100);
			idle(0);
		}

		String number = text(screen, R.id.result_text);
		assertInRange(number, 3, 9);
		// The time is shown in the yyyy-MM-dd HH:mm:ss form.
		assertTrue(text(screen, R.id.tv_display).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(number + ";", text(screen, R.id.title_text));
		assertEquals(400L, vibration(activity));
		// The spin animation is still attached to the layout after the result shows.
		assertTrue(screen.findViewById(R.id.animate_layout).getAnimation() != null);
	}

	@Test
	public void settingsShowTheRangeCheckTheFieldsAndSaveAValidPair() {
		saveRange(3, 9);
		LotteryActivity activity = start();
		View screen = pickTab(activity, R.id.tab_add_settings).getView();
		TextView min = (TextView) screen.findViewById(R.id.min_num_text);
		TextView max = (TextView) screen.findViewById(R.id.max_num_text);
		View save = screen.findViewById(R.id.button_confirm);
		assertEquals("3", min.getText().toString());
		assertEquals("9", max.getText().toString());

		// Each invalid entry gives its own toast and saves nothing, so maxNum is still 9
		// afterwards.
		min.setText("");
		save.performClick();
		assertEquals("请输入最小抽奖编号", ShadowToast.getTextOfLatestToast());
		min.setText("12");
		max.setText("");
		save.performClick();
		assertEquals("请输入最大抽奖编号", ShadowToast.getTextOfLatestToast());
		// Equal values are refused, so the maximum must be strictly greater than the minimum.
		max.setText("12");
		save.performClick();
		assertEquals("最大抽奖编号应大于最小抽奖编号", ShadowToast.getTextOfLatestToast());
		assertEquals(9, LotteryActivity.getPreferences(activity).loadIntSharedPreference("maxNum"));

		// A valid pair is saved. Once the looper has run, the content switches back to the scratch
		// screen and its title.
		max.setText("30");
		save.performClick();
		idle(1000);
		assertEquals(12, LotteryActivity.getPreferences(activity).loadIntSharedPreference("minNum"));
		assertEquals(30, LotteryActivity.getPreferences(activity).loadIntSharedPreference("maxNum"));
		assertTrue(content(activity) instanceof ScratchFragment);
		assertEquals("刮刮乐", text(activity.getWindow().getDecorView(), R.id.top_title));
	}
}
