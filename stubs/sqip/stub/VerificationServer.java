// A local stand-in for the buyer-verification server and the events server, for the example host
// and the tests. It serves on 127.0.0.1 only, and every answer is computed from the request.
package sqip.stub;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class VerificationServer {
  private static final String THREEDS = "NUDATA_THREEDS";

  private final String applicationId;
  private final boolean challenges;
  private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
  private final Map<String, String> statuses = new ConcurrentHashMap<>();
  private final List<String> events = new CopyOnWriteArrayList<>();
  private HttpServer server;
  private ExecutorService executor;
  private volatile String baseUrl;

  public VerificationServer(String applicationId, boolean challenges) {
    this.applicationId = applicationId;
    this.challenges = challenges;
  }

  public synchronized String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
    server.createContext("/", this::handle);
    executor = Executors.newCachedThreadPool(runnable -> {
      Thread thread = new Thread(runnable, "stub server");
      thread.setDaemon(true);
      return thread;
    });
    server.setExecutor(executor);
    // The stub answers over plain HTTP on a free port chosen by the system, unlike the default
    // server URLs in UrlModule, which use HTTPS.
    baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    server.start();
    return baseUrl;
  }

  public List<String> events() {
    return new ArrayList<>(events);
  }

  public synchronized void stop() {
    if (server == null) return;
    server.stop(0);
    executor.shutdownNow();
    server = null;
    executor = null;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    Reply reply;
    try {
      reply = route(method, path, exchange);
    } catch (IOException e) {
      reply = error(400, "BAD_REQUEST", "unreadable body: " + e.getMessage(), null);
    }
    Object status = reply.body.get("status");
    Object code = get(get(reply.body, "errors"), 0, "code");
    String note = status != null ? " " + status : code != null ? " " + code : "";
    System.out.println("stub server: " + method + " " + path + " -> " + reply.code + note);
    byte[] bytes = json.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(reply.code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private Reply route(String method, String path, HttpExchange exchange) throws IOException {
    String prefix = "/v2/verifications/";
    boolean create = method.equals("POST") && path.equals("/v2/verifications");
    boolean update = method.equals("PUT") && path.startsWith(prefix) && path.length() > prefix.length();
    boolean event = method.equals("POST") && path.equals("/v1/events");
    if (!create && !update && !event) {
      return error(404, "NOT_FOUND", "no such endpoint: " + method + " " + path, null);
    }
    String text = readBody(exchange);
    Map<String, Object> request = parse(text);
    if (request == null) return error(400, "BAD_REQUEST", "the body is not a JSON object", null);
    if (create) return create(request);
    if (update) return update(path.substring(prefix.length()), request);
    events.add(text);
    return new Reply(200, map());
  }

  private Reply create(Map<String, Object> request) {
    String missing = blank(get(request, "client_id")) ? "client_id"
        : blank(get(request, "payment_source")) ? "payment_source"
        : blank(get(request, "universal_token", "token")) ? "universal_token"
        : blank(get(request, "verification_details", "billing_contact", "given_name")) ? "given_name"
        : null;
    if (missing != null) return missing(missing);
    if (!applicationId.equals(get(request, "client_id"))) return notAuthorized();
    String token = "vtok:" + UUID.randomUUID();
    if (!challenges) {
      statuses.put(token, "COMPLETED");
      return verification(token, "COMPLETED", Collections.emptyList());
    }
    statuses.put(token, "PENDING");
    String url = baseUrl + "v2/verifications/" + token + "/notifications";
    Map<String, Object> nudata = map("status", "PENDING", "notification_url", url);
    return verification(token, "PENDING", Collections.singletonList(
        map("type", THREEDS, "status", "PENDING", "nudata_verification", nudata)));
  }

  private Reply update(String token, Map<String, Object> request) {
    if (!statuses.containsKey(token)) {
      return error(404, "NOT_FOUND", "unknown verification token", "token");
    }
    if (blank(get(request, "client_id"))) return missing("client_id");
    if (!applicationId.equals(get(request, "client_id"))) return notAuthorized();
    Object nudata = null;
    Object updates = get(request, "challenge_updates");
    for (Object update : updates instanceof List ? (List<?>) updates : Collections.emptyList()) {
      if (THREEDS.equals(get(update, "type"))) nudata = get(update, "nudata_verification");
    }
    if (!(nudata instanceof Map)) return missing("challenge_updates");
    Object updateStatus = get(nudata, "status");
    String status = "COMPLETED".equals(updateStatus) ? "COMPLETED" : "FAILED";
    statuses.put(token, status);
    Map<String, Object> echo =
        map("status", updateStatus, "notification_url", get(nudata, "notification_url"));
    return verification(token, status, Collections.singletonList(
        map("type", THREEDS, "status", status, "nudata_verification", echo)));
  }

  private static Reply verification(String token, String status, List<?> challenges) {
    return new Reply(200, map("token", token, "status", status, "challenges", challenges,
        "errors", Collections.emptyList()));
  }

  private static Reply missing(String field) {
    return error(400, "MISSING_REQUIRED_PARAMETER", field + " is required", field);
  }

  private static Reply notAuthorized() {
    return error(401, "NOT_AUTHORIZED", "client_id is not the application id this server accepts",
        "client_id");
  }

  private static Reply error(int code, String errorCode, String detail, String field) {
    String category = code == 401 ? "AUTHENTICATION_ERROR" : "INVALID_REQUEST_ERROR";
    return new Reply(code, map("errors", Collections.singletonList(
        map("code", errorCode, "detail", detail, "field", field, "category", category))));
  }

  private static String readBody(HttpExchange exchange) throws IOException {
    String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
    InputStream in = exchange.getRequestBody();
    if ("gzip".equalsIgnoreCase(encoding)) in = new GZIPInputStream(in);
    try (InputStream body = in) {
      return new String(body.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> parse(String text) {
    try {
      Object value = json.fromJson(text);
      return value instanceof Map ? (Map<String, Object>) value : null;
    } catch (IOException | RuntimeException e) {
      return null;
    }
  }

  /** Follows map keys (strings) and list indexes (integers); null when any step is missing. */
  private static Object get(Object value, Object... steps) {
    for (Object step : steps) {
      if (value instanceof Map) {
        value = ((Map<?, ?>) value).get(step);
      } else if (value instanceof List && step instanceof Integer) {
        List<?> list = (List<?>) value;
        value = (Integer) step < list.size() ? list.get((Integer) step) : null;
      } else {
        return null;
      }
    }
    return value;
  }

  private static boolean blank(Object value) {
    return value == null || "".equals(value);
  }

  /** A JSON object in the given key order; null values are left out. */
  private static Map<String, Object> map(Object... keysAndValues) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      if (keysAndValues[i + 1] != null) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  private static final class Reply {
    final int code;
    final Map<String, Object> body;

    Reply(int code, Map<String, Object> body) {
      this.code = code;
      this.body = body;
    }
  }
}
