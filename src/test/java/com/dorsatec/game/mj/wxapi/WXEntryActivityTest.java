/*
 * Parameterized Robolectric tests that play WeChat's replies into each flavour's WXEntryActivity
 * after an AppActivity has been set up, so the WeChat helper and the game folder exist. Each reply
 * is an Intent whose extras handleIntent reads. Effects are read back from the Lua bridge log,
 * toasts, err.log and marker files in the game folder, and the logs flag sets which of the files a
 * flavour must write.
 */
package com.dorsatec.game.mj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorsatec.game.mj.AppActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** WeChat's replies, as WeChat starts each flavour's WXEntryActivity after the app has started. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WXEntryActivityTest {

	/**
	 * Each row gives a flavour package, whose WXEntryActivity lives in its wxapi subpackage, and
	 * whether that flavour logs; the package name labels the run.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> flavours() {
		return Arrays.asList(new Object[][] {
				{"com.dorsatec.game.mj", false}, {"com.ralnodor.hz159", false},
				{"com.belteria.game.youyi", true}, {"com.ralnodor.ttxhz", true},
				{"com.ralnodor.xhz", true}, {"com.ralnodor.yjsybp", true}});
	}

	private final String flavour;
	/** The flavour logs failures to err.log and leaves a token marker. */
	private final boolean logs;
	private AppActivity app;

	public WXEntryActivityTest(String flavour, boolean logs) {
		this.flavour = flavour;
		this.logs = logs;
	}

	@Before
	public void startApp() {
		app = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@SuppressWarnings("unchecked")
	private ActivityController<Activity> fromWeChat(Intent intent) throws Exception {
		intent.setClassName(app, flavour + ".wxapi.WXEntryActivity");
		assertTrue(app.getPackageManager().getActivityInfo(intent.getComponent(), 0).exported);
		Class<Activity> entry = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(entry, intent).setup();
	}

	/**
	 * Type 1 is ConstantsAPI.COMMAND_SENDAUTH, which handleIntent turns into a SendAuth.Resp
	 * carrying token; other types give a plain BaseResp without a token.
	 */
	private static Intent reply(int type, int errCode, String errStr, String token) {
		return new Intent().putExtra("type", type).putExtra("errCode", errCode)
				.putExtra("errStr", errStr).putExtra("token", token);
	}

	/** What reached Lua, as the bridge logs it. */
	public static List<String> lua() {
		return ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void loginTokenReachesTheCallbackOnce() throws Exception {
		AppActivity.getWXApi().login(7);
		Intent req = shadowOf(app).getNextStartedActivity();
		assertEquals("com.tencent.mm", req.getPackage());
		assertEquals("snsapi_userinfo", req.getStringExtra("scope"));
		assertEquals("wechat_majiang", req.getStringExtra("state"));

		// A reply of type 2 is not an auth reply, so nothing reaches Lua, yet the activity still
		// finishes.
		assertTrue(fromWeChat(reply(2, 0, null, null)).get().isFinishing());
		assertTrue(lua().isEmpty());
		assertTrue(fromWeChat(reply(1, 0, null, "tok")).get().isFinishing());
		assertEquals(Arrays.asList("call 7 tok", "release 7"), lua());
		// A second token for the same callback adds nothing and leaves the two lines from the
		// first.
		assertTrue(fromWeChat(reply(1, 0, null, "again")).get().isFinishing());
		assertEquals(2, lua().size());
	}

	@Test
	public void failedReplyToastsAndCallsNothing() throws Exception {
		AppActivity.getWXApi().login(7);
		assertTrue(fromWeChat(reply(1, -2, "user cancel", "tok")).get().isFinishing());
		assertEquals("user cancel", ShadowToast.getTextOfLatestToast());
		fromWeChat(reply(1, -4, "denied", "tok"));
		assertTrue(lua().isEmpty());
		// Logging flavours write one line per failure as errCode///errStr, in arrival order, and
		// the other flavours must not create err.log.
		File log = new File(AppActivity.getGamePath() + "err.log");
		if (logs) {
			assertEquals(Arrays.asList("-2///user cancel", "-4///denied"), Files.readAllLines(log.toPath()));
		} else {
			assertFalse(log.exists());
		}
	}

	@Test
	public void markerStaysInTheGameFolder() throws Exception {
		fromWeChat(reply(1, 0, null, "abc"));
		File marker = new File(AppActivity.getGamePath() + "abc.test");
		assertEquals(logs, marker.exists());
		// File.length() is 0 for a missing file as well, so this check holds for both kinds of
		// flavour.
		assertEquals(0, marker.length());
		// A token that climbs out with ../ must leave no marker next to the game folder.
		fromWeChat(reply(1, 0, null, "../evil"));
		assertFalse(new File(AppActivity.getGamePath() + "../evil.test").exists());
	}

	@Test
	public void requestReachesOnReqAndNewIntentTakesTheNextReply() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// stdout is swapped so that text printed while the request is handled can be checked, and
		// the finally block restores it even if setup throws.
		System.setOut(new PrintStream(printed, true));
		ActivityController<Activity> entry;
		try {
			// A type with no errCode takes handleIntent's request branch, which calls onReq
			// instead of onResp.
			entry = fromWeChat(new Intent().putExtra("type", 4));
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("111111111111111"));

		AppActivity.getWXApi().login(9);
		Intent next = reply(1, 0, null, "tok");
		// newIntent hands the next reply to the same activity, and the test expects it to become
		// getIntent() and to deliver login 9's token.
		entry.newIntent(next);
		assertSame(next, entry.get().getIntent());
		assertEquals(Arrays.asList("call 9 tok", "release 9"), lua());
		assertTrue(entry.get().isFinishing());
	}
}
