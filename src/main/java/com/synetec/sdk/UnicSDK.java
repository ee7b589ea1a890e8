/*
 * Declares the contract a channel SDK adapter implements: Activity lifecycle forwarding hooks,
 * plus account, payment, inventory, exit and recording commands that each take a String parameter,
 * along with constants that label and classify results. init gives the adapter its Activity and a
 * Handler, and UcHelper posts each of its results to that Handler as a JSON string.
 */
package com.synetec.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

public interface UnicSDK {
    // 渠道平台SDK定义错误起始码
    final static int CODE_NO_SERVICES = 1000;
    /**
     * Channel error codes count up from CODE_NO_SERVICES, so NO_INVENTORY_LIST is 1001 and
     * PAYMENT_CANCEL is 1005.
     */
    final static int NO_INVENTORY_LIST = CODE_NO_SERVICES + 1;
    final static int NO_CONSUME_IAP = CODE_NO_SERVICES + 2;
    final static int PAYMENT_UI_ERROR = CODE_NO_SERVICES + 3;
    final static int LOGIN_ERROR = CODE_NO_SERVICES + 4;
    final static int PAYMENT_CANCEL = CODE_NO_SERVICES + 5;


    // R8SDK定义错误码
    final static int UPLOAD_EXCEPTION = 9100;
    // R8SDK定义录屏SDK错误码
    final static int RECORDING_VIDEO_EXCEPTION = 10000;

    final static int LOGIN_EXCEPTION = 9000;
    final static int LOGIN_CANCEL = 2000;
    final static int LOGIN_PERMISSION = 2001;

    /**
     * Result type labels; UcHelper writes them into the type field of each callback JSON so the
     * receiver can tell which request a message answers.
     */
    public final static  String TYPE_CHECK = "checkInventory";
    public final static  String TYPE_QUERY = "queryInventory";
    public final static  String TYPE_CONSUME = "consume";
    public final static  String TYPE_PAYMENT = "payment";
    public final static  String TYPE_EXIT = "exit";
    public final static  String TYPE_INITAIL = "initial";
    public final static  String TYPE_RECORDING_VIDEO = "recordingVideo";
    public final static String TYPE_LOGOUT = "logout";
    public final static String TYPE_LOGING = "login";

    public final static String TYPE_ACHIEVEMENTS = "Achievements";
    public final static  String TYPE_LEADERBOARDS = "Leaderboards";

    public final static String TYPE_ACCOUNT_CHECK = "accountCheck";
    public final static String TYPE_INIT_SUCCESS = "initSuccess";

    // 广告
    public final static String TYPE_AD = "ad";


    public final static String TAG = "Unity";



    /**
     * UcHelper keeps the Activity and Handler passed here and uses them in every later command and
     * event, so this must run first.
     */
    public void init(Activity activity, String googlePlayKey, Handler handler);

    public void onResume();

    public void onPause();

    public void onSaveInstanceState(Bundle outState);

    public void onStop();

    public void onDestroy();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onBackPressed();

    /**
     * Command methods receive a String parameter; UcHelper's onPayment parses it as JSON, while
     * its login, logout and exit ignore it.
     */
    public void onLogin(String param);

    public void onLogout(String param);

    public void onPaymentSubscription(String param);

    public void onExit(String param);

    public void onCheckInventory(String param);

    public void onQueryInventory(String param);

    public void onConsumeInventory(String param);

    public void onConfigurationChanged(Configuration newConfig);

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults);
    public void onPayment(String param);
    public void onStart();
    public void onRestart();
    public void onNewIntent(Intent intent);
    public void RecordingVideo(String param);
}
