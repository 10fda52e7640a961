/*
 * Checks that loadImagesFromURLs fetches each configured URL into its own bitmap field. A URL that
 * the stub server answers with 404 leaves its field null. The skip bitmap is preset to a 1x1
 * image, so finding it null afterwards shows the failed download replaced it.
 */
package com.aldenor.lockScreen.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsConfigurationTest {

	@Test
	public void loadsEachImageIntoItsOwnFieldAndLeavesAFailedOneNull() throws Exception {
		TermsAndConditionsConfiguration configuration = TermsAndConditionsConfiguration.getInstance();
		configuration.setAcceptButtonBkgURL("http://localhost:8080/accept.png");
		configuration.setSkipButtonBkgURL("http://localhost:8080/missing.png");
		configuration.setSearchIconURL("http://localhost:8080/search.png");
		// This points at the same file as the accept button, so the 160 px width at the end shows
		// the icon landed in its own field.
		configuration.setLockScreenIconURL("http://localhost:8080/accept.png");
		configuration.setAcceptButtonBkg(null);
		configuration.setSearchIcon(null);
		configuration.setLockScreenIcon(null);
		configuration.setSkipButtonBkg(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

		HttpServer server = LocalServer.serveStubs();
		try {
			// The loads finish asynchronously. The loop polls up to 100 times at 50 ms (about 5 s)
			// until the three served images are set and the skip field is null.
			configuration.loadImagesFromURLs();
			for (int i = 0; i < 100 && (configuration.getAcceptButtonBkg() == null || configuration.getSearchIcon() == null
					|| configuration.getLockScreenIcon() == null || configuration.getSkipButtonBkg() != null); i++)
				Thread.sleep(50);
		} finally {
			server.stop(0);
		}

		assertEquals(160, configuration.getAcceptButtonBkg().getWidth());
		assertEquals(80, configuration.getAcceptButtonBkg().getHeight());
		assertEquals(48, configuration.getSearchIcon().getWidth());
		assertEquals(160, configuration.getLockScreenIcon().getWidth());
		assertNull(configuration.getSkipButtonBkg());
	}
}
