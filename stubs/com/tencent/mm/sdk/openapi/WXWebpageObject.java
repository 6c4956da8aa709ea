// Stand-in for WeChat's SDK: a shared link.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;

	@Override
	public void serialize(Bundle b) {
		b.putString("webpageUrl", webpageUrl);
	}
}
