package com.aldenor.lockScreen.terms;

import android.content.Context;

import com.aldenor.lockScreen.R;

/**
 * The app's settings, read from its resources.
 */
public class Config {

	/**
	 * The address of the remote JSON configuration.
	 */
	public static String getConfigUrl(Context context) {
		// Read from the string resource on every call; nothing is cached.
		return context.getString(R.string.config_url);
	}
}
