/*
 * Shared string constants read by the WeChat wrapper and its callback activity.
 */
package com.dorsatec.game.mj.sdk;

/**
 * 基本静态常量
 * 
 */
public final class Constants {

	//微信AppID
	public static final String appID = "YOUR_WX_APP_ID";
	
	//游戏缓存目录
	public static final String cache = "/game_yzchz/";
	
	public static final String game = "yzchz";
}
