package com.calrorix.android.yan.lottery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.fragment.NavigationFragment;
import com.calrorix.android.yan.lottery.fragment.ScratchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {

	@Test
	public void startShowsTopBarFirstScreenAndMenu() {
		LotteryActivity activity = Robolectric.setupActivity(LotteryActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertEquals("刮刮乐", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ScratchFragment);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof NavigationFragment);
		assertEquals(View.INVISIBLE, ((View) activity.findViewById(R.id.menu_frame).getParent()).getVisibility());
	}
}
