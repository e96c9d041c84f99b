/*
 * Implements the channel's foreground and background callbacks by logging each event name under
 * the PublishImpl tag. FHZZTest reads that tag back to see which events reached the publisher.
 */
package com.soldemex.fhzz.publish;

import android.util.Log;

import org.dalvaria.stac.empire.publish.IPublishChannel;

/** The publisher of this channel: the app's foreground and background events. */
public class PublishImpl implements IPublishChannel {

    private static final String TAG = "PublishImpl";

    @Override
    public void triggerEventAppForground() {
        Log.d(TAG, "triggerEventAppForground");
    }

    @Override
    public void triggerEventAppBackground() {
        Log.d(TAG, "triggerEventAppBackground");
    }
}
