// Stand-in for the app's backend, which can't be had here: payment endpoints (prepay sums,
// card and SBP payments, status, finish, cancel, receipts, saved cards, bonuses) and the
// autopayment API. No bank is rebuilt and no money moves: a payment stays unpaid until the app's
// finish call for it and is cancelled on its cancel call. In place of the bank's card page, the
// gate URL opens a two-link stand-in page (pay / decline) whose answer the status call reports.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PaymentsApi {
    private PaymentsApi() {
    }

    static void register(Http.Router r, Http.Router pay, Store s) {
        Data d = s.data;

        // GET v1/payment/prepay-url?ids[]=&type=&partialAmount= -> PrepayUrlResponse {prepayUrl}
        r.get("v1/payment/prepay-url", q -> {
            s.requireUser(q);
            StringBuilder url = new StringBuilder(q.baseUrl + Backend.API_PREFIX + "v1/payment/prepay-page?type=" + q.param("type", "fine"));
            for (String id : q.all("ids[]")) {
                url.append("&ids=").append(id);
            }
            url.append("&partialAmount=").append(q.paramLong("partialAmount", 0));
            return Json.obj("prepayUrl", url.toString());
        });

        // GET v1/payment/prepay-page: the stand-in page behind prepayUrl, a summary of the debts with the
        // app's action links (syredex://action/card|SBP|close); their "ids" name the debts left out (none here)
        r.get("v1/payment/prepay-page", q -> {
            Store.User u = s.requireUser(q);
            String type = q.param("type", "fine");
            StringBuilder rows = new StringBuilder();
            long total = 0;
            for (String id : q.all("ids")) {
                long a = amount(s, u, type, id, q.baseUrl);
                // a tax paid in part: the part typed, as amount-for-ordinances answers
                a = q.paramLong("partialAmount", 0) > 0 && type.equals("tax") ? Math.min(a, q.paramLong("partialAmount", 0)) : a;
                total += a;
                rows.append("<li>").append(esc(id)).append(": ").append(rub(a)).append("</li>");
            }
            String action = "?ids=&type=" + type + "&totalAmount=" + total + "&totalFeeAmount=" + fee(d, type, total)
                    + "&paymentSystem=" + Data.map(d.catalog, "payment").get("paymentSystem") + "&useBonuses=false&isSaveCard=false";
            return page("Оплата", "<ul>" + rows + "</ul><p>Итого: " + rub(total) + ", комиссия " + rub(fee(d, type, total)) + "</p>"
                    + "<p><a id=\"card\" href=\"syredex://action/card" + esc(action) + "\">Картой</a></p>"
                    + "<p><a id=\"sbp\" href=\"syredex://action/SBP" + esc(action) + "\">СБП</a></p>"
                    + "<p><a id=\"close\" href=\"syredex://action/close\">Закрыть</a></p>");
        });

        // GET v1/payment/payment-system-for-ordinances?ids[]=&type=&totalAmount=&isPartialPayment=
        // -> PaymentSystemResponse {paymentSystem, canBePaidIds}: the ids still unpaid
        r.get("v1/payment/payment-system-for-ordinances", q -> {
            Store.User u = s.requireUser(q);
            List<Object> ok = new ArrayList<>();
            for (String id : q.all("ids[]")) {
                if (amount(s, u, q.param("type", "fine"), id, q.baseUrl) > 0) {
                    ok.add(Long.parseLong(id));
                }
            }
            return Json.obj("paymentSystem", Data.map(d.catalog, "payment").get("paymentSystem"), "canBePaidIds", ok);
        });

        // GET v1/payment/fio-for-ordinances?ids[]=&type= -> FioResponse: the payer's name from the documents
        r.get("v1/payment/fio-for-ordinances", q -> {
            Store.User u = s.requireUser(q);
            String[] fio = {null, null, null};
            List<Map<String, Object>> people = new ArrayList<>(u.docs("driverLicenses"));
            people.addAll(u.docs("passports"));
            people.addAll(u.docs("inns"));
            for (Map<String, Object> c : u.cars()) {
                if (c.get("carOwner") != null) {
                    people.add(Store.mapOf(c.get("carOwner")));
                }
            }
            for (Map<String, Object> p : people) {
                if (fio[0] == null && !Store.str(p.get("surname")).isEmpty()) {
                    fio = new String[]{Store.str(p.get("surname")), Store.str(p.get("name")), Store.str(p.get("patronymic"))};
                }
            }
            return Json.obj("lastName", fio[0], "firstName", fio[1], "patronymic", fio[2]);
        });

        // GET v1/payment/amount-for-ordinances?ids[]=&type=&partialAmount=
        // -> AmountForOrdinancesResponse {amountsInfo, totalAmount, totalFeeAmount}
        r.get("v1/payment/amount-for-ordinances", q -> {
            Store.User u = s.requireUser(q);
            String type = q.param("type", "fine");
            long partial = q.paramLong("partialAmount", 0);
            List<Object> infos = new ArrayList<>();
            long total = 0;
            for (String id : q.all("ids[]")) {
                long full = fullAmount(s, u, type, id, q.baseUrl);
                long toPay = amount(s, u, type, id, q.baseUrl);
                if (partial > 0 && type.equals("tax")) {
                    toPay = Math.min(toPay, partial);
                }
                infos.add(Json.obj("id", Long.parseLong(id), "amount", full, "amountToPay", toPay, "discountAmount", full - toPay));
                total += toPay;
            }
            return Json.obj("amountsInfo", infos, "totalAmount", total, "totalFeeAmount", fee(d, type, total));
        });

        // GET v1/payment/active-mobile-merchants?paymentSystem=&type= -> ActiveMerchantsResponse
        r.get("v1/payment/active-mobile-merchants", q -> Json.obj(
                "activeMerchants", Json.copy(Data.map(d.catalog, "payment").getOrDefault("merchants", Json.list())),
                "cardAuthMethods", Json.list("PAN_ONLY", "CRYPTOGRAM_3DS")));

        // GET payment/types -> PaymentTypeResponse {availablePaymentTypes, activePaymentTypes}: the app shows the
        // available methods and enables the active ones (PayButtonsView); each of the stand-in's methods works
        r.get("payment/types", q -> {
            s.requireUser(q);
            Object available = Data.map(d.catalog, "payment").getOrDefault("types", Json.list());
            return Json.obj("availablePaymentTypes", Json.copy(available), "activePaymentTypes", Json.copy(available));
        });

        // GET payment/sbp/banks -> SbpBanksResponse {banks}
        r.get("payment/sbp/banks", q -> Json.obj("banks", Store.resolve(Data.map(d.catalog, "payment").getOrDefault("sbpBanks", Json.list()), q.baseUrl)));

        // POST v1/payment/card (ids[], paymentSystem, lastName, firstName, patronymic, type, totalAmount,
        // isPartialPayment, useBonuses, isSaveCard?, recurringTransactionId?, paymentToken?)
        // -> PaymentResponse {paymentId, transactionId, gateURL, is3ds}
        r.post("v1/payment/card", q -> {
            Store.User u = s.requireUser(q);
            // A saved card or a Google Pay token needs no card page: the payment is authorized at once.
            String saved = q.param("recurringTransactionId");
            if (saved != null && !saved.equals("-1") && u.cards.stream().noneMatch(c -> saved.equals(c.get("transaction_id")))) {
                throw Http.notFound("saved card " + saved);
            }
            Map<String, Object> p = newPayment(s, u, q, q.all("ids[]"), "CARD");
            p.put("saveCard", q.paramBool("isSaveCard", false));
            if (q.param("paymentToken") != null || (saved != null && !saved.equals("-1"))) {
                p.put("status", "authorized");
                p.put("method", q.param("paymentToken") != null ? "GOOGLEPAY" : "CARD");
            }
            return Json.obj("paymentId", p.get("id"), "transactionId", p.get("transactionId"),
                    "gateURL", gate(q, p), "is3ds", false);
        });

        // POST payment/sbp (fineIds, type, totalAmount, isPartialPayment, useBonuses, names)
        // -> PaymentSbpResponse {paymentId, transactionId, paymentLink, paymentSystem}
        r.post("payment/sbp", q -> {
            Store.User u = s.requireUser(q);
            List<String> ids = new ArrayList<>();
            for (String id : q.param("fineIds", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
            Map<String, Object> p = newPayment(s, u, q, ids, "SBP");
            return Json.obj("paymentId", p.get("id"), "transactionId", p.get("transactionId"),
                    "paymentLink", gate(q, p), "paymentSystem", p.get("paymentSystem"));
        });

        // GET payment/status?paymentId=&type= -> PaymentStatusResponse {paymentStatus}:
        // 1 while waiting, 0 once authorized on the card page (or paid), -1 when declined or cancelled
        r.get("payment/status", q -> {
            Map<String, Object> p = payment(s, q);
            String st = Store.str(p.get("status"));
            long code = st.equals("authorized") || st.equals("paid") ? 0 : st.equals("new") ? 1 : -1;
            return Json.obj("paymentStatus", code);
        });

        // POST v1/payment/finish (paymentId, type): the payment becomes paid, and its debts with it
        r.post("v1/payment/finish", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> p = payment(s, q);
            String st = Store.str(p.get("status"));
            if (st.equals("declined") || st.equals("cancelled") || st.equals("paid")) {
                return null;
            }
            p.put("status", "paid");
            p.put("paidAt", Store.now());
            for (Object id : Store.listOf(p.get("ids"))) {
                if ("tax".equals(p.get("type"))) {
                    u.taxChanges.put(Store.str(id), "paid");
                } else {
                    FinesApi.markPaid(s, u, Store.num(id), q.baseUrl);
                }
            }
            if (Boolean.TRUE.equals(p.get("saveCard"))) {
                u.cards.removeIf(c -> c.get("card").equals(Data.map(d.catalog, "payment").get("standInCardMask")));
                u.cards.add(Json.obj("transaction_id", p.get("transactionId"),
                        "card", Data.map(d.catalog, "payment").get("standInCardMask"),
                        "payment_system", p.get("paymentSystem"), "bank_name", Data.map(d.catalog, "payment").get("standInBank")));
            }
            return null;
        });

        // POST v1/payment/cancel (paymentId, type)
        r.post("v1/payment/cancel", q -> {
            Map<String, Object> p = payment(s, q);
            if (!"paid".equals(p.get("status"))) {
                p.put("status", "cancelled");
            }
            return null;
        });

        // The stand-in for the bank's card page: GET v1/payment/gate/{id}, then step2.jsp?result=ok|fail|wait
        r.get("v1/payment/gate/{id}", q -> {
            Map<String, Object> p = gatePayment(s, q);
            String base = q.baseUrl + Backend.API_PREFIX + "v1/payment/gate/" + p.get("id") + "/step2.jsp?result=";
            return page("Оплата " + rub(Store.num(p.get("total"))),
                    "<p>Страница банка здесь не воспроизводится; деньги не списываются.</p>"
                            + "<p><a id=\"pay\" href=\"" + base + "ok\">Оплатить</a></p>"
                            // as a bank's form does for the app's card payments: pay and keep the card for later payments
                            + ("CARD".equals(p.get("method")) ? "<p><a id=\"save\" href=\"" + base + "ok&amp;saveCard=true\">Оплатить и сохранить карту</a></p>" : "")
                            + "<p><a id=\"decline\" href=\"" + base + "fail\">Отказаться</a></p>"
                            + "<p><a id=\"wait\" href=\"" + base + "wait\">Банк ещё не ответил</a></p>");
        });
        r.get("v1/payment/gate/{id}/step2.jsp", q -> {
            Map<String, Object> p = gatePayment(s, q);
            // result=wait: the bank has not answered yet, and the payment keeps waiting
            if ("new".equals(p.get("status")) && !"wait".equals(q.param("result"))) {
                p.put("status", "ok".equals(q.param("result")) ? "authorized" : "declined");
                p.put("saveCard", Boolean.TRUE.equals(p.get("saveCard")) || q.paramBool("saveCard", false));
            }
            return page("Готово", "<p>" + ("authorized".equals(p.get("status")) ? "Платёж подтверждён"
                    : "new".equals(p.get("status")) ? "Платёж обрабатывается" : "Платёж отклонён") + "</p>");
        });

        // GET payment/callToAction -> CallToActionResponse {items}
        r.get("payment/callToAction", q -> Json.obj("items", Store.resolve(d.feed.getOrDefault("callToAction", Json.list()), q.baseUrl)));

        // GET payment/paymentOrderFileStatus?fineId=&type= -> {ppStatus}: 1 paid, 0 pending, 2 not deposited
        r.get("payment/paymentOrderFileStatus", q -> Json.obj("ppStatus", orderFileStatus(s, s.requireUser(q), q.require("fineId"))));

        // GET payment/paymentOrderFile?fineId=&type=: the payment order (the file a paid item's fileUrl names, and
        // the app's request for it); known only once paid
        r.get("payment/paymentOrderFile", q -> {
            Store.User u = s.requireUser(q);
            String id = q.require("fineId");
            if (orderFileStatus(s, u, id) != 1) {
                throw Http.notFound("payment order for " + id);
            }
            u.events.add(Json.obj("kind", "paymentOrderFile", "what", id, "at", Store.now()));
            Map<String, Object> p = null;
            for (Map<String, Object> x : u.payments.values()) {
                for (Object i : Store.listOf(x.get("ids"))) {
                    p = "paid".equals(x.get("status")) && Store.str(i).equals(id) ? x : p;
                }
            }
            return page("Платёжное поручение", "<p>Начисление " + esc(id) + "</p>" + (p == null ? "<p>Оплачено</p>"
                    : "<p>Платёж № " + p.get("transactionId") + " от " + esc(Store.str(p.get("paidAt"))) + ", "
                    + rub(Store.num(p.get("amount"))) + ", комиссия " + rub(Store.num(p.get("fee"))) + "</p>"));
        });

        // GET bonuses/balance -> BonusesResponse {limit, url}: a share of what the user paid, less what was spent,
        // in rubles (the app formats limit as rubles; payments count in kopecks)
        r.get("bonuses/balance", q -> {
            Store.User u = s.requireUser(q);
            return Json.obj("limit", bonuses(d, u) / 100, "url", Store.resolve(Data.map(d.catalog, "bonuses").get("url"), q.baseUrl));
        });

        // ---- autopayment API (base URL .../payment/) ----

        // GET recurring/info?isTax=&paymentSystem= -> PaymentRecurringInfoResponse {cards}
        pay.get("recurring/info", q -> Json.obj("cards", Json.copy(s.requireUser(q).cards)));

        // DELETE recurring/card?transactionId=&paymentSystem=
        pay.delete("recurring/card", q -> {
            Store.User u = s.requireUser(q);
            String id = q.require("transactionId");
            if (!u.cards.removeIf(c -> id.equals(c.get("transaction_id")))) {
                throw Http.notFound("card " + id);
            }
            return null;
        });

        // GET autopayment/configurations -> AutoPaymentsGetResponse {configurations}
        pay.get("autopayment/configurations", q -> {
            Store.User u = s.requireUser(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : u.autopayments.values()) {
                if (!"deleted".equals(a.get("status"))) {
                    out.add(autopayment(u, a));
                }
            }
            return Json.obj("configurations", out);
        });

        // POST autopayment/configurations (stsNumber, conditions[FINE_AMOUNT]) -> {id}
        pay.post("autopayment/configurations", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> car = carBySts(u, q.require("stsNumber"));
            for (Map<String, Object> a : u.autopayments.values()) {
                if (Store.same(a.get("stsNumber"), q.param("stsNumber")) && !"deleted".equals(a.get("status"))) {
                    throw new Http.ApiError(400, 409, "exists", "Автоплатёж для этого СТС уже настроен");
                }
            }
            long id = s.newId();
            u.autopayments.put(id, Json.obj("id", id, "carId", car.get("id"), "stsNumber", Store.mapOf(car.get("sts")).get("stsNumber"),
                    "amount", amountCondition(q), "status", "active"));
            return Json.obj("id", id);
        });

        // POST autopayment/configurations/{id} (stsNumber, conditions[FINE_AMOUNT])
        pay.post("autopayment/configurations/{id}", q -> {
            Store.User u = s.requireUser(q);
            Map<String, Object> a = autopaymentOf(u, q.pathLong("id"));
            if (q.param("stsNumber") != null) {
                Map<String, Object> car = carBySts(u, q.param("stsNumber"));
                a.put("carId", car.get("id"));
                a.put("stsNumber", Store.mapOf(car.get("sts")).get("stsNumber"));
            }
            if (q.param("conditions[FINE_AMOUNT]") != null) {
                a.put("amount", amountCondition(q));
            }
            return null;
        });

        // POST autopayment/configurations/{id}/disable | enable
        pay.post("autopayment/configurations/{id}/disable", q -> {
            autopaymentOf(s.requireUser(q), q.pathLong("id")).put("status", "disabled");
            return null;
        });
        pay.post("autopayment/configurations/{id}/enable", q -> {
            autopaymentOf(s.requireUser(q), q.pathLong("id")).put("status", "active");
            return null;
        });
    }

    // ---- helpers ----

    /** What is left to pay on one debt ("fine" covers fines and orders, "tax" taxes). */
    private static long amount(Store s, Store.User u, String type, String id, String base) {
        if (type.equals("tax")) {
            // the single tax account's id: what it holds (nothing once paid)
            Map<String, Object> united = TaxesApi.united(s, u, id, base);
            Map<String, Object> t = united != null ? united : TaxesApi.tax(s, u, id, base);
            return "paid".equals(t.get("status")) || "closed".equals(t.get("status")) ? 0 : Store.num(t.get("amount"));
        }
        return FinesApi.amountToPay(s, u, Long.parseLong(id), base);
    }

    private static long fullAmount(Store s, Store.User u, String type, String id, String base) {
        if (type.equals("tax")) {
            return TaxesApi.united(s, u, id, base) != null ? amount(s, u, type, id, base) : Store.num(TaxesApi.tax(s, u, id, base).get("amount"));
        }
        for (Map<String, Object> o : s.data.orders) {
            if (Store.num(o.get("id")) == Long.parseLong(id)) {
                return Store.num(o.get("amount"));
            }
        }
        return Store.num(FinesApi.fine(s, u, Long.parseLong(id), base).get("fineAmount"));
    }

    /** The service fee: percent of the total from catalog payment.fee, not below its minimum. */
    private static long fee(Data d, String type, long total) {
        Map<String, Object> f = Data.map(Data.map(d.catalog, "payment"), "fee");
        Map<String, Object> rule = Data.map(f, type.equals("tax") ? "tax" : "fine");
        if (total <= 0 || rule.isEmpty()) {
            return 0;
        }
        double percent = ((Number) rule.getOrDefault("percent", 0L)).doubleValue();
        return Math.max(Store.num(rule.get("min")), Math.round(total * percent / 100.0));
    }

    private static Map<String, Object> newPayment(Store s, Store.User u, Http.Req q, List<String> ids, String method) {
        if (ids.isEmpty()) {
            throw Http.badRequest("nothing to pay");
        }
        String type = q.param("type", "fine");
        long total = 0;
        for (String id : ids) {
            long a = amount(s, u, type, id, q.baseUrl);
            if (a <= 0) {
                throw new Http.ApiError(400, 409, "already_paid", "Начисление " + id + " уже оплачено");
            }
            total += a;
        }
        if (q.paramBool("isPartialPayment", false) && q.paramLong("totalAmount", 0) > 0) {
            total = Math.min(total, q.paramLong("totalAmount", total));
        }
        long bonusUsed = q.paramBool("useBonuses", false) ? Math.min(bonuses(s.data, u), total) : 0;
        int id = s.newPaymentId();
        List<Object> idList = new ArrayList<>();
        for (String i : ids) {
            idList.add(type.equals("tax") ? i : (Object) Long.parseLong(i));
        }
        Map<String, Object> p = Json.obj("id", (long) id, "type", type, "ids", idList, "amount", total,
                "fee", fee(s.data, type, total), "bonusesUsed", bonusUsed,
                "total", total + fee(s.data, type, total) - bonusUsed, "method", method, "status", "new",
                "transactionId", String.valueOf(900_000_000L + s.newId()),
                "paymentSystem", q.param("paymentSystem", Store.str(Data.map(s.data.catalog, "payment").get("paymentSystem"))),
                "payer", Json.obj("lastName", q.param("lastName"), "firstName", q.param("firstName"), "patronymic", q.param("patronymic")),
                "createdAt", Store.now());
        u.payments.put(id, p);
        s.paymentOwners.put(id, u);
        return p;
    }

    private static String gate(Http.Req q, Map<String, Object> p) {
        return q.baseUrl + Backend.API_PREFIX + "v1/payment/gate/" + p.get("id");
    }

    private static Map<String, Object> payment(Store s, Http.Req q) {
        Store.User u = s.requireUser(q);
        int id = (int) q.paramLong("paymentId", -1);
        Map<String, Object> p = u.payments.get(id);
        if (p == null) {
            throw Http.notFound("payment " + id);
        }
        return p;
    }

    private static Map<String, Object> gatePayment(Store s, Http.Req q) {
        int id = (int) q.pathLong("id");
        Store.User u = s.paymentOwners.get(id);
        if (u == null) {
            throw Http.notFound("payment " + id);
        }
        return u.payments.get(id);
    }

    /** The URL of a paid debt's payment order, served by payment/paymentOrderFile. */
    static String orderFileUrl(String base, String type, Object id) {
        return base + Backend.API_PREFIX + "payment/paymentOrderFile?fineId=" + id + "&type=" + type;
    }

    private static long orderFileStatus(Store s, Store.User u, String debtId) {
        // paid before the user came (the data set's paid fines, orders and taxes)
        List<Map<String, Object>> known = new ArrayList<>(s.data.fines);
        known.addAll(s.data.orders);
        known.addAll(Data.list(s.data.taxes, "taxes"));
        for (Map<String, Object> k : known) {
            if (Store.str(k.get("id")).equals(debtId) && ("paid".equals(k.get("fineStatus")) || "paid".equals(k.get("status")))) {
                return 1;
            }
        }
        long best = 2;
        for (Map<String, Object> p : u.payments.values()) {
            boolean covers = false;
            for (Object id : Store.listOf(p.get("ids"))) {
                covers |= Store.str(id).equals(debtId);
            }
            if (covers && "paid".equals(p.get("status"))) {
                return 1;
            }
            if (covers && ("new".equals(p.get("status")) || "authorized".equals(p.get("status")))) {
                best = 0;
            }
        }
        return best;
    }

    private static long bonuses(Data d, Store.User u) {
        double percent = ((Number) Data.map(d.catalog, "bonuses").getOrDefault("percent", 0L)).doubleValue();
        long earned = 0;
        long spent = 0;
        for (Map<String, Object> p : u.payments.values()) {
            if ("paid".equals(p.get("status"))) {
                earned += Math.round(Store.num(p.get("amount")) * percent / 100.0);
                spent += Store.num(p.get("bonusesUsed"));
            }
        }
        return Math.max(0, earned - spent);
    }

    private static Map<String, Object> carBySts(Store.User u, String sts) {
        for (Map<String, Object> c : u.cars()) {
            Map<String, Object> st = Store.mapOf(c.get("sts"));
            if (st != null && Store.same(st.get("stsNumber"), sts)) {
                return c;
            }
        }
        throw Http.notFound("STS " + sts);
    }

    private static String amountCondition(Http.Req q) {
        String a = q.param("conditions[FINE_AMOUNT]", "TO_500");
        if (!a.equals("TO_500") && !a.equals("TO_1000") && !a.equals("TO_1500")) {
            throw Http.badRequest("conditions[FINE_AMOUNT] must be TO_500, TO_1000 or TO_1500");
        }
        return a;
    }

    private static Map<String, Object> autopaymentOf(Store.User u, long id) {
        Map<String, Object> a = u.autopayments.get(id);
        if (a == null || "deleted".equals(a.get("status"))) {
            throw Http.notFound("autopayment " + id);
        }
        return a;
    }

    /** The wire form of a configuration: its car's STS and plate, the condition, the saved card. */
    private static Map<String, Object> autopayment(Store.User u, Map<String, Object> a) {
        Map<String, Object> car = null;
        for (Map<String, Object> c : u.cars()) {
            car = Store.num(c.get("id")) == Store.num(a.get("carId")) ? c : car;
        }
        Map<String, Object> sts = car == null ? null : Store.mapOf(car.get("sts"));
        String status = car == null ? "error" : Store.str(a.get("status"));
        String card = u.cards.isEmpty() ? null : Store.str(u.cards.get(u.cards.size() - 1).get("card"));
        if ("active".equals(status) && card == null) {
            status = "inactive";
        }
        String model = sts == null ? "" : (Store.str(sts.get("markName")) + " " + Store.str(sts.get("modelName"))).trim();
        return Json.obj("id", a.get("id"), "status", status,
                "sts", Json.obj("id", sts == null ? 0L : sts.get("id"), "stsNumber", a.get("stsNumber"),
                        "vehiclePlateNumber", car == null ? "" : car.get("vehiclePlateNumber"),
                        "vehiclePlateRegion", car == null ? "" : car.get("vehiclePlateRegion"), "vehicleModel", model),
                "conditions", Json.obj("FINE_AMOUNT", a.get("amount")), "card", card);
    }

    static String rub(long kopecks) {
        return String.format("%d,%02d ₽", kopecks / 100, kopecks % 100);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Http.Raw page(String title, String body) {
        return Http.Raw.text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "<p><small>Stand-in page of the local backend.</small></p></body></html>");
    }
}
