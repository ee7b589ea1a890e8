/*
 * Tests that drive the helper through the calls a game makes and check the JSON each callback
 * posts: its type, errorCode and message. setUp gives each test a fresh helper on a Robolectric
 * activity, with a handler that collects what-101 messages into posted, and expects initSuccess
 * before anything else; tearDown destroys the helper. The SDK behind it is one static instance
 * whose init, sign-in and paid flags outlive a test. Tests therefore set up the state they rely
 * on. Dialog choices go through press(), and every check runs the main looper first so queued
 * messages reach posted.
 */
package com.synetec.uc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.uc.gamesdk.UCGameSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Drives UcHelper as the game's activity does, with the SDK's stand-in behind it. */
@RunWith(RobolectricTestRunner.class)
public class UcHelperTest {
    /**
     * 12345678.9 does not survive a float: it rounds to 12345679, and Float.toString writes values
     * of 10^7 and up in E notation, giving the 1.2345679E7 the payment test looks for.
     */
    private static final String PAY_INFO = "{\"callbackInfo\":\"cb\",\"accountId\":\"a1\",\"cpOrderId\":\"o1\","
            + "\"amount\":12345678.9,\"notifyUrl\":\"http://localhost/notify\",\"signType\":\"MD5\",\"sign\":\"s\"}";

    /**
     * Text of each what-101 message in arrival order; assertPosted removes what it checks, so the
     * list holds only posts since the last check.
     */
    private final List<String> posted = new ArrayList<String>();
    private Activity activity;
    private UcHelper helper;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = new UcHelper();
        helper.init(activity, null, new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 101) {
                    posted.add((String) msg.obj);
                }
            }
        });
        // Success carries a null message; removing this post leaves posted empty at the start of
        // every test.
        assertPosted("initSuccess", -1, null);
    }

    @After
    public void tearDown() {
        helper.onDestroy();
    }

    @Test
    public void loginPostsSessionIdOrCancelReason() throws Exception {
        helper.onLogin(null);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The message is the session id, which is random on each sign-in, so only its count and
        // non-emptiness are checked.
        JSONArray message = assertPosted("login", -1, "").getJSONArray("message");
        assertEquals(1, message.length());
        assertFalse(message.getString(0).isEmpty());

        helper.onLogin(null);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("login cancelled", ShadowToast.getTextOfLatestToast());
        // A cancelled sign-in gives errorCode 1000 with the SDK's reason as the one message.
        assertPosted("login", 1000, "login cancelled");
    }

    @Test
    public void loginBeforeInitPostsNothing() throws Exception {
        // Clears any earlier dialog so the null check can only fail on one this call shows; setUp
        // has already initialised the shared SDK, so this checks that a helper that was never
        // initialised still shows nothing.
        ShadowAlertDialog.reset();
        new UcHelper().onLogin(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNothingPosted();
    }

    @Test
    public void logoutSucceedsWhenSignedInElseFails() throws Exception {
        // Signs in first because signedIn lives on the shared SDK instance and earlier tests may
        // leave it either way; clearing posted drops the login post so only logout posts are
        // checked.
        helper.onLogin(null);
        press(DialogInterface.BUTTON_POSITIVE);
        posted.clear();

        helper.onLogout(null);
        idle();
        assertEquals("logout succ", ShadowToast.getTextOfLatestToast());
        assertPosted("logout", -1, null);

        // The first logout cleared signedIn, so this one fails with code 1000.
        helper.onLogout(null);
        idle();
        assertEquals("logout failed", ShadowToast.getTextOfLatestToast());
        assertPosted("logout", 1000, "logout failed");
    }

    @Test
    public void paymentPostsPageClosedUnlessPaid() throws Exception {
        helper.onPayment(new JSONObject().put("payInfo", PAY_INFO).toString());
        // With paid false the SDK answers event 8, and the test expects a payment failure with
        // code 1000.
        assertPosted("payment", 1000, "退出支付页面");
        // The amount reaches the SDK as the float's text, which the order carries back.
        boolean sent = false;
        // The OR over every log line means one matching line anywhere under UcHelper.TAG is
        // enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UcHelper.TAG)) {
            sent |= item.msg.contains("'orderAmount':'1.2345679E7'");
        }
        assertTrue(sent);

        // paid is private on the one static instance, and setting it makes pay post event 7; the
        // finally restores it so later tests still get an unpaid order.
        Field paid = UCGameSdk.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.setBoolean(UCGameSdk.defaultSdk(), true);
        try {
            helper.onPayment(new JSONObject().put("payInfo", PAY_INFO).toString());
            assertPosted("payment", -1, null);
        } finally {
            paid.setBoolean(UCGameSdk.defaultSdk(), false);
        }
    }

    @Test
    public void paymentWithBadJsonOrMissingFieldPostsNothing() throws Exception {
        // Neither call may post anything: the first is not JSON, and the second has a payInfo with
        // no sign field.
        helper.onPayment("not json");
        helper.onPayment(new JSONObject().put("payInfo", PAY_INFO.replace(",\"sign\":\"s\"", "")).toString());
        assertNothingPosted();
    }

    @Test
    public void exitCancelledStaysConfirmedGoesHome() throws Exception {
        // A cancelled exit must leave the activity running.
        helper.onExit(null);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("exit cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        helper.onExit(null);
        // Confirming must finish the activity, start the home screen and kill the process;
        // Robolectric only records the kill, so the checks after it still run.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("exit game", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Exit posts no callback whichever button is pressed.
        assertNothingPosted();
    }

    @Test
    public void noCallbackAfterDestroy() throws Exception {
        // tearDown calls onDestroy again, so this test also needs a second destroy not to throw.
        helper.onDestroy();
        helper.onLogout(null);
        assertNothingPosted();
    }

    private void press(int button) {
        // getLatestAlertDialog gives null when no dialog is showing, which would end the test with
        // a NullPointerException.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private void assertNothingPosted() {
        // Runs the looper first so that a late post still counts as a failure.
        idle();
        assertEquals(new ArrayList<String>(), posted);
    }

    // Checks the one JSON posted since the last check; a null message is JSON null, any other is
    // a one-element list holding it ("" skips the element check).
    private JSONObject assertPosted(String type, int errorCode, String message) throws Exception {
        // Runs queued messages before counting; the size assertion prints the whole list if it
        // fails.
        idle();
        assertEquals(posted.toString(), 1, posted.size());
        // Removing the post means the next check sees only later posts.
        JSONObject json = new JSONObject(posted.remove(0));
        assertEquals(type, json.getString("type"));
        assertEquals(errorCode, json.getInt("errorCode"));
        if (message == null) {
            assertTrue(json.isNull("message"));
        } else if (!message.isEmpty()) {
            // Compares the serialised one-element array, so both the count and the text must
            // match.
            assertEquals(new JSONArray().put(message).toString(), json.getJSONArray("message").toString());
        }
        return json;
    }
}
