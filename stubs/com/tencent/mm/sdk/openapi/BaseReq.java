// Stand-in for WeChat's SDK: a request; its fields travel as Intent extras of the same names.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class BaseReq {

	public String transaction;

	public void toBundle(Bundle b) {
		b.putString("transaction", transaction);
	}
}
