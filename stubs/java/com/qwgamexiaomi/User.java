/* Stand-in for the channel SDK, which can't be had. */
package com.qwgamexiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.qwgamexiaomi.entity.GameRoleInfo;
import com.qwgamexiaomi.entity.UserInfo;

import java.util.UUID;

/** Sign-in asks for an account in a dialog; each sign-in gets a fresh token. */
public class User {

    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Sign in").setView(account)
                .setPositiveButton("Login", (dialog, which) -> {
                    String name = account.getText().toString();
                    UserInfo user = new UserInfo(name, name, UUID.randomUUID().toString());
                    Platform.getInstance().getLoginNotifier().onSuccess(user);
                })
                .setNegativeButton("Cancel", (dialog, which) -> Platform.getInstance().getLoginNotifier().onCancel())
                .show();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.d("User", "setGameRoleInfo " + roleInfo);
    }
}
