package com.aldenor.lockScreen.terms;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * This class holds all configuration related to the Terms And Conditions View
 *
 */
public class TermsAndConditionsConfiguration implements
		ITermsandConditionsConfiguration {

	private int mTermsMaxRetryAttemp = ParamDefTermsAndConditions.TERMS_DEFAULT_MAX_RETRY_ATTEMPTS;

	private int mTermsDayRetry = ParamDefTermsAndConditions.TERMS_DEFAULT_DAYS_RETRY;

	private int mTermsAppOpenRetry;

	private int mTermsLoadingTimeout;

	private int mTermsItemsPriority;

	private Bitmap mLockScreenIcon;

	private Bitmap mSearchIcon;

	private Bitmap mAcceptButtonBkg;

	private Bitmap mSkipButtonBkg;

	private String mLockScreenIconURL;

	private String mSearchIconURL;

	private String mAcceptButtonBkgURL;

	private String mSkipButtonBkgURL;

	private Color mBackgroundColor;

	private int mTermsPosition = ParamDefTermsAndConditions.TERMS_DEFAULT_POSITIONS;

	private Date configurationLoadedTimestamp;

    private static TermsAndConditionsConfiguration instance;

    private TermsAndConditionsConfiguration() {}

    public static TermsAndConditionsConfiguration getInstance() {
        if (instance == null) instance = new TermsAndConditionsConfiguration();

        return instance;
    }

	/**
	 * Downloads one image URL and decodes it into a Bitmap, which populate stores in its own field;
	 * meant to run on an executor thread.
	 */
	abstract class loadImage implements Runnable {
		private final String url;

		loadImage(String url) {
			this.url = url;
		}

		abstract void populate(Bitmap bitmap);
		
		@Override
		public void run() {

			HttpURLConnection connection = null;
			// Any failure, including a null or malformed URL or a network error, lands in the
			// catch and leaves no bitmap.
			try {
				URL aURL = new URL(url);
				connection = (HttpURLConnection) aURL.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				// BitmapFactory.decodeStream returns null when the bytes are not a decodable
				// image, so null is a possible result here.
				populate(BitmapFactory.decodeStream(input));

			} catch (Exception ex) {
				populate(null);
			} finally {
				if (null != connection)
					connection.disconnect();
			}

		}
	};

	/**
	 * Starts loading all icons in order to be ready for creating the view.
	 */
	public void loadImagesFromURLs() {
		// Up to four threads, so each of the four downloads below can run at the same time; this
		// method returns without waiting for any of them.
		ExecutorService tp = Executors.newFixedThreadPool(4);
		// Each URL is read at submit time, so the URL setters must be called before this method
		// for their values to be used.
		tp.submit(new loadImage(mAcceptButtonBkgURL) {
			void populate(Bitmap bitmap) { mAcceptButtonBkg = bitmap; }
		});
		tp.submit(new loadImage(mSkipButtonBkgURL) {
			void populate(Bitmap bitmap) { mSkipButtonBkg = bitmap; }
		});
		tp.submit(new loadImage(mSearchIconURL) {
			void populate(Bitmap bitmap) { mSearchIcon = bitmap; }
		});
		tp.submit(new loadImage(mLockScreenIconURL) {
			void populate(Bitmap bitmap) { mLockScreenIcon = bitmap; }
		});
		// The submitted downloads still run; the threads end once they are done.
		tp.shutdown();
	};

	/**
	 * Sets the max number of retry attempts to show the Terms And Conditions
	 * view for a user that has not accepted/declined.
	 * 
	 * @param aTermsMaxRetryAttemps
	 *            The max number of retry attemps.
	 */
	public void setTermsMaxRetryAttemps(int aTermsMaxRetryAttemps) {
		this.mTermsMaxRetryAttemp = aTermsMaxRetryAttemps;
	}

	/**
	 * Gets the max number of retry attempts to show the Terms And Conditions
	 * view for a user that has not accepted/declined.
	 * 
	 * @return The max number of retry attemps.
	 */
	public int getTermsMaxRetryAttemps() {
		return mTermsMaxRetryAttemp;
	}

	/**
	 * Set the days interval for counting a number of retries
	 * 
	 **/
	public void setTermsDayRetry(int aTermsDayRetry) {
		this.mTermsDayRetry = aTermsDayRetry;
	}

	public int getTermsDaysRetry() {
		return this.mTermsDayRetry;
	}

	/**
	 * Set the max number of attemps to show the Terms And Conditions view for a
	 * user that has not accepted/declines yet.
	 */
	public void setTermsAppOpenRetry(int aTermsAppOpenRetry) {
		mTermsAppOpenRetry = aTermsAppOpenRetry;
	}

	public int getTermsAppOpenRetry() {
		return mTermsAppOpenRetry;
	}

	public void setTermsLoadingTimeout(int aTermsLoadingTimeout){
		this.mTermsLoadingTimeout = aTermsLoadingTimeout;
	}

	public int getTermsLoadingTimeout(){
		return mTermsLoadingTimeout;
	}

	public void setTermsItemsPriority(int aTermsItemsPriority){
		this.mTermsItemsPriority = aTermsItemsPriority;
	}

	public int getTermsItemsPriority(){
		return mTermsItemsPriority;
	}

	public void setLockScreenIconURL(String aURL) {
		mLockScreenIconURL = aURL;
	}

	public String getLockScreenIconURL() {
		return mLockScreenIconURL;
	}

	public void setSearchIconURL(String aURL) {
		mSearchIconURL = aURL;
	}

	public String getSearchIconURL() {
		return mSearchIconURL;
	}

	public void setAcceptButtonBkgURL(String aURL) {
		mAcceptButtonBkgURL = aURL;
	}

	public String getAcceptButtonBkgURL() {
		return mAcceptButtonBkgURL;
	}

	public void setSkipButtonBkgURL(String aURL){
		mSkipButtonBkgURL = aURL;
	}

	public String getSkipButtonBkgURL(){
		return mSkipButtonBkgURL;
	}

	public void setLockScreenIcon(Bitmap aBitmap) {
		mLockScreenIcon = aBitmap;
	}

	public Bitmap getLockScreenIcon() {
		return mLockScreenIcon;
	}

	public void setSearchIcon(Bitmap aBitmap) {
		mSearchIcon = aBitmap;
	}

	public Bitmap getSearchIcon() {
		return mSearchIcon;
	}

	public void setAcceptButtonBkg(Bitmap aBitmap) {
		mAcceptButtonBkg = aBitmap;
	}

	public Bitmap getAcceptButtonBkg() {
		return mAcceptButtonBkg;
	}

	public void setSkipButtonBkg(Bitmap aBitmap) {
		mSkipButtonBkg = aBitmap;
	}

	public Bitmap getSkipButtonBkg() {
		return mSkipButtonBkg;
	}

	public void setBackgroundColor(Color aColor) {
		mBackgroundColor = aColor;
	}

	public Color getBackgroundColor() {
		return mBackgroundColor;
	}

	public void setTermsPosition(int aTermsPosition) {
		mTermsPosition = aTermsPosition;
	}

	public int getTermsPosition() {
		return mTermsPosition;
	}
	
	/**
	 * Built-in defaults, used until a loaded configuration overrides the matching field.
	 */
	public static class ParamDefTermsAndConditions {
		
		//Terms Position: 
		//"TERMS_POSITION_AFTER_INSTALL=1", 
		//"TERMS_POSITION_WHEN_LOCK_SHOWN=2",
		//"TERMS_POSITION_ANY_OPTION=3" 	
		public static final int TERMS_POSITION_AFTER_INSTALL = 1;
		/**
		 * Positions 1 to 3 are the allowed values for setTermsPosition; 3 is the default.
		 */
		public static final int TERMS_POSITION_WHEN_LOCK_SHOWN = 2;
		public static final int TERMS_POSITION_ANY_OPTION = 3;
	

		public static final int TERMS_POSITION = TERMS_POSITION_ANY_OPTION;
	
		//Days retry
		public static final int TERMS_DEFAULT_DAYS_RETRY = 3;
		/**
		 * The value is in days, the same unit as mTermsDayRetry.
		 */
		public static final int TERMS_DAYS_RETRY = 3; //days between retries
	
		//Max retry attempts 
		public static final int TERMS_DEFAULT_MAX_RETRY_ATTEMPTS = 3;
		/**
		 * Only the max retry attempts, days retry and position defaults above seed fields of this
		 * class; the app open retry and loading timeout fields start at 0.
		 */
		public static final int TERMS_APPLICATION_OPEN_RETRY = 3;
	
		//UI
		public static final int TERMS_LOADING_TIMEOUT = 500;
	
		//Default value for terms position
		public static final int TERMS_DEFAULT_POSITIONS = TERMS_POSITION_ANY_OPTION; 
	}
	
	public Date getConfigurationLoadedTimestamp() {
		return configurationLoadedTimestamp;
	}
	public void setConfigurationLoadedTimestamp(Date timestamp) {
		this.configurationLoadedTimestamp = timestamp;
	}
	
}
