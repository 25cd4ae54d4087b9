// Stand-in for the app's backend, which can't be had here: the in-memory state it keeps from what
// the app sends (users, profiles, cars and documents, payments, orders, settings ...) and shared
// helpers the endpoint handlers use. All access goes through one lock (see Backend).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {
    public final Data data;
    /** This server's address (http://127.0.0.1:port), for links inside answers. */
    public volatile String base = "";
    private long nextId = 1000;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private User latest;
    private int nextPaymentId = 7000;
    /** Payment id to its user, for the stand-in bank page (which the app opens without its headers). */
    public final Map<Integer, User> paymentOwners = new LinkedHashMap<>();

    Store(Data data) {
        this.data = data;
    }

    /** Everything the backend keeps for one user. Entities are held in the app's wire shape. */
    public static final class User {
        public final long id;
        public final String salt;
        public String adid = "";
        public String msisdn = "";
        public String email = "";
        public String appVersion = "";
        public final Map<String, Object> device = new LinkedHashMap<>();
        public boolean pushesEnabled = true;
        /** Null until the app asks for it (POST profile creates it). */
        public Map<String, Object> profile;
        /** Per fine or order id: fields the user's actions changed (closed, paid, deleted ...). */
        public final Map<Long, Map<String, Object>> fineChanges = new LinkedHashMap<>();
        public final Map<Long, Map<String, Object>> orderChanges = new LinkedHashMap<>();
        /** Per tax id: "paid" (forcePaid, or paid through the app) or "deleted". */
        public final Map<String, String> taxChanges = new LinkedHashMap<>();
        public final Map<Integer, Map<String, Object>> payments = new LinkedHashMap<>();
        public final List<Map<String, Object>> cards = new ArrayList<>();
        public final Map<Long, Map<String, Object>> autopayments = new LinkedHashMap<>();
        public final List<Map<String, Object>> addedPolicies = new ArrayList<>();
        public final Set<String> removedPolicies = new LinkedHashSet<>();
        public final Set<String> invalidatedPolicies = new LinkedHashSet<>();
        public final Set<String> policyNotificationsOff = new LinkedHashSet<>();
        public final Set<String> deletedPolicyVehicles = new LinkedHashSet<>();
        public final Map<Long, Map<String, Object>> policyPhotos = new LinkedHashMap<>();
        public final Map<String, Map<String, Object>> fuelOrders = new LinkedHashMap<>();
        public final List<Map<String, Object>> fuelCards = new ArrayList<>();
        public final Set<String> fuelCardRequests = new LinkedHashSet<>();
        public String fuelEmail;
        public final List<String> feedback = new ArrayList<>();
        public final List<String> uinSearches = new ArrayList<>();
        public final Set<Long> dismissedPopups = new LinkedHashSet<>();
        public final Map<String, Object> ndflka = new LinkedHashMap<>();
        public Map<String, Object> transfer;
        public final List<Map<String, Object>> events = new ArrayList<>();

        User(long id, String salt) {
            this.id = id;
            this.salt = salt;
        }

        @SuppressWarnings("unchecked")
        public List<Map<String, Object>> cars() {
            return profile == null ? new ArrayList<>() : (List<Map<String, Object>>) profile.get("cars");
        }

        @SuppressWarnings("unchecked")
        public List<Map<String, Object>> organizations() {
            return profile == null ? new ArrayList<>() : (List<Map<String, Object>>) profile.get("profileOrganizations");
        }

        @SuppressWarnings("unchecked")
        public List<Map<String, Object>> documents() {
            return profile == null ? new ArrayList<>() : (List<Map<String, Object>>) profile.get("profileDocuments");
        }

        /** Every personal document of one kind ("driverLicenses", "inns", "passports", "snilss"). */
        @SuppressWarnings("unchecked")
        public List<Map<String, Object>> docs(String kind) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : documents()) {
                out.addAll((List<Map<String, Object>>) d.get(kind));
            }
            return out;
        }

        public Map<String, Object> car(long id) {
            for (Map<String, Object> c : cars()) {
                if (num(c.get("id")) == id) {
                    return c;
                }
            }
            throw Http.notFound("car " + id);
        }

        /** The car holding a sub-document ("sts", "pts", "diagnosticCard", "carOwner") with this id. */
        @SuppressWarnings("unchecked")
        public Map<String, Object> carWith(String key, long id) {
            for (Map<String, Object> c : cars()) {
                Object d = c.get(key);
                if (d instanceof Map && num(((Map<String, Object>) d).get("id")) == id) {
                    return c;
                }
            }
            throw Http.notFound(key + " " + id);
        }

        public Map<String, Object> doc(String kind, long id) {
            for (Map<String, Object> d : docs(kind)) {
                if (num(d.get("id")) == id) {
                    return d;
                }
            }
            throw Http.notFound(kind + " " + id);
        }

        @SuppressWarnings("unchecked")
        public void removeDoc(String kind, long id) {
            for (Map<String, Object> d : documents()) {
                ((List<Map<String, Object>>) d.get(kind)).removeIf(x -> num(x.get("id")) == id);
            }
        }

        public Map<String, Object> profileDocument(long id) {
            for (Map<String, Object> d : documents()) {
                if (num(d.get("id")) == id) {
                    return d;
                }
            }
            throw Http.notFound("profile document " + id);
        }
    }

    // ---- users ----

    public synchronized long newId() {
        return ++nextId;
    }

    public int newPaymentId() {
        return ++nextPaymentId;
    }

    public User register(String adid) {
        User u = new User(newId(), UUID.randomUUID().toString().replace("-", ""));
        u.adid = adid == null ? "" : adid;
        users.put(u.id, u);
        latest = u;
        return u;
    }

    public java.util.Collection<User> allUsers() {
        return users.values();
    }

    public User userById(long id) {
        return users.get(id);
    }

    /**
     * Finds the caller. The app's request interceptor is not in the tree, so several forms are
     * accepted: an X-User-Id (or User-Id / userId) header, a userId query parameter, or an
     * Authorization header carrying the salt from POST newuser ("Bearer <salt>" or "<userId>:<...>").
     * A request naming none of them is taken as the most recently registered user; an id this
     * backend has not seen (the app kept its user across a restart of the stand-in) gets a fresh,
     * empty user under that id.
     */
    public User userFor(Http.Req r) {
        String id = first(r.header("X-User-Id"), r.header("User-Id"), r.header("userId"), r.header("X-UserId"));
        if (id == null && r.query.containsKey("userId")) {
            id = r.query.get("userId").get(0);
        }
        String auth = r.header("Authorization");
        if (id == null && auth != null) {
            String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
            for (User u : users.values()) {
                if (u.salt.equals(token)) {
                    return u;
                }
            }
            int colon = token.indexOf(':');
            id = colon > 0 ? token.substring(0, colon) : token;
        }
        if (id != null) {
            try {
                long uid = Long.parseLong(id.trim());
                if (uid > 0) {
                    User u = users.get(uid);
                    if (u == null) {
                        u = new User(uid, UUID.randomUUID().toString().replace("-", ""));
                        users.put(uid, u);
                        nextId = Math.max(nextId, uid);
                    }
                    return u;
                }
            } catch (NumberFormatException ignored) {
                // not an id: fall through to the latest user
            }
        }
        return latest;
    }

    public User requireUser(Http.Req r) {
        if (r.user == null) {
            throw new Http.ApiError(401, 401, "unauthorized", "user is not registered (POST newuser first)");
        }
        return r.user;
    }

    /** The user's profile, made on first use: one profile with one (empty) profile document. */
    public Map<String, Object> profileOf(User u) {
        if (u.profile == null) {
            long pid = newId();
            u.profile = Json.obj(
                    "id", pid,
                    "profileDocuments", Json.list(newProfileDocument(pid)),
                    "cars", new ArrayList<>(),
                    "profileOrganizations", new ArrayList<>());
        }
        return u.profile;
    }

    public Map<String, Object> newProfileDocument(long profileId) {
        return Json.obj("id", newId(), "profileId", profileId,
                "driverLicenses", new ArrayList<>(), "inns", new ArrayList<>(),
                "passports", new ArrayList<>(), "snilss", new ArrayList<>());
    }

    // ---- shared helpers ----

    static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.trim().isEmpty()) {
                return v;
            }
        }
        return null;
    }

    public static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        if (o instanceof String) {
            try {
                return (long) Double.parseDouble((String) o);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * Compares document numbers the way people type them: case, spaces and dashes do not count,
     * and Latin letters that look like Cyrillic ones on plates (A, B, E, K, M, H, O, P, C, T, Y, X)
     * count as those.
     */
    public static String norm(Object o) {
        String s = str(o).toUpperCase(Locale.ROOT).replaceAll("[\\s\\-]", "");
        StringBuilder sb = new StringBuilder();
        String lat = "ABEKMHOPCTYX";
        String cyr = "АВЕКМНОРСТУХ";
        for (char c : s.toCharArray()) {
            int i = lat.indexOf(c);
            sb.append(i >= 0 ? cyr.charAt(i) : c);
        }
        return sb.toString();
    }

    public static boolean same(Object a, Object b) {
        String x = norm(a);
        return !x.isEmpty() && x.equals(norm(b));
    }

    /** The app's date-time form, yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** The app sends dates as dd.MM.yyyy from its forms and reads them back as yyyy-MM-dd. */
    public static String isoDate(String s) {
        if (s == null) {
            return "";
        }
        s = s.trim();
        if (s.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
            return s.substring(6) + "-" + s.substring(3, 5) + "-" + s.substring(0, 2);
        }
        return s;
    }

    private static final java.util.regex.Pattern DAY =
            java.util.regex.Pattern.compile("\\{today([+-]\\d+)?\\}");

    /**
     * A copy of a data-set entry with its placeholders filled: "{today}", "{today-5}", "{today+30}"
     * become dates (yyyy-MM-dd) counted from today, so discounts and policies in the data set stay
     * current; "{base}" becomes this server's address (for photo and file links).
     */
    @SuppressWarnings("unchecked")
    public static <T> T resolve(T value, String base) {
        if (value instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                m.put(e.getKey(), resolve(e.getValue(), base));
            }
            return (T) m;
        }
        if (value instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                l.add(resolve(o, base));
            }
            return (T) l;
        }
        if (value instanceof String) {
            String str = ((String) value).replace("{base}", base);
            java.util.regex.Matcher m = DAY.matcher(str);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                int days = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
                Date day = new Date(new Date().getTime() + days * 86_400_000L);
                m.appendReplacement(sb, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day));
            }
            m.appendTail(sb);
            return (T) sb.toString();
        }
        return value;
    }

    /** Whole days from today to a yyyy-MM-dd date (negative when it is past); null when unreadable. */
    public static Long daysUntil(Object date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(str(date).substring(0, 10));
            Date t = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(today());
            return (d.getTime() - t.getTime()) / 86_400_000L;
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> listOf(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> mapOf(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }
}
