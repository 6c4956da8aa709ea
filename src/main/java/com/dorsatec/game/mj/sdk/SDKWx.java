/*
 * Wraps the WeChat SDK for the game. The constructor registers the app, creates a voice player and
 * sends speech-recognition results to native code through JniCall. login stores its native
 * callback id in callMap under "login" and sends an auth request; WXEntryActivity later takes that
 * id through getCallback when the response arrives. sendReq builds a webpage or image share
 * message from a parameter map, listenVoice sets the recognition callback before starting
 * recognition, and playVoice runs speech synthesis.
 */
package com.dorsatec.game.mj.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.qq.wx.voice.synthesizer.SpeechSynthesizer;
import com.qq.wx.voice.util.Player;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.dorsatec.game.mj.AppActivity;
import com.dorsatec.game.mj.JniCall;

import java.util.HashMap;

/**
 * 微信接口
 * 
 */
public class SDKWx {

	//微信AppID
	public static final String appID = Constants.appID;
	//游戏缓存目录
	public static final String cache = Constants.cache;
	public static final String game = Constants.game;
	//回调函数
	protected HashMap<String, Integer> callMap = new HashMap<String, Integer>();
	/**
	 * Callback id for recognition results; while it is 0, results are dropped.
	 */
	private int voiceCallback = 0;
	//语音格式
	private int voiceFormat = 0;
	//微信接口
  	private IWXAPI api;
  	//播放器
  	private Player mPlayer = null;
	
	public SDKWx() {
	    //初始化微信
	    api = WXAPIFactory.createWXAPI(AppActivity.instance, appID);
	    api.registerApp(appID);
	    //声音播放
	    mPlayer = new Player(new Player.PlayerCallback() {
			@Override
			public void onGetPlayerStateStop() {
			}
			@Override
			public void onGetPlayerStatePlaying() {
			}
			@Override
			public void onGetPlayerStatePause() {
			}
	    });
	    //语音识别结果
	    VoiceRecognizer.shareInstance().setListener(new VoiceRecognizer.Listener() {
			@Override
			public void onGetResult(String text) {
				// The id is not cleared after a result, so later results go to the last callback
				// given to listenVoice.
				if (voiceCallback > 0) {
					JniCall.callNative(text, voiceCallback);
				}
			}
	    });
	}
  	
	//生成交易
  	private String buildTransaction(final String type) {   
		// The transaction id is the type followed by the current time in milliseconds, e.g.
		// "appdata" + 123456 gives "appdata123456".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();   
  	}
  	
	//登录
	public void login(int callback) {
        // A second login before the response replaces the stored id, so only the latest caller is
        // answered.
        callMap.put("login", callback);
        SendAuth.Req req = new SendAuth.Req();  
        req.scope = "snsapi_userinfo";   
        req.state = "wechat_majiang";  
        api.sendReq(req);
	}
	
	//分享
 	public void sendReq(HashMap<String, String> params) {
        WXMediaMessage msg = new WXMediaMessage(); 
        WXMediaMessage.IMediaObject mediaObject = null;
        // params must hold "kind", or this call throws a NullPointerException; a kind not matched
        // below leaves mediaObject null.
        if (params.get("kind").equals("download")) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = ((params.get("share_download") == null) ? "" : params.get("share_download"));
            mediaObject = webpage;
            msg.title = ((params.get("title") != null) ? params.get("title") : "永州扯胡子");
            msg.description = params.get("msg");
        } else if (params.get("kind").equals("enter")) {
            WXWebpageObject webpage = new WXWebpageObject();
            // The link is the share base followed by the room value and a trailing "&", e.g. share
            // "A" and room "42" give "A42&".
            webpage.webpageUrl = ((params.get("share") == null) ? "" : params.get("share")) + params.get("room") + "&";
            mediaObject = webpage;
            msg.title = ((params.get("title") != null) ? params.get("title") : "永州扯胡子");
            msg.description = params.get("msg");
        } else if (params.get("kind").equals("share_img")) {
        	String path = params.get("path");
        	// Without a path, or when the file cannot be decoded, nothing is sent.
        	if (path == null)
        		return;
        	WXImageObject imgObj = new WXImageObject();
        	imgObj.setImagePath(path);
        	mediaObject = imgObj;
        	
            Bitmap bm = BitmapFactory.decodeFile(path);
            if (bm == null)
            	return;
			// The thumbnail is 200 px wide and keeps the aspect ratio, e.g. 800x600 becomes
			// 200x150. The source bitmap is recycled right after scaling, unless scaling returned it.
			float scaleWidth = (float)200 / bm.getWidth();
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, 200, (int)(bm.getHeight() * scaleWidth), true);
			if (thumbBmp != bm)
				bm.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        }
        msg.mediaObject = mediaObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("appdata");
        req.message = msg;
        // With no tag the scene keeps the SDK default; tag 1 picks a chat session and any other
        // number the timeline. A non-numeric tag throws NumberFormatException.
        if (params.get("tag") != null) {
            int tag = Integer.parseInt(params.get("tag"));
            req.scene = (tag == 1) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }
  	
  	//语音识别
  	public void listenVoice(int callback) {
  		voiceCallback = callback;
  		VoiceRecognizer.shareInstance().start();
    }
  	
  	//语音合成
	public void playVoice(String msg) {
		// A nonzero return code is shown as a short toast such as "error:3".
		int ret = SpeechSynthesizer.shareInstance().start(msg);
		if (ret != 0) {
			Toast.makeText(AppActivity.instance, "error:" + ret, Toast.LENGTH_SHORT).show();
		}
    }
	
	/** 检查是否安装 */
  	public boolean isInstalled() {
		return api.isWXAppInstalled();
	}
  	
  	/** 获取回调 */
  	public int getCallback(String type) {
  		Integer registered = callMap.get(type);
		int callback = 0;
  		// Returns 0 when no id is stored; otherwise the entry is removed, so the same id is never
  		// returned twice.
  		if (registered != null) {
  			callback = registered;
  			callMap.remove(type);
  		}
  		return callback;
  	}

}
