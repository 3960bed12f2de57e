/*
 * A demo screen that ties each button to a call on the PelmevoGamesApi singleton and shows the
 * SDK's answers in mTv. onCreate sets debug mode, calls initSdk, and registers one
 * OnSDKEventListener that receives the login, payment, switch-account and data-sync results by
 * numeric code. The uid saved from a login result goes into the pay and role-sync requests, along
 * with the fixed server id. Every lifecycle, activity-result and permission callback is passed on
 * to the SDK. Both the back key and the exit button go through gameExit.
 */
package com.fenrelia.sy99;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.OnFcmListener;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;

public class MainActivity extends Activity {


	private String fcm;
	/**
	 * Set by the login-success (1) and switch-login (19) events and read by the pay and role-sync
	 * buttons, so it is null until one of those events arrives.
	 */
	private String uid;
	//区服ID
	String server = "1";

	TextView mTv;
	EditText mEtPicet;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Full-screen and no-title must be set before setContentView, because requestWindowFeature
		// throws once content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mTv = findViewById(R.id.tv_main);
		mEtPicet = findViewById(R.id.et_picet);

		//是否开启调试模式
		JConstant.DEBUG = true;
		//初始化
		PelmevoGamesApi.getInstance().initSdk(this, new SDKConfig("androidtt"), new OnInitSdkListener() {
			@Override
			public void onEvent(int type, int code) {
				// Only the code is checked and type is ignored; codes other than 9 and 16 leave
				// the text as it was.
				switch (code) {
					//初始化成功
					case 9:
						mTv.setText("sdk 初始化成功");
						break;
					//初始化失败
					case 16:
						mTv.setText("sdk 初始化失败");
						break;
				}
			}
		});
		//监听回调事件
		PelmevoGamesApi.getInstance().reCallBack(new OnSDKEventListener() {
			@Override
			public void onEvent(int code, Bundle bundle) {
				// One listener handles all later SDK events; codes not listed here pass through
				// with no effect.
				switch (code) {
					//登录成功
					case 1:
						uid = bundle.getString(JConstant.USERKEY);
						String token = bundle.getString(JConstant.TOKENKEY);
						mTv.setText("demo 游戏SDK返回信息    uid==" + uid + "     token==" + token);
						fcm = bundle.getString(JConstant.FCM);
						break;
					//登录失败
					case 2:
						// The failure reason arrives as an int under JConstant.CODE, not as a
						// string.
						int errorCode = bundle.getInt(JConstant.CODE);
						mTv.setText("登录失败    错误码==" + errorCode);
						break;
					//支付完成
					case 4:
						String orderId = bundle.getString(JConstant.ORDERID);
						mTv.setText("支付完成 orderId==" + orderId);
						break;
					//取消支付
					case 5:
						orderId = bundle.getString(JConstant.ORDERID);
						mTv.setText("取消支付  orderId==" + orderId);
						break;
					//SDK内退出，重新登录
					case 8:
						// On code 8 the demo starts a new login at once, so the player goes back
						// to the login screen.
						PelmevoGamesApi.getInstance().login(MainActivity.this);
						mTv.setText("sdk 点击退出，游戏执行注销并跳转到登录界面操作");
						break;
					//同步游戏数据成功
					case 17:
						mTv.setText("同步游戏数据成功");
						break;
					//同步游戏数据失败
					case 18:
						mTv.setText("同步游戏数据失败");
						break;
					//SDK要求切换登录
					case 19:
						// Replaces uid with the new account's id; unlike case 1, fcm is not read
						// again here.
						uid = bundle.getString(JConstant.USERKEY);
						token = bundle.getString(JConstant.TOKENKEY);
						mTv.setText("demo 游戏SDK要求切换登录    uid==" + uid + "     token==" + token);
						break;
				}
			}
		});

		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PelmevoGamesApi.getInstance().login(MainActivity.this);
			}
		});
		findViewById(R.id.test_verify_realname_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PelmevoGamesApi.getInstance().openFcm(MainActivity.this, new OnFcmListener() {
					@Override
					public void onEvent(int type) {

						// The result type picks the message: 21 shows real-name verification
						// success and 20 shows failure; other values are ignored.
						switch (type){
							case 21:
								mTv.setText("实名认证成功");
								break;
							case 20:
								mTv.setText("实名认证失败");
								break;
						}

					}
				});
			}
		});
		findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The amount is the raw text typed in the field, passed on without parsing or
				// checking.
				String amount = mEtPicet.getText().toString();
				// Fixed order, item and role values sit beside the live uid, server and amount;
				// the SDK reports the outcome later through codes 4 and 5 of the shared listener.
				PayData payData = new PayData();
				//登录返回的用户ID
				payData.setUid(uid);
				//透传字段
				payData.setCporder("020718544221118");
				//区服ID
				payData.setSid(server);
				//商品支付金额
				payData.setAmount(amount);
				//商品ID
				payData.setItem_id("10000");
				//商品名称
				payData.setItem_name("黄金月卡");
				//透传字段，CP自定义信息
				payData.setExtra("8569123654");
				//角色ID
				payData.setRole_id("123321");
				//角色名称
				payData.setRole_name("天下无敌");
				//调用支付
				PelmevoGamesApi.getInstance()
						.pay(MainActivity.this, payData);
			}
		});
		findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same gameExit flow as back(), but here code 7 only updates the text and does not
				// end the process.
				PelmevoGamesApi.getInstance().gameExit(MainActivity.this, new OnGameExitListener() {
					@Override
					public void onEvent(int type) {
						switch (type){
							case 6:
								mTv.setText("取消退出");
								break;
							case 7:
								mTv.setText("执行游戏退出");
								break;
						}
					}
				});
			}
		});
		//同步角色信息
		findViewById(R.id.btn_role).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Role creation time is sent in seconds: the millisecond clock, e.g.
				// 1700000000123, is turned into text and its first ten digits are kept, giving
				// 1700000000.
				GameRoleData gameRoleData = new GameRoleData();
				//登录返回的用户ID
				gameRoleData.setUid(uid);
				//区服ID
				gameRoleData.setSid(server);
				//区服名称
				gameRoleData.setSname("电信");
				//角色ID
				gameRoleData.setRole_id("685321");
				//角色名称
				gameRoleData.setRole_name("一血");
				//角色等级
				gameRoleData.setRole_level(10);
				//角色创建时间
				gameRoleData.setRole_ctime(Long.parseLong(String.valueOf(System.currentTimeMillis())
						.substring(0, 10)));
				PelmevoGamesApi.getInstance().synchroniGameData(MainActivity.this, gameRoleData);
			}
		});

		//游戏内部的悬浮按钮隐藏
		findViewById(R.id.btn_hint_ball).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PelmevoGamesApi.getInstance().hideFloatball(MainActivity.this);
			}
		});
		//游戏内部的悬浮按钮显示
		findViewById(R.id.btn_show_ball).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PelmevoGamesApi.getInstance().showFloatball(MainActivity.this);
			}
		});
		//游戏内注销
		findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
			// Unlike login and pay, logout is called without the Activity.
			@Override
			public void onClick(View v) {
				//注销账号
				PelmevoGamesApi.getInstance().logout();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each lifecycle override calls super first, then passes the same event to the SDK.
		PelmevoGamesApi.getInstance().onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PelmevoGamesApi.getInstance().onResume(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PelmevoGamesApi.getInstance().onRestart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PelmevoGamesApi.getInstance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		PelmevoGamesApi.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PelmevoGamesApi.getInstance().onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results of activities are passed on to the SDK unchanged, with the same request and
		// result codes.
		PelmevoGamesApi.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PelmevoGamesApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default finish does not run and back()
		// decides whether to quit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// Also sent to back(), so every back path asks the SDK before leaving.
		back();
	}

	/**
	 * Shows the SDK's exit flow: code 6 means the player cancelled and the Activity stays, while
	 * code 7 queues a toast and then ends the whole process with System.exit(0).
	 */
	private void back() {
		PelmevoGamesApi.getInstance().gameExit(MainActivity.this, new OnGameExitListener() {
			@Override
			public void onEvent(int type) {
				switch (type){
					case 6:
						Toast.makeText(MainActivity.this, "取消退出", Toast.LENGTH_LONG).show();
						break;
					case 7:
						Toast.makeText(MainActivity.this, "执行游戏退出", Toast.LENGTH_LONG).show();
						System.exit(0);
						break;
				}

			}
		});
	}


}
