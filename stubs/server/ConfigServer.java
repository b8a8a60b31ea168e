// Stand-in for the config server behind Constants.server_url: GET /app.php?id=PACKAGE&v=…&t=…
// answers with PACKAGE.json of its folder (404 for an id it has no file for); any other path is a
// file of that folder.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigServer {

	public static final int PORT = 8765;

	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String name = exchange.getRequestURI().getPath().substring(1);
				if (name.equals("app.php")) {
					name = "";
					for (String param : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
						if (param.startsWith("id=")) {
							name = param.substring(3) + ".json";
						}
					}
				}
				File file = new File(folder, name);
				byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
				exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
