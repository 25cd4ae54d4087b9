// Stand-in for the app's backend, which can't be had here: profile endpoints (profile, cars and
// their STS / PTS / diagnostic card / owner, driver licences, INN, passports, SNILS, organizations,
// car catalogue, address hints), kept in memory per user.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProfileApi {
    private ProfileApi() {
    }

    static void register(Http.Router r, Store s) {
        Data d = s.data;

        // GET profile -> ProfileListResponse {profiles}: empty for a new user until POST profile
        r.get("profile", q -> {
            Store.User u = s.requireUser(q);
            InsuranceApi.refreshCars(s, u);
            return Json.obj("profiles", u.profile == null ? Json.list() : Json.list(u.profile));
        });

        // POST profile -> ProfileResponse {profile}: the user's profile, made on first call
        r.post("profile", q -> {
            Store.User u = s.requireUser(q);
            s.profileOf(u);
            InsuranceApi.refreshCars(s, u);
            return Json.obj("profile", u.profile);
        });

        // POST profile/{id}/document -> ProfileDocumentResponse {profileDocument}
        r.post("profile/{id}/document", q -> {
            Store.User u = s.requireUser(q);
            checkProfile(s, u, q.pathLong("id"));
            List<Map<String, Object>> docs = u.documents();
            if (docs.isEmpty()) {
                docs.add(s.newProfileDocument(q.pathLong("id")));
            }
            return Json.obj("profileDocument", docs.get(0));
        });

        // POST profile/{profileId}/car (vehiclePlateNumber, vehiclePlateRegion, stsNumber?, organizationId?)
        r.post("profile/{profileId}/car", q -> {
            Store.User u = s.requireUser(q);
            checkProfile(s, u, q.pathLong("profileId"));
            String plate = q.require("vehiclePlateNumber");
            String region = q.require("vehiclePlateRegion");
            // Adding a plate the profile already has gives that car back (its STS updated when one is sent).
            Map<String, Object> car = null;
            for (Map<String, Object> c : u.cars()) {
                if (Store.same(plate + region, Store.str(c.get("vehiclePlateNumber")) + Store.str(c.get("vehiclePlateRegion")))) {
                    car = c;
                }
            }
            boolean known = car != null;
            if (car == null) {
                car = newCar(s, u, plate, region);
            }
            String sts = q.param("stsNumber");
            Map<String, Object> old = Store.mapOf(car.get("sts"));
            if (sts != null && !sts.trim().isEmpty() && (old == null || !Store.same(old.get("stsNumber"), sts))) {
                car.put("sts", newSts(s, car, sts, null));
            }
            long org = q.paramLong("organizationId", 0);
            if (org > 0 && car.get("sts") != null) {
                Store.mapOf(car.get("sts")).put("organizationId", org);
            }
            if (!known) {
                u.cars().add(car);
            }
            return Json.obj("car", car);
        });

        // POST car/by/grz (profileId, vehiclePlateNumber, vehiclePlateRegion) -> TransportResponse:
        // the car with that plate, added when missing, its STS filled in when the registry knows it
        r.post("car/by/grz", q -> {
            Store.User u = s.requireUser(q);
            s.profileOf(u);
            String plate = q.require("vehiclePlateNumber");
            String region = q.require("vehiclePlateRegion");
            Map<String, Object> car = null;
            for (Map<String, Object> c : u.cars()) {
                if (Store.same(plate + region, Store.str(c.get("vehiclePlateNumber")) + Store.str(c.get("vehiclePlateRegion")))) {
                    car = c;
                }
            }
            if (car == null) {
                car = newCar(s, u, plate, region);
                u.cars().add(car);
            }
            Map<String, Object> known = vehicle(d, plate + region, null);
            if (car.get("sts") == null && known != null) {
                car.put("sts", newSts(s, car, Store.str(known.get("stsNumber")), null));
            }
            return Json.obj("car", car);
        });

        // PATCH profile/car/{transportId} (vehiclePlateNumber, vehiclePlateRegion, customName?)
        r.patch("profile/car/{transportId}", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> car = u.car(q.pathLong("transportId"));
            car.put("vehiclePlateNumber", q.param("vehiclePlateNumber", Store.str(car.get("vehiclePlateNumber"))));
            car.put("vehiclePlateRegion", q.param("vehiclePlateRegion", Store.str(car.get("vehiclePlateRegion"))));
            if (q.param("customName") != null) {
                car.put("customName", q.param("customName"));
            }
            car.put("insurancePolicy", InsuranceApi.carPolicy(s, u, car));
            return Json.obj("car", car);
        });

        // DELETE profile/car/{transportId}
        r.delete("profile/car/{transportId}", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> car = u.car(q.pathLong("transportId"));
            u.cars().remove(car);
            return null;
        });

        // POST profile/car/{transportId}/sts (stsNumber, issueDate, markId, modelId, vin, bodyNumber, enginePower)
        r.post("profile/car/{transportId}/sts", q -> {
            Map<String, Object> car = s.requireUser(q).car(q.pathLong("transportId"));
            Map<String, Object> sts = newSts(s, car, q.require("stsNumber"), q);
            car.put("sts", sts);
            return Json.obj("sts", sts);
        });

        // PATCH profile/car/sts/{id} (any STS field; organizationId attaches it to an organization)
        r.patch("profile/car/sts/{id}", q -> {
            Map<String, Object> car = s.requireUser(q).carWith("sts", q.pathLong("id"));
            Map<String, Object> sts = Store.mapOf(car.get("sts"));
            if (q.param("stsNumber") != null) {
                sts.put("stsNumber", Store.norm(q.param("stsNumber")));
            }
            fillSts(d, sts, q);
            if (q.param("organizationId") != null) {
                long org = q.paramLong("organizationId", 0);
                sts.put("organizationId", org > 0 ? org : null);
            }
            return Json.obj("sts", sts);
        });

        // POST profile/car/{transportId}/owner, PATCH profile/car/owner/{id} -> {carOwner}
        r.post("profile/car/{transportId}/owner", q -> {
            Map<String, Object> car = s.requireUser(q).car(q.pathLong("transportId"));
            Map<String, Object> owner = Store.mapOf(car.get("carOwner"));
            if (owner == null) {
                owner = Json.obj("id", s.newId(), "carId", car.get("id"));
                car.put("carOwner", owner);
            }
            return Json.obj("carOwner", person(owner, q));
        });
        r.patch("profile/car/owner/{id}", q -> {
            Map<String, Object> car = s.requireUser(q).carWith("carOwner", q.pathLong("id"));
            return Json.obj("carOwner", person(Store.mapOf(car.get("carOwner")), q));
        });

        // POST profile/car/{transportId}/pts, PATCH profile/car/pts/{id} -> {pts}
        r.post("profile/car/{transportId}/pts", q -> {
            Map<String, Object> car = s.requireUser(q).car(q.pathLong("transportId"));
            Map<String, Object> pts = Json.obj("id", s.newId(), "carId", car.get("id"));
            car.put("pts", pts);
            return Json.obj("pts", pts(pts, q));
        });
        r.patch("profile/car/pts/{id}", q -> {
            Map<String, Object> car = s.requireUser(q).carWith("pts", q.pathLong("id"));
            return Json.obj("pts", pts(Store.mapOf(car.get("pts")), q));
        });

        // POST profile/car/{transportId}/diagnosticCard, PUT profile/car/diagnosticCard/{id} (cardNumber, issueDate)
        r.post("profile/car/{transportId}/diagnosticCard", q -> {
            Map<String, Object> car = s.requireUser(q).car(q.pathLong("transportId"));
            Map<String, Object> dc = Json.obj("id", s.newId(), "carId", car.get("id"),
                    "cardNumber", q.require("cardNumber"), "issueDate", Store.isoDate(q.param("issueDate")));
            car.put("diagnosticCard", dc);
            return Json.obj("diagnosticCard", dc);
        });
        r.put("profile/car/diagnosticCard/{id}", q -> {
            Map<String, Object> car = s.requireUser(q).carWith("diagnosticCard", q.pathLong("id"));
            Map<String, Object> dc = Store.mapOf(car.get("diagnosticCard"));
            dc.put("cardNumber", q.require("cardNumber"));
            dc.put("issueDate", Store.isoDate(q.param("issueDate")));
            return Json.obj("diagnosticCard", dc);
        });

        // DELETE profile/car/policy/{id}: takes the policy off its car
        r.delete("profile/car/policy/{id}", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> car = u.carWith("insurancePolicy", q.pathLong("id"));
            Map<String, Object> p = Store.mapOf(car.get("insurancePolicy"));
            u.removedPolicies.add(Store.norm(Store.str(p.get("series")) + Store.str(p.get("number"))));
            car.put("insurancePolicy", null);
            return null;
        });

        // Driver licence: POST profile/document/{documentId}/driverLicense, PUT/DELETE profile/document/driverLicense/{id}
        r.post("profile/document/{documentId}/driverLicense", q -> {
            Store.User u = s.requireUser(q);
            String number = Store.norm(q.require("driverLicense"));
            if (number.length() != 10) {
                throw new Http.ApiError(400, 422, "driverLicense", "Номер водительского удостоверения — 10 знаков");
            }
            Map<String, Object> dl = Json.obj("id", s.newId(), "driverLicense", number, "issueDate", "",
                    "experienceStartDate", "", "name", "", "surname", "", "patronymic", "",
                    "profileDocumentId", q.pathLong("documentId"));
            addDoc(u, q.pathLong("documentId"), "driverLicenses", "driverLicense", dl);
            return Json.obj("driverLicense", dl);
        });
        r.put("profile/document/driverLicense/{id}", q -> {
            Map<String, Object> dl = s.requireUser(q).doc("driverLicenses", q.pathLong("id"));
            if (q.param("driverLicense") != null) {
                dl.put("driverLicense", Store.norm(q.param("driverLicense")));
            }
            for (String k : new String[]{"issueDate", "experienceStartDate"}) {
                if (q.param(k) != null) {
                    dl.put(k, Store.isoDate(q.param(k)));
                }
            }
            return Json.obj("driverLicense", names(dl, q));
        });
        r.delete("profile/document/driverLicense/{id}", q -> removeDoc(s, q, "driverLicenses"));

        // INN: POST profile/document/{documentId}/inn, PUT/DELETE profile/document/inn/{id}
        r.post("profile/document/{documentId}/inn", q -> {
            Store.User u = s.requireUser(q);
            String inn = q.require("inn").replaceAll("\\s", "");
            if (!inn.matches("\\d{10}|\\d{12}")) {
                throw new Http.ApiError(400, 422, "inn", "ИНН — 10 или 12 цифр");
            }
            Map<String, Object> doc = Json.obj("id", s.newId(), "inn", inn, "name", "", "surname", "", "patronymic", "",
                    "profileDocumentId", q.pathLong("documentId"), "innName", null);
            addDoc(u, q.pathLong("documentId"), "inns", "inn", names(doc, q));
            doc.put("innName", displayName(doc, "ИНН " + inn));
            return Json.obj("inn", doc);
        });
        r.put("profile/document/inn/{id}", q -> {
            Map<String, Object> doc = s.requireUser(q).doc("inns", q.pathLong("id"));
            if (q.param("inn") != null) {
                doc.put("inn", q.param("inn").replaceAll("\\s", ""));
            }
            names(doc, q);
            doc.put("innName", displayName(doc, "ИНН " + doc.get("inn")));
            return Json.obj("inn", doc);
        });
        r.delete("profile/document/inn/{id}", q -> removeDoc(s, q, "inns"));

        // Passport: POST profile/document/{documentId}/passport (surname, name, patronymic, birthday, number)
        r.post("profile/document/{documentId}/passport", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> doc = Json.obj("id", s.newId(), "profileDocumentId", q.pathLong("documentId"),
                    "surname", "", "name", "", "patronymic", "", "birthday", "", "number", "", "passportName", null);
            addDoc(u, q.pathLong("documentId"), "passports", "number", passport(doc, q));
            return Json.obj("passport", doc);
        });
        r.put("profile/document/passport/{id}", q ->
                Json.obj("passport", passport(s.requireUser(q).doc("passports", q.pathLong("id")), q)));
        r.delete("profile/document/passport/{id}", q -> removeDoc(s, q, "passports"));

        // SNILS: POST profile/document/{documentId}/snils (snils, surname, name, patronymic)
        r.post("profile/document/{documentId}/snils", q -> {
            Store.User u = s.requireUser(q);
            String number = q.require("snils").replaceAll("[^0-9]", "");
            if (number.length() != 11) {
                throw new Http.ApiError(400, 422, "snils", "СНИЛС — 11 цифр");
            }
            Map<String, Object> doc = Json.obj("id", s.newId(), "profileDocumentId", q.pathLong("documentId"),
                    "snils", number, "surname", null, "name", null, "patronymic", null, "snilsName", null);
            addDoc(u, q.pathLong("documentId"), "snilss", "snils", names(doc, q));
            doc.put("snilsName", displayName(doc, "СНИЛС " + number));
            return Json.obj("snils", doc);
        });
        r.put("profile/document/snils/{id}", q -> {
            Map<String, Object> doc = s.requireUser(q).doc("snilss", q.pathLong("id"));
            if (q.param("snils") != null) {
                doc.put("snils", q.param("snils").replaceAll("[^0-9]", ""));
            }
            names(doc, q);
            doc.put("snilsName", displayName(doc, "СНИЛС " + doc.get("snils")));
            return Json.obj("snils", doc);
        });
        r.delete("profile/document/snils/{id}", q -> removeDoc(s, q, "snilss"));

        // POST profile/{id}/organization (urType, name, inn, kpp, address, isManual, organizationId?)
        r.post("profile/{id}/organization", q -> {
            Store.User u = s.requireUser(q);
            checkProfile(s, u, q.pathLong("id"));
            Map<String, Object> known = null;
            long orgId = q.paramLong("organizationId", 0);
            for (Map<String, Object> o : d.organizations) {
                if ((orgId > 0 && Store.num(o.get("id")) == orgId) || Store.same(o.get("inn"), q.param("inn"))) {
                    known = o;
                }
            }
            String inn = q.param("inn", known == null ? "" : Store.str(known.get("inn")));
            for (Map<String, Object> o : u.organizations()) {
                if (Store.same(o.get("inn"), inn)) {
                    return Json.obj("profileOrganization", o);
                }
            }
            if (inn.isEmpty()) {
                throw Http.badRequest("inn is required");
            }
            Map<String, Object> org = Json.obj("id", s.newId(), "profileId", q.pathLong("id"),
                    "name", q.param("name", known == null ? "" : Store.str(known.get("name"))),
                    "inn", inn,
                    "kpp", q.param("kpp", known == null ? "" : Store.str(known.get("kpp"))),
                    "address", q.param("address", known == null ? "" : Store.str(known.get("address"))),
                    "urType", q.paramLong("urType", known == null ? 0 : Store.num(known.get("urType"))));
            u.organizations().add(org);
            return Json.obj("profileOrganization", org);
        });

        // DELETE profile/organization/{id}: also detaches the STS linked to it
        r.delete("profile/organization/{id}", q -> {
            Store.User u = s.requireUser(q);
            long id = q.pathLong("id");
            if (!u.organizations().removeIf(o -> Store.num(o.get("id")) == id)) {
                throw Http.notFound("organization " + id);
            }
            for (Map<String, Object> c : u.cars()) {
                Map<String, Object> sts = Store.mapOf(c.get("sts"));
                if (sts != null && Store.num(sts.get("organizationId")) == id) {
                    sts.put("organizationId", null);
                }
            }
            return null;
        });

        // GET organization/search?q= -> OrganizationListResponse {organizations}
        r.get("organization/search", q -> {
            String text = q.param("q", "").trim().toLowerCase();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : d.organizations) {
                if (text.length() >= 2 && (Store.str(o.get("name")).toLowerCase().contains(text)
                        || Store.str(o.get("inn")).startsWith(text))) {
                    out.add(organization(o));
                }
            }
            return Json.obj("organizations", out);
        });

        // GET organization/by/car?carId= -> OrganizationByCarResponse: the organization its STS is registered to
        r.get("organization/by/car", q -> {
            Map<String, Object> car = s.requireUser(q).car(q.paramLong("carId", -1));
            Map<String, Object> sts = Store.mapOf(car.get("sts"));
            for (Map<String, Object> o : d.organizations) {
                for (Object n : Store.listOf(o.get("stsNumbers"))) {
                    if (sts != null && Store.same(n, sts.get("stsNumber"))) {
                        return Json.obj("image", null, "title", "Автомобиль оформлен на организацию",
                                "subtitle", o.get("name"), "organization", organization(o));
                    }
                }
            }
            return Json.obj("image", null, "title", null, "subtitle", null, "organization", null);
        });

        // GET car/brands -> {brands: [{id, name}]}; GET car/models?brand_id= -> {models: [{id, name}]}
        r.get("car/brands", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : Store.listOf(d.catalog.get("carBrands"))) {
                out.add(Json.obj("id", b.get("id"), "name", b.get("name")));
            }
            return Json.obj("brands", out);
        });
        r.get("car/models", q -> {
            Map<String, Object> brand = brand(d, q.param("brand_id"));
            List<Object> out = new ArrayList<>();
            if (brand != null) {
                for (Map<String, Object> m : Store.listOf(brand.get("models"))) {
                    out.add(Json.obj("id", m.get("id"), "name", m.get("name")));
                }
            }
            return Json.obj("models", out);
        });

        // GET profile/autocomplete/address?query= -> AddressResponse {options}
        r.get("profile/autocomplete/address", q -> {
            String text = q.param("query", "").trim().toLowerCase();
            List<Object> out = new ArrayList<>();
            for (Object a : Store.listOf(d.catalog.get("addresses"))) {
                if (!text.isEmpty() && a.toString().toLowerCase().contains(text) && out.size() < 10) {
                    out.add(a);
                }
            }
            return Json.obj("options", out);
        });
    }

    // ---- helpers ----

    private static void checkProfile(Store s, Store.User u, long profileId) {
        Map<String, Object> p = s.profileOf(u);
        if (Store.num(p.get("id")) != profileId) {
            throw Http.notFound("profile " + profileId);
        }
    }

    static Map<String, Object> newCar(Store s, Store.User u, String plate, String region) {
        Map<String, Object> car = Json.obj("id", s.newId(), "profileId", s.profileOf(u).get("id"), "customName", "",
                "vehiclePlateNumber", Store.norm(plate), "vehiclePlateRegion", Store.norm(region),
                "sts", null, "pts", null, "diagnosticCard", null, "insurancePolicy", null, "carOwner", null);
        car.put("insurancePolicy", InsuranceApi.carPolicy(s, u, car));
        return car;
    }

    /** The registry entry for a plate (number and region together) or an STS number. */
    static Map<String, Object> vehicle(Data d, String plateAndRegion, String sts) {
        for (Map<String, Object> v : d.vehicles) {
            if ((plateAndRegion != null && Store.same(plateAndRegion, Store.str(v.get("vehiclePlateNumber")) + Store.str(v.get("vehiclePlateRegion"))))
                    || (sts != null && Store.same(sts, v.get("stsNumber")))) {
                return v;
            }
        }
        return null;
    }

    /** A new STS for the car: the registry's details for that STS (if any), then what the app sent. */
    static Map<String, Object> newSts(Store s, Map<String, Object> car, String number, Http.Req q) {
        String n = Store.norm(number);
        if (n.length() != 10) {
            throw new Http.ApiError(400, 422, "stsNumber", "Номер СТС — 10 знаков");
        }
        Map<String, Object> sts = Json.obj("id", s.newId(), "carId", car.get("id"), "stsNumber", n,
                "issueDate", "", "markName", "", "modelName", "", "productionYear", null, "enginePower", null,
                "vin", "", "bodyNumber", "", "is127Error", false, "organizationId", null);
        Map<String, Object> known = vehicle(s.data, null, n);
        if (known != null) {
            for (String k : new String[]{"issueDate", "markName", "modelName", "productionYear", "enginePower", "vin", "bodyNumber"}) {
                if (known.get(k) != null) {
                    sts.put(k, known.get(k));
                }
            }
        }
        if (q != null) {
            fillSts(s.data, sts, q);
        }
        return sts;
    }

    private static void fillSts(Data d, Map<String, Object> sts, Http.Req q) {
        if (q.param("issueDate") != null && !q.param("issueDate").isEmpty()) {
            sts.put("issueDate", Store.isoDate(q.param("issueDate")));
        }
        for (String k : new String[]{"vin", "bodyNumber"}) {
            if (q.param(k) != null && !q.param(k).isEmpty()) {
                sts.put(k, q.param(k).trim().toUpperCase());
            }
        }
        if (q.param("enginePower") != null && !q.param("enginePower").isEmpty()) {
            sts.put("enginePower", Double.parseDouble(q.param("enginePower")));
        }
        Map<String, Object> brand = brand(d, q.param("markId"));
        if (brand != null) {
            sts.put("markName", brand.get("name"));
            for (Map<String, Object> m : Store.listOf(brand.get("models"))) {
                if (Store.str(m.get("id")).equals(q.param("modelId"))) {
                    sts.put("modelName", m.get("name"));
                }
            }
        }
    }

    private static Map<String, Object> brand(Data d, String id) {
        for (Map<String, Object> b : Store.listOf(d.catalog.get("carBrands"))) {
            if (id != null && Store.str(b.get("id")).equals(id.trim())) {
                return b;
            }
        }
        return null;
    }

    private static Map<String, Object> person(Map<String, Object> owner, Http.Req q) {
        names(owner, q);
        if (q.param("registrationAddress") != null) {
            owner.put("registrationAddress", q.param("registrationAddress"));
        }
        for (String k : new String[]{"surname", "name", "patronymic", "registrationAddress"}) {
            owner.putIfAbsent(k, "");
        }
        return owner;
    }

    private static Map<String, Object> pts(Map<String, Object> pts, Http.Req q) {
        if (q.param("ptsNumber") != null) {
            pts.put("ptsNumber", Store.norm(q.param("ptsNumber")));
        }
        if (q.param("issueDate") != null) {
            pts.put("issueDate", Store.isoDate(q.param("issueDate")));
        }
        for (String k : new String[]{"engineModel", "engineNumber", "color"}) {
            if (q.param(k) != null) {
                pts.put(k, q.param(k));
            }
        }
        for (String k : new String[]{"engineVolume", "grossWeight", "unladenWeight"}) {
            if (q.param(k) != null && !q.param(k).isEmpty()) {
                pts.put(k, Double.parseDouble(q.param(k)));
            }
        }
        return pts;
    }

    private static Map<String, Object> names(Map<String, Object> doc, Http.Req q) {
        for (String k : new String[]{"surname", "name", "patronymic"}) {
            if (q.param(k) != null) {
                doc.put(k, q.param(k).trim());
            }
        }
        return doc;
    }

    private static Map<String, Object> passport(Map<String, Object> doc, Http.Req q) {
        names(doc, q);
        if (q.param("number") != null) {
            String n = q.param("number").replaceAll("[^0-9]", "");
            if (n.length() != 10) {
                throw new Http.ApiError(400, 422, "number", "Серия и номер паспорта — 10 цифр");
            }
            doc.put("number", n);
        }
        if (q.param("birthday") != null) {
            doc.put("birthday", Store.isoDate(q.param("birthday")));
        }
        doc.put("passportName", displayName(doc, "Паспорт " + doc.get("number")));
        return doc;
    }

    private static String displayName(Map<String, Object> doc, String fallback) {
        String name = (Store.str(doc.get("surname")) + " " + Store.str(doc.get("name"))).trim();
        return name.isEmpty() ? fallback : name;
    }

    /** Adds a personal document to a profile document, unless the same number is already there. */
    @SuppressWarnings("unchecked")
    private static void addDoc(Store.User u, long profileDocumentId, String kind, String numberKey, Map<String, Object> doc) {
        Map<String, Object> pd = u.profileDocument(profileDocumentId);
        for (Map<String, Object> other : u.docs(kind)) {
            if (Store.same(other.get(numberKey), doc.get(numberKey))) {
                throw new Http.ApiError(400, 409, numberKey, "Такой документ уже добавлен");
            }
        }
        ((List<Map<String, Object>>) pd.get(kind)).add(doc);
    }

    private static Object removeDoc(Store s, Http.Req q, String kind) {
        Store.User u = s.requireUser(q);
        u.doc(kind, q.pathLong("id"));
        u.removeDoc(kind, q.pathLong("id"));
        return null;
    }

    static Map<String, Object> organization(Map<String, Object> o) {
        return Json.obj("id", o.get("id"), "profileId", 0L, "name", o.get("name"), "inn", o.get("inn"),
                "kpp", o.get("kpp"), "address", o.get("address"), "urType", o.get("urType"));
    }
}
