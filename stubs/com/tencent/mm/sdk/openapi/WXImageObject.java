// Stand-in for WeChat's SDK: a shared local image.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	private String imagePath;

	public void setImagePath(String path) {
		imagePath = path;
	}

	@Override
	public void serialize(Bundle b) {
		b.putString("imagePath", imagePath);
	}
}
