/*
 * Drives TermsAndConditionsConfigurationLoader against a server holding one /config.json body and
 * checks both the shared configuration and the default SharedPreferences. Preferences are cleared
 * before each test, so a key is present only if this run wrote it. The tests cover a full terms
 * section, an unreachable server or a missing root object, and a terms section with a bad value.
 */
package com.aldenor.lockScreen.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.util.Collections;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsConfigurationLoaderTest {

	private Context mContext;
	private SharedPreferences mPreferences;
	private TermsAndConditionsConfiguration mConfiguration;

	@Before
	public void setUp() {
		mContext = RuntimeEnvironment.getApplication();
		mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		mPreferences.edit().clear().commit();
		mConfiguration = TermsAndConditionsConfiguration.getInstance();
	}

	private void load(String body) throws Exception {
		// The server is stopped in finally, so the port is free again even when the loader throws.
		HttpServer server = LocalServer.serve(Collections.singletonMap("/config.json", body.getBytes("UTF-8")));
		try {
			TermsAndConditionsConfigurationLoader.instance().getTermsAndConditionsConfiguration(mContext);
		} finally {
			server.stop(0);
		}
	}

	private void assertPreferencesHoldConfiguration() {
		// The -1 default makes a missing key fail the check unless the configuration itself holds
		// -1.
		assertEquals(mConfiguration.getTermsMaxRetryAttemps(), mPreferences.getInt("termsMaxRetryAttempts", -1));
		assertEquals(mConfiguration.getTermsDaysRetry(), mPreferences.getInt("termsDaysRetry", -1));
		assertEquals(mConfiguration.getTermsAppOpenRetry(), mPreferences.getInt("termsAppOpenRetry", -1));
	}

	@Test
	public void loadsTheTermsSectionIntoConfigurationAndPreferences() throws Exception {
		// Using one more than the held value proves the load wrote it, rather than it being left
		// over.
		int held = mConfiguration.getTermsMaxRetryAttemps();
		load("{\"root\":{\"terms\":{\"termsMaxRetryAttempts\":" + (held + 1) + ",\"termsDaysRetry\":6,"
				+ "\"termsAppOpenRetry\":2,\"termsLoadingTimeout\":100,\"termsPosition\":2,"
				+ "\"acceptButtonBkgURL\":\"http://localhost:8080/a.png\",\"lockScreenIconURL\":\"http://localhost:8080/l.png\"}}}");

		assertEquals(held + 1, mConfiguration.getTermsMaxRetryAttemps());
		assertEquals(6, mConfiguration.getTermsDaysRetry());
		assertEquals(2, mConfiguration.getTermsAppOpenRetry());
		assertEquals(100, mConfiguration.getTermsLoadingTimeout());
		assertEquals(2, mConfiguration.getTermsPosition());
		assertEquals("http://localhost:8080/a.png", mConfiguration.getAcceptButtonBkgURL());
		assertEquals("http://localhost:8080/l.png", mConfiguration.getLockScreenIconURL());
		assertPreferencesHoldConfiguration();
	}

	@Test
	public void downloadOrRootFailureWritesTheHeldValues() throws Exception {
		// Nothing answers on localhost:8080.
		TermsAndConditionsConfigurationLoader.instance().getTermsAndConditionsConfiguration(mContext);
		// With the download failing, the loader still returns normally and writes the values it
		// already held to preferences.
		assertPreferencesHoldConfiguration();

		mPreferences.edit().clear().commit();
		// A body without "root" takes the same path: no exception is thrown and the held values
		// are written.
		load("{\"other\":{}}");
		assertPreferencesHoldConfiguration();
	}

	@Test
	public void badTermsSectionThrowsAndWritesNothing() throws Exception {
		int held = mConfiguration.getTermsMaxRetryAttemps();
		try {
			// "abc" makes getInt on termsDaysRetry throw after termsMaxRetryAttempts has been read
			// but before any setter runs.
			load("{\"root\":{\"terms\":{\"termsMaxRetryAttempts\":" + (held + 1)
					+ ",\"termsDaysRetry\":\"abc\",\"termsAppOpenRetry\":1}}}");
			fail("JSONException expected");
		} catch (JSONException expected) {
		}
		// The held value is kept and no preference is written, so a parse that throws stores
		// nothing.
		assertEquals(held, mConfiguration.getTermsMaxRetryAttemps());
		assertFalse(mPreferences.contains("termsMaxRetryAttempts"));
		assertFalse(mPreferences.contains("termsDaysRetry"));
	}
}
