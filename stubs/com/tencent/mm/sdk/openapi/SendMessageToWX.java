// Stand-in for WeChat's SDK: the share request; the message's fields travel as extras of their names.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public final class SendMessageToWX {

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public void toBundle(Bundle b) {
			super.toBundle(b);
			b.putInt("scene", scene);
			b.putString("title", message.title);
			b.putString("description", message.description);
			b.putByteArray("thumbData", message.thumbData);
			if (message.mediaObject != null) {
				message.mediaObject.serialize(b);
			}
		}
	}
}
