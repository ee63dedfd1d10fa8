/*
 * Stand-in for the analytics, update and feedback SDK that the first commit holds pieces of: the
 * state of a feedback record, kept in its own JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackRecord {

	static void markSending(JSONObject record) {
		mark(record, "sending");
	}

	static void markSent(JSONObject record) {
		mark(record, "sent");
	}

	static void markFailed(JSONObject record) {
		mark(record, "fail");
	}

	static String getValue(JSONObject record, String key) {
		return record.optString(key, null);
	}

	/**
	 * The server answers {"success": true} when it took the feedback.
	 */
	static boolean isSucceeded(JSONObject response) {
		return response != null && response.optBoolean("success");
	}

	private static void mark(JSONObject record, String state) {
		try {
			record.put("state", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
