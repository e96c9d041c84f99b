/* Stand-in for the channel SDK, which can't be had. */
package com.qwgamexiaomi;

import android.app.Activity;
import android.app.AlertDialog;

import com.qwgamexiaomi.entity.GameRoleInfo;
import com.qwgamexiaomi.entity.OrderInfo;
import com.qwgamexiaomi.notifier.PayNotifier;

import java.util.UUID;

/** Shows the order with Pay and Cancel. Billing is not rebuilt: Pay answers unpaid. */
public class Payment {

    private static final Payment INSTANCE = new Payment();

    // false in the program; only a test switches it
    private static boolean paid = false;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        String cpOrderID = order.getCpOrderID();
        PayNotifier notifier = Platform.getInstance().getPayNotifier();
        new AlertDialog.Builder(activity).setTitle("Pay")
                .setMessage(order.getGoodsName() + " x " + order.getCount() + ": " + order.getAmount())
                .setPositiveButton("Pay", (dialog, which) -> {
                    if (paid) {
                        notifier.onSuccess(UUID.randomUUID().toString(), cpOrderID, order.getExtrasParams());
                    } else {
                        notifier.onFailed(cpOrderID, "unpaid: this stand-in takes no payment", "");
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> notifier.onCancel(cpOrderID))
                .show();
    }
}
