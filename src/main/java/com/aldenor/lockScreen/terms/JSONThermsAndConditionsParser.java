/*
 * Copies the terms object of the JSON configuration into the instance returned by
 * TermsAndConditionsConfiguration.getInstance(), so every later reader of that instance sees the
 * new values. The three retry values must be present and numeric. The other keys are optional and
 * overwrite a held value only when present. A parse that completes ends by stamping the
 * configuration with the current time.
 */
package com.aldenor.lockScreen.terms;

import static com.aldenor.lockScreen.terms.TermsAndConditionsConfigurationLoader.*;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills {@link TermsAndConditionsConfiguration} from the terms section of the configuration.
 */
public class JSONThermsAndConditionsParser {
	/**
	 * Key names exactly as they appear in the terms object, e.g. "termsPosition":2.
	 */
	public static final String TERMS_LOADING_TIMEOUT = "termsLoadingTimeout";
	public static final String TERMS_ITEMS_PRIORITY = "termsItemsPriority";
	public static final String TERMS_POSITION = "termsPosition";
	public static final String ACCEPT_BUTTON_BKG_URL = "acceptButtonBkgURL";
	public static final String SKIP_BUTTON_BKG_URL = "skipButtonBkgURL";
	public static final String SEARCH_ICON_URL = "searchIconURL";
	public static final String LOCK_SCREEN_ICON_URL = "lockScreenIconURL";

	/**
	 * The retry values are required; the others keep the value held when absent.
	 */
	public static void parse(JSONObject terms) throws JSONException {
		TermsAndConditionsConfiguration configuration = TermsAndConditionsConfiguration.getInstance();

		// All three required values are read before any setter runs, so a missing or non-numeric
		// one throws JSONException and leaves the configuration unchanged.
		int maxRetryAttempts = terms.getInt(TERMS_MAX_RETRY_ATTEMPTS);
		int daysRetry = terms.getInt(TERMS_DAYS_RETRY);
		int appOpenRetry = terms.getInt(TERMS_APP_OPEN_RETRY);
		configuration.setTermsMaxRetryAttemps(maxRetryAttempts);
		configuration.setTermsDayRetry(daysRetry);
		configuration.setTermsAppOpenRetry(appOpenRetry);

		// has() tests only presence. A present optional key of the wrong type still throws, after
		// the retry values have already been stored.
		if (terms.has(TERMS_LOADING_TIMEOUT))
			configuration.setTermsLoadingTimeout(terms.getInt(TERMS_LOADING_TIMEOUT));
		if (terms.has(TERMS_ITEMS_PRIORITY))
			configuration.setTermsItemsPriority(terms.getInt(TERMS_ITEMS_PRIORITY));
		if (terms.has(TERMS_POSITION))
			configuration.setTermsPosition(terms.getInt(TERMS_POSITION));
		if (terms.has(ACCEPT_BUTTON_BKG_URL))
			configuration.setAcceptButtonBkgURL(terms.getString(ACCEPT_BUTTON_BKG_URL));
		if (terms.has(SKIP_BUTTON_BKG_URL))
			configuration.setSkipButtonBkgURL(terms.getString(SKIP_BUTTON_BKG_URL));
		if (terms.has(SEARCH_ICON_URL))
			configuration.setSearchIconURL(terms.getString(SEARCH_ICON_URL));
		if (terms.has(LOCK_SCREEN_ICON_URL))
			configuration.setLockScreenIconURL(terms.getString(LOCK_SCREEN_ICON_URL));

		// Reached only when nothing above threw, so a failed parse keeps the previous timestamp.
		configuration.setConfigurationLoadedTimestamp(new Date());
	}
}
