// Stand-in for WeChat's voice recognizer, which is not served: there is no microphone here, so hear(words)
// plays the user's speech; a started recognizer hands the words to its listener as the result, then stops.
package com.qq.wx.voice.recognizer;

public class VoiceRecognizer {

	public interface Listener {
		void onGetResult(String text);
	}

	private static final VoiceRecognizer instance = new VoiceRecognizer();
	private Listener listener;
	private boolean started;

	public static VoiceRecognizer shareInstance() {
		return instance;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void start() {
		started = true;
	}

	public void hear(String words) {
		if (started && listener != null) {
			started = false;
			listener.onGetResult(words);
		}
	}
}
