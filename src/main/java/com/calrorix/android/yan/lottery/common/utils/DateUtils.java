/*
 * Formats a date by building a new SimpleDateFormat from the given pattern on every call.
 */
package com.calrorix.android.yan.lottery.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	/**
	 * 按pattern格式化时间，例如"yyyy-MM-dd HH:mm:ss"
	 */
	public static String toTime(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
