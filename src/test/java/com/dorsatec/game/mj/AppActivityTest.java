/*
 * Checks app startup under Robolectric: the package's launch intent must resolve to AppActivity,
 * and setup() runs that activity through create, start and resume. After that the test expects the
 * static instance, an existing game folder, and a WeChat helper whose login sends WeChat a request
 * carrying the registered app id.
 */
package com.dorsatec.game.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the launcher activity of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startMakesGameFolderAndRegistersWithWeChat() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

		AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();

		assertEquals(activity, AppActivity.instance);
		assertTrue(new File(AppActivity.getGamePath()).isDirectory());
		assertNotNull(AppActivity.getWXApi());
		AppActivity.getWXApi().login(5);
		// WXAPIFactory.sendReq turns login's request into a started Intent with the registered id
		// as extra appId, and getNextStartedActivity takes that Intent from the shadow.
		Intent req = shadowOf(activity).getNextStartedActivity();
		assertEquals("YOUR_WX_APP_ID", req.getStringExtra("appId"));
		System.out.println("AppActivity started; game folder " + AppActivity.getGamePath());
	}
}
