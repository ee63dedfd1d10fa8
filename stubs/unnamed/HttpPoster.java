/*
 * Stand-in for the analytics, update and feedback SDK that the first commit holds pieces of: posts
 * a JSON record as one form field and returns the answer's body.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

final class HttpPoster {

	static String post(JSONObject json, String url, String field) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write((field + "=" + URLEncoder.encode(json.toString(), "utf-8")).getBytes("utf-8"));
		out.close();
		return TextUtil.readStream(connection.getInputStream(), "utf-8");
	}
}
