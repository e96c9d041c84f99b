/*
 * Fetches a URL with a plain HTTP GET and returns the whole body decoded as UTF-8. Any IOException
 * is logged and turned into an empty string, so callers can't tell an empty body from a failure.
 */
package com.soldemex.fhzz.god;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClient {

    private static final String TAG = "HttpClient";

    /** A plain GET: the body exactly as sent, or "" when the server can't be reached. */
    public static String get(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // getInputStream also throws when the status is an error, so a 404 or 500 ends up as
            // "" too, as does a malformed URL thrown from new URL.
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            Log.d(TAG, "get " + url + ": " + e);
            return "";
        }
    }
}
