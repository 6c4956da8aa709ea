/*
 * Receives results that the WeChat SDK delivers by intent and hands a successful login token to
 * native game code. onCreate and onNewIntent pass the intent to api.handleIntent, which calls
 * onReq or onResp. onResp shows any error text. For an auth response it forwards the token through
 * JniCall.callNative when the "login" callback id is positive, and then finishes the activity on
 * every path.
 */
package com.ralnodor.hz159.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.ConstantsAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dorsatec.game.mj.AppActivity;
import com.dorsatec.game.mj.JniCall;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		System.out.println("111111111111111");
	}

	@Override
	public void onResp(BaseResp resp) {
		boolean success = false;
		// Any code other than ERR_OK only shows errStr and never reaches the token branch.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			success = true;
			break;
		default:
			Toast.makeText(this, resp.errStr, Toast.LENGTH_SHORT).show();
			break;
		}
		
		if (success) {
			switch (resp.getType()) {
			// An auth response; the cast depends on the type.
			case ConstantsAPI.COMMAND_SENDAUTH:
				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				int callback = AppActivity.getWXApi().getCallback("login");
				// A callback id of 0 or less means no handler is registered, so the token is
				// dropped.
				if (callback > 0) {
					JniCall.callNative(authResp.token, callback);
				}
				break;
			default:
				break;
			}
		}
		// Runs on every path, closing the activity after the response.
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}
}
