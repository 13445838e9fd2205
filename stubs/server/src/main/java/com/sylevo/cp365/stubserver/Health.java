// Stands in for the app's backend server, which can't be had here.
package com.sylevo.cp365.stubserver;

import com.google.gson.JsonObject;
import com.sylevo.cp365.stubserver.StubServer.Call;
import com.sylevo.cp365.stubserver.Store.Fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.sylevo.cp365.stubserver.Store.o;
import static com.sylevo.cp365.stubserver.Store.s;

/**
 * Health archives (dossiers) and their measurements, the doctor's reading of heart records,
 * steps with the points they earn, and the fruit game that spends them: a draw stops three columns on
 * one of seven fruits each (6 is the lucky cat) and pays a multiple of the bet: 10 for three cats, 3
 * for three equal fruits, 1 for two, nothing otherwise.
 */
final class Health {

    static void register() {
        StubServer.user("saveHealthInfo", Health::save);
        StubServer.user("getDossierHistoryData", Health::history);
        StubServer.user("getMonitorHistory", Health::history);
        StubServer.user("getDossierList", Health::dossiers);
        StubServer.user("saveDossier", Health::saveDossier);
        StubServer.user("deleteDossier", c -> {
            JsonObject p = Services.patient(c, c.req("healthInfoId", "档案"));
            if (s(p, "relationship").equals("本人")) {
                throw new Fail("0007", "不能删除本人档案");
            }
            c.store.t("patients").remove(p);
            c.store.t("records").removeIf(r -> s(r, "healthInfoId").equals(s(p, "healthInfoId")));
            return new JsonObject();
        });
        StubServer.user("getHeartResult", c -> {
            JsonObject r = record(c);
            return o("data", o("resultState", s(r, "isHasResult").equals("1") ? 1 : 0, "result", s(r, "result")));
        });
        StubServer.user("updateHeartResult", c -> {
            record(c).addProperty("isSeen", "1");
            return new JsonObject();
        });
        StubServer.user("getReadTimes", c -> o("data", o("times", Store.i(s(c.user, "readTimes"), 0), "userId", c.userId())));
        StubServer.user("commitEcgTxt", Health::commitEcg);
        StubServer.user("syncStepInfo", Health::steps);
        StubServer.user("getUserIntegral", c -> o("data", o("coin", Store.i(s(c.user, "points"), 0))));
        StubServer.user("getIntegralDrawRecords", c -> {
            List<JsonObject> wins = new ArrayList<>(c.store.t("integralWins"));
            Collections.reverse(wins);
            return o("data", Store.arr(wins.subList(0, Math.min(20, wins.size()))));
        });
        StubServer.user("integralDraw", Health::draw);
    }

    /** Whole years since a "yyyy-MM-dd" birth date, "" without one. */
    static String age(String birthDate) {
        if (birthDate.length() < 10) {
            return "";
        }
        String today = Store.today(0);
        int years = Integer.parseInt(today.substring(0, 4)) - Integer.parseInt(birthDate.substring(0, 4));
        return String.valueOf(today.substring(5).compareTo(birthDate.substring(5, 10)) < 0 ? years - 1 : years);
    }

    /** Whether the user has a signed chronic-disease service. */
    private static boolean hasService(Call c) {
        return !c.store.where("orders", r -> s(r, "userId").equals(c.userId()) && s(r, "orderType").equals("2")
                && s(Orders.refresh(r), "orderState").equals("30")).isEmpty();
    }

    private static JsonObject archive(Call c, String id) throws Fail {
        return id.isEmpty() ? Accounts.selfArchive(c) : Services.patient(c, id);
    }

    /** Stores a measurement (the same uuid replaces the earlier one). */
    private static JsonObject save(Call c) throws Fail {
        String monitor = c.req("monitorId", "监测项目");
        JsonObject p = archive(c, c.p("healthInfoId"));
        String uuid = c.p("uuid");
        JsonObject r = uuid.isEmpty() ? null : c.store.find("records", "uuid", uuid);
        if (r == null) {
            r = o("staticId", c.store.id(""), "uuid", uuid, "isRead", "0", "isUpload", "0", "isHasResult", "0", "isSeen", "0", "result", "");
            c.store.t("records").add(r);
        }
        r.addProperty("userId", c.userId());
        r.addProperty("healthInfoId", s(p, "healthInfoId"));
        r.addProperty("monitorId", monitor);
        r.addProperty("measureTime", c.p("measureTime").isEmpty() ? Store.now() : c.p("measureTime"));
        r.addProperty("medicine", c.p("medicine"));
        for (int k = 1; k <= 12; k++) {
            r.addProperty("data" + k, c.p("data" + k));
        }
        return o("data", o("buyMbOrderState", hasService(c) ? 1 : 0, "staticId", s(r, "staticId")));
    }

