/*
 * Hands out the four navigation screens from one lazily created shared instance, each pairing a
 * top-bar title with a new fragment in a FragmentModel. Because every getter builds a new
 * fragment, a screen can be shown again after being replaced, and no fragment is shared between
 * activities.
 */
package com.calrorix.android.yan.lottery.common.utils;

import android.content.Context;

import com.calrorix.android.yan.lottery.fragment.DiskFragment;
import com.calrorix.android.yan.lottery.fragment.LotterySettingFragment;
import com.calrorix.android.yan.lottery.fragment.ScratchFragment;
import com.calrorix.android.yan.lottery.fragment.WheelFragment;

/**
 * 导航中各内容页的管理类。Each call builds a fresh fragment, so a screen can be opened again and
 * each activity gets its own.
 */
public class FragmentControlCenter {
	private static FragmentControlCenter instance = null;

	/**
	 * The context argument is never used, and every caller gets the same instance.
	 */
	public static FragmentControlCenter getInstance(Context context) {
		if (instance == null) {
			instance = new FragmentControlCenter();
		}
		return instance;
	}

	/**
	 * Method names do not say which screen they build. Go by the fragment class: this one pairs
	 * ScratchFragment with its title.
	 */
	public FragmentModel getTouTiaoFragmentModel() {
		return new FragmentModel("刮刮乐", new ScratchFragment());
	}

	public FragmentModel getYuLeFragmentModel() {
		return new FragmentModel("老虎机", new WheelFragment());
	}

	public FragmentModel getTechFragmentModel() {
		return new FragmentModel("大转盘", new DiskFragment());
	}

	public FragmentModel getBlogFragmentModel() {
		return new FragmentModel("抽奖设置", new LotterySettingFragment());
	}
}
