// Stands in for the app's backend server, which can't be had here.
package com.sylevo.cp365.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylevo.cp365.stubserver.StubServer.Call;
import com.sylevo.cp365.stubserver.Store.Fail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.sylevo.cp365.stubserver.Store.o;
import static com.sylevo.cp365.stubserver.Store.s;

/**
 * Cities, departments, doctors (search, detail, follow, bind, my doctors, words), inquiries
 * and their evaluations.
 */
final class Doctors {

    private static final int PAGE = 10;

    static void register() {
        StubServer.open("getAllCity", Doctors::cities);
        StubServer.open("getSecondDepartList", Doctors::subDeparts);
        StubServer.open("getDepartmentDoctors", c -> doctorList(c, c.p("departmentId"), c.p("subDepartmentId")));
        StubServer.open("getSearchDoctorList", c -> doctorList(c, "", ""));
        StubServer.open("getDoctorDetail", Doctors::detail);
        StubServer.open("getHomePageData", Doctors::homePage);
        StubServer.open("getRecommendDoctors", c -> o("data", recommended(c, d -> (c.p("cityCode").isEmpty() || hospital(c, d).equals(c.p("cityCode")))
                && (c.p("districtCode").isEmpty() || s(d, "departCode").equals(c.p("districtCode"))))));
        StubServer.user("getMyDoctorList", Doctors::myDoctors);
        StubServer.user("changeAttention", Doctors::changeAttention);
        StubServer.user("bindDoctor", Doctors::bind);
        StubServer.user("getDoctorWords", Doctors::words);
        StubServer.user("saveOrder", c -> o("data", o("orderId", inquiry(c, c.req("doctorId", "医生"), c.p("description"),
                c.p("dossierId"), c.p("expectTime"), c.p("imageUrls")))));
        StubServer.user("submitAppointmentInquiry", c -> {
            List<String> pictures = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                if (!c.p("picture" + i).isEmpty()) {
                    pictures.add(c.p("picture" + i));
                }
            }
            String orderId = inquiry(c, c.req("doctorUserId", "医生"), c.req("inquiryText", "病情描述"), c.p("archivesId"),
                    c.p("serviceStartTime"), String.join(",", pictures));
            return o("orderId", orderId);
        });
        StubServer.user("getWzDetail", Doctors::wzDetail);
        StubServer.user("getEvaluationContent", c -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : c.store.where("evaluationTags", t -> s(t, "type").equals(c.p("type")) || s(t, "type").isEmpty())) {
                tags.add(o("content", s(t, "content")));
            }
            return o("data", Store.arr(tags));
        });
        StubServer.user("submitEvaluation", c -> {
            JsonObject order = Orders.mine(c, c.req("orderId", "订单"));
            evaluate(c, order, s(order, "docId"), Store.i(c.req("score", "评分"), 5), c.p("tags"), c.p("content"));
            return o("tipMsg", "评价成功，感谢您的反馈");
        });
        StubServer.user("submitDoctorEvaluation", c -> {
            JsonObject order = Orders.mine(c, c.req("orderId", "订单"));
            int score = Math.round((Store.i(c.p("medicalQuality"), 5) + Store.i(c.p("professionalSkill"), 5) + Store.i(c.p("doctorAttitude"), 5)) / 3f);
            evaluate(c, order, c.p("doctorId").isEmpty() ? s(order, "docId") : c.p("doctorId"), score, "", c.p("content"));
            return new JsonObject();
        });
        StubServer.user("saveCallInfo", Doctors::call);
    }

    // ---- places and departments

    private static JsonObject cities(Call c) {
        List<JsonObject> all = new ArrayList<>(), hot = new ArrayList<>();
        for (JsonObject city : c.store.t("cities")) {
            JsonObject e = Store.pick(city, "cityName", "cityCode");
            all.add(e);
            if (city.has("hot") && city.get("hot").getAsBoolean()) {
                hot.add(e);
            }
        }
        return o("data", Store.arr(all), "hotCity", Store.arr(hot));
    }

    private static JsonObject subDeparts(Call c) throws Fail {
        JsonObject depart = c.store.get("departments", "departCode", c.req("departCode", "科室"), "科室");
        List<JsonObject> subs = new ArrayList<>();
        for (JsonElement sub : depart.getAsJsonArray("subs")) {
            JsonObject e = Store.pick(sub.getAsJsonObject(), "subDepartCode", "subDepartName");
            e.addProperty("isCheck", false);
            subs.add(e);
        }
        return o("data", Store.arr(subs));
    }

    static String departName(Call c, String departCode, String subDepartCode) {
        JsonObject depart = c.store.find("departments", "departCode", departCode);
        if (depart == null || subDepartCode.isEmpty()) {
            return s(depart, "departName");
        }
        for (JsonElement sub : depart.getAsJsonArray("subs")) {
            if (s(sub.getAsJsonObject(), "subDepartCode").equals(subDepartCode)) {
                return s(sub.getAsJsonObject(), "subDepartName");
            }
        }
        return "";
    }

    // ---- the home page

    /** The departments, chronic-disease services and the doctors of the city's hospitals. */
    private static JsonObject homePage(Call c) {
        List<JsonObject> departs = new ArrayList<>(), chronic = new ArrayList<>();
        for (JsonObject d : c.store.t("departments")) {
            JsonObject e = Store.pick(d, "departCode", "departName", "pic");
            e.addProperty("isEnable", "1");
            departs.add(e);
        }
        int weight = 0;
        for (JsonObject ch : c.store.t("chronic")) {
            chronic.add(o("serviceId", s(ch, "firstCode"), "serviceName", s(ch, "serviceName"), "isEnable", "1",
                    "weight", String.valueOf(++weight), "describe", s(ch, "describe"), "firsCode", s(ch, "firstCode"), "bannerUrl", s(ch, "bannerUrl")));
        }
        String city = c.p("cityCode");
        return o("data", o("departs", Store.arr(departs), "chronic", Store.arr(chronic),
                "doctors", recommended(c, d -> city.isEmpty() || s(c.store.find("hospitals", "hospitalId", s(d, "hospitalId")), "cityCode").equals(city))));
    }

    /** The doctors that pass the test, online first, then by praise. */
    private static JsonArray recommended(Call c, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> found = c.store.where("doctors", test);
        found.sort(java.util.Comparator.comparing((JsonObject d) -> !s(d, "onlineStatus").equals("1"))
                .thenComparing(d -> -c.store.where("evaluations", e -> s(e, "doctorId").equals(s(d, "doctorId"))).size()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : found) {
            String id = s(d, "doctorId");
            JsonObject h = c.store.find("hospitals", "hospitalId", s(d, "hospitalId"));
            List<JsonObject> evals = c.store.where("evaluations", e -> s(e, "doctorId").equals(id));
            JsonObject e = Store.pick(d, "onlineStatus", "docId=doctorId", "docRealName", "docSex", "docMobile", "professionName",
                    "skilledSymptom", "docHeadPicUrl", "time", "price", "docAge");
            e.addProperty("VERSION", "0");
            e.addProperty("docStatus", "1");
            e.addProperty("departmentCode", s(d, "departCode"));
            e.addProperty("departmentName", departName(c, s(d, "departCode"), ""));
            e.addProperty("subDepartmentCode", s(d, "subDepartCode"));
            e.addProperty("subDepartmentName", departName(c, s(d, "departCode"), s(d, "subDepartCode")));
            e.addProperty("attentionSize", String.valueOf(c.store.where("users", u -> Store.contains(Store.array(u, "attention"), id)).size()));
            e.addProperty("commentsSize", String.valueOf(evals.size()));
            e.addProperty("praiseSize", String.valueOf(evals.stream().filter(v -> v.get("score").getAsInt() >= 4).count()));
            e.addProperty("praiseRate", praiseRate(c, id));
            e.addProperty("docCityCode", s(h, "cityCode"));
            e.addProperty("hospitalName", s(h, "hospitalName"));
            e.addProperty("hospitalGrade", s(h, "hospitalGrade"));
            out.add(e);
        }
        return Store.arr(out);
    }

    // ---- doctors

    static JsonObject doctor(Call c, String doctorId) throws Fail {
        return c.store.get("doctors", "doctorId", doctorId, "医生");
    }

    static String hospital(Call c, JsonObject doctor) {
        return s(c.store.find("hospitals", "hospitalId", s(doctor, "hospitalId")), "hospitalName");
    }

    private static List<JsonObject> ordersOf(Call c, String doctorId) {
        return c.store.where("orders", r -> s(r, "docId").equals(doctorId) && s(r, "orderType").equals("1"));
    }

    /** The share of evaluations scoring 4 or 5, as "96%"; "100%" before any. */
    private static String praiseRate(Call c, String doctorId) {
        List<JsonObject> evals = c.store.where("evaluations", e -> s(e, "doctorId").equals(doctorId));
        long good = evals.stream().filter(e -> e.get("score").getAsInt() >= 4).count();
        return evals.isEmpty() ? "100%" : Math.round(100.0 * good / evals.size()) + "%";
    }

    private static boolean matches(Call c, JsonObject d, String word) {
        if (word.isEmpty()) {
            return true;
        }
        String text = s(d, "docRealName") + s(d, "skilledSymptom") + s(d, "professionName") + hospital(c, d)
                + departName(c, s(d, "departCode"), "") + departName(c, s(d, "departCode"), s(d, "subDepartCode"));
        return text.contains(word);
    }

    private static JsonObject doctorList(Call c, String depart, String sub) {
        String word = c.p("keyword");
        List<JsonObject> found = c.store.where("doctors", d -> (depart.isEmpty() || s(d, "departCode").equals(depart))
                && (sub.isEmpty() || s(d, "subDepartCode").equals(sub)) && matches(c, d, word));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : Store.page(found, Store.i(c.p("pageIndex"), 1), PAGE)) {
            JsonObject e = Store.pick(d, "doctorId", "docHeadPicUrl", "professionName", "docRealName", "level", "time", "onlineStatus", "price");
            e.addProperty("hospitalName", hospital(c, d));
            e.addProperty("subscribeNum", String.valueOf(ordersOf(c, s(d, "doctorId")).size()));
            e.addProperty("wzNum", String.valueOf(ordersOf(c, s(d, "doctorId")).stream().filter(r -> s(r, "orderState").equals("40")).count()));
            out.add(e);
        }
        return o("data", Store.arr(out));
    }

    /** The doctor with this week's timetable (Monday to Sunday, hourly slots 08 to 17). */
    private static JsonObject detail(Call c) throws Fail {
        JsonObject d = doctor(c, c.req("doctorUserId", "医生"));
        String id = s(d, "doctorId");
        JsonObject e = Store.pick(d, "departCode", "subDepartCode", "skilledSymptom", "time", "docHeadPicUrl", "price",
                "professionName", "onlineStatus", "docIntro", "docRealName");
        e.addProperty("hospitalName", hospital(c, d));
        e.addProperty("departName", departName(c, s(d, "departCode"), ""));
        e.addProperty("subDepartName", departName(c, s(d, "departCode"), s(d, "subDepartCode")));
        e.addProperty("seconds", String.valueOf(Store.i(s(d, "time"), 15) * 60));
        e.addProperty("isAttention", c.user != null && Store.contains(Store.array(c.user, "attention"), id) ? "1" : "0");
        Calendar day = Calendar.getInstance();
        int shift = day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? -6 : Calendar.MONDAY - day.get(Calendar.DAY_OF_WEEK);
        JsonObject weeks = new JsonObject();
        int capacity = Store.i(s(d, "slotSize"), 3);
        for (int k = 0; k < 7; k++) {
            String date = Store.today(shift + k);
            e.addProperty("date" + (k + 1), date);
            JsonArray slots = new JsonArray();
            for (int h = 8; h <= 17; h++) {
                String hour = String.format("%02d", h);
                long booked = ordersOf(c, id).stream().filter(r -> s(r, "expectTime").startsWith(date + " " + hour)
                        && !s(r, "orderState").equals("50")).count();
                boolean past = shift + k < 0 || (shift + k == 0 && h <= day.get(Calendar.HOUR_OF_DAY));
                slots.add(o("t", hour, "status", !past && booked < capacity ? "1" : "0", "num", String.valueOf(Math.max(0, capacity - booked))));
            }
            weeks.add("week" + (k + 1), slots);
        }
        e.add("date", weeks);
        return o("data", e);
    }

    private static JsonObject myDoctors(Call c) throws Fail {
        List<JsonObject> out = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (String key : new String[]{"myDoctors", "attention"}) {
            for (JsonElement id : Store.array(c.user, key)) {
                if (!ids.contains(id.getAsString())) {
                    ids.add(id.getAsString());
                }
            }
        }
        for (String id : Store.page(ids, Store.i(c.p("pageIndex"), 1), PAGE)) {
            JsonObject d = doctor(c, id);
            JsonObject e = Store.pick(d, "onlineStatus", "docId=doctorId", "docRealName", "docHeadPicUrl", "docIntroduction=docIntro", "dicData=professionName");
            e.addProperty("firstDepart", departName(c, s(d, "departCode"), ""));
            e.addProperty("secDepart", departName(c, s(d, "departCode"), s(d, "subDepartCode")));
            e.addProperty("praiseRate", praiseRate(c, id));
            out.add(e);
        }
        return o("data", Store.arr(out));
    }

    /** isAttention is the state shown: "1" unfollows, otherwise follows. */
    private static JsonObject changeAttention(Call c) throws Fail {
        String id = s(doctor(c, c.req("doctorUserId", "医生")), "doctorId");
        JsonArray attention = Store.array(c.user, "attention");
        attention.remove(Store.GSON.toJsonTree(id));
        if (!c.p("isAttention").equals("1")) {
            attention.add(id);
        }
        return new JsonObject();
    }

    private static JsonObject bind(Call c) throws Fail {
        JsonObject d = doctor(c, c.req("doctorUserId", "医生"));
        JsonArray mine = Store.array(c.user, "myDoctors");
        if (Store.contains(mine, s(d, "doctorId"))) {
            throw new Fail("0007", "您已绑定该医生");
        }
        mine.add(s(d, "doctorId"));
        return o("data", o("docName", s(d, "docRealName")));
    }

    /** The doctors' words on a patient's records, newest first. */
    private static JsonObject words(Call c) {
        String patient = c.p("patientInfoId"), monitor = c.p("monitorId");
        List<JsonObject> found = c.store.where("doctorWords", w -> s(w, "userId").equals(c.userId())
                && (patient.isEmpty() || s(w, "patientInfoId").equals(patient)) && (monitor.isEmpty() || s(w, "monitorId").equals(monitor)));
        java.util.Collections.reverse(found);
        int size = Store.i(c.p("pageSize"), 10), index = Store.i(c.p("pageIndex"), 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : Store.page(found, index, size)) {
            out.add(Store.pick(w, "doctorName", "message", "createTime", "phone"));
        }
        // The app shows its no-answer view for page number 0, so an empty result answers 0.
        return o("data", o("number", found.isEmpty() ? 0 : index, "totalElements", found.size(), "content", Store.arr(out)));
    }

    // ---- inquiries

    /** A new inquiry order, state "00" (to pay) at the doctor's price. */
    private static String inquiry(Call c, String doctorId, String text, String archiveId, String expectTime, String pictures) throws Fail {
        JsonObject d = doctor(c, doctorId);
        if (!s(d, "onlineStatus").equals("1")) {
            throw new Fail("0007", "医生当前不在线");
        }
        JsonObject patient = archiveId.isEmpty() ? Accounts.selfArchive(c) : c.store.find("patients", "healthInfoId", archiveId);
        if (patient == null || !s(patient, "userId").equals(c.userId())) {
            throw new Fail("0006", "就诊人不存在");
        }
        if (!expectTime.isEmpty() && ordersOf(c, s(d, "doctorId")).stream().filter(r -> s(r, "expectTime").startsWith(expectTime.substring(0, Math.min(13, expectTime.length())))
                && !s(r, "orderState").equals("50")).count() >= Store.i(s(d, "slotSize"), 3)) {
            throw new Fail("0007", "该时段已约满，请选择其他时段");
        }
        String orderId = c.store.id("WZ");
        c.store.t("orders").add(o("orderId", orderId, "orderType", "1", "orderState", "00", "userId", c.userId(),
                "docId", s(d, "doctorId"), "price", s(d, "price"), "time", s(d, "time"), "unit", "分钟", "healthInfo", text,
                "patientId", s(patient, "healthInfoId"), "expectTime", expectTime, "pictures", pictures, "serviceName", "图文问诊",
                "createTime", Store.now(), "createMillis", System.currentTimeMillis(), "updateTime", Store.now(), "evalutionState", "0"));
        return orderId;
    }

    private static JsonObject wzDetail(Call c) throws Fail {
        JsonObject r = Orders.mine(c, c.req("orderId", "订单"));
        JsonObject d = doctor(c, s(r, "docId"));
        JsonObject p = c.store.find("patients", "healthInfoId", s(r, "patientId"));
        long ahead = ordersOf(c, s(d, "doctorId")).stream().filter(x -> s(x, "orderState").equals("10")
                && s(x, "createTime").compareTo(s(r, "createTime")) < 0).count();
        JsonObject e = Store.pick(r, "createTime", "evalutionState", "orderId", "orderState", "price", "time", "updateTime", "userId");
        // The chat's dossier plugin opens the patient's record by this id (healthInfoId).
        e.addProperty("healthInfo", s(r, "patientId"));
        e.addProperty("count", String.valueOf(ahead));
        e.addProperty("countDoc", String.valueOf(ordersOf(c, s(d, "doctorId")).stream().filter(x -> s(x, "orderState").equals("40")).count()));
        e.addProperty("departCode", s(d, "departCode"));
        e.addProperty("departName", departName(c, s(d, "departCode"), ""));
        e.addProperty("subDepartCode", s(d, "subDepartCode"));
        e.addProperty("subDepartName", departName(c, s(d, "departCode"), s(d, "subDepartCode")));
        e.addProperty("serviceTime", s(r, "expectTime"));
        e.addProperty("nowDate", Store.now());
        e.add("doctorInfo", o("docId", s(d, "doctorId"), "docIntroduction", s(d, "docIntro"), "docName", s(d, "docRealName"),
                "docPic", s(d, "docHeadPicUrl"), "docSkilledSymptom", s(d, "skilledSymptom")));
        e.add("patientInfo", o("patientAge", Health.age(s(p, "birthDate")), "patientHeadUrl", s(c.user, "userHeadPicUrl"),
                "patientId", s(p, "healthInfoId"), "patientName", s(p, "realName"), "patientSex", s(p, "sex")));
        String state = s(r, "orderState");
        for (int k = 1; k <= 4; k++) {
            e.addProperty("wzNoticeBoolean" + k, state.compareTo(String.valueOf(k) + "0") >= 0 && !state.equals("50") ? "1" : "0");
        }
        return o("data", e);
    }

    /** Evaluates a finished order once. */
    private static void evaluate(Call c, JsonObject order, String doctorId, int score, String tags, String content) throws Fail {
        if (!Orders.finished(order)) {
            throw new Fail("0007", "订单完成后才能评价");
        }
        if (s(order, "evalutionState").equals("1")) {
            throw new Fail("0007", "该订单已评价");
        }
        order.addProperty("evalutionState", "1");
        c.store.t("evaluations").add(o("orderId", s(order, "orderId"), "doctorId", doctorId, "userId", c.userId(),
                "score", Math.max(1, Math.min(5, score)), "tags", tags, "content", content, "createTime", Store.now()));
    }

    /** The number to call for an order; calling starts a paid consultation. */
    private static JsonObject call(Call c) throws Fail {
        JsonObject r = Orders.mine(c, c.req("orderId", "订单"));
        String state = s(r, "orderState");
        if (s(r, "orderType").equals("1")) {
            if (!state.equals("10") && !state.equals("20") && !state.equals("30")) {
                throw new Fail("0007", "订单当前状态不能通话");
            }
            if (!state.equals("30")) {
                r.addProperty("orderState", "30");
                r.addProperty("callMillis", System.currentTimeMillis());
                r.addProperty("updateTime", Store.now());
            }
        }
        c.store.t("calls").add(o("orderId", s(r, "orderId"), "servePhone", c.p("servePhone"), "orderType", c.p("orderType"), "time", Store.now()));
        return o("data", o("serverNum", Store.s(c.store.seed, "serviceNumber")));
    }
}
