/*
 * Wraps one private SharedPreferences file, chosen when the object is built, for reading and
 * writing int values by key.
 */
package com.calrorix.android.yan.lottery.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写指定名称的SharedPreferences文件
 */
public class SharePreferenceUtils {
	private SharedPreferences sharedPreferences;

	public SharePreferenceUtils(Context context, String fileName) {
		sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	/**
	 * A key that was never saved reads as 0.
	 */
	public int loadIntSharedPreference(String key) {
		return sharedPreferences.getInt(key, 0);
	}

	public void saveSharedPreferences(String key, int value) {
		// commit writes synchronously, so the value is stored before this call returns.
		sharedPreferences.edit().putInt(key, value).commit();
	}
}
