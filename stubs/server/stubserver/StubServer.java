// Stand-in for the app's backend API server (api.service.example and api.residents.example),
// which cannot be had here: a small working replacement that keeps its data in memory, seeded
// from seed.json beside this file, and answers every endpoint the app calls. Start it with
//   mvn -q test-compile exec:exec@stub-server [-Dstub.port=8080]
// and point the app at it with the system property residentapp.api.server=http://127.0.0.1:PORT.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StubServer {

    /** One request as the routes see it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final byte[] body;
        public final String contentType;
        public final String token;
        public List<String> params = new ArrayList<>();

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key), decode(value));
                }
            }
            body = readAll(exchange.getRequestBody());
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            token = exchange.getRequestHeaders().getFirst("Mba");
        }

        public String param(int index) {
            return params.get(index);
        }

        public JSONObject json() {
            try {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                return text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (Exception e) {
                return new JSONObject();
            }
        }

        public Multipart multipart() {
            return new Multipart(contentType, body);
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (Exception e) {
                return text;
            }
        }
    }

    /** A reply: JSON text, or the bytes of a file. */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply file(String contentType, byte[] bytes) {
            return new Reply(200, contentType, bytes);
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.open = open;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final Backend backend;

    public StubServer(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        backend = new Backend(this);
        backend.register(this);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** Starts a server on a free loopback port. */
    public static StubServer startOnFreePort() throws IOException {
        StubServer stub = new StubServer("127.0.0.1", 0);
        stub.start();
        return stub;
    }

    public void start() {
        server.start();
    }

    /** The address the app is pointed at, e.g. http://127.0.0.1:8080. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** A route that needs a signed-in resident. */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A route that anybody may call. */
    void openRoute(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(new Call(exchange));
        } catch (Exception e) {
            reply = Reply.json(Backend.failure(500, "Server error: " + e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Call call) throws Exception {
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(call.path);
            if (!route.method.equals(call.method) || !matcher.matches()) {
                continue;
            }
            for (int i = 1; i <= matcher.groupCount(); i++) {
                call.params.add(matcher.group(i));
            }
            // The app's parsers read the outcome from the reply's "state", so a refused token is
            // a state of 401 in the body.
            if (!route.open && !backend.isSignedIn(call.token)) {
                return Reply.json(Backend.failure(401, "Unauthorized"));
            }
            synchronized (backend) {
                return route.handler.handle(call);
            }
        }
        return Reply.notFound();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : System.getProperty("stub.host", "127.0.0.1");
        int port = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("stub.port", "8080"));
        StubServer stub = new StubServer(host, port);
        stub.start();
        System.out.println("Stub API server on " + stub.baseUrl());
        Thread.currentThread().join();
    }
}
