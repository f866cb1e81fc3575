// Stand-in for the app's backend, which can't be had here: the HTTP front, routing, pages and images.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final Pattern IMAGE = Pattern.compile("/(photos|images)/([\\w.-]+)\\.(jpg|jpeg|png)");
	static final Pattern NOTICE = Pattern.compile("/notice/(\\w+)\\.html");

	private final HttpServer server;
	private final ExecutorService pool;
	private final Store store;

	private Backend(HttpServer server) {
		this.server = server;
		this.store = new Store("http://127.0.0.1:" + server.getAddress().getPort() + "/");
		this.pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::serve);
		server.start();
	}

	/** Starts the server on the port (0 = any free port). */
	public static Backend start(int port) {
		try {
			return new Backend(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) {
		Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(b.baseUrl());
	}

	public int port() { return server.getAddress().getPort(); }

	public String baseUrl() { return store.base; }

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	// ---- state for tests and staff work

	public Store store() { return store; }

	public String lastCode(String phone, String type) {
		synchronized (store) {
			Store.Code c = store.codes.get(phone + "|" + type);
			return c == null ? null : c.code;
		}
	}

	public Store.User user(String phone) {
		synchronized (store) { return store.byPhone(phone); }
	}

	public Store.Order order(String orderId) {
		synchronized (store) { return store.orders.get(orderId); }
	}

	public List<Store.Batch> tickets(String userId) {
		synchronized (store) { return store.batchesOf(userId); }
	}

	public List<Store.Feedback> feedback() {
		synchronized (store) { return new ArrayList<>(store.feedback); }
	}

	public List<Store.Payment> payments() {
		synchronized (store) { return new ArrayList<>(store.payments); }
	}

	/** The user's messages, newest first. */
	public List<Store.Message> messages(String userId) {
		synchronized (store) { return store.messagesOf(userId); }
	}

	/** Staff: washing starts ("1" to "2") with the before photos (URLs, or names served under /photos/). */
	public void startWash(String orderId, String... frontImageUrls) {
		synchronized (store) { store.wash(orderId, "1", "2", frontImageUrls); }
	}

	/** Staff: washing is done ("2" to "3") with the after photos. */
	public void finishWash(String orderId, String... backImageUrls) {
		synchronized (store) { store.wash(orderId, "2", "3", backImageUrls); }
	}

	// ---- HTTP

	private void serve(HttpExchange ex) throws IOException {
		try {
			String query = ex.getRequestURI().getRawQuery();
			int i = query == null ? -1 : query.lastIndexOf("front.");
			if (i >= 0) {
				String action = query.substring(i + 6).split("[&/?#]", 2)[0];
				Map<String, String> params = form(ex.getRequestBody());
				Map<String, Object> answer;
				synchronized (store) { answer = store.handle(action, params); }
				send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
			} else {
				file(ex, ex.getRequestURI().getPath());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", "error".getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void file(HttpExchange ex, String path) throws IOException {
		String html = null;
		if ("/html/service_protocol.html".equals(path)) html = Seed.PROTOCOL_HTML;
		if ("/html/service_content.html".equals(path)) html = Seed.CONTENT_HTML;
		Matcher m = NOTICE.matcher(path);
		if (m.matches()) {
			synchronized (store) {
				for (Store.Notice n : store.notices)
					if (n.id.equals(m.group(1))) html = Seed.page(n.title, "<p>" + n.time + "</p>" + n.body);
			}
		}
		if (html != null) {
			send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
			return;
		}
		m = IMAGE.matcher(path);
		if (m.matches()) {
			boolean png = "png".equals(m.group(3));
			send(ex, 200, png ? "image/png" : "image/jpeg", image(m.group(2), png ? "png" : "jpg"));
			return;
		}
		send(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
	}

	/** A small solid image, its colour taken from the name. */
	static byte[] image(String name, String format) throws IOException {
		int w = 160, h = 120;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		int[] px = new int[w * h];
		Arrays.fill(px, Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.9f));
		img.setRGB(0, 0, w, h, px, 0, w);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, format, out);
		return out.toByteArray();
	}

	static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
		Map<String, String> params = new HashMap<>();
		for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			} catch (IllegalArgumentException e) {
				params.put(k, v);
			}
		}
		return params;
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
