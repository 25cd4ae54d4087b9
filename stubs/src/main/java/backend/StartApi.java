// Stand-in for the app's backend, which can't be had here: start-up and account endpoints
// (features, settings, new user, app version, push token, user, phone, e-mail, documents, user
// transfer, tracking) as the splash, settings and support jobs call them.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StartApi {
    private StartApi() {
    }

    static void register(Http.Router r, Store s) {
        Data d = s.data;

        // GET feature -> FeaturesResponse {features: [{id}]}: the switched-on features of the data set,
        // with those the system property backend.features names at the time of the call (ids, comma-separated;
        // a minus switches one off, e.g. -301)
        r.get("feature", q -> {
            List<Long> ids = new ArrayList<>();
            for (Object id : Store.listOf(d.features.get("enabled"))) {
                ids.add(Store.num(id));
            }
            for (String id : System.getProperty("backend.features", "").split(",")) {
                if (!id.isBlank()) {
                    long n = Long.parseLong(id.trim());
                    if (n < 0) {
                        ids.remove(Long.valueOf(-n));
                    } else {
                        ids.add(n);
                    }
                }
            }
            List<Object> out = new ArrayList<>();
            for (Long id : ids) {
                out.add(Json.obj("id", id));
            }
            return Json.obj("features", out);
        });

        // GET feature/{id} -> FeatureDataResponse {featureData: {url, salePlacementGroupId}}
        r.get("feature/{id}", q -> {
            Map<String, Object> data = Data.map(d.features, "featureData");
            return Json.obj("featureData", Store.resolve(data.get(q.path("id")), q.baseUrl));
        });

        // GET feature/config/{namespace}/{path} -> the raw config text (read as a String by the app)
        r.get("feature/config/{namespace}/{path}", q -> {
            Object cfg = Data.map(d.features, "configs").get(q.path("namespace") + "/" + q.path("path"));
            if (cfg == null) {
                throw Http.notFound("config " + q.path("namespace") + "/" + q.path("path"));
            }
            return Http.Raw.text("application/json; charset=utf-8", Json.write(Store.resolve(cfg, q.baseUrl)));
        });

        // GET settings -> SettingsResponse {result: {...}}
        r.get("settings", q -> Json.obj("result", Json.copy(d.settings)));

        // POST newuser (adid) -> AuthResponse {userId, salt}; the new user becomes the caller. Its
        // transfer code is what its device shows: the user id and the last two characters of the
        // device id (X-Device-Id, the ANDROID_ID the device's settings read too).
        r.post("newuser", q -> {
            Store.User u = s.register(q.param("adid", ""));
            q.user = u;
            String deviceId = q.header("X-Device-Id") == null ? "" : q.header("X-Device-Id");
            u.device.put("transferCode", u.id + deviceId.substring(Math.max(0, deviceId.length() - 2)));
            return Json.obj("userId", u.id, "salt", u.salt);
        });

        // POST appVersion (appVersion)
        r.post("appVersion", q -> {
            s.requireUser(q).appVersion = q.require("appVersion");
            return null;
        });

        // POST token (deviceToken, android, appVersion, arePushesEnabled, type)
        r.post("token", q -> {
            Store.User u = s.requireUser(q);
            u.device.put("deviceToken", q.require("deviceToken"));
            u.device.put("android", q.param("android", "1"));
            u.device.put("type", q.param("type", ""));
            u.device.put("registeredAt", Store.now());
            u.appVersion = q.param("appVersion", u.appVersion);
            u.pushesEnabled = q.paramBool("arePushesEnabled", u.pushesEnabled);
            return null;
        });

        // GET user -> UserResponse {userId, msisdn}
        r.get("user", q -> {
            Store.User u = s.requireUser(q);
            return Json.obj("userId", u.id, "msisdn", u.msisdn);
        });

        // POST user/phone (msisdn) -> PhoneResponse {msisdn}
        r.post("user/phone", q -> {
            Store.User u = s.requireUser(q);
            String phone = q.require("msisdn").replaceAll("[^0-9+]", "");
            if (phone.replace("+", "").length() < 10) {
                throw new Http.ApiError(400, 422, "msisdn", "Неверный номер телефона");
            }
            u.msisdn = phone;
            return Json.obj("msisdn", u.msisdn);
        });

        // GET email / POST email (email) -> EmailResponse {email, message}
        r.get("email", q -> Json.obj("email", s.requireUser(q).email, "message", ""));
        r.post("email", q -> {
            Store.User u = s.requireUser(q);
            String email = q.require("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Http.ApiError(400, 422, "email", "Неверный адрес электронной почты");
            }
            u.email = email;
            return Json.obj("email", email, "message", "Адрес сохранён");
        });

        // POST pushNotification/state (isEnabled)
        r.post("pushNotification/state", q -> {
            s.requireUser(q).pushesEnabled = q.paramBool("isEnabled", true);
            return null;
        });

        // POST pushNotification/addSts?car_id= : remind the user to add an STS to that car
        r.post("pushNotification/addSts", q -> {
            Store.User u = s.requireUser(q);
            u.car(q.paramLong("car_id", -1));
            u.events.add(Json.obj("event", "addStsReminder", "carId", q.paramLong("car_id", -1), "at", Store.now()));
            return null;
        });

        // POST pushNotification/tracking?category=&trackingId=&event=
        r.post("pushNotification/tracking", q -> track(s, q, "push", q.param("event")));

        // POST statistics/{dataset}/{event}
        r.post("statistics/{dataset}/{event}", q -> track(s, q, q.path("dataset"), q.path("event")));

        // POST userAction/tracking (JSON body)
        r.post("userAction/tracking", q -> track(s, q, "userAction", Json.write(q.json())));

        // POST clientLogs/send (multipart file): kept as a size only
        r.post("clientLogs/send", q -> {
            Http.Part p = q.file(null);
            return track(s, q, "clientLogs", p == null ? "0" : String.valueOf(p.data.length));
        });

        // POST feedbackSend (text)
        r.post("feedbackSend", q -> {
            s.requireUser(q).feedback.add(q.require("text"));
            return null;
        });

        // GET document/privacyPolicy|personalDataPolicy|offer -> DocumentResponse {url}
        for (String doc : new String[]{"privacyPolicy", "personalDataPolicy", "offer"}) {
            r.get("document/" + doc, q -> {
                Object url = Data.map(d.catalog, "documents").get(doc);
                if (url == null) {
                    throw Http.notFound("document " + doc);
                }
                return Json.obj("url", Store.resolve(url, q.baseUrl));
            });
        }

        // GET static/{name}: the stand-in's own small pages (documents, welcome, notifications ...)
        r.get("static/{name}", q -> {
            Map<String, Object> page = Store.mapOf(Data.map(d.catalog, "pages").get(q.path("name")));
            if (page == null) {
                throw Http.notFound("page " + q.path("name"));
            }
            return PaymentsApi.page(Store.str(page.get("title")), "<p>" + PaymentsApi.esc(Store.str(page.get("text"))) + "</p>");
        });

        // GET img/{name}: a plain square picture standing in for icons, logos and photos
        r.get("img/{name}", q -> new Http.Raw("image/png", png(q.path("name")), 200));

        // POST userTransfer/start (fromUserId, code): moves the profile of the user whose transfer
        // code was entered to the caller. The app splits the entered code into the id and its last
        // two characters; joined again they are matched against each user's code (a device with no
        // device id shows the id alone, which the app splits all the same).
        r.post("userTransfer/start", q -> {
            Store.User u = s.requireUser(q);
            String from = q.param("fromUserId", "");
            String code = q.require("code");
            Store.User other = null;
            for (Store.User x : s.allUsers()) {
                if ((from + code).equals(x.device.get("transferCode"))) {
                    other = x;
                }
            }
            if (other == null || other == u) {
                u.transfer = Json.obj("code", "error", "desc", "Пользователь " + from + " не найден");
                throw Http.notFound("user " + from);
            }
            u.transfer = Json.obj("code", "processing", "desc", "code " + code);
            if (other.profile != null) {
                u.profile = other.profile;
                other.profile = null;
                u.fineChanges.putAll(other.fineChanges);
                u.orderChanges.putAll(other.orderChanges);
                u.taxChanges.putAll(other.taxChanges);
            }
            u.transfer = Json.obj("code", "finished", "desc", "Данные перенесены");
            return null;
        });

        // GET userTransfer/status -> UserTransferStatusResponse {code, desc}
        r.get("userTransfer/status", q -> {
            Store.User u = s.requireUser(q);
            return u.transfer != null ? u.transfer : Json.obj("code", "none", "desc", "Перенос не запускался");
        });
    }

    /** A 48x48 PNG in a colour taken from the name, with a darker frame. */
    static byte[] png(String name) throws java.io.IOException {
        int size = 48;
        int h = name.hashCode();
        int red = 96 + (h & 0x7f);
        int green = 96 + ((h >> 8) & 0x7f);
        int blue = 96 + ((h >> 16) & 0x7f);
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean frame = x < 3 || y < 3 || x >= size - 3 || y >= size - 3;
                raw.write(frame ? red / 2 : red);
                raw.write(frame ? green / 2 : green);
                raw.write(frame ? blue / 2 : blue);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size);
        ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream dz = new java.util.zip.DeflaterOutputStream(z)) {
            dz.write(raw.toByteArray());
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static Object track(Store s, Http.Req q, String kind, String what) {
        Store.User u = q.user;
        if (u != null) {
            u.events.add(Json.obj("kind", kind, "what", what, "at", Store.now()));
            if (u.events.size() > 500) {
                u.events.remove(0);
            }
        }
        return null;
    }
}
