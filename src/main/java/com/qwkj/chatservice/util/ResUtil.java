/*
 * Keeps a mapping string handed in through configMapping in one private static field.
 */
package com.qwkj.chatservice.util;

public class ResUtil {

	private static String mappingInfo = null;

	public static void configMapping(String mapping) {
		mappingInfo = mapping;
	}
}
