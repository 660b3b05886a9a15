/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on a loopback port. It
 * serves the API paths the app requests and the files of its image host (covers, thumbnails,
 * avatars, lesson zips) on the same port. Stores, lessons (as word lists) and questions come from
 * stubs/server/data.json; users, scores, avatars, orders and store requests are kept in memory.
 * Path params come as /name/value segments before the path, request params as the query or as
 * form fields (urlencoded or multipart).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DictationServer {

	private static final String DATA_FILE = "stubs/server/data.json";
	private static final long DAY_MS = 86400000L;

	private final HttpServer http;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final JSONArray stores;
	private final JSONArray questions;
	private final long startTime = System.currentTimeMillis();

	// Registered users by _id, in registration order; each holds _id, token and name.
	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	// Star totals submitted to /submit_top, by user id.
	private final Map<String, Integer> stars = new HashMap<String, Integer>();
	// Best lesson scores submitted to /submit_lesson_top: lesson key -> user id -> score.
	private final Map<String, Map<String, Integer>> lessonScores = new HashMap<String, Map<String, Integer>>();
	private final Map<String, byte[]> avatars = new HashMap<String, byte[]>();
	private final List<JSONObject> orders = new ArrayList<JSONObject>();
	private final List<JSONObject> storeRequests = new ArrayList<JSONObject>();

	private DictationServer(int port) throws IOException {
		try {
			JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)),
					StandardCharsets.UTF_8));
			stores = data.getJSONArray("stores");
			questions = data.getJSONArray("questions");
		} catch (JSONException e) {
			throw new IOException(DATA_FILE + ": " + e.getMessage(), e);
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(executor);
	}

	/**
	 * Starts a server on the loopback address; port 0 picks a free port. The data file is read
	 * from the working directory, the project's root.
	 */
	public static DictationServer start(int port) {
		try {
			DictationServer server = new DictationServer(port);
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** A reply: status, content type and body. */
	private static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private static Reply json(Object value) {
		return new Reply(200, "application/json; charset=utf-8",
				value.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static Reply error(int status) {
		return new Reply(status, "text/plain", String.valueOf(status).getBytes(StandardCharsets.UTF_8));
	}

	private void handle(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			reply = route(exchange);
		} catch (Exception e) {
			e.printStackTrace();
			reply = error(500);
		}
		exchange.getResponseHeaders().set("Content-Type", reply.type);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		exchange.getResponseBody().write(reply.body);
		exchange.close();
	}

	/**
	 * Number of path segments after each path's name (files: kind and name); -2 for no path.
	 */
	private static int arity(String name) {
		switch (name) {
		case "register": case "top": case "stores": case "questions": case "submit_top":
		case "submit_lesson_top": case "upload": case "create_order": case "store_request":
			return 0;
		case "lesson_top": case "store": case "check_follow":
			return 1;
		case "user_stores": case "files":
			return 2;
		default:
			return -2;
		}
	}

	private Reply route(HttpExchange exchange) throws Exception {
		List<String> segments = new ArrayList<String>();
		for (String s : exchange.getRequestURI().getPath().split("/")) {
			if (!s.isEmpty()) {
				segments.add(s);
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		// Leading /name/value pairs are path params, until the rest is one of the paths.
		int i = 0;
		while (i < segments.size() && arity(segments.get(i)) != segments.size() - i - 1) {
			if (i + 1 < segments.size()) {
				params.put(segments.get(i), segments.get(i + 1));
			}
			i += 2;
		}
		if (i >= segments.size()) {
			return error(404);
		}
		String path = segments.get(i);
		List<String> args = segments.subList(i + 1, segments.size());
		readQuery(exchange.getRequestURI().getRawQuery(), params);
		readBody(exchange, params, files);

		synchronized (this) {
			switch (path) {
			case "register":
				return register(params.get("name"));
			case "top":
				return page(topList(), params);
			case "lesson_top":
				return page(lessonTopList(args.get(0)), params);
			case "stores":
				return page(storeList(params), params);
			case "store":
				JSONObject store = findStore(args.get(0));
				if (store != null) {
					return json(storeDetail(store));
				}
				JSONObject request = findRequest(args.get(0));
				return request == null ? error(404) : json(requestStore(request).put("lessons", new JSONArray()));
			case "questions":
				return page(toList(questions), params);
			case "submit_top":
				return submitTop(params);
			case "submit_lesson_top":
				return submitLessonTop(params);
			case "upload":
				return upload(params.get("file"), files.get("file"));
			case "files":
				return file(args.get(0), args.get(1));
			default:
				return signed(path, args, params);
			}
		}
	}

	private static void readQuery(String raw, Map<String, String> params) {
		if (raw == null) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/**
	 * Form fields go to params; multipart file parts go to files by field name, with the file name
	 * kept as the param of that name.
	 */
	private static void readBody(HttpExchange exchange, Map<String, String> params,
			Map<String, byte[]> files) throws IOException {
		InputStream in = exchange.getRequestBody();
		byte[] body = in.readAllBytes();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type == null || body.length == 0) {
			return;
		}
		if (type.startsWith("application/x-www-form-urlencoded")) {
			readQuery(new String(body, StandardCharsets.ISO_8859_1), params);
		} else if (type.startsWith("multipart/form-data")) {
			String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
			byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int start = indexOf(body, delimiter, 0);
			while (start >= 0) {
				int headersStart = start + delimiter.length + 2;
				int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
				int next = indexOf(body, delimiter, headersStart);
				if (headersEnd < 0 || next < 0) {
					break;
				}
				String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
				byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
				String name = headerValue(headers, "name");
				String fileName = headerValue(headers, "filename");
				if (name != null) {
					if (fileName != null) {
						files.put(name, content);
						params.put(name, fileName);
					} else {
						params.put(name, new String(content, StandardCharsets.UTF_8));
					}
				}
				start = next;
			}
		}
	}

	private static String headerValue(String headers, String key) {
		int at = headers.indexOf(" " + key + "=\"");
		if (at < 0) {
			at = headers.indexOf(";" + key + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int from = at + key.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer:
		for (int i = from; i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static int intParam(Map<String, String> params, String name, int fallback) {
		try {
			return Integer.parseInt(params.get(name));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** ps items from page pn (0-based), defaulting to the whole list. */
	private static Reply page(List<JSONObject> items, Map<String, String> params) {
		int size = intParam(params, "ps", Math.max(items.size(), 1));
		int from = Math.max(intParam(params, "pn", 0), 0) * size;
		JSONArray array = new JSONArray();
		for (int i = from; i < items.size() && i < from + size; i++) {
			array.put(items.get(i));
		}
		return json(array);
	}

	private static List<JSONObject> toList(JSONArray array) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.optJSONObject(i));
		}
		return list;
	}

	// Users

	private Reply register(String name) throws JSONException {
		if (name == null || name.trim().isEmpty()) {
			return error(400);
		}
		for (JSONObject user : users.values()) {
			if (user.getString("name").equals(name)) {
				return json(new JSONObject().put("code", "1"));
			}
		}
		String id = "u" + (users.size() + 1);
		JSONObject user = new JSONObject().put("_id", id)
				.put("token", UUID.randomUUID().toString().replace("-", "")).put("name", name);
		users.put(id, user);
		return json(user);
	}

	/** The user whose id and token the params name, or null. */
	private JSONObject signedUser(String id, Map<String, String> params) {
		JSONObject user = id == null ? null : users.get(id);
		return user != null && user.optString("token").equals(params.get("t")) ? user : null;
	}

	private JSONObject rankRow(String userId, String key, int value) throws JSONException {
		return new JSONObject().put("_id", userId).put("name", users.get(userId).getString("name"))
				.put("avatar", "/files/avatar/" + userId + ".png").put(key, value);
	}

	private static int rank(Map<String, Integer> scores, String userId) {
		int mine = scores.get(userId);
		int higher = 0;
		for (int score : scores.values()) {
			if (score > mine) {
				higher++;
			}
		}
		return higher + 1;
	}

	private static List<String> byScore(final Map<String, Integer> scores) {
		List<String> ids = new ArrayList<String>(scores.keySet());
		ids.sort(Comparator.comparing((String id) -> -scores.get(id)).thenComparing(id -> id.length())
				.thenComparing(id -> id));
		return ids;
	}

	/** Every registered user, with the star total last submitted (0 before any). */
	private Map<String, Integer> allStars() {
		Map<String, Integer> all = new HashMap<String, Integer>();
		for (String id : users.keySet()) {
			all.put(id, stars.getOrDefault(id, 0));
		}
		return all;
	}

	private List<JSONObject> topList() throws JSONException {
		Map<String, Integer> all = allStars();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (String id : byScore(all)) {
			rows.add(rankRow(id, "star", all.get(id)));
		}
		return rows;
	}

	private List<JSONObject> lessonTopList(String lessonKey) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		Map<String, Integer> scores = lessonScores.get(lessonKey);
		if (scores != null) {
			for (String id : byScore(scores)) {
				rows.add(rankRow(id, "score", scores.get(id)));
			}
		}
		return rows;
	}

	private Reply submitTop(Map<String, String> params) throws JSONException {
		JSONObject user = signedUser(params.get("u"), params);
		if (user == null) {
			return error(403);
		}
		stars.put(params.get("u"), intParam(params, "star", 0));
		return json(new JSONObject().put("top", rank(allStars(), params.get("u"))));
	}

	/** Keeps each user's best score per lesson key; the rank is by best scores. */
	private Reply submitLessonTop(Map<String, String> params) throws JSONException {
		String id = params.get("u");
		String lesson = params.get("lesson");
		if (signedUser(id, params) == null || lesson == null) {
			return error(403);
		}
		Map<String, Integer> scores = lessonScores.computeIfAbsent(lesson, k -> new HashMap<String, Integer>());
		scores.merge(id, intParam(params, "score", 0), Math::max);
		return json(new JSONObject().put("top", rank(scores, id)));
	}

	/** The file part's name is a_<user id>.<ext>, as UserManager.uploadAvatar names it. */
	private Reply upload(String fileName, byte[] content) throws JSONException {
		if (content == null || !fileName.startsWith("a_") || fileName.lastIndexOf('.') < 2) {
			return error(400);
		}
		String id = fileName.substring(2, fileName.lastIndexOf('.'));
		if (!users.containsKey(id)) {
			return error(404);
		}
		avatars.put(id, content);
		return json(new JSONObject().put("_id", id).put("avatar", "/files/avatar/" + id + ".png"));
	}

	// Stores

	private JSONObject findStore(String id) {
		for (int i = 0; i < stores.length(); i++) {
			if (stores.optJSONObject(i).optString("_id").equals(id)) {
				return stores.optJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject storeItem(JSONObject store) throws JSONException {
		String id = store.getString("_id");
		return new JSONObject().put("_id", id).put("title", store.getString("title"))
				.put("level", store.getInt("level")).put("category", store.getInt("category"))
				.put("price", store.getInt("price")).put("thumbnail", "/files/thumb/" + id + ".png")
				.put("published", startTime - store.getInt("days_old") * DAY_MS);
	}

	private JSONObject storeDetail(JSONObject store) throws JSONException {
		String id = store.getString("_id");
		JSONObject detail = storeItem(store).put("cover", "/files/cover/" + id + ".png")
				.put("desc", store.getString("desc")).put("wrong", store.optInt("wrong"));
		JSONArray lessons = new JSONArray();
		JSONArray source = store.getJSONArray("lessons");
		for (int i = 0; i < source.length(); i++) {
			JSONObject lesson = source.getJSONObject(i);
			String key = id + "_" + (i + 1);
			lessons.put(new JSONObject().put("seq", i + 1).put("title", lesson.getString("title"))
					.put("desc", lesson.getString("desc")).put("audio", lesson.getInt("audio"))
					.put("cover", "/files/cover/" + key + ".png").put("url", "/files/lesson/" + key + ".zip"));
		}
		return detail.put("lessons", lessons);
	}

	/**
	 * Filters by level and category (-1 = any; category 0 is "all", and a two-digit code matches
	 * its first digit, as StoreSelectorData names it). Sort 1 = newest first, 2 = dearest first,
	 * 3 = cheapest first; other values keep the data's order.
	 */
	private List<JSONObject> storeList(Map<String, String> params) throws JSONException {
		int level = intParam(params, "level", -1);
		int category = intParam(params, "category", -1);
		final int sort = intParam(params, "sort", -1);
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = 0; i < stores.length(); i++) {
			JSONObject store = stores.getJSONObject(i);
			int storeCategory = store.getInt("category");
			if ((level == -1 || store.getInt("level") == level) && (category <= 0
					|| storeCategory == category || (storeCategory >= 10 && storeCategory / 10 == category))) {
				items.add(storeItem(store));
			}
		}
		if (sort >= 1 && sort <= 3) {
			items.sort(Comparator.comparingLong((JSONObject item) -> sort == 1 ? -item.optLong("published")
					: sort == 2 ? -item.optInt("price") : item.optInt("price")));
		}
		return items;
	}

	// The other version's requests, signed with the token as the t param.

	private JSONObject tokenUser(Map<String, String> params) {
		for (JSONObject user : users.values()) {
			if (user.optString("token").equals(params.get("t"))) {
				return user;
			}
		}
		return null;
	}

	private Reply signed(String path, List<String> args, Map<String, String> params) throws JSONException {
		JSONObject user = tokenUser(params);
		if (user == null) {
			return error(403);
		}
		String userId = user.getString("_id");
		switch (path) {
		case "create_order":
			// Billing is not rebuilt: the order stays unpaid and credits no diamonds.
			JSONObject order = new JSONObject().put("_id", "o" + (orders.size() + 1)).put("user", userId)
					.put("price", intParam(params, "price", 0)).put("diamond", intParam(params, "diamond", 0))
					.put("desc", params.getOrDefault("desc", "")).put("account", params.getOrDefault("account", ""))
					.put("paid", false);
			orders.add(order);
			return json(order);
		case "store_request":
			JSONObject request = new JSONObject().put("_id", "r" + (storeRequests.size() + 1)).put("user", userId)
					.put("grade", params.getOrDefault("grade", "")).put("subject", params.getOrDefault("subject", ""))
					.put("desc", params.getOrDefault("desc", "")).put("published", System.currentTimeMillis());
			storeRequests.add(request);
			return json(request);
		case "check_follow":
			// No request follows a user, so nobody is followed.
			return users.containsKey(args.get(0))
					? json(new JSONObject().put("_id", args.get(0)).put("follow", false)) : error(404);
		default: // user_stores/<id>/<self created>
			if (!users.containsKey(args.get(0))) {
				return error(404);
			}
			// A user's stores are the store requests they sent, whatever the flag (it only picks the
			// screen's words); the server records no others.
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (JSONObject sent : storeRequests) {
				if (sent.getString("user").equals(args.get(0))) {
					items.add(requestStore(sent));
				}
			}
			return page(items, params);
		}
	}

	private JSONObject findRequest(String id) {
		for (JSONObject sent : storeRequests) {
			if (sent.optString("_id").equals(id)) {
				return sent;
			}
		}
		return null;
	}

	/** A store request as a store: its description is the title. */
	private static JSONObject requestStore(JSONObject sent) throws JSONException {
		return new JSONObject().put("_id", sent.getString("_id")).put("title", sent.getString("desc"))
				.put("grade", sent.getString("grade")).put("subject", sent.getString("subject"))
				.put("star", 0).put("votes", 0).put("published", sent.getLong("published"))
				.put("cover", "/files/cover/" + sent.getString("_id") + ".png");
	}

	// Files of the image host

	private Reply file(String kind, String name) throws IOException, JSONException {
		int dot = name.lastIndexOf('.');
		String base = dot < 0 ? name : name.substring(0, dot);
		switch (kind) {
		case "avatar":
			if (!users.containsKey(base)) {
				return error(404);
			}
			byte[] uploaded = avatars.get(base);
			return uploaded != null ? new Reply(200, "image/jpeg", uploaded) : png(64, 64, Color.GRAY);
		case "thumb":
		case "cover":
			JSONObject store = findStore(base);
			if (store != null) {
				return png(kind.equals("thumb") ? 96 : 240, kind.equals("thumb") ? 96 : 160, storeColor(store, 0));
			}
			JSONObject lesson = findLesson(base);
			if (lesson != null) {
				return png(160, 120, storeColor(findStore(base.substring(0, base.lastIndexOf('_'))),
						lesson.getInt("seq")));
			}
			return findRequest(base) != null ? png(96, 96, Color.LIGHT_GRAY) : error(404);
		case "lesson":
			JSONObject quiz = findLesson(base);
			return quiz == null ? error(404) : new Reply(200, "application/zip", lessonZip(quiz));
		default:
			return error(404);
		}
	}

	/** The lesson <store id>_<seq>, with its seq and its store's category, or null. */
	private JSONObject findLesson(String key) throws JSONException {
		int cut = key.lastIndexOf('_');
		JSONObject store = cut < 0 ? null : findStore(key.substring(0, cut));
		if (store == null) {
			return null;
		}
		int seq;
		try {
			seq = Integer.parseInt(key.substring(cut + 1));
		} catch (NumberFormatException e) {
			return null;
		}
		JSONArray lessons = store.getJSONArray("lessons");
		if (seq < 1 || seq > lessons.length()) {
			return null;
		}
		return new JSONObject(lessons.getJSONObject(seq - 1).toString()).put("seq", seq)
				.put("category", store.getInt("category"));
	}

	/** Family one is red, two green, three blue; lighter for higher levels, varied by index. */
	private static Color storeColor(JSONObject store, int index) {
		int category = store.optInt("category") % 10;
		float hue = category == 1 ? 0f : category == 2 ? 0.33f : 0.62f;
		return Color.getHSBColor(hue + index * 0.04f, 0.8f - store.optInt("level") * 0.15f, 0.85f);
	}

	private static Reply png(int width, int height, Color color) throws IOException {
		return new Reply(200, "image/png", pngBytes(width, height, color));
	}

	private static byte[] pngBytes(int width, int height, Color color) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/**
	 * The lesson's zip as QuizArchiveExtractor reads it: the word list in GBK (all.txt for family
	 * three, word.txt otherwise), a sound per word, and for families two and three a question image
	 * per word; family two also has a description image a<n>.png with its sound a<n>.mp3.
	 * Handwriting lines are "answer,pinyin", with "|desc" when the word has one; the others are
	 * "answer" or "answer|desc", so their pinyin is the question image. In family three the lines
	 * alternate between the two speakers and file names follow 1, a1, 2, a2 and so on.
	 */
	private static byte[] lessonZip(JSONObject lesson) throws IOException, JSONException {
		int category = lesson.getInt("category") % 10;
		JSONArray words = lesson.getJSONArray("words");
		StringBuilder list = new StringBuilder();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		for (int i = 0; i < words.length(); i++) {
			JSONArray word = words.getJSONArray(i);
			int count = i + 1;
			String fileName = category != 3 ? String.valueOf(count)
					: count % 2 == 0 ? "a" + count / 2 : String.valueOf(count / 2 + 1);
			list.append(word.getString(0));
			if (category == 1) {
				list.append(',').append(word.getString(1));
			} else {
				add(zip, fileName + ".png", pngBytes(200, 120, Color.getHSBColor(i * 0.13f, 0.5f, 0.9f)));
				if (category == 2) {
					add(zip, "a" + fileName + ".png", pngBytes(200, 120, Color.getHSBColor(i * 0.13f, 0.3f, 0.7f)));
					add(zip, "a" + fileName + ".mp3", sound(600 + 40 * i));
				}
			}
			if (word.length() > 2) {
				list.append('|').append(word.getString(2));
			}
			list.append("\r\n");
			add(zip, fileName + ".mp3", sound(300 + 40 * i));
		}
		add(zip, category == 3 ? "all.txt" : "word.txt", list.toString().getBytes("GBK"));
		zip.close();
		return out.toByteArray();
	}

	private static void add(ZipOutputStream zip, String name, byte[] content) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(content);
		zip.closeEntry();
	}

	/** A quarter second of a square-wave tone, as an 8 kHz 8-bit mono WAV. */
	private static byte[] sound(int frequency) {
		int rate = 8000;
		int samples = rate / 4;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
		writeInt(out, 36 + samples, 4);
		out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
		writeInt(out, 16, 4);
		writeInt(out, 1, 2); // PCM
		writeInt(out, 1, 2); // mono
		writeInt(out, rate, 4);
		writeInt(out, rate, 4); // bytes per second
		writeInt(out, 1, 2); // block align
		writeInt(out, 8, 2); // bits per sample
		out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
		writeInt(out, samples, 4);
		for (int i = 0; i < samples; i++) {
			out.write((i * frequency * 2 / rate) % 2 == 0 ? 0xa0 : 0x60);
		}
		return out.toByteArray();
	}

	private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write(value >> (8 * i));
		}
	}
}
