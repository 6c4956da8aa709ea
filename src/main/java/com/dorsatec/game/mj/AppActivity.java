/*
 * Launcher activity holding the game's process-wide state: onCreate stores itself in instance,
 * creates the getGamePath folder and builds the SDKWx that getWXApi returns, so both statics stay
 * null until onCreate runs.
 */
package com.dorsatec.game.mj;

import android.os.Bundle;
import android.os.Environment;

import org.cocos2dx.lib.Cocos2dxActivity;

import com.dorsatec.game.mj.sdk.Constants;
import com.dorsatec.game.mj.sdk.SDKWx;

import java.io.File;

/**
 * 游戏主界面
 * 
 */
public class AppActivity extends Cocos2dxActivity {

	public static AppActivity instance;
	//微信接口
	private static SDKWx wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		new File(getGamePath()).mkdirs();
		wxApi = new SDKWx();
	}

	/** 游戏缓存目录, ends with "/" */
	public static String getGamePath() {
		return Environment.getExternalStorageDirectory().getPath() + Constants.cache;
	}

	public static SDKWx getWXApi() {
		return wxApi;
	}
}
