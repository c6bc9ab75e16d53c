/*
 * Logs messages at error level under a tag, which stays empty until setTag sets one.
 */
package com.calrorix.android.yan.lottery.common.utils;

import android.util.Log;

/**
 * 日志输出类，以错误级别写到设置的tag下
 */
public class CommonLog {
	private String tag = "";

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void e(String msg) {
		Log.e(tag, msg);
	}
}
