/*
 * Draws uniform random integers from one shared Random.
 */
package com.calrorix.android.yan.lottery.common.utils;

import java.util.Random;

public class RandomUtil {
	private static final Random random = new Random();

	/**
	 * 返回[min, max]之间的随机整数，两端都可能抽到
	 */
	public static int getRandomInt(int min, int max) {
		// With min 3 and max 9 this calls nextInt(7), which gives 0 to 6, shifted to 3 to 9. If
		// max is below min the bound is not positive and nextInt throws.
		return min + random.nextInt(max - min + 1);
	}
}
