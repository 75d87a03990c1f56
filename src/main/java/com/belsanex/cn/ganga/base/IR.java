package com.belsanex.cn.ganga.base;

/**
 * Where the app's data files lie on the class path.
 */
public final class IR {

	private IR() {
	}

	public static String Base() {
		// The trailing slash lets callers append a file name directly, as WriteConfig does.
		return "/assets/";
	}
}
