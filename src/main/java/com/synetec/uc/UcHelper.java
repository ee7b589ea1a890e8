/*
 * Adapts the UC game SDK to the UnicSDK contract. init stores the Activity, its application
 * context and the caller's Handler, registers an event receiver and starts SDK initialisation.
 * onLogin, onLogout, onExit and onPayment then forward to the UC SDK singleton. Results come back
 * asynchronously to the receiver's subscribed methods, which turn them into JSON through callback
 * or callbackError and post them to the stored Handler. onDestroy unregisters the receiver, and
 * most other lifecycle hooks are empty.
 */
package com.synetec.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.synetec.sdk.UnicSDK;

import flexjson.JSONSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC 插件层负责上下文传递与回调生成
 */
public class UcHelper implements UnicSDK {
	public static final String TAG = "UC";

	/**
	 * Passed to ParamInfo.setGameId in ucSdkInit.
	 */
	public static final int gameId = 811237;

	/**
	 * All three stay null until init runs, and the event methods below use them, so events must
	 * not arrive before init.
	 */
	Activity act = null;//这个是aligames调用下来的
	Context context = null;//这个是aligames当前actvity的context对象
	Handler activityHandler = null;//设置是接口回调数据统一派发的handler
	// 事件处理
	SDKEventReceiver receiver = new SDKEventReceiver() {
		// 初始化成功
		@Subscribe(event = 1)
		private void onInitSucc() {
			// The UC SDK invokes these methods by event number once init registers the receiver;
			// init success reaches the game with a null message list.
			callback(TYPE_INIT_SUCCESS,null);
		}

		// 初始化失败
		@Subscribe(event = 2)
		private void onInitFailed(String data) {
			Toast.makeText(context, "init failed", Toast.LENGTH_SHORT).show();
		}

		// 登录成功
		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
			List<String> params = new ArrayList<String>();
			params.add(sid);
			// The session id becomes the only message entry, e.g. sid abc yields type login,
			// errorCode -1, message [abc].
			callback(TYPE_LOGING,params);
		}

		// 登录失败
		@Subscribe(event = 5)
		private void onLoginFailed(String data) {
			Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
			// The failure text is shown and also forwarded with code CODE_NO_SERVICES, 1000.
			callbackError(TYPE_LOGING,CODE_NO_SERVICES,data);
		}

		// 登出成功
		@Subscribe(event = 13)
		private void onLogoutSucc() {
			Toast.makeText(context, "logout succ", Toast.LENGTH_SHORT).show();
			callback(TYPE_LOGOUT,null);
		}

		// 登出失败
		@Subscribe(event = 14)
		private void onLogoutFailed() {
			Toast.makeText(context, "logout failed", Toast.LENGTH_SHORT).show();
			callbackError(TYPE_LOGOUT,CODE_NO_SERVICES,"logout failed");
		}

		// 退出游戏
		@Subscribe(event = 15)
		private void onExit(String data) {
			Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
			// Finishes the game Activity, opens the home screen, then kills the process;
			// killProcess comes last because nothing after it runs, and no callback is posted for
			// this event.
			act.finish();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			act.startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		// 取消退出
		@Subscribe(event = 16)
		private void onExitCanceled(String data) {
			Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
		}

		// 下单成功
		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo orderInfo) {
			// Order details are only logged; the game receives a payment success with a null
			// message list even when orderInfo is null.
			dumpOrderInfo(orderInfo);
			if(orderInfo != null) {
				String info = orderInfo.getOrderAmount() + "," + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
				Log.i(TAG,  "下单成功: "+info+"\n");
			}

			Log.i(TAG,  "pay succ");
			callback(TYPE_PAYMENT,null);
		}

