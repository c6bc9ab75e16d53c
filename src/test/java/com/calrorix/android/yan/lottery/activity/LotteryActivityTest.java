/*
 * Robolectric tests of LotteryActivity's frame: top bar, sliding menu, tab navigation, popup
 * animations, back key and ad banner. It also holds the package-visible static helpers that
 * DrawScreensTest and PopupMenuTest import: saving a range, starting the activity, advancing the
 * main looper, finding the content fragment and reading a TextView.
 */
package com.calrorix.android.yan.lottery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.fragment.DiskFragment;
import com.calrorix.android.yan.lottery.fragment.LotterySettingFragment;
import com.calrorix.android.yan.lottery.fragment.NavigationFragment;
import com.calrorix.android.yan.lottery.fragment.ScratchFragment;
import com.calrorix.android.yan.lottery.fragment.WheelFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import net.youmi.android.banner.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {

	/** Saves the range the way the app does, before the screens read it. */
	static void saveRange(int min, int max) {
		// Writes both keys to the "Wits_Lottery" file in one commit. The app must read the same
		// file name and keys for the screens to see this range.
		RuntimeEnvironment.getApplication().getSharedPreferences("Wits_Lottery", Context.MODE_PRIVATE)
				.edit().putInt("minNum", min).putInt("maxNum", max).commit();
	}

	static LotteryActivity start() {
		// setupActivity drives the activity through create, start and resume and lays out its
		// views. Idling 1000 ms then runs posted and delayed work such as start-up toasts and menu
		// animations.
		LotteryActivity activity = Robolectric.setupActivity(LotteryActivity.class);
		idle(1000);
		return activity;
	}

	static void idle(long millis) {
		// Advances the paused main looper's clock by millis and runs whatever falls due; 0 runs
		// only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Fragment content(LotteryActivity activity) {
		// The content screen is whichever fragment currently sits in content_frame.
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static Fragment pickTab(LotteryActivity activity, int tabId) {
		// Clicking a tab swaps the content fragment, and the swap finishes only after the looper
		// is idled.
		activity.findViewById(tabId).performClick();
		idle(1000);
		return content(activity);
	}

	private static View menu(LotteryActivity activity) {
		// Menu visibility is read from menu_frame's parent, the container that is shown and hidden
		// as the menu opens and closes.
		return (View) activity.findViewById(R.id.menu_frame).getParent();
	}

	@Test
	public void startShowsTopBarFirstScreenAndMenu() {
		LotteryActivity activity = start();

		assertEquals("刮刮乐", text(activity.getWindow().getDecorView(), R.id.top_title));
		assertTrue(content(activity) instanceof ScratchFragment);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof NavigationFragment);
		// The menu starts closed.
		assertEquals(View.INVISIBLE, menu(activity).getVisibility());
	}

	@Test
	public void menuButtonTogglesMenuAndEachTabSwitchesScreenAndClosesIt() {
		LotteryActivity activity = start();
		View menuButton = activity.findViewById(R.id.btn_menu);

		menuButton.performClick();
		idle(1000);
		assertEquals(View.VISIBLE, menu(activity).getVisibility());
		// While the menu is open, the content's grandparent is shifted to the right.
		assertTrue(((View) activity.findViewById(R.id.content_frame).getParent().getParent()).getTranslationX() > 0f);
		menuButton.performClick();
		idle(1000);
		assertEquals(View.INVISIBLE, menu(activity).getVisibility());

		// These arrays are parallel: each tab id maps to the fragment class and top-bar title at
		// the same index. The menu is opened before each pick and must be closed again after it.
		int[] tabs = {R.id.tab_add_yule, R.id.tab_add_tech, R.id.tab_add_settings, R.id.tab_add_touti};
		Class<?>[] screens = {WheelFragment.class, DiskFragment.class, LotterySettingFragment.class, ScratchFragment.class};
		String[] titles = {"老虎机", "大转盘", "抽奖设置", "刮刮乐"};
		for (int i = 0; i < tabs.length; i++) {
			menuButton.performClick();
			idle(1000);
			assertTrue(pickTab(activity, tabs[i]).getClass() == screens[i]);
			assertEquals(titles[i], text(activity.getWindow().getDecorView(), R.id.top_title));
			assertEquals(View.INVISIBLE, menu(activity).getVisibility());
		}
	}

	private static void touch(SlidingMenu slidingMenu, int action, float x, float y) {
		// Down time and event time are both 0, and each event is recycled once dispatched.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		slidingMenu.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void drag(SlidingMenu slidingMenu, float fromX, float toX, float y) {
		touch(slidingMenu, MotionEvent.ACTION_DOWN, fromX, y);
		// Four evenly spaced moves make a gradual drag instead of a jump.
		for (int step = 1; step <= 4; step++) {
			touch(slidingMenu, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, y);
		}
		touch(slidingMenu, MotionEvent.ACTION_UP, toX, y);
		idle(1000);
	}

	@Test
	public void dragFromLeftEdgeOpensMenuAndTapOnContentClosesIt() {
		LotteryActivity activity = start();
		SlidingMenu slidingMenu = activity.getSlidingMenu();
		View drawButton = activity.findViewById(R.id.blog_lottory_draw_button);
		int[] menuAt = new int[2], buttonAt = new int[2];
		slidingMenu.getLocationInWindow(menuAt);
		drawButton.getLocationInWindow(buttonAt);
		float width = slidingMenu.getWidth();
		// Starts on the draw button, which gives the drag up to the menu.
		float y = buttonAt[1] - menuAt[1] + drawButton.getHeight() / 2f;

		// Starting at x = 1 begins the drag at the left edge, and the drag opens the menu.
		drag(slidingMenu, 1, width / 2, y);
		assertEquals(View.VISIBLE, menu(activity).getVisibility());

		// A tap near the right edge lands on the content beside the open menu and closes it.
		touch(slidingMenu, MotionEvent.ACTION_DOWN, width - 5, y);
		touch(slidingMenu, MotionEvent.ACTION_UP, width - 5, y);
		idle(1000);
		assertEquals(View.INVISIBLE, menu(activity).getVisibility());

		// A rightward drag that starts mid-screen, not at the edge, leaves the menu closed.
		drag(slidingMenu, width / 2, width - 5, y);
		assertEquals(View.INVISIBLE, menu(activity).getVisibility());
	}

	@Test
	public void moreButtonOpensPopupWithShowAnimationAndClosingPlaysHideAnimation() {
		LotteryActivity activity = start();
		View moreButton = activity.findViewById(R.id.btn_more);

		moreButton.performClick();
		assertTrue(LotteryActivity.getPopupWindow(activity).isShowing());
		// While the popup shows, the button runs an animation other than the hide one.
		assertTrue(moreButton.getAnimation() != null
				&& moreButton.getAnimation() != LotteryActivity.getHideAnimation(activity));

		LotteryActivity.getPopupWindow(activity).dismiss();
		assertFalse(LotteryActivity.getPopupWindow(activity).isShowing());
		// Dismissing the popup switches the button to the hide animation.
		assertSame(LotteryActivity.getHideAnimation(activity), moreButton.getAnimation());
	}

	@Test
	public void firstBackPressShowsToastAndStays() {
		LotteryActivity activity = start();

		// The first back press is consumed: it shows a toast and the activity keeps running.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		assertEquals("亲，再按我就要退出啦...", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void adStandInShowsNoAdAndBannerSitsInAdLayout() {
		LotteryActivity activity = start();

		LinearLayout adLayout = (LinearLayout) activity.findViewById(R.id.AdLinearLayout);
		// The banner view is the ad layout's first child. The log must hold an onShowFailed entry
		// and nothing under the sdkDemo tag.
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		boolean failed = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Youmi")) {
			failed |= item.msg.equals("onShowFailed");
		}
		assertTrue(failed);
		assertTrue(ShadowLog.getLogsForTag("sdkDemo").isEmpty());
	}
}
