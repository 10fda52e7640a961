/*
 * Downloads the remote configuration JSON, hands its "terms" object to
 * JSONThermsAndConditionsParser, and saves three retry values from the shared
 * TermsAndConditionsConfiguration into the default SharedPreferences.
 * getTermsAndConditionsConfiguration drives it: fetch and parse first, then the preference writes.
 * Network errors and an unparsable or root-less document are printed and ignored. A missing
 * "terms" object is rethrown as JSONException.
 */
package com.aldenor.lockScreen.terms;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * This class assumes the responsibility of parsing the JSON configuration file
 * into the {@link TermsAndConditionsConfiguration} object.
 * 
 */
public class TermsAndConditionsConfigurationLoader {
    public static final String LAST_DECLINE_TIMESTAMP = "LAST_DECLINE_TIMESTAMP";
    /**
     * Keys of the int preferences written by the three static setters below.
     */
    public static final String TERMS_DAYS_RETRY = "termsDaysRetry";
    public static final String TERMS_MAX_RETRY_ATTEMPTS = "termsMaxRetryAttempts";
    public static final String TERMS_APP_OPEN_RETRY = "termsAppOpenRetry";
	/**
	 * Path read from the document: top object, then "root", then "terms".
	 */
	public static final String ROOT = "root";
	public static final String TERMS_AND_CONDITIONS = "terms";

    private static TermsAndConditionsConfigurationLoader instance;

    /**
     * Synchronized so that concurrent first calls create only one loader.
     */
    public static synchronized TermsAndConditionsConfigurationLoader instance() {
        if (instance == null)
            instance = new TermsAndConditionsConfigurationLoader();

        return instance;
    }
	
	private TermsAndConditionsConfigurationLoader() {}

    /**
     * Blocks the calling thread on network I/O. The preference writes run even when the download
     * or root parsing failed, storing whatever the singleton already holds. On a first run that is
     * 3 days, 3 attempts and 0 app-open retries. If "terms" is missing, the exception escapes
     * before any preference is written.
     */
    public synchronized void getTermsAndConditionsConfiguration(Context context) throws JSONException {
        LoadRemoteConfigJSON(context);

        TermsAndConditionsConfiguration configuration = TermsAndConditionsConfiguration.getInstance();
        setTermsMaxRetryAttempts(context, configuration.getTermsMaxRetryAttemps());
        setTermsDaysRetry(context, configuration.getTermsDaysRetry());
        setTermsAppOpenRetry(context, configuration.getTermsAppOpenRetry());
    }

    public static void setTermsDaysRetry(Context context, int value) {
        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putInt(TERMS_DAYS_RETRY, value);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }

    public static void setTermsMaxRetryAttempts(Context context, int value) {
        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putInt(TERMS_MAX_RETRY_ATTEMPTS, value);
        editor.commit();
    }

    public static void setTermsAppOpenRetry(Context context, int value) {
        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putInt(TERMS_APP_OPEN_RETRY, value);
        editor.commit();
    }

	private void LoadRemoteConfigJSON(Context context) throws JSONException {
		String resultJSON = null;
		JSONObject jsonRoot = null;
		
		try {

		    HttpClient httpclient = new DefaultHttpClient();
            // Network failures throw IOException, caught below, which leaves resultJSON null and
            // skips parsing.
            HttpResponse response = httpclient.execute(new HttpGet(Config.getConfigUrl(context)));
            byte[] bytes = EntityUtils.toByteArray(response.getEntity());
            response.getEntity().consumeContent();

            resultJSON = new String(bytes);
	
		} catch (IOException e){
			e.printStackTrace();
		}
		
		if(resultJSON != null){
			try {
				// Get root of json document
				JSONTokener tokener = new JSONTokener(resultJSON);
				JSONObject object = new JSONObject(tokener);
		        // Throws if "root" is absent or not an object, so jsonRoot stays null.
		        jsonRoot = object.getJSONObject(ROOT);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}		
			
			// Root is missing when the document could not be parsed
			if(jsonRoot != null){
				try {
					// Parse terms and conditions property
					JSONObject jsonTerms = jsonRoot.getJSONObject(TERMS_AND_CONDITIONS);
					if(jsonTerms != null){					
	                    JSONThermsAndConditionsParser.parse(jsonTerms);
	                    // Starts background downloads and returns at once, so the bitmaps may
	                    // still be null after this method ends.
	                    TermsAndConditionsConfiguration.getInstance().loadImagesFromURLs();
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}
	}
}