		// 用户退出支付页面
		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo orderInfo) {
			dumpOrderInfo(orderInfo);
			if(orderInfo != null) {
				String info = orderInfo.getOrderAmount() + "," + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
				Log.i(TAG,  "页面关闭,订单信息: "+info+"\n");
			}

			Log.i(TAG,  "页面关闭");
			// Closing the pay page is reported to the game as a payment error with code 1000.
			callbackError(TYPE_PAYMENT,CODE_NO_SERVICES,"退出支付页面");

		}
	};
	/**
	 * Builds a map of type, errorCode and message, wrapping the message in a one-element list,
	 * serialises it with flexjson while excluding class properties, and posts it to
	 * activityHandler. For example, a logout failure yields type logout, errorCode 1000, message
	 * [logout failed].
	 */
	public void callbackError( String type, int code,String message) {
		// 返回数据
		Map<String, Object> cbackEntity = new HashMap<String, Object>();

		// 转化message
		List<String> messages = new ArrayList<String>();
		messages.add(message);
		cbackEntity.put("type", type);
		cbackEntity.put("errorCode", code);
		cbackEntity.put("message", messages);
		String jsonString =  new JSONSerializer().exclude("*.class").deepSerialize(cbackEntity);
		// 结果输出日志
		Log.e(TAG, "CallbackError String: " + jsonString);

		// 通过handler回调
		Message msg = Message.obtain();
		// Success and error messages share what = 101, so the receiving Handler can tell them
		// apart only by errorCode inside the JSON.
		msg.what = 101;
		msg.obj = jsonString;
		activityHandler.sendMessage(msg);
	}
	/**
	 * Same layout as callbackError, but errorCode is always -1 and the list is passed as is, so
	 * message may be null.
	 */
	private void callback(String type,List<String> messages ) {
		// 返回数据
		Map<String, Object> cbackEntity = new HashMap<String, Object>();

		cbackEntity.put("type", type);
		cbackEntity.put("errorCode", -1);
		cbackEntity.put("message", messages);

		String jsonString =  new JSONSerializer().exclude("*.class").deepSerialize(cbackEntity);
		// 结果输出日志
		Log.i(TAG, "Callback String: " + jsonString);

		// 通过handler回调
		Message msg = Message.obtain();
		msg.what = 101;
		msg.obj = jsonString;
		activityHandler.sendMessage(msg);
	}
	

	@Override
	public void init(Activity activity, String obb, Handler handler) {
		this.act = activity; //这个是aligames调用下来的
		this.context = activity.getApplicationContext(); //这个是aligames当前activity的context对象
		this.activityHandler = handler; //设置接口回调数据统一派发的handler。
		
		// 注册SDK事件接收器
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
		// The receiver is registered before initSdk so that the init success or failure event
		// already has a subscriber.
		ucSdkInit();
	}


	// SDK初始化
	private void ucSdkInit() {
		// 参数：游戏的id，游戏承诺的屏幕方向
		ParamInfo gameParams = new ParamInfo();
		gameParams.setGameId(gameId);
		gameParams.setOrientation(UCOrientation.LANDSCAPE);

		// 参数：ParamInfo
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gameParams);

		// 初始化方法
		try {
			// An AliLackActivityException is only printed; this method posts no callback itself.
			UCGameSdk.defaultSdk().initSdk(act, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}



	// 订单信息
	private void dumpOrderInfo(OrderInfo orderInfo) {
		// Logs orderId, orderAmount, payWay and payWayName as quoted pairs; a null orderInfo logs
		// nothing.
		if (orderInfo != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
			sb.append(String.format("'orderAmount':'%s'",
					orderInfo.getOrderAmount()));
			sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
			sb.append(String
					.format("'payWayName':'%s'", orderInfo.getPayWayName()));
			Log.i(TAG, "callback orderInfo = " + sb.toString());
		}
	}

	@Override
	public void RecordingVideo(String str) {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onDestroy() {
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onBackPressed() {

	}

	public void onLogin(String str) {
		try {
			// Exceptions thrown synchronously are only printed; otherwise the outcome arrives
			// through the login success or failure events.
			UCGameSdk.defaultSdk().login(act, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLogout(String str) {
		try {
			UCGameSdk.defaultSdk().logout(act, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPaymentSubscription(String str) {

	}

	@Override
	public void onExit(String param) {

		try {
			// The outcome arrives as an exit or exit-cancelled event; any exception here is only
			// printed.
			UCGameSdk.defaultSdk().exit(act, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCheckInventory(String str) {

	}

	@Override
	public void onQueryInventory(String str) {

	}

	@Override
	public void onConsumeInventory(String str) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onPayment(String str) {

		Log.i(TAG,  "sdk onPayment");
		String strPayInfo = "";
		//创建json
		JSONObject jsonPayInfoOut = null;
		try {
			// str must be JSON whose payInfo field is itself a JSON string; a parse failure or
			// missing payInfo returns with no callback to the game.
			jsonPayInfoOut = new JSONObject(str);
			strPayInfo = jsonPayInfoOut.getString("payInfo");

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		try {
			JSONObject jsonCharging = new JSONObject(strPayInfo);

			// Any missing key among these throws JSONException, caught below, so pay is not called
			// and nothing is posted to the Handler.
			String callbackInfo = jsonCharging.getString("callbackInfo");
			String accountId = jsonCharging.getString("accountId");//账号ID.
			String cpOrderId = jsonCharging.getString("cpOrderId"); //联运游戏订单id
			double dAmount = jsonCharging.getDouble("amount");// 订单总金额
			// The amount is narrowed to float and written with Float.toString, so 6 becomes 6.0
			// and 12.5 stays 12.5.
			float amount = (float)dAmount;
			String notifyUrl = jsonCharging.getString("notifyUrl"); //异步通知 url
			String signType = jsonCharging.getString("signType"); //签名类型.
			String sign = jsonCharging.getString("sign");

			Map<String, String> map = new HashMap<String, String>();
			map.put("callbackInfo", callbackInfo);
			map.put("accountId", accountId);
			map.put("notifyUrl", notifyUrl);
			map.put("amount", Float.toString(amount));
			map.put("cpOrderId",cpOrderId);
			map.put("signType", signType);

			// 参数：SDKParams
			final SDKParams sdkParams = new SDKParams();
			sdkParams.putAll(map);
			sdkParams.put("sign",sign);

			try {
				// 支付接口
				UCGameSdk.defaultSdk().pay(act, sdkParams);

			} catch (Exception e) {
				// A failure inside pay is only logged; the game learns of payment results only
				// through the order-created or pay-page-exit events.
				e.printStackTrace();
				Log.e(TAG, "charge failed - Exception: " + e.toString() + "\n");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}
}
