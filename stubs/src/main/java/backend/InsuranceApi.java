// Stand-in for the app's backend, which can't be had here: OSAGO policy endpoints. Policies come
// from the data set (insurance.json, by car plate) plus those the user adds; edits, removals,
// invalidations, notification switches and policy photos are kept per user.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class InsuranceApi {
    private InsuranceApi() {
    }

    static void register(Http.Router r, Store s) {
        Data d = s.data;

        // GET insurance/v2/mapi/policy/{vehiclePlate}/list -> InsurancePolicyResponse {items}
        r.get("insurance/v2/mapi/policy/{vehiclePlate}/list", q ->
                Json.obj("items", policies(s, s.requireUser(q), q.path("vehiclePlate"), q.baseUrl)));

        // POST insurance/v2/mapi/rsa/add-policy {vehiclePlate, series, number, expirationDate}
        r.post("insurance/v2/mapi/rsa/add-policy", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> b = q.json();
            String series = Store.norm(b.get("series"));
            String number = Store.str(b.get("number")).replaceAll("\\s", "");
            if (series.isEmpty() || number.isEmpty()) {
                throw Http.badRequest("series and number are required");
            }
            String key = series + number;
            u.removedPolicies.remove(key);
            u.addedPolicies.removeIf(p -> Store.same(Store.str(p.get("series")) + p.get("number"), key));
            u.addedPolicies.add(Json.obj("vehiclePlate", Store.norm(b.get("vehiclePlate")), "series", series, "number", number,
                    "source", "user", "rsaId", s.newId(), "offerId", null, "status", null,
                    "startDate", null, "expirationDate", Store.isoDate(Store.str(b.get("expirationDate"))),
                    "companyId", null, "companyName", null, "companyLogo", null, "downloadUrl", null, "previewUrl", null));
            refreshCars(s, u);
            return null;
        });

        // POST insurance/v2/mapi/rsa/edit-policy {rsaId?, series, number, vehiclePlate, expirationDate}
        r.post("insurance/v2/mapi/rsa/edit-policy", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> b = q.json();
            Map<String, Object> found = null;
            for (Map<String, Object> p : u.addedPolicies) {
                if ((b.get("rsaId") != null && Store.num(p.get("rsaId")) == Store.num(b.get("rsaId")))
                        || Store.same(Store.str(p.get("series")) + p.get("number"), Store.str(b.get("series")) + b.get("number"))) {
                    found = p;
                }
            }
            if (found == null) {
                // a data-set policy: the user's corrected copy replaces it
                found = Json.obj("source", "user", "rsaId", b.get("rsaId") != null ? b.get("rsaId") : s.newId());
                u.addedPolicies.add(found);
            }
            found.put("series", Store.norm(b.get("series")));
            found.put("number", Store.str(b.get("number")).replaceAll("\\s", ""));
            found.put("vehiclePlate", Store.norm(b.get("vehiclePlate")));
            found.put("expirationDate", Store.isoDate(Store.str(b.get("expirationDate"))));
            refreshCars(s, u);
            return null;
        });

        // POST insurance/v2/mapi/rsa/remove-policy {series, number}
        r.post("insurance/v2/mapi/rsa/remove-policy", q -> {
            Store.User u = s.requireUser(q);
            String key = Store.norm(q.json().get("series")) + Store.str(q.json().get("number")).replaceAll("\\s", "");
            u.removedPolicies.add(key);
            u.addedPolicies.removeIf(p -> Store.same(Store.str(p.get("series")) + p.get("number"), key));
            refreshCars(s, u);
            return null;
        });

        // POST insurance/v2/mapi/rsa/invalidate-policy {policyNumber}: the user says the policy is not valid
        r.post("insurance/v2/mapi/rsa/invalidate-policy", q -> {
            Store.User u = s.requireUser(q);
            u.invalidatedPolicies.add(Store.norm(q.json().get("policyNumber")));
            refreshCars(s, u);
            return null;
        });

        // GET insurance/v2/mapi/document-banner/car-plates-policies-statuses -> PolicyStatusResponse {items}
        r.get("insurance/v2/mapi/document-banner/car-plates-policies-statuses", q -> {
            Store.User u = s.requireUser(q);
            List<Object> items = new ArrayList<>();
            Map<String, Object> texts = Data.map(d.insurance, "statusTexts");
            for (Map<String, Object> car : u.cars()) {
                String plate = Store.str(car.get("vehiclePlateNumber")) + Store.str(car.get("vehiclePlateRegion"));
                if (plate.isEmpty() || u.deletedPolicyVehicles.contains(Store.norm(plate))) {
                    continue;
                }
                Map<String, Object> best = best(policies(s, u, plate, q.baseUrl));
                Long left = best == null ? null : Store.daysUntil(best.get("expirationDate"));
                String status = left == null || left < 0 ? "galmelor_document_buy_policy"
                        : left <= 30 ? "galmelor_document_prolongation" : "galmelor_document_policy_received";
                // an insurer's offer made out for the car (e.g. a renewal not yet paid) stands before the policy's own status
                for (Map<String, Object> o : Data.list(d.insurance, "offers")) {
                    if (Store.same(o.get("vehiclePlate"), plate)) {
                        status = Store.str(o.get("status"));
                    }
                }
                Map<String, Object> t = Data.map(texts, status);
                items.add(Json.obj("carPlate", plate, "status", status,
                        "title", t.get("title"),
                        "subtitle", left == null ? t.get("subtitle") : Store.str(t.get("subtitle")).replace("{days}", String.valueOf(Math.max(left, 0))),
                        "image", Store.resolve(t.get("image"), q.baseUrl),
                        "action", Store.resolve(Store.str(t.get("action")).replace("{plate}", plate)
                                .replace("{preview}", best == null ? "" : Store.str(best.get("previewUrl")))
                                .replace("{download}", best == null ? "" : Store.str(best.get("downloadUrl"))), q.baseUrl),
                        "eventShow", "policy_status_show_" + status, "eventClick", "policy_status_click_" + status));
            }
            return Json.obj("items", items);
        });

        // POST galmelor/insurance/request/vehicle/delete | restore (vehiclePlate)
        r.post("galmelor/insurance/request/vehicle/delete", q -> {
            s.requireUser(q).deletedPolicyVehicles.add(Store.norm(q.require("vehiclePlate")));
            return null;
        });
        r.post("galmelor/insurance/request/vehicle/restore", q -> {
            s.requireUser(q).deletedPolicyVehicles.remove(Store.norm(q.require("vehiclePlate")));
            return null;
        });

        // POST galmelor/insurance/request/notifications/enableVehicles | disableVehicles (vehiclePlates[])
        r.post("galmelor/insurance/request/notifications/enableVehicles", q -> {
            Store.User u = s.requireUser(q);
            for (String p : q.all("vehiclePlates[]")) {
                u.policyNotificationsOff.remove(Store.norm(p));
            }
            return null;
        });
        r.post("galmelor/insurance/request/notifications/disableVehicles", q -> {
            Store.User u = s.requireUser(q);
            for (String p : q.all("vehiclePlates[]")) {
                u.policyNotificationsOff.add(Store.norm(p));
            }
            return null;
        });

        // GET insurance/galmelor/link -> LinkResponse {url}
        r.get("insurance/galmelor/link", q -> Json.obj("url", Store.resolve(d.insurance.get("link"), q.baseUrl)));

        // POST insurance/policy/photo (multipart policyId, image) -> PolicyResponse {policy}: the photo is kept with the car's policy and served back
        r.post("insurance/policy/photo", q -> {
            Store.User u = s.requireUser(q);
            Http.Part file = q.file(null);
            if (file == null || file.data.length == 0) {
                throw Http.badRequest("file is required");
            }
            long policyId = q.paramLong("policyId", -1);
            Map<String, Object> car = u.carWith("insurancePolicy", policyId);
            long id = s.newId();
            u.policyPhotos.put(id, Json.obj("id", id, "policyId", policyId, "contentType",
                    file.contentType == null ? "image/jpeg" : file.contentType, "data", file.data));
            refreshCars(s, u);
            return Json.obj("policy", car.get("insurancePolicy"));
        });

        // DELETE insurance/policy/photo?id= -> PolicyResponse {policy}: the policy the photo was kept with
        r.delete("insurance/policy/photo", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> photo = u.policyPhotos.remove(q.paramLong("id", -1));
            if (photo == null) {
                throw Http.notFound("photo " + q.param("id"));
            }
            refreshCars(s, u);
            return Json.obj("policy", u.carWith("insurancePolicy", Store.num(photo.get("policyId"))).get("insurancePolicy"));
        });

        // GET files/policy/{id}: a policy photo the user uploaded
        r.get("files/policy/{id}", q -> {
            Map<String, Object> p = q.user == null ? null : q.user.policyPhotos.get(q.pathLong("id"));
            if (p != null) {
                return new Http.Raw(Store.str(p.get("contentType")), (byte[]) p.get("data"), 200);
            }
            throw Http.notFound("file " + q.path("id"));
        });
    }

    /** Every policy the user has for a plate: the data set's (less removed) and the user's own. */
    static List<Map<String, Object>> policies(Store s, Store.User u, String plate, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Data.list(s.data.insurance, "policies")) {
            String key = Store.norm(Store.str(p.get("series")) + p.get("number"));
            boolean replaced = false;
            for (Map<String, Object> a : u.addedPolicies) {
                replaced |= Store.same(Store.str(a.get("series")) + a.get("number"), key) || Store.num(a.get("rsaId")) == Store.num(p.get("rsaId"));
            }
            if (Store.same(p.get("vehiclePlate"), plate) && !u.removedPolicies.contains(key) && !replaced) {
                out.add(Store.resolve(p, base));
            }
        }
        for (Map<String, Object> a : u.addedPolicies) {
            if (Store.same(a.get("vehiclePlate"), plate)) {
                out.add(Json.copy(a));
            }
        }
        for (Map<String, Object> p : out) {
            if (u.invalidatedPolicies.contains(Store.norm(p.get("number")))
                    || u.invalidatedPolicies.contains(Store.norm(Store.str(p.get("series")) + p.get("number")))) {
                p.put("status", "invalid");
            }
        }
        return out;
    }

    /** The policy with the latest end date that is not marked invalid. */
    private static Map<String, Object> best(List<Map<String, Object>> policies) {
        Map<String, Object> best = null;
        for (Map<String, Object> p : policies) {
            if (!"invalid".equals(p.get("status"))
                    && (best == null || Store.str(p.get("expirationDate")).compareTo(Store.str(best.get("expirationDate"))) > 0)) {
                best = p;
            }
        }
        return best;
    }

    /** The car's insurancePolicy field (Policy entity) from its best policy, or null. */
    static Map<String, Object> carPolicy(Store s, Store.User u, Map<String, Object> car) {
        String plate = Store.str(car.get("vehiclePlateNumber")) + Store.str(car.get("vehiclePlateRegion"));
        Map<String, Object> p = best(policies(s, u, plate, s.base));
        if (p == null) {
            return null;
        }
        Long left = Store.daysUntil(p.get("expirationDate"));
        long status = left == null ? 7 : left < 0 ? 2 : left <= 30 ? 4 : 1;
        long id = p.get("rsaId") != null ? Store.num(p.get("rsaId")) : Math.abs((long) (Store.str(p.get("series")) + p.get("number")).hashCode());
        return Json.obj("id", id, "carId", car.get("id"), "status", status,
                "series", Store.str(p.get("series")), "number", Store.str(p.get("number")),
                "begDate", p.get("startDate"), "endDate", p.get("expirationDate"),
                "companyName", Store.str(p.get("companyName")), "companyLogoUrl", Store.str(p.get("companyLogo")),
                "imageUrl", photos(u, id, s.base));
    }

    /** The feed's OSAGO widget plates (GalmelorPolicyItemWidget.Plate): one a car, with its best policy; a user without an e-mail is asked for one. */
    static List<Object> feedPlates(Store s, Store.User u, String base) {
        List<Object> plates = new ArrayList<>();
        Map<String, Object> t = Data.map(s.data.insurance, "feedPlate");
        for (Map<String, Object> car : u == null ? List.<Map<String, Object>>of() : u.cars()) {
            String number = Store.str(car.get("vehiclePlateNumber")), region = Store.str(car.get("vehiclePlateRegion"));
            Map<String, Object> p = best(policies(s, u, number + region, base));
            String end = p == null ? "" : Store.str(p.get("expirationDate"));
            plates.add(Json.obj("number", Json.obj("text", number), "region", Json.obj("text", region), "action", null,
                    "content", Json.obj("platesComment", Json.obj("text", t.get("platesComment")),
                            "policyNumber", Json.obj("text", p == null ? t.get("noPolicy") : p.get("series") + " " + p.get("number")),
                            "policyNumberComment", Json.obj("text", p == null ? "" : Store.str(t.get("until")).replace("{date}", end)),
                            "showPolicyInfoIcon", p != null, "infoTitle", Json.obj("text", t.get("infoTitle")),
                            // without an e-mail the button asks for one (the feed's add-e-mail action), else it renews
                            "button", u.email.isEmpty() ? Json.obj("caption", Json.obj("text", t.get("emailButton")), "action", "syredex://action/add_email")
                                    : Json.obj("caption", Json.obj("text", t.get("button")), "action", "syredex://app/insurance"))));
        }
        return plates;
    }

    static void refreshCars(Store s, Store.User u) {
        for (Map<String, Object> car : u.cars()) {
            car.put("insurancePolicy", carPolicy(s, u, car));
        }
    }

    /** The photos the user keeps with a policy (Policy.Image {id, imageUrl}). */
    private static List<Object> photos(Store.User u, long policyId, String base) {
        List<Object> images = new ArrayList<>();
        for (Map<String, Object> p : u.policyPhotos.values()) {
            if (Store.num(p.get("policyId")) == policyId) {
                images.add(Json.obj("id", p.get("id"), "imageUrl", base + Backend.API_PREFIX + "files/policy/" + p.get("id")));
            }
        }
        return images;
    }
}
