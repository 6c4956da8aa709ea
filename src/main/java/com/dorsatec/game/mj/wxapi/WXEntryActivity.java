/*
 * Receives WeChat responses: onCreate and onNewIntent hand the incoming intent to the API, which
 * then calls onReq or onResp on this activity. On a successful auth response it takes the login
 * callback id stored by SDKWx and passes the auth token to native code. Failed responses show the
 * SDK error text, and the activity finishes after every response.
 */
package com.dorsatec.game.mj.wxapi;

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
import com.dorsatec.game.mj.sdk.Constants;

/**
 * 微信回调
 * 
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        api = WXAPIFactory.createWXAPI(this, Constants.appID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    	System.out.println("111111111111111");
    }

    @Override
    public void onResp(BaseResp resp) {
    	boolean success = false;
    	switch (resp.errCode) {
    		case BaseResp.ErrCode.ERR_OK:
    			success = true;
    			break;
    		default:
				Toast.makeText(this, resp.errStr, Toast.LENGTH_SHORT).show();
    	}
    	if (success) {
            switch (resp.getType()) {
            	// 授权登录
	            case ConstantsAPI.COMMAND_SENDAUTH:
	                SendAuth.Resp authResp = (SendAuth.Resp) resp;
	                // getCallback removes the id, so a repeated response for the same login finds
	                // 0 and is ignored.
	                int callback = AppActivity.getWXApi().getCallback("login");
					if (callback > 0) {
						JniCall.callNative(authResp.token, callback);
					}
	            	break;
				default:
					break;
            }
        }
		finish();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
