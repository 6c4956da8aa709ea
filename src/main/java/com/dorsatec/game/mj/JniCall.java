/*
 * Returns a string to a Lua callback, which Java holds as an integer handle; AppActivity.instance
 * must already be set by onCreate, or callNative throws NullPointerException.
 */
package com.dorsatec.game.mj;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * 回调Lua
 * 
 */
public class JniCall {

	/** Calls the Lua function on the GL thread, then releases it: callbacks fire once. */
	public static void callNative(final String value, final int callback) {
		AppActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, value);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
			}
		});
	}
}
