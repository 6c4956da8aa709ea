/*
 * Takes results that the WeChat SDK sends back by intent and delivers a successful login token to
 * native game code. onCreate and onNewIntent both hand the intent to api.handleIntent, which calls
 * onReq or onResp here. onResp logs a failure to err.log in the game directory and shows it. For a
 * successful auth response, it writes a token-named marker file and calls JniCall.callNative with
 * the "login" callback id. The activity then finishes either way.
 */
package com.ralnodor.ttxhz.wxapi;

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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * Assigned in onCreate and reused by onNewIntent for each later intent.
	 */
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
		// ERR_OK is the only success code; all others are logged and shown instead of processed.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			success = true;
			break;
		default:
			File f = new File(AppActivity.getGamePath() + "err.log");
			try {
				// Opened for appending, so each failure adds a single errCode///errStr line. Only
				// FileNotFoundException can escape, because PrintWriter swallows write errors.
				FileOutputStream fos = new FileOutputStream(f, true);
				PrintWriter ps = new PrintWriter(fos);
				ps.println(resp.errCode + "///" + resp.errStr);
				ps.flush();
				ps.close();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			Toast.makeText(this, resp.errStr, Toast.LENGTH_SHORT).show();
			break;
		}
		
		if (success) {
			switch (resp.getType()) {
			// An auth response; the cast depends on the type.
			case ConstantsAPI.COMMAND_SENDAUTH:
				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				// Read before the file step; a value of 0 or less later skips the native call.
				int callback = AppActivity.getWXApi().getCallback("login");
				
				// Leaves an empty marker file named after the received token in the game directory
				File f = new File(AppActivity.getGamePath() + authResp.token + ".test");
				// The canonical-parent check keeps the file in the game directory even if the
				// token holds path separators. The exists check avoids re-creating a marker left
				// by the same token.
				if (isInGamePath(f) && !f.exists()) {
					try {
						f.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				if (callback > 0) {
					JniCall.callNative(authResp.token, callback);
				}
				break;
			default:
				break;
			}
		}
		// Executed after both branches, so the activity closes once a response is handled.
		finish();
	}
	
	private static boolean isInGamePath(File f) {
		try {
			// Resolves a path inside the game directory and takes its parent, giving a canonical
			// directory to compare against. An IOException during resolution makes the check fail
			// with false.
			File dir = new File(AppActivity.getGamePath() + "err.log").getCanonicalFile().getParentFile();
			File parent = f.getCanonicalFile().getParentFile();
			return dir != null && dir.equals(parent);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent before dispatch so that getIntent reflects the latest
		// delivery.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
}
