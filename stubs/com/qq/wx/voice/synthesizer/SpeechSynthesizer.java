// Stand-in for WeChat's speech synthesizer, which is not served: there is no speaker here, so it logs the text.
package com.qq.wx.voice.synthesizer;

import android.util.Log;

public class SpeechSynthesizer {

	private static final SpeechSynthesizer instance = new SpeechSynthesizer();

	public static SpeechSynthesizer shareInstance() {
		return instance;
	}

	/** Returns 0 once the text is spoken, -1 for empty text. */
	public int start(String text) {
		if (text == null || text.isEmpty()) {
			return -1;
		}
		Log.d("SpeechSynthesizer", "speak " + text);
		return 0;
	}
}