    private static JsonObject record(Call c) throws Fail {
        JsonObject r = c.store.get("records", "staticId", c.req("staticId", "记录"), "记录");
        if (!s(r, "userId").equals(c.userId())) {
            throw new Fail("0006", "记录不存在");
        }
        return r;
    }

    /** 1 low, 2 normal, 3 high, 4 serious, by heart rate. */
    private static int level(double rate) {
        return rate < 40 || rate > 120 ? 4 : rate < 60 ? 1 : rate > 100 ? 3 : 2;
    }

    private static JsonObject history(Call c) throws Fail {
        String monitor = c.p("monitorId"), archive = c.p("healthInfoId"), from = c.p("startDate"), to = c.p("endDate");
        if (!archive.isEmpty()) {
            Services.patient(c, archive);
        }
        List<JsonObject> found = c.store.where("records", r -> s(r, "userId").equals(c.userId())
                && (monitor.isEmpty() || s(r, "monitorId").equals(monitor)) && (archive.isEmpty() || s(r, "healthInfoId").equals(archive))
                && (from.isEmpty() || s(r, "measureTime").compareTo(from) >= 0)
                && (to.isEmpty() || s(r, "measureTime").substring(0, Math.min(10, s(r, "measureTime").length())).compareTo(to) <= 0));
        found.sort((a, b) -> s(b, "measureTime").compareTo(s(a, "measureTime")));
        String key = monitor.equals("4") ? "data7" : "data1";
        double min = Double.MAX_VALUE, max = 0, sum = 0;
        int n = 0;
        int[] levels = new int[5];
        for (JsonObject r : found) {
            if (!s(r, key).isEmpty()) {
                double v = Store.d(s(r, key));
                min = Math.min(min, v);
                max = Math.max(max, v);
                sum += v;
                n++;
            }
            if (!s(r, "data7").isEmpty()) {
                levels[level(Store.d(s(r, "data7")))]++;
            }
        }
        String buy = hasService(c) ? "1" : "0";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Store.page(found, Store.i(c.p("pageIndex"), 1), Store.i(c.p("pageSize"), 20))) {
            JsonObject e = Store.pick(r, "staticId", "monitorDate=measureTime", "data2", "data7", "cureMedicine=medicine",
                    "diabetesType=data9", "readType=data12", "isRead", "isHasResult", "isUpload", "isSeen");
            e.addProperty("buyMbOrder", buy);
            out.add(e);
        }
        return o("data", o("minData", n == 0 ? "" : fmt(min), "avgData", n == 0 ? "" : fmt(sum / n),
                "maxData", n == 0 ? "" : fmt(max), "totalRecord", String.valueOf(found.size()),
                "record1", String.valueOf(levels[1]), "record2", String.valueOf(levels[2]), "record3", String.valueOf(levels[3]),
                "record4", String.valueOf(levels[4]), "resultList", Store.arr(out)));
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
    }

    private static JsonObject dossiers(Call c) {
        List<JsonObject> out = new ArrayList<>();
        // a record is an archive once it has its birth date (the user's own gets it with the id
        // card); the list hands the sex by name
        for (JsonObject p : c.store.where("patients", p -> s(p, "userId").equals(c.userId()) && !s(p, "birthDate").isEmpty())) {
            JsonObject e = Store.pick(p, "userId", "realName", "birthDate", "sex", "height", "weight", "waistHipRatio", "familyHistory", "idcardNo", "liveHabits");
            e.addProperty("sex", s(p, "sex").equals("1") ? "女" : "男");
            e.addProperty("healthInfoId", Store.i(s(p, "healthInfoId"), 0));
            e.addProperty("age", Store.i(age(s(p, "birthDate")), 0));
            if (!e.get("liveHabits").isJsonObject()) {
                e.add("liveHabits", new JsonObject());
            }
            out.add(e);
        }
        return o("data", Store.arr(out));
    }

    /** A new patient record (without healthInfoId) or the user's record with that id changed; sex "0" man, "1" woman. */
    private static JsonObject saveDossier(Call c) throws Fail {
        c.req("realName", "姓名");
        if (!c.req("birthDate", "出生日期").matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Fail("0007", "出生日期格式为yyyy-MM-dd");
        }
        JsonObject p;
        if (c.p("healthInfoId").isEmpty()) {
            p = o("healthInfoId", c.store.id(""), "userId", c.userId(), "isDefault", "0", "liveHabits", new JsonObject());
            c.store.t("patients").add(p);
        } else {
            p = Services.patient(c, c.p("healthInfoId"));
        }
        for (String k : new String[]{"realName", "birthDate", "idcardNo", "relationship", "height", "weight", "familyHistory"}) {
            // the health records don't show the relationship: an empty one, or the user's own, stays
            if (!(k.equals("relationship") && (c.p(k).isEmpty() || s(p, k).equals("本人")))) {
                p.addProperty(k, c.p(k));
            }
        }
        p.addProperty("sex", c.p("sex").equals("1") ? "1" : "0");
        return o("data", o("healthInfoId", s(p, "healthInfoId")));
    }

    /**
     * Sends a heart record's ECG text to the doctor, using a reading (free with a signed
     * service); the doctor's finding follows from the heart rate.
     */
    private static JsonObject commitEcg(Call c) throws Fail {
        JsonObject r = record(c);
        String url = c.req("txtUrl", "心电文件");
        if (s(r, "isUpload").equals("1")) {
            throw new Fail("0007", "该记录已提交读图");
        }
        if (!hasService(c)) {
            int times = Store.i(s(c.user, "readTimes"), 0);
            if (times <= 0) {
                throw new Fail("0007", "读图次数不足");
            }
            c.user.addProperty("readTimes", times - 1);
        }
        JsonObject doctor = c.store.find("doctors", "doctorId", s(c.store.seed, "ecgDoctorId"));
        double rate = Store.d(s(r, "data7"));
        String[] findings = {"", "心率偏低（" + Math.round(rate) + "次/分），建议复查并咨询心内科医生",
                "心率正常（" + Math.round(rate) + "次/分），未见明显异常", "心率偏高（" + Math.round(rate) + "次/分），注意休息，必要时就医",
                "心率严重异常（" + Math.round(rate) + "次/分），请尽快就医"};
        String result = rate > 0 ? findings[level(rate)] : "心电数据不足，无法判读，请重新测量";
        r.addProperty("txtUrl", url);
        r.addProperty("isRead", "1");
        r.addProperty("isUpload", "1");
        r.addProperty("isHasResult", "1");
        r.addProperty("isSeen", "0");
        r.addProperty("result", result);
        c.store.t("doctorWords").add(o("userId", c.userId(), "patientInfoId", s(r, "healthInfoId"), "monitorId", s(r, "monitorId"),
                "doctorName", s(doctor, "docRealName"), "message", result, "createTime", Store.now(), "phone", s(c.store.seed, "serviceNumber")));
        return new JsonObject();
    }

    /** Keeps the day's steps (the highest count sent) and adds a point per 1000 new steps. */
    private static JsonObject steps(Call c) {
        String day = c.p("beginTime").length() >= 10 ? c.p("beginTime").substring(0, 10) : Store.today(0);
        JsonObject dayRow = null;
        for (JsonObject row : c.store.where("steps", row -> s(row, "userId").equals(c.userId()) && s(row, "date").equals(day))) {
            dayRow = row;
        }
        if (dayRow == null) {
            dayRow = o("userId", c.userId(), "date", day, "number", 0, "points", 0);
            c.store.t("steps").add(dayRow);
        }
        int steps = Math.max(dayRow.get("number").getAsInt(), Store.i(c.p("stepNumber"), 0));
        int points = steps / 1000, earned = points - dayRow.get("points").getAsInt();
        dayRow.addProperty("number", steps);
        dayRow.addProperty("points", points);
        c.user.addProperty("points", Store.i(s(c.user, "points"), 0) + earned);
        return o("data", o("stepNum", steps, "amount", points));
    }

    /** One draw at a whole-point bet: the bet is taken from the points, the prize added, a win listed. */
    private static JsonObject draw(Call c) throws Fail {
        int cost = (int) Store.d(c.p("cost")), points = Store.i(s(c.user, "points"), 0);
        if (cost <= 0) {
            throw new Fail("0007", "请先投注");
        }
        if (cost > points) {
            throw new Fail("0007", "积分不足");
        }
        Random random = new Random();
        int[] fruits = {random.nextInt(7), random.nextInt(7), random.nextInt(7)};
        boolean three = fruits[0] == fruits[1] && fruits[1] == fruits[2];
        int multiple = three ? (fruits[0] == 6 ? 10 : 3) : fruits[0] == fruits[1] || fruits[1] == fruits[2] || fruits[0] == fruits[2] ? 1 : 0;
        c.user.addProperty("points", points - cost + cost * multiple);
        if (multiple > 0) {
            String name = s(c.user, "userRealName").isEmpty() ? s(c.user, "userMobile").replaceAll("(\\d{3})\\d{4}", "$1****") : s(c.user, "userRealName");
            c.store.t("integralWins").add(o("type", multiple == 10 ? "3个招财猫" : multiple == 3 ? "3个相同水果" : "2个相同水果",
                    "nickname", name, "coin", String.valueOf(cost * multiple)));
        }
        return o("data", o("data", fruits, "multiple", multiple, "reward", cost * multiple));
    }
}
