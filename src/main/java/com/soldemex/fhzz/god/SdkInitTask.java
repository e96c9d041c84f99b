/*
 * A background task that accepts any Object arguments; its background step returns null at once.
 */
package com.soldemex.fhzz.god;

import android.os.AsyncTask;

/** Run by FHZZ with one Object at start; no work is named for it. */
public class SdkInitTask extends AsyncTask<Object, Void, Void> {

    @Override
    protected Void doInBackground(Object... params) {
        return null;
    }
}
