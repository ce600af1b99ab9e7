package com.garvatec.nurse.utils;

public class StringUtil {

	/**
	 * @return the trimmed text, "" for null
	 */
	public static String trim(String text) {
		return text == null ? "" : text.trim();
	}
}
