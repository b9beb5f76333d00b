// Stand-in server for the two web APIs that the app reaches through the ApiStore SDK stand-in:
// the weather API and the device data service. It answers from weather.txt (a city, a tab, its
// record) and devices.txt (a mac, a tab, a measure's index, a tab, its readings) beside it.
// Run from the project's root: java stubs/apistore/StubServer.java [port]   (default 8089)
package apistore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
	}

	/** Starts the server on 127.0.0.1 (port 0 takes a free one). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/heweather/pro/weather", exchange -> {
			String record = find("weather.txt", query(exchange).get("city"));
			answer(exchange, 200, "{\"HeWeather data service 3.0\":["
					+ (record == null ? "{\"status\":\"unknown city\"}" : record) + "]}");
		});
		server.createContext("/airbox/device/data", exchange -> {
			Map<String, String> query = query(exchange);
			String values = find("devices.txt", query.get("mac") + "\t" + query.get("type"));
			answer(exchange, values == null ? 404 : 200, values == null ? "[]" : values);
		});
		server.start();
		return server;
	}

	/** The rest of the data file's line that starts with key and a tab, or null. */
	static String find(String file, String key) throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs", "apistore", file))) {
			if (line.startsWith(key + "\t")) {
				return line.substring(key.length() + 1);
			}
		}
		return null;
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> map = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return map;
	}

	static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
