// Stand-in for WeChat's SDK: the login (auth) request and its reply, which carries the token.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public final class SendAuth {

	public static class Req extends BaseReq {
		public String scope;
		public String state;

		@Override
		public void toBundle(Bundle b) {
			super.toBundle(b);
			b.putString("scope", scope);
			b.putString("state", state);
		}
	}

	public static class Resp extends BaseResp {
		public String token;

		public Resp() {
			super(ConstantsAPI.COMMAND_SENDAUTH);
		}
	}
}
