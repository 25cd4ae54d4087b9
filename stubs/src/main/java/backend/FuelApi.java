// Stand-in for the app's backend, which can't be had here: fuel ("meldetro") endpoints. Gas
// stations, their columns, fuels and prices come from the data set (fuel.json); the user's e-mail,
// bound cards, orders and payment history are kept per user. No pump is driven and no money moves:
// an order paid by card waits for the stand-in payment page, then each status call moves it one
// step on (accepted, fueling, completed), and a completed order enters the history.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class FuelApi {
    private FuelApi() {
    }

    private static final String[] STEPS = {"wait_for_payment", "accepted", "fueling_in_progress", "completed"};

    static void register(Http.Router r, Store s) {
        Data d = s.data;

        // GET fuel/filters -> GasStationBrandsWithFuelsResponse {brands, fuels, defaultBrand}
        r.get("fuel/filters", q -> Json.obj("brands", Store.resolve(d.fuel.get("brands"), q.baseUrl),
                "fuels", Json.copy(d.fuel.get("fuelTypes")), "defaultBrand", Store.resolve(d.fuel.get("defaultBrand"), q.baseUrl)));

        // GET fuel/stations?minlat=&minlon=&maxlat=&maxlon= -> GasStationsResponse {stations} inside the box
        r.get("fuel/stations", q -> {
            double minLat = Double.parseDouble(q.require("minlat"));
            double minLon = Double.parseDouble(q.require("minlon"));
            double maxLat = Double.parseDouble(q.require("maxlat"));
            double maxLon = Double.parseDouble(q.require("maxlon"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> st : Data.list(d.fuel, "stations")) {
                Map<String, Object> loc = Data.map(st, "location");
                double lat = ((Number) loc.get("lat")).doubleValue();
                double lon = ((Number) loc.get("lon")).doubleValue();
                if (lat >= minLat && lat <= maxLat && lon >= minLon && lon <= maxLon) {
                    List<Object> fuels = new ArrayList<>();
                    for (Map<String, Object> f : Store.listOf(st.get("fuels"))) {
                        fuels.add(Json.obj("id", f.get("id"), "mark", f.get("name"), "price", f.get("price")));
                    }
                    out.add(Json.obj("id", st.get("id"), "name", st.get("name"), "brand", st.get("brand"),
                            "fuels", fuels, "location", Json.copy(loc)));
                }
            }
            return Json.obj("stations", out);
        });

        // GET fuel/station/{id} -> GasStationExtraInfoResponse
        r.get("fuel/station/{id}", q -> {
            Map<String, Object> st = station(d, q.pathLong("id"));
            List<Object> columns = new ArrayList<>();
            for (Map<String, Object> c : Store.listOf(st.get("columns"))) {
                columns.add(Json.obj("id", c.get("id"), "number", c.get("number"), "fuels", Json.copy(c.get("fuels")),
                        "locked", locked(s, st, Store.num(c.get("id")))));
            }
            return Json.obj("columns", columns, "fuels", Json.copy(st.get("fuels")),
                    "postpay", Boolean.TRUE.equals(st.get("postpay")), "orderBefore", !Boolean.FALSE.equals(st.get("orderBefore")),
                    "takeBefore", Boolean.TRUE.equals(st.get("takeBefore")), "city", st.get("city"), "address", st.get("address"),
                    "maxTotalPrice", st.get("maxTotalPrice"));
        });

        // GET fuel/station/{stationId}/column/{columnId}/ping -> {status: ok | locked}
        r.get("fuel/station/{stationId}/column/{columnId}/ping", q -> {
            Map<String, Object> st = station(d, q.pathLong("stationId"));
            column(st, q.pathLong("columnId"));
            return Json.obj("status", locked(s, st, q.pathLong("columnId")) ? "locked" : "ok");
        });

        // GET fuel/user/info -> MeldetroUserInfoResponse {email}; POST fuel/user/email {email}
        r.get("fuel/user/info", q -> {
            Store.User u = s.requireUser(q);
            return Json.obj("email", u.fuelEmail != null ? u.fuelEmail : (u.email.isEmpty() ? null : u.email));
        });
        r.post("fuel/user/email", q -> {
            String email = Store.str(q.json().get("email")).trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Http.ApiError(400, 422, "email", "Неверный адрес электронной почты");
            }
            s.requireUser(q).fuelEmail = email;
            return null;
        });

        // GET fuel/payment/methods -> MeldetroPaymentTypesResponse {payment}: card, SBP and the bound cards
        r.get("fuel/payment/methods", q -> {
            Store.User u = s.requireUser(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : u.fuelCards) {
                out.add(Json.obj("method", "card_recurrent", "recurrentId", c.get("recurrentId"), "pan", c.get("pan"),
                        "discount", 0L, "default", out.isEmpty()));
            }
            out.add(Json.obj("method", "card", "recurrentId", null, "pan", null, "discount", 0L, "default", out.isEmpty()));
            out.add(Json.obj("method", "sbp", "recurrentId", null, "pan", null, "discount", 0L, "default", false));
            return Json.obj("payment", out);
        });

        // GET fuel/payment/addcard -> MeldetroBankCardInfoResponse {requestId, paymentUrl}: a stand-in page binds a card
        r.get("fuel/payment/addcard", q -> {
            long id = s.newId();
            s.requireUser(q).fuelCardRequests.add(String.valueOf(id));
            return Json.obj("requestId", id, "paymentUrl", q.baseUrl + Backend.API_PREFIX + "fuel/payment/addcard/" + id);
        });
        r.get("fuel/payment/addcard/{requestId}", q -> PaymentsApi.page("Привязка карты",
                "<p>Страница банка здесь не воспроизводится.</p><p><a id=\"bind\" href=\"" + q.baseUrl + Backend.API_PREFIX
                        + "fuel/payment/addcard/" + q.path("requestId") + "/done\">Привязать карту</a></p>"));
        r.get("fuel/payment/addcard/{requestId}/done", q -> {
            Store.User u = s.requireUser(q);
            if (!u.fuelCardRequests.remove(q.path("requestId"))) {
                throw Http.notFound("card request " + q.path("requestId"));
            }
            String rid = "rec-" + q.path("requestId");
            u.fuelCards.add(Json.obj("recurrentId", rid, "pan", d.fuel.getOrDefault("standInCardMask", "4000 00** **** 0002")));
            return PaymentsApi.page("Готово", "<p>Карта привязана</p>");
        });

        // POST fuel/payment/recurrent/delete (MeldetroPaymentType body)
        r.post("fuel/payment/recurrent/delete", q -> {
            Store.User u = s.requireUser(q);
            String rid = Store.str(q.json().get("recurrentId"));
            if (!u.fuelCards.removeIf(c -> rid.equals(c.get("recurrentId")))) {
                throw Http.notFound("card " + rid);
            }
            return null;
        });

        // POST fuel/order (CreateMeldetroOrderRequest) -> CreateMeldetroOrderResponse {orderId, status, paymentUrl, errorMessage}
        r.post("fuel/order", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> b = q.json();
            Map<String, Object> st = station(d, Store.num(b.get("stationId")));
            Map<String, Object> col = column(st, Store.num(b.get("columnId")));
            if (locked(s, st, Store.num(b.get("columnId")))) {
                return Json.obj("orderId", "", "status", "error", "paymentUrl", null, "errorMessage", "Колонка занята");
            }
            Map<String, Object> fuel = null;
            for (Map<String, Object> f : Store.listOf(st.get("fuels"))) {
                fuel = Store.str(f.get("id")).equals(Store.str(b.get("fuelType"))) ? f : fuel;
            }
            if (fuel == null || !Store.listOf(col.get("fuels")).contains(fuel.get("id"))) {
                return Json.obj("orderId", "", "status", "error", "paymentUrl", null, "errorMessage", "Этого топлива нет на колонке");
            }
            long price = Store.num(fuel.get("price"));
            long ml = Store.num(b.get("litre"));
            long sum = Store.num(b.get("sum"));
            if ("liters".equals(b.get("orderType")) || sum <= 0) {
                sum = Math.round(ml / 1000.0 * price);
            } else {
                ml = Math.round(sum * 1000.0 / price);
            }
            if (sum <= 0 || sum > Store.num(st.get("maxTotalPrice"))) {
                return Json.obj("orderId", "", "status", "error", "paymentUrl", null, "errorMessage", "Неверная сумма заказа");
            }
            Map<String, Object> payment = Data.map(b, "payment");
            boolean recurrent = "card_recurrent".equals(payment.get("method"));
            if (recurrent) {
                boolean known = false;
                for (Map<String, Object> c : u.fuelCards) {
                    known |= Store.str(c.get("recurrentId")).equals(Store.str(payment.get("recurrentId")));
                }
                if (!known) {
                    return Json.obj("orderId", "", "status", "payment_fail", "paymentUrl", null, "errorMessage", "Карта не найдена");
                }
            }
            String id = UUID.randomUUID().toString();
            Map<String, Object> order = Json.obj("orderId", id, "stationId", st.get("id"), "columnId", col.get("id"),
                    "fuelId", fuel.get("id"), "fuelName", fuel.get("name"), "price", price, "volume", ml, "sum", sum,
                    "method", payment.get("method"), "status", recurrent ? "accepted" : "wait_for_payment", "createdAt", Store.now());
            u.fuelOrders.put(id, order);
            String url = recurrent ? null : q.baseUrl + Backend.API_PREFIX + "fuel/order/" + id + "/pay";
            return Json.obj("orderId", id, "status", order.get("status"), "paymentUrl", url, "errorMessage", null);
        });

        // The stand-in payment page of a fuel order: GET fuel/order/{id}/pay, then .../pay/done?result=ok|fail
        r.get("fuel/order/{orderId}/pay", q -> {
            Map<String, Object> o = order(s, q);
            String base = q.baseUrl + Backend.API_PREFIX + "fuel/order/" + o.get("orderId") + "/pay/done?result=";
            return PaymentsApi.page("Оплата топлива " + PaymentsApi.rub(Store.num(o.get("sum"))),
                    "<p>Страница банка здесь не воспроизводится; деньги не списываются.</p>"
                            + "<p><a id=\"pay\" href=\"" + base + "ok\">Оплатить</a></p>"
                            + "<p><a id=\"decline\" href=\"" + base + "fail\">Отказаться</a></p>");
        });
        r.get("fuel/order/{orderId}/pay/done", q -> {
            Map<String, Object> o = order(s, q);
            if ("wait_for_payment".equals(o.get("status"))) {
                o.put("status", "ok".equals(q.param("result")) ? "accepted" : "payment_fail");
            }
            return PaymentsApi.page("Готово", "<p>" + ("accepted".equals(o.get("status")) ? "Оплата принята" : "Оплата отклонена") + "</p>");
        });

        // GET fuel/order/{orderId}/status -> MeldetroOrderStatusResponse {orderId, status, volume, sum, errorMessage}
        r.get("fuel/order/{orderId}/status", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> o = order(s, q);
            String st = Store.str(o.get("status"));
            for (int i = 1; i < STEPS.length - 1; i++) {
                if (STEPS[i].equals(st)) {
                    o.put("status", STEPS[i + 1]);
                    if (STEPS[i + 1].equals("completed")) {
                        o.put("completedAt", Store.now());
                    }
                }
            }
            boolean failed = "payment_fail".equals(o.get("status"));
            return Json.obj("orderId", o.get("orderId"), "status", o.get("status"),
                    "volume", "completed".equals(o.get("status")) ? o.get("volume") : null,
                    "sum", o.get("sum"), "errorMessage", failed ? "Оплата не прошла" : null);
        });

        // GET fuel/payment/history -> MeldetroPaymentsHistoryResponse {payments}: the completed orders
        r.get("fuel/payment/history", q -> {
            Store.User u = s.requireUser(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : u.fuelOrders.values()) {
                if (!"completed".equals(o.get("status"))) {
                    continue;
                }
                Map<String, Object> st = station(d, Store.num(o.get("stationId")));
                Object icon = null;
                for (Map<String, Object> b : Store.listOf(d.fuel.get("brands"))) {
                    icon = Store.str(b.get("brand")).equals(st.get("brand")) ? Store.resolve(b.get("iconUrl"), q.baseUrl) : icon;
                }
                out.add(0, Json.obj("paymentId", o.get("orderId"), "type", "payment", "iconUrl", icon == null ? "" : icon,
                        "brand", st.get("brand"), "date", o.get("completedAt"), "sum", o.get("sum"),
                        "fuelName", o.get("fuelName"), "fuelPrice", o.get("price"), "volume", o.get("volume"),
                        "receiptUrl", null, "address", st.get("address"), "location", Json.copy(st.get("location"))));
            }
            return Json.obj("payments", out);
        });
    }

    private static Map<String, Object> station(Data d, long id) {
        for (Map<String, Object> st : Data.list(d.fuel, "stations")) {
            if (Store.num(st.get("id")) == id) {
                return st;
            }
        }
        throw Http.notFound("station " + id);
    }

    private static Map<String, Object> column(Map<String, Object> st, long id) {
        for (Map<String, Object> c : Store.listOf(st.get("columns"))) {
            if (Store.num(c.get("id")) == id) {
                return c;
            }
        }
        throw Http.notFound("column " + id);
    }

    /** A column is locked when the data set says so or an order on it is under way. */
    private static boolean locked(Store s, Map<String, Object> st, long columnId) {
        if (Boolean.TRUE.equals(column(st, columnId).get("locked"))) {
            return true;
        }
        for (Store.User u : s.allUsers()) {
            for (Map<String, Object> o : u.fuelOrders.values()) {
                String status = Store.str(o.get("status"));
                if (Store.num(o.get("stationId")) == Store.num(st.get("id")) && Store.num(o.get("columnId")) == columnId
                        && (status.equals("accepted") || status.equals("fueling_in_progress"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, Object> order(Store s, Http.Req q) {
        for (Store.User u : s.allUsers()) {
            Map<String, Object> o = u.fuelOrders.get(q.path("orderId"));
            if (o != null) {
                return o;
            }
        }
        throw Http.notFound("order " + q.path("orderId"));
    }
}
