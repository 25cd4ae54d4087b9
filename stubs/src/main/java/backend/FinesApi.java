// Stand-in for the app's backend, which can't be had here: fines and orders endpoints. Fines and
// orders come from the data set (fines.json), found by the documents the user added (car plate or
// STS, driver licence, INN, UIN); what the user did to them (closed, paid) is kept per user.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FinesApi {
    private FinesApi() {
    }

    static void register(Http.Router r, Store s) {
        Data d = s.data;

        // GET fineList/by/{type}/{id}/{version} -> FineListResponse {fines, fines_count, orders, version}
        // type is car, dl or inn; id is the user's car, driver licence or INN (or organization) id
        r.get("fineList/by/{type}/{id}/{version}", q -> {
            Store.User u = s.requireUser(q);
            String type = q.path("type");
            long id = q.pathLong("id");
            List<Object> fines = new ArrayList<>();
            List<Object> orders = new ArrayList<>();
            Map<String, Object> link = docLink(u, type, id);
            for (Map<String, Object> f : d.fines) {
                if (matches(f, link)) {
                    fines.add(view(u, f, link, q.baseUrl));
                }
            }
            for (Map<String, Object> o : d.orders) {
                if (matches(o, link)) {
                    orders.add(orderView(s, u, o, link, q.baseUrl));
                }
            }
            Map<String, Object> out = Json.obj("fines", fines);
            if (type.equals("car")) {
                long unpaid = fines.stream().filter(f -> isUnpaid(Store.mapOf(f).get("fineStatus"))).count();
                out.put("fines_count", Json.obj("carId", id, "count", unpaid));
            }
            out.put("orders", orders);
            out.put("version", version(out));
            return out;
        });

        // GET fine?fine= -> FineResponse {fine}
        r.get("fine", q -> Json.obj("fine", fine(s, s.requireUser(q), q.paramLong("fine", -1), q.baseUrl)));

        // GET order?id= -> OrderResponse {order}, with the ids of the user's documents that find it (as fine?fine=),
        // which the app stores over the list's copy and sorts its tabs by
        r.get("order", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> data = dataOrder(d, q.paramLong("id", -1));
            Map<String, Object> o = orderView(s, u, data, null, q.baseUrl);
            linkToUser(u, data, o);
            return Json.obj("order", o);
        });

        // POST fine/{fineId}/close: the user marks a fine as paid elsewhere
        r.post("fine/{fineId}/close", q -> {
            Store.User u = s.requireUser(q);
            long id = q.pathLong("fineId");
            fine(s, u, id, q.baseUrl);
            Map<String, Object> c = u.fineChanges.computeIfAbsent(id, k -> Json.obj());
            c.put("closed_by_user", true);
            c.put("paid_another_where", true);
            c.put("fineStatus", "closed");
            return null;
        });

        // POST order/{orderId}/close
        r.post("order/{orderId}/close", q -> {
            Store.User u = s.requireUser(q);
            long id = q.pathLong("orderId");
            dataOrder(d, id);
            Map<String, Object> c = u.orderChanges.computeIfAbsent(id, k -> Json.obj());
            c.put("closedByUser", true);
            c.put("status", "closed");
            return null;
        });

        // GET photo?fineId= -> FinePhotosResponse {photos}
        r.get("photo", q -> {
            Map<String, Object> f = fine(s, s.requireUser(q), q.paramLong("fineId", -1), q.baseUrl);
            return Json.obj("photos", f.get("photos") == null ? Json.list() : f.get("photos"));
        });

        // GET payee/info/{documentIds}/{type} -> PayeeInfoResponse {payees}; type is fines or taxes
        r.get("payee/info/{documentIds}/{type}", q -> {
            Store.User u = s.requireUser(q);
            List<Object> out = new ArrayList<>();
            for (String raw : q.path("documentIds").split(",")) {
                if (raw.trim().isEmpty()) {
                    continue;
                }
                if (q.path("type").equals("taxes")) {
                    Map<String, Object> t = TaxesApi.tax(s, u, raw.trim(), q.baseUrl);
                    Map<String, Object> p = Json.copy(Data.map(TaxesApi.dataTax(s, raw.trim()), "payee"));
                    out.add(payee(Store.num(t.get("id")), p, null, Store.num(t.get("id"))));
                } else {
                    long id = Long.parseLong(raw.trim());
                    Map<String, Object> order = null;
                    for (Map<String, Object> o : d.orders) {
                        order = Store.num(o.get("id")) == id ? o : order;
                    }
                    Map<String, Object> p;
                    if (order != null) {
                        p = Json.copy(Data.map(order, "payee"));
                        p.putIfAbsent("name", order.get("departmentName"));
                        p.putIfAbsent("phone", order.get("departmentPhone"));
                    } else {
                        Map<String, Object> f = fine(s, u, id, q.baseUrl);
                        p = Json.copy(Data.map(dataFine(d, id), "payee"));
                        p.putIfAbsent("name", f.get("gibddName"));
                        p.putIfAbsent("inn", f.get("gibddINN"));
                        p.putIfAbsent("oktmo", f.get("gibddOKTMO"));
                        p.putIfAbsent("phone", f.get("gibddPhone"));
                    }
                    out.add(payee(id, p, id, null));
                }
            }
            return Json.obj("payees", out);
        });

        // GET fine/uinInfo?uin= -> FineUinInfoResponse {fine, order, profile}
        r.get("fine/uinInfo", q -> {
            Store.User u = s.requireUser(q);
            String uin = q.require("uin");
            u.uinSearches.add(uin);
            Map<String, Object> fine = null;
            Map<String, Object> order = null;
            for (Map<String, Object> f : d.fines) {
                if (Store.same(f.get("ordinanceNumber"), uin)) {
                    fine = view(u, f, null, q.baseUrl);
                }
            }
            for (Map<String, Object> o : d.orders) {
                if (Store.same(o.get("uin"), uin) || Store.same(o.get("number"), uin)) {
                    order = orderView(s, u, o, null, q.baseUrl);
                }
            }
            if (fine == null && order == null) {
                throw new Http.ApiError(404, 404, "uin_not_found", "Начисление с УИН " + uin + " не найдено");
            }
            return Json.obj("fine", fine, "order", order, "profile", s.profileOf(u));
        });

        // POST uin/fail (rawData): a code the app could not read
        r.post("uin/fail", q -> {
            s.requireUser(q).events.add(Json.obj("kind", "uinFail", "what", q.param("rawData", ""), "at", Store.now()));
            return null;
        });

        // GET preload?type= -> PreloadResponse: whether the user's documents found anything yet
        r.get("preload", q -> {
            Store.User u = s.requireUser(q);
            boolean any = false;
            for (String[] kind : new String[][]{{"car", null}, {"dl", "driverLicenses"}, {"inn", "inns"}}) {
                List<Map<String, Object>> docs = kind[1] == null ? u.cars() : u.docs(kind[1]);
                for (Map<String, Object> doc : docs) {
                    Map<String, Object> link = docLink(u, kind[0], Store.num(doc.get("id")));
                    for (Map<String, Object> f : d.fines) {
                        any |= matches(f, link);
                    }
                }
            }
            return Json.obj("finelist", true, "taxeslist", true, "updateGibddFines", Json.list(),
                    "wait", 0L, "emptyData", !any);
        });

        // POST incorrect-data/{type}/{id} (JSON body): the user's report that a fine or tax is wrong
        r.post("incorrect-data/{type}/{id}", q -> {
            s.requireUser(q).events.add(Json.obj("kind", "incorrectData", "type", q.path("type"),
                    "id", q.pathLong("id"), "report", q.json(), "at", Store.now()));
            return null;
        });
    }

    // ---- helpers shared with payments ----

    static boolean isUnpaid(Object status) {
        return "notpaid".equals(status) || "additionalAccrual".equals(status);
    }

    /**
     * What a document of the user looks for: the fine fields to compare and the id field to set
     * on what it finds ({stsId}, {driverLicenseId} or {innId}).
     */
    private static Map<String, Object> docLink(Store.User u, String type, long id) {
        switch (type) {
            case "car": {
                Map<String, Object> car = u.car(id);
                Map<String, Object> sts = Store.mapOf(car.get("sts"));
                return Json.obj("plate", Store.str(car.get("vehiclePlateNumber")) + Store.str(car.get("vehiclePlateRegion")),
                        "sts", sts == null ? null : sts.get("stsNumber"),
                        "idKey", "stsId", "idValue", sts == null ? null : sts.get("id"));
            }
            case "dl": {
                Map<String, Object> dl = u.doc("driverLicenses", id);
                return Json.obj("dl", dl.get("driverLicense"), "idKey", "driverLicenseId", "idValue", id);
            }
            case "inn": {
                for (Map<String, Object> inn : u.docs("inns")) {
                    if (Store.num(inn.get("id")) == id) {
                        return Json.obj("inn", inn.get("inn"), "idKey", "innId", "idValue", id);
                    }
                }
                for (Map<String, Object> org : u.organizations()) {
                    if (Store.num(org.get("id")) == id) {
                        return Json.obj("inn", org.get("inn"), "idKey", "innId", "idValue", id);
                    }
                }
                throw Http.notFound("inn " + id);
            }
            default:
                throw Http.badRequest("unknown document type " + type);
        }
    }

    private static boolean matches(Map<String, Object> f, Map<String, Object> link) {
        if (link == null) {
            return false;
        }
        if (link.containsKey("plate")) {
            return (link.get("sts") != null && Store.same(f.get("stsNumber"), link.get("sts")))
                    || Store.same(Store.str(f.get("vehiclePlate")).replace(" ", ""), link.get("plate"));
        }
        if (link.containsKey("dl")) {
            return Store.same(f.get("driverLicense"), link.get("dl"));
        }
        return Store.same(f.get("innNumber"), link.get("inn"));
    }

    /** The user's copy of a data-set fine: placeholders filled, the user's changes laid over it. */
    static Map<String, Object> view(Store.User u, Map<String, Object> data, Map<String, Object> link, String base) {
        Map<String, Object> f = Store.resolve(data, base);
        f.remove("payee");
        f.putIfAbsent("fineAmount", 0L);
        f.putIfAbsent("amountToPay", f.get("fineAmount"));
        f.putIfAbsent("photoRequestAllowed", f.get("photos") != null);
        f.putIfAbsent("deletedByUser", false);
        f.putIfAbsent("closed_by_user", false);
        f.putIfAbsent("paid_another_where", false);
        f.putIfAbsent("progress", Json.list());
        for (String k : new String[]{"stsId", "driverLicenseId", "innId"}) {
            f.putIfAbsent(k, null);
        }
        if (link != null) {
            f.put(Store.str(link.get("idKey")), link.get("idValue"));
        }
        Map<String, Object> changes = u.fineChanges.get(Store.num(f.get("id")));
        if (changes != null) {
            f.putAll(Json.copy(changes));
        }
        return f;
    }

    /** The user's view of a fine by id (from the data set); 404 when there is none. */
    static Map<String, Object> fine(Store s, Store.User u, long id, String base) {
        for (Map<String, Object> f : s.data.fines) {
            if (Store.num(f.get("id")) == id) {
                Map<String, Object> v = view(u, f, null, base);
                linkToUser(u, f, v);
                return v;
            }
        }
        throw Http.notFound("fine " + id);
    }

    /** Sets stsId / driverLicenseId / innId from whichever of the user's documents finds the fine. */
    private static void linkToUser(Store.User u, Map<String, Object> data, Map<String, Object> v) {
        for (Map<String, Object> car : u.cars()) {
            Map<String, Object> link = docLink(u, "car", Store.num(car.get("id")));
            if (matches(data, link)) {
                v.put("stsId", link.get("idValue"));
            }
        }
        for (Map<String, Object> dl : u.docs("driverLicenses")) {
            if (Store.same(data.get("driverLicense"), dl.get("driverLicense"))) {
                v.put("driverLicenseId", dl.get("id"));
            }
        }
        for (Map<String, Object> inn : u.docs("inns")) {
            if (Store.same(data.get("innNumber"), inn.get("inn"))) {
                v.put("innId", inn.get("id"));
            }
        }
    }

    static Map<String, Object> dataFine(Data d, long id) {
        for (Map<String, Object> f : d.fines) {
            if (Store.num(f.get("id")) == id) {
                return f;
            }
        }
        throw Http.notFound("fine " + id);
    }

    static Map<String, Object> dataOrder(Data d, long id) {
        for (Map<String, Object> o : d.orders) {
            if (Store.num(o.get("id")) == id) {
                return o;
            }
        }
        throw Http.notFound("order " + id);
    }

    /** The user's copy of a data-set order, with its fine (when it names one) inside. */
    static Map<String, Object> orderView(Store s, Store.User u, Map<String, Object> data, Map<String, Object> link, String base) {
        Map<String, Object> o = Store.resolve(data, base);
        o.remove("payee");
        o.putIfAbsent("amountToPay", o.get("amount"));
        o.putIfAbsent("progress", Json.list());
        o.putIfAbsent("deletedByUser", false);
        o.putIfAbsent("closedByUser", false);
        o.putIfAbsent("person", Json.obj("name", "", "surname", "", "patronymic", ""));
        for (String k : new String[]{"stsId", "driverLicenseId", "innId"}) {
            o.putIfAbsent(k, null);
        }
        if (link != null) {
            o.put(Store.str(link.get("idKey")), link.get("idValue"));
        }
        Object fineId = data.get("fineId");
        o.remove("fineId");
        if (fineId != null) {
            o.put("fine", fine(s, u, Store.num(fineId), base));
        }
        Map<String, Object> changes = u.orderChanges.get(Store.num(o.get("id")));
        if (changes != null) {
            o.putAll(Json.copy(changes));
        }
        return o;
    }

    private static Map<String, Object> payee(long id, Map<String, Object> p, Long fineId, Long taxId) {
        return Json.obj("id", id, "name", p.get("name"), "payee", p.getOrDefault("payee", p.get("name")),
                "inn", p.get("inn"), "kpp", p.get("kpp"), "account", p.get("account"), "bank", p.get("bank"),
                "bik", p.get("bik"), "okato", p.get("okato"), "oktmo", p.get("oktmo"), "phone", p.get("phone"),
                "taxId", taxId, "fineId", fineId, "kbk", p.get("kbk"));
    }

    /** Marks a fine or an order as paid through the app (called by the payment finish). */
    static void markPaid(Store s, Store.User u, long id, String base) {
        boolean isOrder = false;
        for (Map<String, Object> o : s.data.orders) {
            isOrder |= Store.num(o.get("id")) == id;
        }
        boolean isFine = false;
        for (Map<String, Object> f : s.data.fines) {
            isFine |= Store.num(f.get("id")) == id;
        }
        List<Object> progress = Json.list(
                Json.obj("position", 0L, "status", true, "isDiscountPayment", false, "date", Store.now(), "text", "Оплата принята"),
                Json.obj("position", 1L, "status", true, "isDiscountPayment", false, "date", Store.now(), "text", "Платёж передан получателю"));
        if (isFine) {
            Map<String, Object> c = u.fineChanges.computeIfAbsent(id, k -> Json.obj());
            c.put("fineStatus", "paid");
            c.put("progress", progress);
            c.put("fileUrl", PaymentsApi.orderFileUrl(base, "fine", id));
        } else if (isOrder) {
            Map<String, Object> c = u.orderChanges.computeIfAbsent(id, k -> Json.obj());
            c.put("status", "paid");
            c.put("progress", progress);
            c.put("fileUrl", PaymentsApi.orderFileUrl(base, "fine", id));
            Object fineId = dataOrder(s.data, id).get("fineId");
            if (fineId != null) {
                markPaid(s, u, Store.num(fineId), base);
            }
        }
    }

    /** The amount left to pay on a fine or order (0 when it is not unpaid). */
    static long amountToPay(Store s, Store.User u, long id, String base) {
        for (Map<String, Object> o : s.data.orders) {
            if (Store.num(o.get("id")) == id) {
                Map<String, Object> v = orderView(s, u, o, null, base);
                return isUnpaid(v.get("status")) ? Store.num(v.get("amountToPay")) : 0;
            }
        }
        Map<String, Object> f = fine(s, u, id, base);
        return isUnpaid(f.get("fineStatus")) ? Store.num(f.get("amountToPay")) : 0;
    }

    private static String version(Object content) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-1").digest(Json.write(content).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(String.format("%02x", h[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(Json.write(content).hashCode());
        }
    }
}
