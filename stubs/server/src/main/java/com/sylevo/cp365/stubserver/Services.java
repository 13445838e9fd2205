// Stands in for the app's backend server, which can't be had here.
package com.sylevo.cp365.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylevo.cp365.stubserver.StubServer.Call;
import com.sylevo.cp365.stubserver.Store.Fail;

import java.util.ArrayList;
import java.util.List;

import static com.sylevo.cp365.stubserver.Store.o;
import static com.sylevo.cp365.stubserver.Store.s;

/**
 * Family-doctor and chronic-disease services (order type "2"), check-up appointments (type
 * "5"), home service items, patients and addresses.
 */
final class Services {

    static void register() {
        StubServer.open("getFamilyDoctorHome", Services::familyHome);
        StubServer.open("getSlowDiseaseServiceList", Services::slowList);
        StubServer.open("getServiceItems", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : items(c, "serviceItems", "roleCode", c.p("roleCode"))) {
                out.add(Store.pick(i, "roleCode", "serviceCode", "subServiceCode", "name", "descrip", "pic", "singlePrice", "isClick", "jumpUrl"));
            }
            return o("data", Store.arr(out));
        });
        StubServer.open("getFrjyAddedService", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : items(c, "addedServices", "roleType", c.p("roleType"))) {
                JsonObject e = Store.pick(i, "service", "price", "unit", "pic");
                e.addProperty("isCheck", false);
                out.add(e);
            }
            return o("data", Store.arr(out));
        });
        StubServer.user("saveSlowDiseaseOrder", Services::saveServiceOrder);
        StubServer.user("getFamilyDoctorOrderInfo", Services::serviceOrderInfo);
        StubServer.user("updateFamilyDoctorOrderState", c -> {
            JsonObject r = serviceOrder(c);
            String to = c.req("status", "订单状态");
            if (to.equals("40")) {
                return Orders.move(r, "确认完成", "40", "30");
            }
            if (to.equals("50")) {
                return Orders.move(r, "取消", "50", "10");
            }
            throw new Fail("0007", "不能改为该状态");
        });
        StubServer.user("getFamilyDoctorServiceRecords", Services::records);
        StubServer.user("makeAppointment", Services::makeAppointment);
        StubServer.user("getMakeAppointmentDetail", Services::appointmentDetail);
        StubServer.user("confirmOrderReceived", c -> {
            JsonObject r = Orders.mine(c, c.req("orderId", "订单"));
            return Orders.move(r, "确认收货", "1", "4");
        });
        StubServer.user("createOrder", Services::createOrder);
        StubServer.user("getPatientList", c -> patients(c));
        StubServer.user("setDefaultPatient", c -> {
            JsonObject p = patient(c, c.req("patientId", "就诊人"));
            for (JsonObject q : c.store.where("patients", q -> s(q, "userId").equals(c.userId()))) {
                q.addProperty("isDefault", q == p ? "1" : "0");
            }
            return patients(c);
        });
        StubServer.user("deletePatient", c -> {
            JsonObject p = patient(c, c.req("patientId", "就诊人"));
            if (s(p, "relationship").equals("本人")) {
                throw new Fail("0007", "不能删除本人");
            }
            c.store.t("patients").remove(p);
            return new JsonObject();
        });
        StubServer.user("getAddressList", Services::addresses);
        StubServer.user("getConsigneAddressList", Services::addresses);
        StubServer.user("deleteAddress", c -> {
            JsonObject a = c.store.find("addresses", "caId", c.req("addressId", "地址"));
            if (a == null || !s(a, "userId").equals(c.userId())) {
                throw new Fail("0006", "地址不存在");
            }
            c.store.t("addresses").remove(a);
            return new JsonObject();
        });
        StubServer.user("saveAddress", Services::saveAddress);
    }

    /** The rows whose key matches (all when the value is empty) and whose service codes match the request. */
    private static List<JsonObject> items(Call c, String table, String key, String value) {
        return c.store.where(table, i -> (value.isEmpty() || s(i, key).equals(value))
                && (c.p("serviceCode").isEmpty() || s(i, "serviceCode").equals(c.p("serviceCode")))
                && (c.p("subServiceCode").isEmpty() || s(i, "subServiceCode").equals(c.p("subServiceCode"))));
    }

    // ---- family doctor and chronic disease

    private static JsonObject service(Call c, String firstCode, String secCode) throws Fail {
        for (JsonObject sv : c.store.t("services")) {
            if (s(sv, "firstCode").equals(firstCode) && s(sv, "secCode").equals(secCode)) {
                return sv;
            }
        }
        throw new Fail("0006", "服务不存在");
    }

    private static JsonObject serviceView(JsonObject sv) {
        return Store.pick(sv, "createTime", "describe", "firstCode", "h5Url", "id", "isEnable", "isHotService", "operaTime", "picUrl",
                "secCode", "serviceDesc", "serviceName", "servicePrice", "serviceTime", "unit");
    }

    private static JsonObject familyHome(Call c) {
        List<JsonObject> hot = new ArrayList<>(), mine = new ArrayList<>();
        for (JsonObject sv : c.store.where("services", sv -> s(sv, "isHotService").equals("1"))) {
            hot.add(serviceView(sv));
        }
        if (c.user != null) {
            for (JsonObject r : c.store.where("orders", r -> s(r, "userId").equals(c.userId()) && s(r, "orderType").equals("2"))) {
                String state = s(Orders.refresh(r), "orderState");
                if (state.equals("20") || state.equals("30")) {
                    List<JsonObject> recs = new ArrayList<>();
                    int n = 0;
                    for (JsonElement e : Store.array(r, "records")) {
                        JsonObject rec = e.getAsJsonObject();
                        recs.add(o("MONGOOBJECTID", o("inc", ++n, "machine", 0, "newX", false, "time", 0), "VERSION", 0,
                                "createTime", s(rec, "srviceTime"), "docUserId", s(r, "docId"), "isEnable", 1,
                                "operateTime", s(rec, "srviceTime"), "orderId", s(r, "orderId"), "record", s(rec, "record")));
                    }
                    // The home list shows the state as it comes, so it gets the state's name.
                    mine.add(o("MBOrder", o("orderId", s(r, "orderId"), "orderState", state.equals("30") ? "已签约" : "待签约", "pic", s(r, "pic"),
                            "serviceEnd", s(r, "serviceEnd"), "serviceName", s(r, "serviceName")), "mbOrderRecords", Store.arr(recs)));
                }
            }
        }
        return o("data", o("hotServiceList", Store.arr(hot), "serviceList", Store.arr(mine), "type", mine.isEmpty() ? "0" : "1"));
    }

    private static JsonObject slowList(Call c) throws Fail {
        JsonObject first = c.store.get("chronic", "firstCode", c.req("firstCode", "服务类别"), "服务类别");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sv : c.store.where("services", sv -> s(sv, "firstCode").equals(s(first, "firstCode")))) {
            out.add(Store.pick(sv, "firstCode", "secCode", "serviceName", "serviceDesc", "describe", "servicePrice", "serviceTime", "unit", "picUrl", "h5Url"));
        }
        return o("data", o("mbFirstService", o("bannerUrl", s(first, "bannerUrl")), "secServiceList", Store.arr(out)));
    }

    /** A service order at the service's price, to pay ("10"); its doctor is the service's. */
    private static JsonObject saveServiceOrder(Call c) throws Fail {
        JsonObject sv = service(c, c.req("firstCode", "服务类别"), c.req("secCode", "服务"));
        JsonObject p = c.p("archivesId").isEmpty() ? Accounts.selfArchive(c) : patient(c, c.p("archivesId"));
        if (!c.p("servicePrice").isEmpty() && Math.abs(Store.d(c.p("servicePrice")) - Store.d(s(sv, "servicePrice"))) > 0.005) {
            throw new Fail("0007", "服务价格已变更，请刷新");
        }
        String orderId = c.store.id("MB");
        c.store.t("orders").add(o("orderId", orderId, "orderType", "2", "orderState", "10", "userId", c.userId(), "docId", s(sv, "docId"),
                "docName", s(c.store.find("doctors", "doctorId", s(sv, "docId")), "docRealName"), "price", s(sv, "servicePrice"), "time", s(sv, "serviceTime"), "unit", s(sv, "unit"), "serviceName", s(sv, "serviceName"),
                "serviceDesc", s(sv, "serviceDesc"), "pic", s(sv, "picUrl"), "patientId", s(p, "healthInfoId"), "remarks", c.p("remarks"),
                "renewOf", c.p("orderId"), "createTime", Store.now(), "createMillis", System.currentTimeMillis(), "updateTime", Store.now(),
                "evalutionState", "0", "records", new JsonArray()));
        return o("data", o("orderId", orderId));
    }

    private static JsonObject serviceOrder(Call c) throws Fail {
        JsonObject r = Orders.mine(c, c.req("orderId", "订单"));
        if (!s(r, "orderType").equals("2")) {
            throw new Fail("0006", "订单不存在");
        }
        return r;
    }

    private static JsonObject serviceOrderInfo(Call c) throws Fail {
        JsonObject r = serviceOrder(c);
        JsonObject p = c.store.find("patients", "healthInfoId", s(r, "patientId"));
        JsonObject e = Store.pick(r, "serviceName", "serviceDesc", "serviceEnd", "orderId", "createTime", "payType", "time", "unit", "orderState");
        e.addProperty("servicePrice", s(r, "price"));
        e.addProperty("price", s(r, "price"));
        e.addProperty("patientName", s(p, "realName"));
        // in the app's code of the sex (1 male, 2 female, as userSex); the patient table's "1" is female
        e.addProperty("patientSex", s(p, "sex").equals("1") ? 2 : 1);
        e.addProperty("patientAge", Store.i(Health.age(s(p, "birthDate")), 0));
        e.addProperty("createTimeMill", Orders.created(r));
        e.addProperty("nowTimeMill", System.currentTimeMillis());
        return o("data", e);
    }

    private static JsonObject records(Call c) throws Fail {
        JsonObject r = serviceOrder(c);
        JsonObject d = c.store.find("doctors", "doctorId", s(r, "docId"));
        List<JsonObject> recs = new ArrayList<>();
        for (JsonElement e : Store.array(r, "records")) {
            recs.add(e.getAsJsonObject());
        }
        return o("data", o("doctorInfo", o("hospital", d == null ? "" : Doctors.hospital(c, d), "department", Doctors.departName(c, s(d, "departCode"), ""),
                "docPic", s(d, "docHeadPicUrl"), "docName", s(d, "docRealName"), "departCode", s(d, "departCode"),
                "subDepartment", Doctors.departName(c, s(d, "departCode"), s(d, "subDepartCode")), "orderId", s(r, "orderId"),
                "subDepartCode", s(d, "subDepartCode")), "MBOrderRecord", Store.arr(recs)));
    }

    // ---- check-ups and home services

    private static JsonObject serviceItem(Call c) throws Fail {
        for (JsonObject i : c.store.t("serviceItems")) {
            if (s(i, "roleCode").equals(c.p("roleCode")) && s(i, "serviceCode").equals(c.p("serviceCode"))
                    && s(i, "subServiceCode").equals(c.p("subServiceCode"))) {
                return i;
            }
        }
        throw new Fail("0006", "服务不存在");
    }

    private static JsonObject makeAppointment(Call c) throws Fail {
        JsonObject item = serviceItem(c);
        String name = c.req("name", "体检人姓名"), phone = c.req("phone", "手机号"), idCard = c.req("idCard", "身份证号");
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            throw new Fail("0007", "身份证号格式不正确");
        }
        String orderId = c.store.id("TJ");
        c.store.t("orders").add(o("orderId", orderId, "orderType", "5", "orderStatus", "0", "payStatus", "-1", "userId", c.userId(),
                "price", s(item, "singlePrice"), "serviceName", s(item, "name"), "pic", s(item, "pic"), "roleCode", s(item, "roleCode"),
                "serviceCode", s(item, "serviceCode"), "subServiceCode", s(item, "subServiceCode"), "appointmentType", c.p("appointmentType"),
                "examerName", name, "examerMobile", phone, "examerIdCard", idCard.toUpperCase(), "createTime", Store.now(),
                "createMillis", System.currentTimeMillis(), "updateTime", Store.now()));
        return o("data", o("orderId", orderId));
    }

    private static JsonObject appointmentDetail(Call c) throws Fail {
        JsonObject r = Orders.mine(c, c.req("orderId", "订单"));
        if (!s(r, "orderType").equals("5")) {
            throw new Fail("0006", "订单不存在");
        }
        JsonObject e = Store.pick(r, "orderId", "service=serviceName", "servicePic=pic", "cardNo", "cardPwd", "orderStatus", "payStatus",
                "autoCompleteDate", "examerName", "examerIdCard", "examerMobile", "examecreateTime=createTime", "price", "voucherPrice",
                "roleType=roleCode", "serviceCode", "subServiceCode");
        e.addProperty("aPrice", Store.money(Math.max(0, Store.d(s(r, "price")) - Store.d(s(r, "voucherPrice")))));
        return o("data", e);
    }

    /**
     * A home-service order for the item named, to pay; without an item it names the patient the
     * user's service is for.
     */
    private static JsonObject createOrder(Call c) throws Fail {
        JsonObject p = patient(c, c.req("patientId", "就诊人"));
        if (c.p("serviceCode").isEmpty()) {
            c.user.addProperty("servicePatientId", s(p, "healthInfoId"));
            return new JsonObject();
        }
        JsonObject item = serviceItem(c);
        c.store.t("orders").add(o("orderId", c.store.id("SM"), "orderType", "2", "orderState", "10", "userId", c.userId(),
                "price", s(item, "singlePrice"), "serviceName", s(item, "name"), "pic", s(item, "pic"), "time", "1", "unit", "次",
                "patientId", s(p, "healthInfoId"), "expectTime", c.req("appointmentTime", "预约时间"), "address", c.req("address", "服务地址"),
                "contactName", c.p("contactName"), "contactPhone", c.req("contactPhone", "联系电话"), "remarks", c.p("remark"),
                "voucherId", c.p("voucherId"), "createTime", Store.now(), "createMillis", System.currentTimeMillis(),
                "updateTime", Store.now(), "evalutionState", "0", "records", new JsonArray()));
        return new JsonObject();
    }

    // ---- patients and addresses

    static JsonObject patient(Call c, String id) throws Fail {
        JsonObject p = c.store.find("patients", "healthInfoId", id);
        if (p == null || !s(p, "userId").equals(c.userId())) {
            throw new Fail("0006", "就诊人不存在");
        }
        return p;
    }

    private static JsonObject patients(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.store.where("patients", p -> s(p, "userId").equals(c.userId()))) {
            out.add(o("ID", s(p, "healthInfoId"), "REAL_NAME", s(p, "realName"), "SEX", s(p, "sex"), "AGE", Health.age(s(p, "birthDate")),
                    "RELATIONSHIP", s(p, "relationship"), "IDCARD_NO", s(p, "idcardNo"), "ISDEFAULT", s(p, "isDefault"),
                    "ARCHIVES_NUMBER", "DA" + s(p, "healthInfoId"), "CS_INFORMATION", s(p, "familyHistory")));
        }
        return o("data", Store.arr(out));
    }

    private static JsonObject addresses(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : c.store.where("addresses", a -> s(a, "userId").equals(c.userId()))) {
            out.add(Store.pick(a, "caId", "userRealName", "mobile", "province", "city", "district", "cityCode", "detailAddress",
                    "doorPlate", "latitude", "longitude", "isDefault"));
        }
        return o("data", Store.arr(out));
    }

    /** A new address (without caId; the first one is the default) or the user's address with that caId changed. */
    private static JsonObject saveAddress(Call c) throws Fail {
        String[] keys = {"userRealName", "mobile", "province", "city", "district", "cityCode", "detailAddress", "doorPlate", "latitude", "longitude"};
        c.req("userRealName", "收货人");
        c.req("mobile", "联系电话");
        c.req("detailAddress", "详细地址");
        JsonObject a;
        if (c.p("caId").isEmpty()) {
            boolean first = c.store.where("addresses", x -> s(x, "userId").equals(c.userId())).isEmpty();
            a = o("caId", c.store.id("A"), "userId", c.userId(), "isDefault", first ? "1" : "0");
            c.store.t("addresses").add(a);
        } else {
            a = c.store.find("addresses", "caId", c.p("caId"));
            if (a == null || !s(a, "userId").equals(c.userId())) {
                throw new Fail("0006", "地址不存在");
            }
        }
        for (String k : keys) {
            a.addProperty(k, c.p(k));
        }
        return o("data", o("caId", s(a, "caId")));
    }
}
