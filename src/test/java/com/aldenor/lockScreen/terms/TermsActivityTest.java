/*
 * Starts TermsActivity under Robolectric with the stub server running and waits for its background
 * load to post the terms screen. It then checks what the screen shows and what a button press
 * logs. Each test starts its own server and stops it afterwards, which keeps port 8080 free for
 * the next test.
 */
package com.aldenor.lockScreen.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app as a user starts it: the launcher activity against the config server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {

	private HttpServer mServer;

	@Before
	public void setUp() throws Exception {
		mServer = LocalServer.serveStubs();
		// getInstance() hands back the same configuration object, so bitmaps set earlier could
		// remain in it. Clearing them means the width checks below pass only on images fetched in
		// this run.
		TermsAndConditionsConfiguration.getInstance().setAcceptButtonBkg(null);
		TermsAndConditionsConfiguration.getInstance().setSkipButtonBkg(null);
	}

	@After
	public void tearDown() {
		mServer.stop(0);
	}

	private TermsActivity start() throws InterruptedException {
		TermsActivity activity = Robolectric.buildActivity(TermsActivity.class).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The screen is posted from a background thread. Polling up to 200 times at 50 ms (about
		// 10 s), and idling the main looper each time, lets that posted runnable run.
		for (int i = 0; i < 200 && content.getChildCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertSame(TermsAndConditionsLayout.instance().getContainer(), content.getChildAt(0));
		return activity;
	}

	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static String lastAnswer() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TermsActivity");
		// The newest entry under the activity's tag is the answer logged by the last click.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void showsTheTermsAndLogsAccept() throws Exception {
		TermsActivity activity = start();
		TermsAndConditionsLayout layout = TermsAndConditionsLayout.instance();

		assertEquals(160, TermsAndConditionsConfiguration.getInstance().getAcceptButtonBkg().getWidth());
		Bitmap accept = shown(layout.getBtnOk());
		// The served accept image is 160x80, so a shown bitmap twice as wide as tall means scaling
		// kept its ratio.
		assertEquals(2 * accept.getHeight(), accept.getWidth());
		assertEquals(160, TermsAndConditionsConfiguration.getInstance().getSkipButtonBkg().getWidth());
		assertNotNull(shown(layout.getBtnCancel()));
		assertEquals(activity.getString(com.aldenor.lockScreen.R.string.terms_message), layout.message.getText().toString());
		assertEquals("Lock Screen", layout.mAppName.getText().toString());

		layout.getBtnOk().performClick();
		// The logged text is type, time and answer joined by '*'. The accept answer is 1 here, and
		// the decline answer is 0 in the next test.
		assertTrue(lastAnswer().matches("23\\*\\d+\\*1"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void skipLogsDecline() throws Exception {
		TermsActivity activity = start();

		TermsAndConditionsLayout.instance().getBtnCancel().performClick();
		assertTrue(lastAnswer().endsWith("*0"));
		assertTrue(activity.isFinishing());
	}
}
