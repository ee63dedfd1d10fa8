/*
 * Tests HttpHelper and GameKeyRunnable against a local PageServer, with fixed pages and handlers
 * for charset, gzip, cookie, redirect and HEAD cases. Each test gets a fresh server from setUp,
 * and tearDown closes it. The GET results show that HttpHelper joins the lines of a body with
 * "\r\n" and gives "" for a missing page. One HttpHelper instance carries cookies and the last URL
 * from one request to the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanverel.tetris.PageServer;
import com.lanverel.tetris.thread.GameKeyRunnable;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

	private PageServer server;

	@Before
	public void setUp() throws Exception {
		// The gzip body is built before the server starts, so the handler can send its exact
		// length as the content length.
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
			gzip.write("packed".getBytes("utf-8"));
		}
		server = new PageServer()
				.page("/gbk", "text/html; charset=GBK", "方块".getBytes("GBK"))
				.page("/new", "text/plain", "moved here".getBytes("utf-8"))
				.page("/games", "text/html", PageServer.gamesPage("http://games.example/a", "http://games.example/b").getBytes("utf-8"))
				.handle("/gzip", exchange -> {
					exchange.getResponseHeaders().set("Content-Encoding", "gzip");
					exchange.sendResponseHeaders(200, zipped.size());
					try (OutputStream out = exchange.getResponseBody()) {
						zipped.writeTo(out);
					}
				})
				.handle("/login", exchange -> {
					exchange.getResponseHeaders().set("Set-Cookie", "sid=7; Path=/");
					// With the HttpServer API, a length of -1 means the response has no body.
					exchange.sendResponseHeaders(200, -1);
					exchange.close();
				})
				.handle("/whoami", exchange -> {
					// A missing Cookie header comes back as the text "null", so a lost cookie
					// fails the assert instead of throwing.
					byte[] body = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")).getBytes("utf-8");
					exchange.sendResponseHeaders(200, body.length);
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				})
				.handle("/old", exchange -> {
					// The server field is read when a request arrives, after setUp has assigned
					// it, so the redirect points at this server's port.
					exchange.getResponseHeaders().set("Location", server.url("/new"));
					exchange.sendResponseHeaders(302, -1);
					exchange.close();
				})
				.handle("/head", exchange -> {
					exchange.getResponseHeaders().set("X-Echo", exchange.getRequestHeaders().getFirst("X-Ask"));
					exchange.sendResponseHeaders(204, -1);
					exchange.close();
				});
	}

	@After
	public void tearDown() {
		server.close();
	}

	@Test
	public void getDecodesTheCharsetAndGzipAndGivesNothingForAMissingPage() throws Exception {
		assertEquals("方块\r\n", HttpHelper.httpGetString(server.url("/gbk")));
		assertEquals("packed\r\n", HttpHelper.httpGetString(server.url("/gzip")));
		assertEquals("", HttpHelper.httpGetString(server.url("/missing")));
	}

	@Test
	public void oneHelperKeepsCookiesAndFollowsRedirects() {
		HttpHelper http = new HttpHelper();
		http.httpGet(server.url("/login"), null);
		// The cookie from /login comes back as "sid=7" alone; the Path attribute is not sent.
		assertEquals("sid=7\r\n", http.httpGet(server.url("/whoami"), null));
		assertEquals("moved here\r\n", http.httpGet(server.url("/old"), null));
		// After following the 302, getLastUrl reports the URL the redirect led to.
		assertEquals(server.url("/new"), http.getLastUrl());
	}

	@Test
	public void headSendsAndRefillsTheHeadersAndEncodeUrlEncodesAForm() throws Exception {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("X-Ask", "blocks");
		assertEquals(204, HttpHelper.httpHead(server.url("/head"), headers));
		// HttpServer sends header names with only the first letter capitalised, so X-Echo arrives
		// as "X-echo". The map loses the request headers and is refilled with the response
		// headers.
		assertEquals("blocks", headers.get("X-echo"));
		assertTrue(!headers.containsKey("X-Ask"));
		// This is form encoding: a space becomes "+", "/" and "=" are escaped, and the non-ASCII
		// character is percent-encoded as its UTF-8 bytes.
		assertEquals("a+b%2Fc%3D%E6%96%B9", HttpHelper.encodeUrl("a b/c=方"));
	}

	@Test
	public void gameKeyRunnableHandsTheParsedGamesOrAFailureToItsHandler() {
		final List<Message> messages = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Each message is copied because the Looper recycles it after handleMessage
				// returns.
				messages.add(Message.obtain(msg));
			}
		};
		// run() is called on the test thread, and its messages wait on the main looper until
		// idle() delivers them.
		new GameKeyRunnable(handler, server.url("/games")).run();
		new GameKeyRunnable(handler, server.url("/gbk")).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, messages.get(0).what);
		assertEquals(2, ((List<?>) messages.get(0).obj).size());
		// The GBK page has no game links, so it gives the failure message, what 1. The games page
		// gives what 0 with its two links.
		assertEquals(1, messages.get(1).what);
	}
}
