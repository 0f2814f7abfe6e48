/*
 * STAND-IN for the push service's schedule API (POST /v3/schedules), which cannot be reached from
 * here and is not rebuilt: a loopback HTTP server that takes a schedule, keeps it and answers as
 * the service does, with a schedule_id it makes up. Nothing is pushed to any device.
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=stubs.PushScheduleStub -Dexec.args=8089
 * and point the push client at it with
 * ClientConfig.getInstance().setScheduleHostName("http://127.0.0.1:8089").
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushScheduleStub {

	/** One schedule as it was received: its name, its trigger time and the push payload. */
	public record Schedule(String name, String time, JSONObject push) {
	}

	private final HttpServer server;
	private final List<Schedule> schedules = new CopyOnWriteArrayList<>();

	public PushScheduleStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/v3/schedules", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public List<Schedule> schedules() {
		return schedules;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		if (!"POST".equals(exchange.getRequestMethod())) {
			answer(exchange, 405, error(1003, "only POST is served"));
		} else if (auth == null || !auth.startsWith("Basic ")) {
			answer(exchange, 401, error(1004, "Basic authorization required"));
		} else {
			JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String name = body.getString("name");
			// Only a single trigger is read; a periodical trigger, which the real service also
			// takes, makes this line throw instead of being stored.
			String time = body.getJSONObject("trigger").getJSONObject("single").getString("time");
			schedules.add(new Schedule(name, time, body.getJSONObject("push")));
			JSONObject result = new JSONObject();
			result.put("schedule_id", UUID.randomUUID().toString());
			result.put("name", name);
			answer(exchange, 200, result);
		}
	}

	private static JSONObject error(int code, String message) {
		JSONObject error = new JSONObject();
		error.put("code", code);
		error.put("message", message);
		JSONObject result = new JSONObject();
		result.put("error", error);
		return result;
	}

	private static void answer(HttpExchange exchange, int status, JSONObject body) throws IOException {
		byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		PushScheduleStub stub = new PushScheduleStub(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("push schedule stand-in on http://127.0.0.1:" + stub.port() + "/v3/schedules");
	}
}
