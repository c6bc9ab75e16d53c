/*
 * Launches the activity the manifest declares as launcher and prints what shows after one second
 * of looper time: the top-bar title, the visible texts and views of the content and menu frames,
 * and the latest toast. It asserts nothing; its only output is this plain-text dump on standard
 * output.
 */
package com.calrorix.android.yan.lottery.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrorix.android.yan.lottery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app from the manifest's launcher intent under Robolectric and prints what the
 * screen shows. Run it with the README's start command; surefire does not pick it up by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryLauncher {

	@Test
	public void start() throws Exception {
		// The launcher intent is resolved through the package manager, so the started class comes
		// from the manifest instead of being named here.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The intent is passed to the builder, so the activity's getIntent returns the launch
		// intent; setup then runs the lifecycle up to resume.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// One second of looper time lets delayed start-up work, such as toasts, run before
		// anything is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		System.out.println("top bar: " + ((TextView) activity.findViewById(R.id.top_title)).getText());
		System.out.println("screen:");
		print(activity.findViewById(R.id.content_frame));
		System.out.println("menu:");
		print(activity.findViewById(R.id.menu_frame));
		// Prints null if no toast was shown.
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Walks the tree depth first and skips invisible or gone views together with their children.
	 * TextViews, buttons included, print their text, other groups recurse, and leaf views print
	 * their class and size.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else {
			System.out.println("  " + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
		}
	}
}
