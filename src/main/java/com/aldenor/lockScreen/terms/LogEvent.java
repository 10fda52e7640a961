package com.aldenor.lockScreen.terms;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the log events: the event type and the time the event was made.
 */
public class LogEvent {

	private final int mType;

	private final long mTime;

	public LogEvent(int type) {
		mType = type;
		// Fixed when the event is built, not when it is logged.
		mTime = System.currentTimeMillis();
	}

	@Override
	public String toString() {
		// Type and creation time in milliseconds, joined by '*'.
		return mType + "*" + mTime;
	}

	protected JSONObject getInternalJSONData() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("type", mType);
		obj.put("time", mTime);

		return obj;
	}
}
