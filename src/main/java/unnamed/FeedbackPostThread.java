/*
 * Sends a feedback JSON record to the feedback server on a background thread and reports the
 * outcome by broadcast. The constructor marks the record as sending. run posts the record only
 * when its type is new_feedback and parses the reply. It then saves the feedback id, marks and
 * stores the record as sent or unsent according to the reply, and broadcasts postFeedbackFinished
 * carrying the result and the id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * @classDescription 用JSONObject格式反馈问题到服务器
 */
public final class FeedbackPostThread extends Thread {

	private static String THREAD_NAME = "PostFeedbackThread";
	private JSONObject feedbackJson;
	private Context context;

	public FeedbackPostThread(JSONObject json, Context context) {
		// The record is marked when the thread object is created, before run is ever started.
		FeedbackRecord.markSending(json);
		this.feedbackJson = json;
		this.context = context;
	}

	@Override
	public final void run() {
		Intent intent = new Intent().setAction("postFeedbackFinished");
		JSONObject response = null;
		String feedbackId;
		try {

			// For any other type no request is made, and response is still null when it is checked
			// below.
			if ("new_feedback".equals(feedbackJson.optString("type"))) {
				String responseString = HttpPoster.post(feedbackJson, "http://feedback.whalecloud.com/feedback/feedbacks", "feedback");
				intent.putExtra("type", "feedback");
				response = new JSONObject(responseString);
			} 
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		// The id is read and saved whether or not the post succeeded, so both outcomes record the
		// entry.
		feedbackId = FeedbackRecord.getValue(feedbackJson, "feedback_id");
		FeedbackStore.saveEntry(context, "feedback", feedbackId);

		// A failed request or an unparsable reply leaves response null here, sending the record
		// down the unsent branch.
		if (FeedbackRecord.isSucceeded(response)) {
			FeedbackRecord.markSent(feedbackJson);
			FeedbackStore.saveSent(context, feedbackJson);
			intent.putExtra("PostFeedbackBroadcast", "succeed");
		} else {
			FeedbackRecord.markFailed(feedbackJson);
			FeedbackStore.saveUnsent(context, feedbackJson);
			intent.putExtra("PostFeedbackBroadcast", "fail");
		}
		intent.putExtra("feedback_id", feedbackId);
		context.sendBroadcast(intent);
	}
}
