// Stand-in for WeChat's SDK: reply types.
package com.tencent.mm.sdk.openapi;

public interface ConstantsAPI {

	int COMMAND_SENDAUTH = 1;
}
