/*
 * Pairs a content page's fragment with the title that switchContent shows in the top bar.
 */
package com.calrorix.android.yan.lottery.common.utils;

import android.support.v4.app.Fragment;

/**
 * 导航中每个独立内容页
 *
 */
public class FragmentModel {
	public Fragment mFragment;
	public String mTitle = "";

	public FragmentModel(String title, Fragment fragment) {
		mTitle = title;
		mFragment = fragment;
	}

}
