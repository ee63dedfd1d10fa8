/*
 * Stand-in for the analytics, update and feedback SDK that the first commit holds pieces of: keeps
 * feedback entries and the sent and unsent records in SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

final class FeedbackStore {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("feedback_store", Context.MODE_PRIVATE);
	}

	static void saveEntry(Context context, String type, String id) {
		preferences(context).edit().putString(type, id).commit();
	}

	static void saveSent(Context context, JSONObject record) {
		save(context, "sent_", record);
	}

	static void saveUnsent(Context context, JSONObject record) {
		save(context, "unsent_", record);
	}

	private static void save(Context context, String prefix, JSONObject record) {
		String id = record.optString("feedback_id");
		preferences(context).edit().remove("sent_" + id).remove("unsent_" + id)
				.putString(prefix + id, record.toString()).commit();
	}
}
