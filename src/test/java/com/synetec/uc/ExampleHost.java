/*
 * Plays one whole session against the plug-in and prints rather than asserts: init, sign-in, a
 * payment, logout and exit. The handler prints each callback's JSON, but only once the main looper
 * is run with idle(). Sign-in and exit open a dialog, so each of those calls is followed by
 * press(), which clicks the player's choice and runs the looper. Every call after init relies on
 * init having succeeded.
 */
package com.synetec.uc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.synetec.sdk.UnicSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's part, and no more: an Activity plays the game's activity, loads the plug-in, prints
 * each callback's JSON and sends what a game sends, pressing the buttons a player would. Run it with
 * mvn -B test -Dtest=ExampleHost
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void play() throws Exception {
        // setup() takes the activity through create, start and resume, so the plug-in gets a live
        // activity to show its dialogs on.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnicSDK sdk = new UcHelper();
        // Only messages with what 101 are printed; anything else reaching this handler is ignored.
        sdk.init(activity, null, new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 101) {
                    System.out.println("callback: " + msg.obj);
                }
            }
        });
        // Runs the queued init callback so it prints before the first host line.
        idle();

        System.out.println("host: login, pressing Sign in");
        sdk.onLogin(null);
        press(DialogInterface.BUTTON_POSITIVE);

        System.out.println("host: payment");
        // payInfo is built as JSON text and then nested as a string value inside the request
        // object.
        String payInfo = new JSONObject().put("callbackInfo", "level-3 gems").put("accountId", "player-1")
                .put("cpOrderId", "order-1").put("amount", 6).put("notifyUrl", "http://localhost/notify")
                .put("signType", "MD5").put("sign", "0f3a").toString();
        sdk.onPayment(new JSONObject().put("payInfo", payInfo).toString());
        idle();

        System.out.println("host: logout");
        sdk.onLogout(null);
        idle();

        System.out.println("host: exit, pressing Exit");
        sdk.onExit(null);
        press(DialogInterface.BUTTON_POSITIVE);
        // Exit has already been confirmed; Robolectric only records the process kill, so this call
        // still runs.
        sdk.onDestroy();
    }

    private static void press(int button) {
        // getLatestAlertDialog gives null when no dialog has been shown, so a press must follow
        // the call that opens the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
