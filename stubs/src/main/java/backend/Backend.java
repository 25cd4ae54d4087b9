// Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
// answers the endpoints the app's jobs call (main API under /105/api/, autopayment API under
// /payment/), keeping what the app sends in memory and taking fines, taxes, policies and the like
// from its own data set (resources backend/*.json).
//
// From Java: Backend.start(0) starts it on a free port, sets the system properties backend.url and
// autopayment.url (read by app/di/AppModule) and returns the port; Backend.stop() stops it;
// Backend.reset() forgets all users. Alone: java backend.Backend [port].
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class Backend {
    public static final String API_PREFIX = "/105/api/";
    public static final String PAYMENT_PREFIX = "/payment/";

    private static HttpServer server;
    private static Store store;
    private static Http.Router api;
    private static Http.Router payment;
    private static boolean log;

    private Backend() {
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 picks a free one), points the app at it through the
     * system properties backend.url and autopayment.url, and returns the port. A second call while
     * it runs returns the running port.
     */
    public static synchronized int start(int port) {
        if (server != null) {
            // Robolectric loads this class once per sandbox, each with its own server: point the app at this one.
            System.setProperty("backend.url", apiUrl());
            System.setProperty("autopayment.url", paymentUrl());
            return port();
        }
        try {
            log = Boolean.getBoolean("backend.log");
            store = new Store(new Data());
            api = new Http.Router();
            payment = new Http.Router();
            StartApi.register(api, store);
            ProfileApi.register(api, store);
            FinesApi.register(api, store);
            TaxesApi.register(api, store);
            PaymentsApi.register(api, payment, store);
            InsuranceApi.register(api, store);
            FuelApi.register(api, store);
            FeedApi.register(api, store);
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", Backend::serve);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            System.setProperty("backend.url", apiUrl());
            System.setProperty("autopayment.url", paymentUrl());
            return port();
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot start on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Forgets every user and everything they sent; the data set stays. */
    public static synchronized void reset() {
        if (store != null) {
            synchronized (store) {
                store = new Store(store.data);
            }
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** Base URL of the main API, for ApiService (ends with /105/api/). */
    public static String apiUrl() {
        return "http://127.0.0.1:" + port() + API_PREFIX;
    }

    /** Base URL of the autopayment API, for AutoPaymentApi. */
    public static String paymentUrl() {
        return "http://127.0.0.1:" + port() + PAYMENT_PREFIX;
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8105);
        System.out.println("backend stand-in on 127.0.0.1:" + port);
        System.out.println("  -Dbackend.url=" + apiUrl());
        System.out.println("  -Dautopayment.url=" + paymentUrl());
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String method = ex.getRequestMethod();
        Object result;
        int status = 200;
        try {
            Http.Router router;
            String rel;
            if (path.startsWith(API_PREFIX)) {
                router = api;
                rel = path.substring(API_PREFIX.length());
            } else if (path.startsWith(PAYMENT_PREFIX)) {
                router = payment;
                rel = path.substring(PAYMENT_PREFIX.length());
            } else {
                throw Http.notFound("path " + path);
            }
            byte[] body = Http.readAll(ex.getRequestBody());
            Http.Req req = new Http.Req(method, rel, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body,
                    "http://127.0.0.1:" + port());
            Http.Handler h = router.match(req);
            if (h == null) {
                throw Http.notFound(method + " " + rel);
            }
            Store s = store;
            synchronized (s) {
                s.base = req.baseUrl;
                req.user = s.userFor(req);
                result = h.handle(req);
            }
        } catch (Http.ApiError e) {
            status = e.status;
            result = e.body();
        } catch (IllegalArgumentException e) {
            status = 400;
            result = new Http.ApiError(400, 400, "bad_request", e.getMessage()).body();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = new Http.ApiError(500, 500, "internal", String.valueOf(e)).body();
        }
        byte[] out;
        String type;
        if (result instanceof Http.Raw) {
            Http.Raw raw = (Http.Raw) result;
            out = raw.body;
            type = raw.contentType;
            status = raw.status;
        } else {
            out = Json.write(result == null ? Json.obj() : result).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        if (log) {
            System.err.println("backend: " + method + " " + ex.getRequestURI() + " -> " + status);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
