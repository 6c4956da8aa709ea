// Stand-in for WeChat's SDK, which is not served: requests go to WeChat (package com.tencent.mm) as an
// Intent whose extras are named after their fields; WeChat's reply is the Intent that starts WXEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class WXAPIFactory {

	private static final String WECHAT = "com.tencent.mm";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	/**
	 * checkSignature is ignored in this stub, whereas the WeChat SDK uses it to decide whether to
	 * verify the installed WeChat app's signature.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registered;

			@Override
			public boolean registerApp(String id) {
				registered = id;
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (registered == null) {
					return false;
				}
				Intent intent = new Intent().setPackage(WECHAT).putExtra("appId", registered);
				Bundle b = new Bundle();
				req.toBundle(b);
				context.startActivity(intent.putExtras(b));
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra("type")) {
					return false;
				}
				int type = intent.getIntExtra("type", 0);
				if (!intent.hasExtra("errCode")) {
					BaseReq req = new BaseReq();
					req.transaction = intent.getStringExtra("transaction");
					handler.onReq(req);
					return true;
				}
				BaseResp resp = new BaseResp(type);
				if (type == ConstantsAPI.COMMAND_SENDAUTH) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.token = intent.getStringExtra("token");
					resp = auth;
				}
				resp.errCode = intent.getIntExtra("errCode", 0);
				resp.errStr = intent.getStringExtra("errStr");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
