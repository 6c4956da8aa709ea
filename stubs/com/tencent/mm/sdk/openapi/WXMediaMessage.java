// Stand-in for WeChat's SDK: a shared message.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class WXMediaMessage {

	public interface IMediaObject {
		void serialize(Bundle b);
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;
}
