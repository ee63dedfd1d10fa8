package com.lanverel.tetris;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Test helper: a small HTTP server on 127.0.0.1 for the pages that the game reads.
 */
public final class PageServer implements AutoCloseable {

	/** a recommended-games page with the list block and the given links */
	public static String gamesPage(String... links) {
		StringBuilder page = new StringBuilder("<html><div class=\"pad\"><div class=\"scatecontent\">");
		for (int i = 0; i < links.length; i++) {
			page.append("<p><a href=\"").append(links[i]).append("\">Game&nbsp;").append(i + 1).append("</a></p>");
		}
		return page.append("</div><div class=\"page\">2</div></html>").toString();
	}

	private final HttpServer server;

	public PageServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.start();
	}

	/** serves body with status 200 at path and below */
	public PageServer page(String path, String contentType, byte[] body) {
		return handle(path, exchange -> {
			exchange.getResponseHeaders().set("Content-Type", contentType);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	public PageServer handle(String path, HttpHandler handler) {
		server.createContext(path, handler);
		return this;
	}

	/** host and port, as AppConfig.recommendHost takes them */
	public String host() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public String url(String path) {
		return "http://" + host() + path;
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
