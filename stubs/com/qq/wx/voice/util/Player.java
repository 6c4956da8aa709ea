// Stand-in for WeChat's voice player, which is not served: there is no speaker here, so it plays nothing.
package com.qq.wx.voice.util;

public class Player {

	public interface PlayerCallback {
		void onGetPlayerStateStop();

		void onGetPlayerStatePlaying();

		void onGetPlayerStatePause();
	}

	public Player(PlayerCallback callback) {
	}
}
