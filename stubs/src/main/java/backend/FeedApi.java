// Stand-in for the app's backend, which can't be had here: feed endpoints (widgets, banners,
// stories, popups, context offers, sale placements, notification count, e-mail prompt). The
// widgets and texts come from the data set (feed.json); a widget may carry "showIf" (noCars,
// hasCars, noTaxDocs, hasTaxDocs, noEmail, hasUnpaidFines) to show only to users it fits.
// Dismissed popups and shown placements are kept per user.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FeedApi {
    private FeedApi() {
    }

    static void register(Http.Router r, Store s) {
        Data d = s.data;

        // GET widgetList -> List<BackgroundWidget> (a bare JSON array)
        r.get("widgetList", q -> widgets(s, q, d.feed.get("widgetList")));

        // GET widgetList/{screen}?space= -> WidgetsByScreenResponse {widgets}
        r.get("widgetList/{screen}", q -> {
            Map<String, Object> screens = Data.map(d.feed, "screens");
            Object list = screens.get(q.path("screen") + (q.param("space") == null ? "" : "/" + q.param("space")));
            if (list == null) {
                list = screens.get(q.path("screen"));
            }
            return Json.obj("widgets", widgets(s, q, list));
        });

        // GET widgets/by/{screen} -> BannerWidgetByScreenResponse {widget}
        r.get("widgets/by/{screen}", q -> {
            List<Object> w = widgets(s, q, Json.list(Data.map(d.feed, "banners").get(q.path("screen"))));
            return Json.obj("widget", w.isEmpty() ? null : w.get(0));
        });

        // GET widget/{name}: a widget fetched by its own URL (ApiService.fetchUrl)
        r.get("widget/{name}", q -> {
            List<Object> w = widgets(s, q, Json.list(Data.map(d.feed, "widgets").get(q.path("name"))));
            if (w.isEmpty()) {
                throw Http.notFound("widget " + q.path("name"));
            }
            return w.get(0);
        });

        // GET fullscreenStories?source= -> FullscreenStoriesResponse
        r.get("fullscreenStories", q -> {
            Map<String, Object> stories = Data.map(d.feed, "stories");
            Object set = stories.containsKey(q.param("source", "")) ? stories.get(q.param("source")) : stories.get("default");
            return set == null ? Json.obj("fullscreenStories", Json.list()) : Store.resolve(set, q.baseUrl);
        });

        // GET pullEmail?source= -> PullEmailContentResponse {content}: only while the user has no e-mail
        r.get("pullEmail", q -> {
            if (!s.requireUser(q).email.isEmpty()) {
                throw Http.notFound("e-mail prompt (the user has an e-mail)");
            }
            return Json.obj("content", Store.resolve(d.feed.get("pullEmail"), q.baseUrl));
        });

        // GET contextOffer?appScreen= -> ContextOffersResponse {contextOffers}: the offers for that
        // screen whose documents the user has
        r.get("contextOffer", q -> {
            Store.User u = s.requireUser(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : Data.list(d.feed, "contextOffers")) {
                Object screen = o.get("appScreen");
                if (screen != null && !screen.equals(q.param("appScreen"))) {
                    continue;
                }
                boolean fits = Store.listOf(o.get("documents")).isEmpty();
                for (Map<String, Object> doc : Store.listOf(o.get("documents"))) {
                    fits |= has(u, Store.str(doc.get("type")));
                }
                if (fits) {
                    Map<String, Object> c = Store.resolve(o, q.baseUrl);
                    c.remove("appScreen");
                    out.add(c);
                }
            }
            return Json.obj("contextOffers", out);
        });

        // GET popUps?appScreen= -> PopupsResponse {popups}: while the system property backend.popups is true,
        // each until the app reports it shown (its eventOnShow through POST userAction/tracking)
        r.get("popUps", q -> {
            List<Object> out = new ArrayList<>();
            if (Boolean.getBoolean("backend.popups")) {
                for (Map<String, Object> p : Data.list(Data.map(d.feed, "popups"), q.param("appScreen", ""))) {
                    if (!reported(q.user, Store.str(p.get("eventOnShow")))) {
                        out.add(Store.resolve(p, q.baseUrl));
                    }
                }
            }
            return Json.obj("popups", out);
        });

        // GET customPopup?appScreen= -> CustomPopupResponse {customPopup}: while backend.popups is true,
        // until the user answers it
        r.get("customPopup", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> p = !Boolean.getBoolean("backend.popups") ? null
                    : Store.mapOf(Data.map(d.feed, "customPopups").get(q.param("appScreen", "")));
            boolean answered = p != null && u.dismissedPopups.contains(Store.num(p.get("id")));
            return Json.obj("customPopup", p == null || answered ? null : Store.resolve(p, q.baseUrl));
        });

        // POST customPopup {id, results}: the user's answer
        r.post("customPopup", q -> {
            Store.User u = s.requireUser(q);
            u.dismissedPopups.add(Store.num(q.json().get("id")));
            u.events.add(Json.obj("kind", "customPopup", "answer", q.json(), "at", Store.now()));
            return null;
        });

        // GET sale-placement/select/{id} -> SalePlacementDataResponse {url, displayType, bannerData, name}
        r.get("sale-placement/select/{id}", q -> {
            Map<String, Object> p = Store.mapOf(Data.map(d.feed, "salePlacements").get(q.path("id")));
            if (p == null) {
                return Json.obj("url", null, "displayType", null, "bannerData", null, "name", null);
            }
            Map<String, Object> out = Store.resolve(p, q.baseUrl);
            if (out.get("bannerData") != null) {
                out.put("bannerData", widgets(s, q, out.get("bannerData")));
            }
            return out;
        });

        // POST sale-placement/user-activity/save-show/{name}
        r.post("sale-placement/user-activity/save-show/{name}", q -> {
            s.requireUser(q).events.add(Json.obj("kind", "placementShown", "what", q.path("name"), "at", Store.now()));
            return null;
        });

        // GET notification/stat/count/all?type= -> UserNotificationsResponse {count, url}:
        // the unpaid fines and taxes the user has
        r.get("notification/stat/count/all", q -> {
            Store.User u = s.requireUser(q);
            return Json.obj("count", unpaidFines(s, u, q.baseUrl) + unpaidTaxes(s, u, q.baseUrl),
                    "url", Store.resolve(d.feed.getOrDefault("notificationsUrl", ""), q.baseUrl));
        });
    }

    /** Whether the app has sent the analytics event named [event] for the user. */
    private static boolean reported(Store.User u, String event) {
        if (u == null || event.isEmpty()) {
            return false;
        }
        for (Map<String, Object> e : u.events) {
            if ("userAction".equals(e.get("kind"))
                    && event.equals(Store.mapOf(Json.parse(Store.str(e.get("what")))).get("event_name"))) {
                return true;
            }
        }
        return false;
    }

    /** The data-set widgets that fit the user, "showIf" taken off and placeholders filled. */
    private static List<Object> widgets(Store s, Http.Req q, Object list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> w : Store.listOf(list)) {
            if (w == null || !fits(s, q.user, Store.str(w.get("showIf")), q.baseUrl)) {
                continue;
            }
            Map<String, Object> c = Store.resolve(w, q.baseUrl);
            c.remove("showIf");
            if ("galmelorPolicyItem".equals(c.get("type"))) c.put("plates", InsuranceApi.feedPlates(s, q.user, q.baseUrl));
            // -Dbackend.closeWidget=true: the OSAGO widget shows its close icon (per-car notifications) in place of settings
            if ("galmelorPolicyItem".equals(c.get("type")) && Boolean.getBoolean("backend.closeWidget")) c.put("showCloseWidgetIcon", true);
            if (c.get("items") instanceof List) {
                c.put("items", widgets(s, q, c.get("items")));
            }
            out.add(c);
        }
        return out;
    }

    private static boolean fits(Store s, Store.User u, String rule, String base) {
        if (rule.isEmpty()) {
            return true;
        }
        if (u == null) {
            return false;
        }
        switch (rule) {
            case "noCars": return u.cars().isEmpty();
            case "hasCars": return !u.cars().isEmpty();
            case "noTaxDocs": return !has(u, "inn") && !has(u, "passport") && !has(u, "snils");
            case "hasTaxDocs": return has(u, "inn") || has(u, "passport") || has(u, "snils");
            case "noEmail": return u.email.isEmpty();
            case "hasUnpaidFines": return unpaidFines(s, u, base) > 0;
            default: return false;
        }
    }

    private static boolean has(Store.User u, String type) {
        switch (type) {
            case "any": return true;
            case "car": return !u.cars().isEmpty();
            case "dl": return !u.docs("driverLicenses").isEmpty();
            case "inn": return !u.docs("inns").isEmpty();
            case "passport": return !u.docs("passports").isEmpty();
            case "snils": return !u.docs("snilss").isEmpty();
            default: return false;
        }
    }

    private static long unpaidFines(Store s, Store.User u, String base) {
        long n = 0;
        for (Map<String, Object> f : s.data.fines) {
            Map<String, Object> v = null;
            for (Map<String, Object> car : u.cars()) {
                Map<String, Object> sts = Store.mapOf(car.get("sts"));
                boolean match = (sts != null && Store.same(f.get("stsNumber"), sts.get("stsNumber")))
                        || Store.same(Store.str(f.get("vehiclePlate")).replace(" ", ""),
                        Store.str(car.get("vehiclePlateNumber")) + Store.str(car.get("vehiclePlateRegion")));
                v = match ? FinesApi.view(u, f, null, base) : v;
            }
            for (Map<String, Object> dl : u.docs("driverLicenses")) {
                v = Store.same(f.get("driverLicense"), dl.get("driverLicense")) ? FinesApi.view(u, f, null, base) : v;
            }
            if (v != null && FinesApi.isUnpaid(v.get("fineStatus"))) {
                n++;
            }
        }
        return n;
    }

    private static long unpaidTaxes(Store s, Store.User u, String base) {
        long n = 0;
        for (Map<String, Object> t : Data.list(s.data.taxes, "taxes")) {
            Map<String, Object> doc = Data.map(t, "document");
            boolean mine = false;
            for (String[] k : new String[][]{{"inn", "inns", "inn"}, {"passport", "passports", "number"}, {"snils", "snilss", "snils"}}) {
                for (Map<String, Object> m : u.docs(k[1])) {
                    mine |= k[0].equals(doc.get("type")) && Store.same(doc.get("number"), m.get(k[2]));
                }
            }
            if (mine && "notpaid".equals(TaxesApi.view(u, t, base).get("status"))) {
                n++;
            }
        }
        return n;
    }
}
