/*
 * Runnable that dispatches a JSON payload by its type field: update and online_config go to their
 * ScreenHelper handlers, and any other type is sent as a report.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

final class ReportMessageTask implements Runnable {

    ReportMessageTask(Context context, JSONObject payload) {
        handler = ScreenHelper.instance;
        this.context = context;
        this.payload = payload;
    }

    public final void run() {
        try {
            if (payload.getString("type").equals("update")) {
                ScreenHelper.handleUpdate(context, payload);
            } else if (payload.getString("type").equals("online_config")) {
                ScreenHelper.handleOnlineConfig(context, payload);
            } else {
                // Report sending is serialised across all instances by a static lock; update and
                // online_config handling is not.
                synchronized (lock) {
                    ScreenHelper.sendReport(context, payload);
                }
            }
        }
        catch (Exception exception) {
            Log.e("MobclickAgent", "Exception occurred in ReportMessageHandler");
            exception.printStackTrace();
        }
    }

    private Context context;
    private JSONObject payload;
    private ScreenHelper handler;
    private static final Object lock = new Object();

}
