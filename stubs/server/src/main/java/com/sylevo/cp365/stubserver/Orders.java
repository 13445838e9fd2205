// Stands in for the app's backend server, which can't be had here.
package com.sylevo.cp365.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylevo.cp365.stubserver.StubServer.Call;
import com.sylevo.cp365.stubserver.Store.Fail;
import com.sylevo.cp365.util.MD5Util;

import java.util.ArrayList;
import java.util.List;

import static com.sylevo.cp365.stubserver.Store.o;
import static com.sylevo.cp365.stubserver.Store.s;

/**
 * Orders of every kind and their states, medicine and prescriptions, vouchers, payment channels
 * and payment. Order types and states are those of CommonContract.getStatusDescription: "1"
 * inquiry (00 to pay, 10 waiting, 20 accepted, 30 in treatment, 40 done, 50 expired), "2"
 * service (00 expired, 10 to pay, 20 to sign, 30 signed, 40 done, 50 cancelled), "3" medicine
 * (00 to buy, 10 to pay, 20 to receive, 30 done, 40 expired, 50 cancelled); further "4" doctor
 * reading of the ECG and "5" check-up appointments (orderStatus 0 new, 4 card sent, 1 done).
 */
final class Orders {

    private static final long MINUTE = 60000L;

    static void register() {
        StubServer.open("getOrderTypes", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.store.t("orderTypes")) {
                JsonObject e = Store.pick(t, "orderType", "orderName");
                e.addProperty("isCheck", false);
                out.add(e);
            }
            return o("data", Store.arr(out));
        });
        StubServer.user("getTzOrderList", Orders::list);
        StubServer.user("getPracticeOrderList", Orders::practice);
        StubServer.open("getMedicineDetails", c -> {
            JsonObject m = c.store.get("medicines", "medicineId", c.req("medicineId", "药品"), "药品");
            return o("data", Store.pick(m, "name", "brand", "ingredients", "classInfo", "indication", "interactions", "notes",
                    "usageAndDosage", "price", "medicineId", "prescriptionType", "specifications", "tcac"));
        });
        StubServer.user("getPrescriptionInfo", c -> {
            JsonObject r = medicineOrder(c);
            double goods = goods(c, r);
            return o("data", o("expressPrice", s(c.store.seed, "expressPrice"), "totalFee", Store.money(goods),
                    "medicineList", medicineList(c, r, "medicineId", "name", "medPicUrl", "onePrice", "num")));
        });
        StubServer.user("getMedicineOrderDetail", Orders::medicineDetail);
        StubServer.user("saveMedicineOrder", Orders::saveMedicineOrder);
        StubServer.user("cancelMedicineOrder", c -> move(medicineOrder(c), "取消", "50", "00", "10"));
        StubServer.user("confirmMedicineReceipt", c -> move(medicineOrder(c), "确认收货", "30", "20"));
        StubServer.user("getVoucherList", Orders::vouchers);
        StubServer.open("getPayChannels", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ch : c.store.t("payChannels")) {
                JsonObject e = Store.pick(ch, "desc", "name", "pic", "type", "weight", "isEnable", "payTypeId", "createTime", "url", "ds");
                e.addProperty("isCheck", false);
                out.add(e);
            }
            return o("data", Store.arr(out));
        });
        StubServer.user("submitPayment", Orders::pay);
        StubServer.user("getCashFlowList", Orders::cashFlows);
        StubServer.user("getPayStatus", c -> {
            JsonObject trade = c.store.find("trades", "tradeNo", c.p("tradeNo"));
            JsonObject r = trade != null ? mine(c, s(trade, "orderId")) : payable(c, c.req("orderId", "订单"), c.p("orderType"));
            return o("data", r.has("paid") && r.get("paid").getAsBoolean());
        });
    }

    // ---- states

    /** Applies what time has done to an order: unpaid orders expire, calls end. */
    static JsonObject refresh(JsonObject r) {
        long age = System.currentTimeMillis() - created(r);
        String type = s(r, "orderType"), state = s(r, "orderState");
        if (type.equals("1") && state.equals("00") && age > 30 * MINUTE) {
            r.addProperty("orderState", "50");
        } else if (type.equals("2") && state.equals("10") && age > 30 * MINUTE) {
            r.addProperty("orderState", "00");
        } else if (type.equals("3") && (state.equals("00") || state.equals("10")) && age > 72 * 60 * MINUTE) {
            r.addProperty("orderState", "40");
        } else if (type.equals("1") && state.equals("30") && r.has("callMillis")
                && System.currentTimeMillis() - r.get("callMillis").getAsLong() > Store.i(s(r, "time"), 15) * MINUTE) {
            r.addProperty("orderState", "40");
            r.addProperty("updateTime", Store.now());
        } else if (type.equals("2") && state.equals("20")) {
            // The service's doctor signs a paid order; the service runs from today.
            java.util.Calendar end = java.util.Calendar.getInstance();
            end.add(java.util.Calendar.MONTH, Math.max(1, Store.i(s(r, "time"), 1)));
            r.addProperty("orderState", "30");
            r.addProperty("serviceEnd", new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
            Store.array(r, "records").add(o("srviceTime", Store.now(), "record", s(r, "docName") + "医生已与您签约，服务至" + s(r, "serviceEnd")));
        } else if (type.equals("2") && state.equals("30") && !s(r, "serviceEnd").isEmpty() && s(r, "serviceEnd").compareTo(Store.today(0)) < 0) {
            r.addProperty("orderState", "40");
        }
        return r;
    }

    static long created(JsonObject r) {
        return r.has("createMillis") ? r.get("createMillis").getAsLong() : System.currentTimeMillis();
    }

    static boolean finished(JsonObject r) {
        String type = s(r, "orderType"), state = s(r, "orderState");
        return type.equals("3") ? state.equals("30") : type.equals("5") ? state.equals("1") : state.equals("40");
    }

    /** The user's order, refreshed; "0006" when unknown or someone else's. */
    static JsonObject mine(Call c, String orderId) throws Fail {
        JsonObject r = c.store.find("orders", "orderId", orderId);
        if (r == null || !s(r, "userId").equals(c.userId())) {
            throw new Fail("0006", "订单不存在");
        }
        return refresh(r);
    }

    /** Moves an order to state "to" when it is in one of "from". */
    static JsonObject move(JsonObject r, String what, String to, String... from) throws Fail {
        String key = s(r, "orderType").equals("5") ? "orderStatus" : "orderState";
        if (!java.util.Arrays.asList(from).contains(s(r, key))) {
            throw new Fail("0007", "订单当前状态不能" + what);
        }
        r.addProperty(key, to);
        r.addProperty("updateTime", Store.now());
        return new JsonObject();
    }

    // ---- lists

    /** orderStatus: "" or "0" all, "1" to pay, "2" under way, "3" done, a two-digit code that state. */
    private static JsonObject list(Call c) {
        String type = c.p("orderType"), status = c.p("orderStatus");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : c.store.where("orders", r -> s(r, "userId").equals(c.userId()) && (type.isEmpty() || s(r, "orderType").equals(type)))) {
            refresh(r);
            String state = s(r, "orderState");
            boolean toPay = s(r, "orderType").equals("1") ? state.equals("00") : state.equals("10");
            boolean ok = status.isEmpty() || status.equals("0") || status.equals(state)
                    || status.equals("1") && toPay
                    || status.equals("2") && !toPay && !finished(r) && !cancelled(r)
                    || status.equals("3") && finished(r);
            if (ok) {
                found.add(0, r);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Store.page(found, Store.i(c.p("pageIndex"), 1), Store.i(c.p("pageSize"), 20))) {
            JsonObject e = Store.pick(r, "createTime", "docId", "evalutionState", "orderId", "orderState", "prescriptionId", "price",
                    "serviceName", "time", "unit", "pic");
            e.addProperty("servicePrice", s(r, "price"));
            JsonObject d = c.store.find("doctors", "doctorId", s(r, "docId"));
            JsonObject p = c.store.find("patients", "healthInfoId", s(r, "patientId"));
            e.addProperty("docName", s(d, "docRealName"));
            e.addProperty("headPic", s(d, "docHeadPicUrl"));
            e.addProperty("hospitalName", d == null ? "" : Doctors.hospital(c, d));
            e.addProperty("firstDepart", Doctors.departName(c, s(d, "departCode"), ""));
            e.addProperty("secDepart", Doctors.departName(c, s(d, "departCode"), s(d, "subDepartCode")));
            e.addProperty("dicDate", s(d, "professionName"));
            e.addProperty("patientName", s(p, "realName"));
            e.addProperty("realName", s(d, "docRealName"));
            if (s(r, "orderType").equals("3")) {
                e.addProperty("price", Store.money(goods(c, r) + Store.d(s(c.store.seed, "expressPrice"))));
                e.add("medicineList", medicineList(c, r, "goodsName=name", "medPicUrl", "medicineId", "num", "onePrice", "specifications", "usageAndDosage"));
            }
            out.add(e);
        }
        return o("data", Store.arr(out));
    }

    private static boolean cancelled(JsonObject r) {
        String type = s(r, "orderType"), state = s(r, "orderState");
        return type.equals("1") ? state.equals("50") : type.equals("2") ? state.equals("00") || state.equals("50")
                : state.equals("40") || state.equals("50");
    }

    /** Inquiries under way; isHaveRecode tells whether the user has a health record; the red flag marks one the doctor has taken up. */
    private static JsonObject practice(Call c) {
        List<JsonObject> all = c.store.where("orders", r -> s(r, "userId").equals(c.userId()) && s(r, "orderType").equals("1"));
        List<JsonObject> out = new ArrayList<>();
        boolean red = false;
        for (JsonObject r : all) {
            String state = s(refresh(r), "orderState");
            if (state.equals("10") || state.equals("20") || state.equals("30")) {
                JsonObject d = c.store.find("doctors", "doctorId", s(r, "docId"));
                out.add(0, o("orderId", s(r, "orderId"), "orderStatus", state, "docId", s(d, "doctorId"), "docName", s(d, "docRealName"),
                        "docPic", s(d, "docHeadPicUrl"), "docHospital", Doctors.hospital(c, d),
                        "subDepartment", Doctors.departName(c, s(d, "departCode"), s(d, "subDepartCode")), "docProfession", s(d, "professionName")));
                red |= !state.equals("10");
            }
        }
        return o("data", o("orderList", Store.arr(Store.page(out, Store.i(c.p("pageIndex"), 1), Store.i(c.p("pageSize"), 20))),
                "isHaveRecode", c.store.where("patients", p -> s(p, "userId").equals(c.userId())).isEmpty() ? 0 : 1, "isRedFlag", red ? 1 : 0));
    }

    // ---- medicine

    private static JsonObject medicineOrder(Call c) throws Fail {
        String id = c.p("prescriptionId");
        JsonObject r = id.isEmpty() ? null : c.store.find("orders", "prescriptionId", id);
        if (r == null) {
            return mine(c, c.req("orderId", "订单"));
        }
        return mine(c, s(r, "orderId"));
    }

    private static double goods(Call c, JsonObject r) {
        double sum = 0;
        for (JsonElement m : r.getAsJsonArray("medicines")) {
            JsonObject med = c.store.find("medicines", "medicineId", s(m.getAsJsonObject(), "medicineId"));
            sum += Store.d(s(med, "price")) * Store.i(s(m.getAsJsonObject(), "num"), 1);
        }
        return sum;
    }

    private static com.google.gson.JsonArray medicineList(Call c, JsonObject r, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement m : r.getAsJsonArray("medicines")) {
            JsonObject med = c.store.find("medicines", "medicineId", s(m.getAsJsonObject(), "medicineId")).deepCopy();
            med.addProperty("num", s(m.getAsJsonObject(), "num"));
            med.addProperty("onePrice", s(med, "price"));
            out.add(Store.pick(med, keys));
        }
        return Store.arr(out);
    }

    private static JsonObject medicineDetail(Call c) throws Fail {
        JsonObject r = medicineOrder(c);
        JsonObject a = c.store.find("addresses", "caId", s(r, "addressId"));
        long left = 72 * 60 * MINUTE - (System.currentTimeMillis() - created(r));
        JsonObject e = Store.pick(r, "orderId", "payType", "prescriptionId", "payWay");
        e.addProperty("totalFee", Store.money(goods(c, r)));
        e.addProperty("status", s(r, "orderState"));
        e.addProperty("createDate", s(r, "createTime"));
        e.addProperty("expressPrice", s(c.store.seed, "expressPrice"));
        e.addProperty("remainTime", String.valueOf(Math.max(0, left / (60 * MINUTE))));
        e.add("conAddress", o("conProvince", s(a, "province"), "conCity", s(a, "city"), "conDistrict", s(a, "district"),
                "conAddress", s(a, "detailAddress"), "conRealName", s(a, "userRealName"), "conMobile", s(a, "mobile"), "conDoorPlate", s(a, "doorPlate")));
        e.add("medicineList", medicineList(c, r, "goodsName=name", "medPicUrl", "num", "onePrice", "medicineId", "usageAndDosage", "specifications"));
        return o("data", e);
    }

    /** Orders a prescription's medicine to an address: "00" to "10", the fee checked. */
    private static JsonObject saveMedicineOrder(Call c) throws Fail {
        JsonObject r = medicineOrder(c);
        JsonObject a = c.store.find("addresses", "caId", c.req("addressId", "收货地址"));
        if (a == null || !s(a, "userId").equals(c.userId())) {
            throw new Fail("0006", "收货地址不存在");
        }
        double fee = goods(c, r) + Store.d(s(c.store.seed, "expressPrice"));
        if (Math.abs(Store.d(c.req("totalFee", "订单金额")) - fee) > 0.005) {
            throw new Fail("0007", "订单金额有误，应为" + Store.money(fee));
        }
        move(r, "下单", "10", "00");
        r.addProperty("addressId", s(a, "caId"));
        r.addProperty("price", Store.money(fee));
        r.addProperty("appointmentTime", c.p("appointmentDay") + " " + c.p("appointmentTime"));
        r.addProperty("remark", c.p("remark"));
        return o("data", o("orderId", s(r, "orderId"), "prescriptionId", s(r, "prescriptionId")));
    }

    // ---- vouchers and payment

    static boolean usable(JsonObject v, String orderType, double amount) {
        return !s(v, "used").equals("1") && s(v, "endTime").compareTo(Store.today(0)) >= 0
                && (s(v, "orderTypes").isEmpty() || java.util.Arrays.asList(s(v, "orderTypes").split(",")).contains(orderType))
                && amount >= Store.d(s(v, "minAmount"));
    }

    /** type "1": the unused vouchers for an order (isEnable when it applies); else the wallet. */
    private static JsonObject vouchers(Call c) {
        boolean picker = c.p("type").equals("1");
        double amount = Store.d(c.p("amount"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : c.store.where("vouchers", v -> s(v, "userId").equals(c.userId()) && !s(v, "used").equals("1"))) {
            boolean enable = picker ? usable(v, c.p("orderType"), amount) : s(v, "endTime").compareTo(Store.today(0)) >= 0;
            JsonObject e = Store.pick(v, "endTime", "opRemark", "price", "stRemark", "voucherId");
            e.addProperty("isEnable", enable ? "1" : "0");
            out.add(e);
        }
        return o("data", o("size", String.valueOf(out.size()),
                "list", Store.arr(Store.page(out, Store.i(c.p("pageIndex"), 1), Store.i(c.p("pageSize"), 20)))));
    }

    /** The order a payment is for (type "3" names the prescription) in a state that can be paid. */
    private static JsonObject payable(Call c, String id, String orderType) throws Fail {
        JsonObject byPrescription = c.store.find("orders", "prescriptionId", id);
        return mine(c, orderType.equals("3") && byPrescription != null ? s(byPrescription, "orderId") : id);
    }

    private static JsonObject pay(Call c) throws Fail {
        JsonObject r = payable(c, c.req("orderId", "订单"), c.p("orderType"));
        String type = s(r, "orderType");
        boolean open = type.equals("1") ? s(r, "orderState").equals("00") : type.equals("5") ? s(r, "payStatus").equals("-1")
                : type.equals("4") ? !r.has("paid") || !r.get("paid").getAsBoolean() : s(r, "orderState").equals("10");
        if (!open) {
            throw new Fail("0007", "订单当前状态不能支付");
        }
        double due = Store.d(s(r, "price"));
        JsonObject voucher = null;
        if (!c.p("voucherId").isEmpty()) {
            voucher = c.store.find("vouchers", "voucherId", c.p("voucherId"));
            if (voucher == null || !s(voucher, "userId").equals(c.userId()) || !usable(voucher, type, due)) {
                throw new Fail("0007", "代金券不可用");
            }
            due = Math.max(0, due - Store.d(s(voucher, "price")));
        }
        if (Math.abs(Store.d(c.p("payAmount")) - due) > 0.005) {
            throw new Fail("0007", "支付金额有误，应付" + Store.money(due));
        }
        String payType = c.req("payType", "支付方式");
        JsonObject channel = c.store.find("payChannels", "payTypeId", payType);
        if (due > 0 && (channel == null || !s(channel, "isEnable").equals("1"))) {
            throw new Fail("0007", "不支持的支付方式");
        }
        String tradeNo = c.store.id("T" + System.currentTimeMillis() / 1000);
        JsonObject trade = o("tradeNo", tradeNo, "orderId", s(r, "orderId"), "amount", Store.money(due), "payType", payType,
                "voucherId", c.p("voucherId"), "createTime", Store.now());
        c.store.t("trades").add(trade);
        String payData = "";
        if (due <= 0) {
            settle(c, r, trade, voucher);
        } else if (payType.equals("1")) {
            payData = o("partnerid", s(channel, "partnerId"), "prepayid", "wx" + tradeNo, "noncestr", MD5Util.md5(tradeNo).substring(0, 16),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packageX", "Sign=WXPay",
                    "sign", MD5Util.md5(tradeNo + due).toUpperCase()).toString();
        } else {
            payData = "partner=\"" + s(channel, "partnerId") + "\"&out_trade_no=\"" + tradeNo + "\"&total_fee=\"" + Store.money(due)
                    + "\"&subject=\"" + s(r, "serviceName") + "\"";
        }
        return o("rechargeId", tradeNo, "data", o("tradeNo", tradeNo, "payData", payData));
    }

    /**
     * The user's balance and what moved it, newest first, from the cashFlows table: each flow has
     * its tab's type (1 top-up, 2 order, 3 prize, 4 refund; type "0" lists every kind). Nothing
     * here freezes any of the balance.
     */
    private static JsonObject cashFlows(Call c) {
        String type = c.p("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : c.store.t("cashFlows")) {
            if (s(f, "userId").equals(c.userId()) && (type.isEmpty() || type.equals("0") || type.equals(s(f, "type")))) {
                out.add(0, o("title", s(f, "title"), "money", s(f, "money"), "createTime", s(f, "createTime")));
            }
        }
        return o("data", o("balance", Store.money(Store.d(s(c.user, "balance"))), "frozenMoney", "0.00", "list", Store.arr(out)));
    }

    /** Marks the order paid: its state moves on and the voucher is used up. */
    private static void settle(Call c, JsonObject r, JsonObject trade, JsonObject voucher) {
        trade.addProperty("paid", true);
        r.addProperty("paid", true);
        r.addProperty("payType", s(trade, "payType"));
        r.addProperty("payWay", s(c.store.find("payChannels", "payTypeId", s(trade, "payType")), "name"));
        r.addProperty("updateTime", Store.now());
        if (voucher != null) {
            voucher.addProperty("used", "1");
            voucher.addProperty("usedOrderId", s(r, "orderId"));
            r.addProperty("voucherPrice", s(voucher, "price"));
        }
        JsonObject d = c.store.find("doctors", "doctorId", s(r, "docId"));
        String jump = s(r, "orderType").equals("1") ? "1003" : s(r, "orderType").equals("2") ? "1012" : s(r, "orderType").equals("3") ? "1011" : "0000";
        Accounts.notify(c, c.userId(), "order", jump, o("orderType", s(r, "orderType"), "orderId", s(r, "orderId"),
                "prescriptionId", s(r, "prescriptionId"), "docUserId", s(d, "doctorId"), "docUserName", s(d, "docRealName"),
                "docHeadUrl", s(d, "docHeadPicUrl")).toString(), "您的订单" + s(r, "orderId") + "已支付成功。");
        switch (s(r, "orderType")) {
            case "1":
                r.addProperty("orderState", "10");
                break;
            case "2":
                r.addProperty("orderState", "20");
                break;
            case "3":
                r.addProperty("orderState", "20");
                break;
            case "4":
                c.user.addProperty("readTimes", Store.i(s(c.user, "readTimes"), 0) + Store.i(s(r, "times"), 1));
                break;
            case "5":
                r.addProperty("payStatus", "1");
                r.addProperty("orderStatus", "4");
                r.addProperty("cardNo", String.valueOf(100000000L + Math.abs(s(r, "orderId").hashCode()) % 900000000L));
                r.addProperty("cardPwd", MD5Util.md5(s(r, "orderId")).substring(0, 6));
                r.addProperty("autoCompleteDate", Store.today(7));
                break;
            default:
        }
    }
}
