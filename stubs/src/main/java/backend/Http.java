// Stand-in for the app's backend, which can't be had here: request parsing (query, form, JSON and
// multipart bodies), a small router with {name} path segments, and the error answer.
package backend;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Http {
    private Http() {
    }

    /** One endpoint's work: returns a JSON tree, a {@link Raw} answer, or null for an empty object. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer (HTML page, text, file). */
    public static final class Raw {
        final String contentType;
        final byte[] body;
        final int status;

        public Raw(String contentType, byte[] body, int status) {
            this.contentType = contentType;
            this.body = body;
            this.status = status;
        }

        public static Raw text(String contentType, String text) {
            return new Raw(contentType, text.getBytes(StandardCharsets.UTF_8), 200);
        }
    }

    /** An error answer in the shape the app reads (errorCode, errorDesc, errorName). */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;
        final String name;

        public ApiError(int status, int code, String name, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.name = name;
        }

        Map<String, Object> body() {
            return Json.obj("errorCode", (long) code, "errorDesc", getMessage(), "errorName", name);
        }
    }

    public static ApiError notFound(String what) {
        return new ApiError(404, 404, "not_found", what + " not found");
    }

    public static ApiError badRequest(String what) {
        return new ApiError(400, 400, "bad_request", what);
    }

    /** One multipart part. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, List<String>> headers;
        public final Map<String, List<String>> query;
        public final Map<String, List<String>> form = new LinkedHashMap<>();
        public final List<Part> parts = new ArrayList<>();
        public final byte[] body;
        public final String baseUrl;
        public Map<String, String> pathParams = Collections.emptyMap();
        public Store.User user;
        private Object json;

        Req(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body, String baseUrl) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.baseUrl = baseUrl;
            this.query = parsePairs(rawQuery);
            String type = header("Content-Type");
            if (type == null) {
                type = "";
            }
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parsePairs(new String(body, StandardCharsets.UTF_8)));
            } else if (type.startsWith("multipart/")) {
                int b = type.indexOf("boundary=");
                if (b >= 0) {
                    parseMultipart(type.substring(b + 9).replace("\"", "").trim());
                }
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{") || text.startsWith("[")) {
                    json = Json.parse(text);
                }
            }
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        /** The JSON body as an object (empty when the body is not a JSON object). */
        @SuppressWarnings("unchecked")
        public Map<String, Object> json() {
            return json instanceof Map ? (Map<String, Object>) json : new LinkedHashMap<>();
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public long pathLong(String name) {
            try {
                return Long.parseLong(pathParams.get(name));
            } catch (NumberFormatException e) {
                throw badRequest("bad " + name);
            }
        }

        /** A value from the form body, then the query string, then a JSON body. */
        public String param(String name) {
            List<String> v = form.get(name);
            if (v == null || v.isEmpty()) {
                v = query.get(name);
            }
            if (v != null && !v.isEmpty()) {
                return v.get(0);
            }
            Object j = json().get(name);
            if (j != null) {
                return j instanceof String ? (String) j : Json.write(j);
            }
            for (Part p : parts) {
                if (name.equals(p.name) && p.filename == null) {
                    return p.text();
                }
            }
            return null;
        }

        public String param(String name, String fallback) {
            String v = param(name);
            return v == null ? fallback : v;
        }

        public String require(String name) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                throw badRequest(name + " is required");
            }
            return v.trim();
        }

        public long paramLong(String name, long fallback) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                return fallback;
            }
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw badRequest("bad " + name);
            }
        }

        public boolean paramBool(String name, boolean fallback) {
            String v = param(name);
            if (v == null) {
                return fallback;
            }
            return v.equals("1") || v.equalsIgnoreCase("true");
        }

        /** Every value of a repeated field ("ids[]"), from the form and the query string. */
        public List<String> all(String name) {
            List<String> out = new ArrayList<>();
            if (form.containsKey(name)) {
                out.addAll(form.get(name));
            }
            if (query.containsKey(name)) {
                out.addAll(query.get(name));
            }
            return out;
        }

        /** The form (or, lacking one, the JSON body) as one flat map of first values. */
        public Map<String, String> fields() {
            Map<String, String> m = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : form.entrySet()) {
                if (!e.getValue().isEmpty()) {
                    m.put(e.getKey(), e.getValue().get(0));
                }
            }
            for (Map.Entry<String, Object> e : json().entrySet()) {
                if (!m.containsKey(e.getKey()) && e.getValue() != null) {
                    Object v = e.getValue();
                    m.put(e.getKey(), v instanceof String ? (String) v : Json.write(v));
                }
            }
            return m;
        }

        public Part file(String name) {
            for (Part p : parts) {
                if (p.filename != null && (name == null || name.equals(p.name))) {
                    return p;
                }
            }
            return null;
        }

        private void parseMultipart(String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int next = indexOf(body, sep, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // the CRLF before the boundary
                byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, data, 0, data.length);
                parts.add(new Part(attr(head, "name"), attr(head, "filename"), headerValue(head, "Content-Type"), data));
                at = next;
            }
        }

        private static String attr(String head, String key) {
            String k = key + "=\"";
            int i = head.indexOf("; " + k);
            if (i < 0) {
                i = head.indexOf(";" + k);
                if (i < 0) {
                    return null;
                }
                i += 1;
            } else {
                i += 2;
            }
            int s = i + k.length();
            int e = head.indexOf('"', s);
            return e < 0 ? null : head.substring(s, e);
        }

        private static String headerValue(String head, String name) {
            for (String line : head.split("\r\n")) {
                int c = line.indexOf(':');
                if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(name)) {
                    return line.substring(c + 1).trim();
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    static Map<String, List<String>> parsePairs(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Routes "GET fine/{id}"-style patterns; a route with more literal segments wins a tie. */
    public static final class Router {
        private static final class Route {
            final String method;
            final String[] segs;
            final Handler handler;
            final int literals;

            Route(String method, String pattern, Handler handler) {
                this.method = method;
                this.segs = pattern.split("/");
                this.handler = handler;
                int n = 0;
                for (String s : segs) {
                    if (!s.startsWith("{")) {
                        n++;
                    }
                }
                this.literals = n;
            }
        }

        private final List<Route> routes = new ArrayList<>();

        public void add(String method, String pattern, Handler handler) {
            routes.add(new Route(method, pattern, handler));
        }

        public void get(String p, Handler h) {
            add("GET", p, h);
        }

        public void post(String p, Handler h) {
            add("POST", p, h);
        }

        public void put(String p, Handler h) {
            add("PUT", p, h);
        }

        public void patch(String p, Handler h) {
            add("PATCH", p, h);
        }

        public void delete(String p, Handler h) {
            add("DELETE", p, h);
        }

        /** Finds the handler for the request and fills its path parameters; null when none fits. */
        Handler match(Req r) {
            String[] parts = r.path.split("/", -1);
            Route best = null;
            Map<String, String> bestParams = null;
            for (Route route : routes) {
                if (!route.method.equals(r.method) || route.segs.length != parts.length) {
                    continue;
                }
                Map<String, String> params = new LinkedHashMap<>();
                boolean ok = true;
                for (int i = 0; i < parts.length && ok; i++) {
                    String s = route.segs[i];
                    if (s.startsWith("{")) {
                        params.put(s.substring(1, s.length() - 1), decode(parts[i].replace("+", "%2B")));
                    } else {
                        ok = s.equals(parts[i]);
                    }
                }
                if (ok && (best == null || route.literals > best.literals)) {
                    best = route;
                    bestParams = params;
                }
            }
            if (best == null) {
                return null;
            }
            r.pathParams = bestParams;
            return best.handler;
        }
    }
}
