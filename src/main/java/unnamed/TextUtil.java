/*
 * Text helpers for the HTTP code: readStream() decodes a whole stream into one string, and
 * matches() and matcher() compile a case-insensitive regex on each call.
 */
package unnamed;

import com.calbedor.tools.android.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextUtil {

	public static String readStream(final InputStream is, final String charSet) {
		StringBuilder sb = new StringBuilder();
		try {
			DebugLog.debug("charset", "getString:charSet=" + charSet);
			InputStreamReader reader = new InputStreamReader(is, charSet);
			BufferedReader bufferedReader = new BufferedReader(reader);
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				sb.append(line);
				// Every line, the last included, ends in CRLF whatever the source used, so "a\nb"
				// reads back as "a\r\nb\r\n".
				sb.append("\r\n");
			}
		} catch (Exception e) {
			// A bad charset name or a read failure is printed, and the text read so far is still
			// returned.
			e.printStackTrace();
		}
		
		try {
			// The stream is closed here in every case, so callers must not reuse it.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return sb.toString();
	}

	public static boolean matches(final String input, final String regex) {
		if (input == null || regex == null) {
			return false;
		}
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		// find() succeeds on a match anywhere in the input, not only on the whole string; a null
		// input or regex gives false.
		return pattern.matcher(input).find();
	}

	public static Matcher matcher(final String input, final String regex) {
		if (input == null || regex == null) {
			return null;
		}
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		return pattern.matcher(input);
	}

}
