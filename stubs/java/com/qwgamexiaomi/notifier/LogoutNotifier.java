/* Stand-in for the channel SDK, which can't be had. */
package com.qwgamexiaomi.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
