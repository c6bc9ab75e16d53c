/*
 * Hands out one shared CommonLog, created on the first call; every call resets its tag, so all
 * holders see the tag from the latest call.
 */
package com.calrorix.android.yan.lottery.common.utils;

public class LogFactory {
	private static CommonLog logger = null;

	public static CommonLog createLog() {
		if (logger == null) {
			logger = new CommonLog();
		}
		logger.setTag("slidemenu");
		return logger;
	}

	public static CommonLog createLog(String tag) {
		if (logger == null) {
			logger = new CommonLog();
		}
		// A null or empty tag falls back to slidemenu, the same tag the no-argument version sets.
		if (tag != null && tag.length() > 0) {
			logger.setTag(tag);
		} else {
			logger.setTag("slidemenu");
		}
		return logger;
	}
}
