// Replacement for the game SDK's server, which can't be had: JDK only, in memory.
// Start: java stubs/server/GameServer.java (from the project root; it listens on the port of
// activeUrl in src/main/assets/developer_config.properties). Tests start it in-process.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {

	/** username -> uid, issued at the first login. */
	public final Map<String, String> uids = new ConcurrentHashMap<>();
	/** orderId -> the create_order parameters. */
	public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
	public final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();
	public HttpServer http;

	public static GameServer start(int port) throws IOException {
		GameServer server = new GameServer();
		server.http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.http.createContext("/", server::handle);
		server.http.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String path = exchange.getRequestURI().getPath();
		String reply;
		if (path.endsWith("/login.php")) {
			String username = p.getOrDefault("username", "");
			if (username.isEmpty()) {
				reply = refuse("no username");
			} else {
				String uid = uids.computeIfAbsent(username, name -> String.valueOf(100001 + uids.size()));
				reply = "{\"code\":\"0\",\"uid\":\"" + uid + "\",\"username\":\"" + username + "\"}";
			}
		} else if (path.endsWith("/check_pay.php")) {
			reply = uids.containsValue(p.getOrDefault("s_uid", "")) ? "{\"code\":\"0\"}" : refuse("pay forbidden");
		} else if (path.endsWith("/create_order.php")) {
			String orderId = p.getOrDefault("orderId", "");
			reply = !orderId.isEmpty() && orders.putIfAbsent(orderId, p) == null ? "{\"code\":\"0\"}" : refuse("bad orderId");
		} else if (path.endsWith("/role.php")) {
			roles.add(p);
			reply = "{\"code\":\"0\"}";
		} else {
			reply = refuse("no such path");
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static String refuse(String msg) {
		return "{\"code\":\"1\",\"msg\":\"" + msg + "\"}";
	}

	public static void main(String[] args) throws IOException {
		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream("src/main/assets/developer_config.properties")) {
			config.load(in);
		}
		int port = URI.create(config.getProperty("activeUrl")).getPort();
		start(port);
		System.out.println("GameServer on port " + port);
	}
}
