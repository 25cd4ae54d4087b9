// Stand-in for the app's backend, which can't be had here: tax endpoints. Taxes come from the data
// set (taxes.json), found by the user's INN, passport and SNILS, or by a UIN the user searched (then
// foundByType 1); marks (paid, deleted), feedback and the NDFL sign-up are kept per user.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TaxesApi {
    private TaxesApi() {
    }

    static void register(Http.Router r, Store s) {
        Data d = s.data;

        // GET tax/taxesList?type= -> TaxesListResponse {taxes}
        r.get("tax/taxesList", q -> {
            Store.User u = s.requireUser(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : Data.list(d.taxes, "taxes")) {
                if ((foundBy(u, t, true) || byUin(u, t)) && !"deleted".equals(u.taxChanges.get(Store.str(t.get("id"))))) {
                    out.add(view(u, t, q.baseUrl));
                }
            }
            return Json.obj("taxes", out);
        });

        // GET unitedTaxes -> TaxesUnitedResponse {unitedTaxes}: the single tax account of each INN
        r.get("unitedTaxes", q -> {
            Store.User u = s.requireUser(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : Data.list(d.taxes, "unitedTaxes")) {
                if (foundBy(u, t, true)) {
                    out.add(unitedView(u, t, q.baseUrl));
                }
            }
            return Json.obj("unitedTaxes", out);
        });

        // GET tax?taxId= -> TaxResponse {tax}
        r.get("tax", q -> Json.obj("tax", tax(s, s.requireUser(q), q.require("taxId"), q.baseUrl)));

        // POST tax/forcePaid (taxId): the user marks a tax as paid
        r.post("tax/forcePaid", q -> {
            Store.User u = s.requireUser(q);
            String id = q.require("taxId");
            tax(s, u, id, q.baseUrl);
            u.taxChanges.put(id, "paid_force");
            return null;
        });

        // POST tax/forceDeleted (taxId): the user removes a tax from the list
        r.post("tax/forceDeleted", q -> {
            Store.User u = s.requireUser(q);
            String id = q.require("taxId");
            tax(s, u, id, q.baseUrl);
            u.taxChanges.put(id, "deleted");
            return null;
        });

        // GET tax/uinInfo?uin= -> TaxUinInfoResponse {tax, profile}
        r.get("tax/uinInfo", q -> {
            Store.User u = s.requireUser(q);
            String uin = q.require("uin");
            u.uinSearches.add(uin);
            for (Map<String, Object> t : Data.list(d.taxes, "taxes")) {
                if (Store.same(t.get("ordinanceNumber"), uin)) {
                    return Json.obj("tax", view(u, t, q.baseUrl), "profile", s.profileOf(u));
                }
            }
            throw new Http.ApiError(404, 404, "uin_not_found", "Начисление с УИН " + uin + " не найдено");
        });

        // GET hiddenInnsContent -> HiddenInnsContent (texts of the "show hidden INN" offer)
        r.get("hiddenInnsContent", q -> Store.resolve(Data.map(d.taxes, "hiddenInnsContent"), q.baseUrl));

        // GET hasHiddenInnsWithUnpaidTaxes -> {result}: unpaid taxes found by passport, SNILS or the
        // STS of one of the user's cars on an INN the user has not added
        r.get("hasHiddenInnsWithUnpaidTaxes", q -> {
            Store.User u = s.requireUser(q);
            boolean hidden = false;
            for (Map<String, Object> t : Data.list(d.taxes, "taxes")) {
                Map<String, Object> v = view(u, t, q.baseUrl);
                boolean byCar = false;
                for (Map<String, Object> car : u.cars()) {
                    Map<String, Object> sts = Store.mapOf(car.get("sts"));
                    for (Object n : Store.listOf(Data.map(t, "owner").get("sts"))) {
                        byCar |= sts != null && Store.same(n, sts.get("stsNumber"));
                    }
                }
                hidden |= (foundBy(u, t, true) || byCar) && !foundBy(u, t, false) && "notpaid".equals(v.get("status"));
            }
            return Json.obj("result", hidden);
        });

        // GET tax/feedback -> CyriDexContentResponse; POST tax/feedback (message)
        r.get("tax/feedback", q -> Store.resolve(Data.map(d.taxes, "feedbackForm"), q.baseUrl));
        r.post("tax/feedback", q -> {
            s.requireUser(q).feedback.add("tax: " + q.require("message"));
            return null;
        });

        // POST tax/t12972: the fines tab's refresh report
        r.post("tax/t12972", q -> {
            s.requireUser(q).events.add(Json.obj("kind", "taxReport", "at", Store.now()));
            return null;
        });

        // POST ndflka (firstname, lastname, phone, email) -> NdflkaRegisterUserResponse {link | errors}
        r.post("ndflka", q -> {
            Store.User u = s.requireUser(q);
            List<Object> errors = new ArrayList<>();
            for (String k : new String[]{"firstname", "lastname", "phone", "email"}) {
                if (q.param(k, "").trim().isEmpty()) {
                    errors.add(Json.obj("field", k, "error", "Заполните поле"));
                }
            }
            if (!q.param("email", "").contains("@") && !q.param("email", "").isEmpty()) {
                errors.add(Json.obj("field", "email", "error", "Неверный адрес"));
            }
            if (!errors.isEmpty()) {
                return Json.obj("link", null, "errors", errors);
            }
            for (String k : new String[]{"firstname", "lastname", "phone", "email"}) {
                u.ndflka.put(k, q.param(k).trim());
            }
            Object link = Data.map(d.taxes, "ndflka").get("link");
            return Json.obj("link", Store.resolve(link, q.baseUrl), "errors", Json.list());
        });

        // GET ndflka -> NdflkaGetUserContactsResponse: what the user gave at sign-up (or the profile's)
        r.get("ndflka", q -> {
            Store.User u = s.requireUser(q);
            return Json.obj("lastname", u.ndflka.get("lastname"), "firstname", u.ndflka.get("firstname"),
                    "phone", u.ndflka.getOrDefault("phone", u.msisdn), "email", u.ndflka.getOrDefault("email", u.email));
        });
    }

    /**
     * Whether one of the user's documents finds the tax: its document number, or (withOwners)
     * the passport / SNILS numbers listed under "owner" for an INN's taxes.
     */
    private static boolean foundBy(Store.User u, Map<String, Object> t, boolean withOwners) {
        Map<String, Object> doc = Data.map(t, "document");
        String type = Store.str(doc.get("type"));
        String[][] kinds = {{"inn", "inns", "inn"}, {"passport", "passports", "number"}, {"snils", "snilss", "snils"}};
        for (String[] k : kinds) {
            for (Map<String, Object> mine : u.docs(k[1])) {
                if (k[0].equals(type) && Store.same(doc.get("number"), mine.get(k[2]))) {
                    return true;
                }
                if (withOwners) {
                    for (Object n : Store.listOf(Data.map(t, "owner").get(k[0]))) {
                        if (Store.same(n, mine.get(k[2]))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** Whether the user searched the tax by its UIN (tax/uinInfo): such a tax is kept in the user's list. */
    private static boolean byUin(Store.User u, Map<String, Object> t) {
        return u.uinSearches.stream().anyMatch(n -> Store.same(n, t.get("ordinanceNumber")));
    }

    /** The user's copy of a data-set tax: placeholders filled, the user's marks and payments applied. */
    static Map<String, Object> view(Store.User u, Map<String, Object> data, String base) {
        Map<String, Object> t = Store.resolve(data, base);
        t.remove("payee");
        t.remove("owner");
        t.put("id", Store.str(t.get("id")));
        if (!foundBy(u, data, true) && byUin(u, data)) {
            t.put("foundByType", 1);
        }
        String change = u.taxChanges.get(Store.str(t.get("id")));
        if (change != null && !change.equals("deleted")) {
            // paid through the app: the tax carries its payment order's URL
            String file = change.equals("paid") ? PaymentsApi.orderFileUrl(base, "tax", t.get("id")) : null;
            List<Object> progress = new ArrayList<>(Store.listOf(t.get("progress")));
            progress.add(Json.obj("state", change, "stateText",
                    change.equals("paid_force") ? "Отмечен вами как оплаченный" : "Оплачен в приложении",
                    "date", Store.today() + " 12:00:00", "amount", t.get("amount"), "fileUrl", file));
            t.put("progress", progress);
            if (file != null) {
                t.put("fileUrl", file);
            }
            t.put("status", "paid");
            t.put("isPaidByService", change.equals("paid"));
        }
        return t;
    }

    /** The user's copy of a single tax account: once paid through the app, nothing left and a paid entry with its payment order. */
    static Map<String, Object> unitedView(Store.User u, Map<String, Object> data, String base) {
        Map<String, Object> t = Store.resolve(data, base);
        if ("paid".equals(u.taxChanges.get(Store.str(t.get("id"))))) {
            List<Object> history = new ArrayList<>(Store.listOf(t.get("history")));
            history.add(0, Json.obj("state", "paid", "stateText", "Оплачен в приложении", "date", Store.today() + " 12:00:00",
                    "amount", t.get("amount"), "fileUrl", PaymentsApi.orderFileUrl(base, "tax", t.get("id"))));
            t.put("history", history);
            t.put("amount", 0L);
        }
        return t;
    }

    /** The user's single tax account of this id, or null when the user has none such. */
    static Map<String, Object> united(Store s, Store.User u, String id, String base) {
        for (Map<String, Object> t : Data.list(s.data.taxes, "unitedTaxes")) {
            if (Store.str(t.get("id")).equals(id) && foundBy(u, t, true)) {
                return unitedView(u, t, base);
            }
        }
        return null;
    }

    /** The user's view of a tax by id; 404 when the data set has none. */
    static Map<String, Object> tax(Store s, Store.User u, String id, String base) {
        for (Map<String, Object> t : Data.list(s.data.taxes, "taxes")) {
            if (Store.str(t.get("id")).equals(id)) {
                return view(u, t, base);
            }
        }
        throw Http.notFound("tax " + id);
    }

    static Map<String, Object> dataTax(Store s, String id) {
        for (Map<String, Object> t : Data.list(s.data.taxes, "taxes")) {
            if (Store.str(t.get("id")).equals(id)) {
                return t;
            }
        }
        throw Http.notFound("tax " + id);
    }
}
