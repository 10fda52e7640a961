package com.aldenor.lockScreen.terms;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.aldenor.lockScreen.R;

import org.json.JSONException;

/**
 * The app's start: loads the terms configuration, then shows the terms screen and logs the answer.
 */
public class TermsActivity extends Activity {
	private static final String TAG = "TermsActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The loader blocks on the network, so it runs off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A JSONException is only logged. The screen is still shown with whatever
					// values are held.
					TermsAndConditionsConfigurationLoader.instance().getTermsAndConditionsConfiguration(TermsActivity.this);
				} catch (JSONException e) {
					Log.e(TAG, "The terms configuration could not be parsed", e);
				}
				// Gives the images the loader started time to arrive.
				try {
					// Waits the configured timeout even after a failure. An image that hasn't
					// arrived by then is not shown.
					Thread.sleep(TermsAndConditionsConfiguration.getInstance().getTermsLoadingTimeout());
				} catch (InterruptedException e) {
					// Keeps the interrupt flag set; the screen is still shown.
					Thread.currentThread().interrupt();
				}
				// Views may only be touched on the main thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showTerms();
					}
				});
			}
		}).start();
	}

	private void showTerms() {
		TermsAndConditionsLayout layout = TermsAndConditionsLayout.instance();
		layout.createView(this);

		layout.mAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
		layout.mLogoApp.setImageBitmap(TermsAndConditionsConfiguration.getInstance().getLockScreenIcon());
		layout.mSettingsSubTitle.setText(R.string.terms_subtitle);
		layout.message.setText(R.string.terms_message);
		layout.bottom.setText(R.string.terms_bottom);
		layout.getBtnOk().setOnClickListener(new AnswerListener(TermsAnswerEvent.ACCEPT));
		layout.getBtnCancel().setOnClickListener(new AnswerListener(TermsAnswerEvent.DECLINE));

		setContentView(layout.getContainer());
	}

	/**
	 * Hands the user's answer on to the log and closes the terms screen.
	 */
	private class AnswerListener implements View.OnClickListener {
		private final int mAnswer;

		AnswerListener(int answer) {
			mAnswer = answer;
		}

		@Override
		public void onClick(View v) {
			Log.i(TAG, new TermsAnswerEvent(mAnswer).toString());
			// The answer is logged as the event's text, e.g. type 23, the time, then 1 for accept.
			finish();
		}
	}
}
