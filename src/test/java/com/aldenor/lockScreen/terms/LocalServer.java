/*
 * Test helper that binds a JDK HttpServer to localhost port 8080 and answers from an in-memory map
 * of path to bytes. Callers must stop the returned server, because binding the same port again
 * fails while it runs.
 */
package com.aldenor.lockScreen.terms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves fixed bodies by path on localhost:8080, where the app's config_url points; other paths answer 404.
 */
class LocalServer {

	static HttpServer serve(final Map<String, byte[]> bodies) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// Only the path is looked up and any query string is ignored, so /config.json?x=1
				// is answered with the /config.json body.
				byte[] body = bodies.get(exchange.getRequestURI().getPath());
				// A length of -1 tells the server that the 404 carries no body.
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null)
					exchange.getResponseBody().write(body);
				// Closing ends the exchange, so the client sees a complete response.
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	/** The config server's stand-in, stubs/config-server. */
	static HttpServer serveStubs() throws IOException {
		Map<String, byte[]> bodies = new HashMap<String, byte[]>();
		// Each file under stubs/config-server, relative to the working directory, is served at "/"
		// plus its name, e.g. accept.png at /accept.png.
		for (File file : new File("stubs/config-server").listFiles())
			bodies.put("/" + file.getName(), Files.readAllBytes(file.toPath()));
		return serve(bodies);
	}
}
