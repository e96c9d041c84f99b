/*
 * Reads the asset mapping.txt of the current IF activity as UTF-8 text into the public static
 * field mappingInfo.
 */
package org.dalvaria.util;

import android.util.Log;

import org.dalvaria.IF.IF;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CommonUtil {

	private static final String TAG = "CommonUtil";
	private static final String MAPPING_FILE = "mapping.txt";

	public static String mappingInfo = null;

	/** Reads the mapping file shipped as an asset, as it stands. */
	public static void initMappingFile() {
		// Call this only after an IF activity has run onCreate; before that getInstance() is null
		// and a NullPointerException escapes the catch.
		try (InputStream in = IF.getInstance().getAssets().open(MAPPING_FILE)) {
			mappingInfo = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// A missing asset only logs, and mappingInfo keeps its earlier value, which is null on
			// the first call.
			Log.d(TAG, "initMappingFile: " + e);
		}
	}
}
