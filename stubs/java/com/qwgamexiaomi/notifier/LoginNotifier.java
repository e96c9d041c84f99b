/* Stand-in for the channel SDK, which can't be had. */
package com.qwgamexiaomi.notifier;

import com.qwgamexiaomi.entity.UserInfo;

public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
