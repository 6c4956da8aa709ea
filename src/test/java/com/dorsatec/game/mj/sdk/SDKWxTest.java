/*
 * Robolectric tests for SDKWx, reached through the instance that a freshly set-up AppActivity
 * creates before every test. Shares are driven with a string map and observed as the Intent that
 * the WeChat API starts, whose extras mirror the request's fields. The installed check is toggled
 * by adding WeChat's package to the shadow package manager, and voice is observed through the
 * recognizer, the Lua bridge log and toasts.
 */
package com.dorsatec.game.mj.sdk;

import static com.dorsatec.game.mj.wxapi.WXEntryActivityTest.lua;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorsatec.game.mj.AppActivity;
import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Share, the installed check and voice, through the SDKWx that AppActivity creates. */
@RunWith(RobolectricTestRunner.class)
public class SDKWxTest {

	private AppActivity app;
	private SDKWx wx;

	@Before
	public void startApp() {
		app = Robolectric.buildActivity(AppActivity.class).setup().get();
		wx = AppActivity.getWXApi();
	}

	/** Shares the given key, value pairs; returns the request WeChat receives, or null. */
	private Intent share(String... keyValues) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException at
		// the last key, and a repeated key keeps its last value.
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		wx.sendReq(params);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void shareSendsLinksWithTitleDescriptionAndScene() {
		// A download share is expected to use share_download unchanged as the link and msg as the
		// description, to have a transaction starting with appdata, and to go to the session scene
		// for tag 1.
		Intent download = share("kind", "download", "share_download", "http://d", "msg", "come", "tag", "1");
		assertEquals("http://d", download.getStringExtra("webpageUrl"));
		assertEquals("永州扯胡子", download.getStringExtra("title"));
		assertEquals("come", download.getStringExtra("description"));
		assertTrue(download.getStringExtra("transaction").startsWith("appdata"));
		assertEquals(SendMessageToWX.Req.WXSceneSession, download.getIntExtra("scene", -1));

		// An enter share builds its link as share + room + "&", here "x?r=" + "12" + "&" =
		// "x?r=12&", takes the title key, and goes to the timeline for tag 2.
		Intent enter = share("kind", "enter", "share", "x?r=", "room", "12", "title", "T", "tag", "2");
		assertEquals("x?r=12&", enter.getStringExtra("webpageUrl"));
		assertEquals("T", enter.getStringExtra("title"));
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, enter.getIntExtra("scene", -1));

		// Without a tag, the scene stays at the default of the Req field, 0, which equals
		// WXSceneSession.
		assertEquals(new SendMessageToWX.Req().scene, share("kind", "download").getIntExtra("scene", -1));
	}

	@Test
	public void shareImageSendsPathAndThumbnailOrNothingWithoutPath() throws Exception {
		File png = new File(app.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// The source is an 800 x 600 PNG, and the expected thumbnail is 200 x 150, a quarter
			// of each side, so the 4:3 shape is kept.
			Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent img = share("kind", "share_img", "path", png.getPath());
		assertEquals(png.getPath(), img.getStringExtra("imagePath"));
		byte[] thumbData = img.getByteArrayExtra("thumbData");
		Bitmap thumb = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
		assertEquals(200, thumb.getWidth());
		assertEquals(150, thumb.getHeight());

		// Without a path, no request is started, so share returns null.
		assertNull(share("kind", "share_img"));
	}

	@Test
	public void installedOnlyWithWeChat() {
		// Robolectric's package manager starts without WeChat; installing a PackageInfo named
		// com.tencent.mm makes the getPackageInfo lookup succeed.
		assertFalse(wx.isInstalled());
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(wechat);
		assertTrue(wx.isInstalled());
	}

	@Test
	public void heardWordsReachTheVoiceCallback() {
		wx.listenVoice(3);
		// hear reaches the listener only after start, so this also checks that listenVoice started
		// the recognizer; the words go to Lua callback 3, which is then released.
		VoiceRecognizer.shareInstance().hear("peng");
		assertEquals(Arrays.asList("call 3 peng", "release 3"), lua());
	}

	@Test
	public void speechSpeaksTextOrToastsItsError() {
		wx.playVoice("hu le");
		assertEquals("speak hu le", ShadowLog.getLogsForTag("SpeechSynthesizer").get(0).msg);
		assertNull(ShadowToast.getLatestToast());
		// Empty text makes the synthesizer return -1, which shows as the toast error:-1; the call
		// above shows no toast.
		wx.playVoice("");
		assertEquals("error:-1", ShadowToast.getTextOfLatestToast());
	}
}
