/*
 * Wraps Apache HttpClient for text fetches with 5-second connect and read timeouts. The static
 * httpGetString() and httpHead() each build a throwaway client. An instance keeps one client,
 * whose cookies carry from one httpGet() to the next and whose redirect handler is a
 * RedirectTracker given this instance. Bodies are decoded with a charset picked from Content-Type,
 * unwrapped from gzip when Content-Encoding says so, and read line by line through TextUtil.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import com.calbedor.tools.android.DebugLog;

public class HttpHelper {

	private static String logTag = "HttpUtility";

	private static int connectTimeout = 5000;

	private static int socketTimeout = 5000;

	/**
	 * Taken from the client after each executed httpGet(); null until the first request has run.
	 */
	private CookieStore cookieStore = null;

	private DefaultHttpClient httpClient = null;
	
	/**
	 * Package-visible and never assigned in this class; getLastUrl() returns it as it stands, null
	 * by default.
	 */
	String lastUrl = null;

	public HttpHelper() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, HttpHelper.connectTimeout);
		HttpConnectionParams.setSoTimeout(params, HttpHelper.socketTimeout);
		httpClient = new DefaultHttpClient(params);
		httpClient.setRedirectHandler(new RedirectTracker(this));
		// "compatibility" is HttpClient's browser-compatible cookie policy name.
		HttpClientParams.setCookiePolicy(httpClient.getParams(), "compatibility");
	}

	private static String getCharset(final HttpResponse response) {
		// This default is kept when there is no Content-Type or no recognised charset. Matching
		// ignores case and may hit anywhere in the header, so "text/html; charset=UTF8" gives
		// utf-8 and "charset=Big5" keeps the default.
		String charset = "ISO_8859-1";
		HttpEntity entity = response.getEntity();
		Header contentTypeHeader = entity.getContentType();
		if (contentTypeHeader != null) {
			String contentType = contentTypeHeader.getValue();
			if (TextUtil.matches(contentType, "(charset)\\s?=\\s?(utf-?8)")) {
				charset = "utf-8";
			} else if (TextUtil.matches(contentType, "(charset)\\s?=\\s?(gbk)")) {
				charset = "gbk";
			} else if (TextUtil.matches(contentType, "(charset)\\s?=\\s?(gb2312)")) {
				charset = "gb2312";
			}
		}
		return charset;
	}

	/**
	 * A non-200 status is logged and gives "". Any throwable, checked ones included, is rethrown
	 * as it is.
	 */
	public static String httpGetString(final String url) throws ClientProtocolException, IOException {
		try {
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, HttpHelper.connectTimeout);
			HttpConnectionParams.setSoTimeout(params, HttpHelper.socketTimeout);
			DefaultHttpClient httpClient = new DefaultHttpClient(params);
			httpClient.setRedirectHandler(new LocationRedirectHandler());
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				String charset = HttpHelper.getCharset(response);
				InputStream is = entity.getContent();
				if (HttpHelper.isGzip(response)) {
					is = new GZIPInputStream(is);
				}
				return TextUtil.readStream(is, charset);
			}
			DebugLog.debug(HttpHelper.logTag, "httpGetString=" + statusCode);
			return "";
		} catch (Throwable t) {
			// With T inferred as RuntimeException, sneakyThrow lets the original exception escape
			// unchanged. The throw keyword only satisfies the compiler, since sneakyThrow never
			// returns.
			throw HttpHelper.<RuntimeException>sneakyThrow(t);
		}
	}

	public static int httpHead(final String url, final Map headers) throws IOException {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, HttpHelper.connectTimeout);
		HttpConnectionParams.setSoTimeout(params, HttpHelper.socketTimeout);
		DefaultHttpClient httpClient = new DefaultHttpClient(params);
		HttpHead headMethod = new HttpHead(url);
		if (headers != null) {
			// Raw casts: every key and value must be a String, or a ClassCastException is thrown.
			for (Map.Entry element : (Set<Map.Entry>) headers.entrySet()) {
				headMethod.addHeader((String) element.getKey(), (String) element.getValue());
			}
		}
		HttpResponse response = httpClient.execute(headMethod);
		int statusCode = response.getStatusLine().getStatusCode();
		Header[] responseHeaders = response.getAllHeaders();
		// the map is refilled with the response headers
		if (headers != null) {
			// Clearing first drops the request headers. When a response header name repeats, the
			// last value wins in the map.
			headers.clear();
			for (Header element : responseHeaders) {
				headers.put(element.getName(), element.getValue());
			}
			return statusCode;
		}
		// With a null map, only the status is returned.
		return statusCode;
	}

	public static String encodeUrl(final String uri) throws UnsupportedEncodingException {
		// Form-style encoding: spaces become '+' and '/' or ':' are percent-encoded, so pass a
		// single component, not a whole URL.
		return URLEncoder.encode(uri, "utf-8");
	}

	public final String getLastUrl() {
		return lastUrl;
	}

	private static boolean isGzip(final HttpResponse response) {
		HttpEntity entity = response.getEntity();
		Header contentEncoding = entity.getContentEncoding();
		if (contentEncoding != null) {
			HeaderElement[] elements = contentEncoding.getElements();
			for (int i = 0; i < elements.length; i++) {
				// Each Content-Encoding element is checked ignoring case, so "GZIP" or a list that
				// contains gzip also counts.
				if (elements[i].getName().equalsIgnoreCase("gzip")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Package-level entry to the same DebugLog-gated log().
	 */
	static void logMessage(final String msg) {
		HttpHelper.log(msg);
	}

	private static void log(final String msg) {
		if (DebugLog.enabled) {
			DebugLog.debug(HttpHelper.logTag, msg);
		}
	}

	public final String httpGet(final String url, final Map headers) {
		HttpHelper.log("httpGetStringD=>" + url);
		HttpGet httpGet = new HttpGet(url);
		if (headers != null) {
			for (Map.Entry element : (Set<Map.Entry>) headers.entrySet()) {
				httpGet.addHeader((String) element.getKey(), (String) element.getValue());
			}
		}
		HttpResponse response = null;
		try {
			// Passes the saved store in a fresh request context, so cookies from earlier responses
			// are sent.
			if (cookieStore != null) {
				HttpHelper.log("cookieStore");
				HttpContext localContext = new BasicHttpContext();
				localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
				response = httpClient.execute(httpGet, localContext);
			} else {
				response = httpClient.execute(httpGet);
			}
			HttpHelper.log("httpClient.execute");
			// Saved after every executed request, whatever the status.
			cookieStore = httpClient.getCookieStore();
			int statusCode = response.getStatusLine().getStatusCode();
			HttpHelper.log("status=" + statusCode);
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				long length = entity.getContentLength();
				// Bodies declared larger than 2 MiB (2,097,152 bytes) give "". An unknown length
				// is reported as -1 and passes.
				if (length > (1024 * 1024 * 2)) {
					return "";
				}
				String charset = getCharset(response);

				HttpHelper.log("charset=" + charset);
				InputStream is = entity.getContent();
				if (HttpHelper.isGzip(response)) {
					is = new GZIPInputStream(is);
				}
				HttpHelper.log("getString");
				return TextUtil.readStream(is, charset);
			}
		} catch (ClientProtocolException e) {
			HttpHelper.log(e.getMessage());
		} catch (IOException e) {
			HttpHelper.log(e.getMessage());
		} catch (Exception e) {
			HttpHelper.log(e.getMessage());
		} finally {
			// abort() runs after the return value has been read, or after a failure, and frees the
			// connection of the shared client.
			httpGet.abort();
		}
		// Non-200 statuses and caught exceptions both end here with ""; Errors are not caught and
		// still propagate.
		return "";
	}

	/**
	 * Rethrows any throwable, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

}
