// Stand-in for the Cocos2d-x Lua bridge: there is no Lua here, so each call is logged (tag Cocos2dxLuaJavaBridge).
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.d(TAG, "call " + luaFunctionId + " " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.d(TAG, "release " + luaFunctionId);
		return 0;
	}
}
