// Stands in for the app's backend server, which can't be had here.
package com.sylevo.cp365.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylevo.cp365.stubserver.StubServer.Call;
import com.sylevo.cp365.stubserver.Store.Fail;
import com.sylevo.cp365.util.MD5Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.sylevo.cp365.stubserver.Store.o;
import static com.sylevo.cp365.stubserver.Store.s;

/**
 * Accounts: verify codes, register, password and code login, third-party login and binding,
 * sessions, user info, version check and the user's messages.
 */
final class Accounts {

    private static final Random RANDOM = new Random();
    /** A verify code is good for ten minutes. */
    private static final long CODE_LIFE = 10 * 60 * 1000L;

    static void register() {
        StubServer.open("getAuthCode", Accounts::issueCode);
        StubServer.open("getVerifyCode", Accounts::issueCode);
        StubServer.open("register", Accounts::registerUser);
        StubServer.open("login", Accounts::login);
        StubServer.open("fastLogin", Accounts::fastLogin);
        StubServer.open("bindPhone", Accounts::bindPhone);
        StubServer.open("thirdLogin", c -> thirdLogin(c, c.p("loginSource"), c.p("thirdLoginId")));
        StubServer.open("thirdPartyLogin", c -> thirdLogin(c, c.p("type"), c.p("openId")));
        StubServer.open("validateToken", c -> o("data", c.user == null ? "0" : "1"));
        StubServer.open("checkUpdate", Accounts::checkUpdate);
        StubServer.user("getUserInfo", Accounts::userInfo);
        StubServer.user("updateUcUserInfo", Accounts::updateUser);
        StubServer.user("setPassword", Accounts::setPassword);
        StubServer.user("getRongToken", c -> o("token", MD5Util.md5(c.userId() + "rong")));
        StubServer.user("keepOnline", Accounts::keepOnline);
        StubServer.user("getHisUrl", c -> o("data", o("url", s(c.store.seed, "hisUrl") + c.req("idCardNo", "身份证号"))));
        StubServer.user("getMessageList", Accounts::messages);
        StubServer.user("readMessage", c -> {
            JsonObject m = message(c, c.req("messageId", "消息"));
            m.addProperty("status", "1");
            return o("data", o("TITLE", s(m, "msgType").equals("system") ? "系统消息" : "普通消息", "CONTENT", s(m, "content"),
                    "CREATE_DATE_STR", s(m, "createDateStr"), "SYSTEM_PIC_URL", ""));
        });
        StubServer.user("markMessageNoticeClicked", c -> {
            message(c, c.req("messageId", "消息")).addProperty("status", "1");
            return new JsonObject();
        });
        StubServer.user("deleteMessage", c -> {
            for (String id : c.req("messageIds", "消息").split(",")) {
                c.store.t("messages").remove(message(c, id.trim()));
            }
            return new JsonObject();
        });
        StubServer.user("getMessageNoticeNo", c -> o("data", String.valueOf(
                c.store.where("messages", m -> s(m, "userId").equals(c.userId()) && !s(m, "status").equals("1")).size())));
        StubServer.user("uploadRongMessage", c -> {
            c.store.t("rongMessages").add(o("userId", c.userId(), "targetId", c.p("targetId"), "objectName", c.p("objectName"),
                    "status", c.p("status"), "errorCode", c.p("errorCode"), "errorMessage", c.p("errorMessage"),
                    "content", c.data.get("content") == null ? "" : c.data.get("content"), "time", Store.now()));
            return new JsonObject();
        });
    }

    // ---- verify codes

    private static String phone(Call c) throws Fail {
        String phone = c.req("phone", "手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("0002", "请输入正确的手机号");
        }
        return phone;
    }

    /** Issues a six-digit code for the phone (logged, not answered) and its codeId. */
    private static JsonObject issueCode(Call c) throws Fail {
        String phone = phone(c);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String codeId = c.store.id("C");
        c.store.t("codes").removeIf(r -> s(r, "phone").equals(phone));
        c.store.t("codes").add(o("phone", phone, "code", code, "codeId", codeId, "time", System.currentTimeMillis(),
                "codeType", c.p("codeType"), "codeMode", c.p("codeMode")));
        StubServer.ISSUED_CODES.put(phone, code);
        System.out.println("[stub server] verify code for " + phone + ": " + code + " (codeId " + codeId + ")");
        return o("data", o("authCode", "", "codeId", codeId));
    }

    /** Checks and uses up the code issued to the phone. */
    private static void checkCode(Call c, String phone) throws Fail {
        String code = c.req("authCode", "验证码");
        JsonObject issued = c.store.find("codes", "phone", phone);
        if (issued == null || System.currentTimeMillis() - issued.get("time").getAsLong() > CODE_LIFE) {
            throw new Fail("0003", "验证码已失效，请重新获取");
        }
        String codeId = c.p("codeId");
        if (!s(issued, "code").equals(code) || (!codeId.isEmpty() && !s(issued, "codeId").equals(codeId))) {
            throw new Fail("0003", "验证码错误");
        }
        c.store.t("codes").remove(issued);
    }

    // ---- users and logins

    private static JsonObject newUser(Call c, String phone, String password) {
        String userId = c.store.id("U");
        JsonObject user = o("userId", userId, "userMobile", phone, "password", password.isEmpty() ? "" : MD5Util.md5(password),
                "isPwdStatus", password.isEmpty() ? "0" : "1", "userRealName", "", "userSex", "", "userIdcardNo", "",
                "userHeadPicUrl", "", "userAge", "", "userStatus", "1", "balance", "0", "readTimes", c.store.seed.get("newUserReadTimes").getAsInt(), "creareDate", Store.now(),
                "operateDate", Store.now(), "reference", c.p("reference"), "sourceType", c.p("sourceType"), "third", new JsonObject());
        c.store.t("users").add(user);
        c.store.t("patients").add(o("healthInfoId", c.store.id(""), "userId", userId, "realName", "",
                "sex", "", "birthDate", "", "idcardNo", "", "relationship", "本人", "isDefault", "1", "height", "", "weight", "",
                "waistHipRatio", "", "familyHistory", "", "liveHabits", o("data1", "", "data2", "", "data3", "", "data4", "", "data5", "", "data6", "")));
        notify(c, userId, "system", "0000", "", "欢迎注册，祝您健康！");
        for (JsonElement v : c.store.seed.getAsJsonArray("newUserVouchers")) {
            JsonObject voucher = v.getAsJsonObject().deepCopy();
            voucher.addProperty("voucherId", c.store.id("V"));
            voucher.addProperty("userId", userId);
            voucher.addProperty("endTime", Store.today(voucher.get("days").getAsInt()));
            c.store.t("vouchers").add(voucher);
        }
        return user;
    }

    static JsonObject userInfo(JsonObject user) {
        JsonObject info = Store.pick(user, "id=userId", "userId", "userAge", "userHeadPicUrl", "userIdcardNo", "userLatitude",
                "userLongitude", "userMobile", "userRealName", "userSex", "userStatus", "creareDate", "isPwdStatus", "operateDate");
        info.addProperty("userValidFee", s(user, "balance"));
        return info;
    }

    /** A LoginData answer; the server opens the session. */
    private static JsonObject loginData(JsonObject user) {
        return o("data", o("loginUser", userInfo(user)), "sessionUserId", s(user, "userId"));
    }

    private static JsonObject registerUser(Call c) throws Fail {
        String phone = phone(c);
        String password = c.req("password", "密码");
        checkCode(c, phone);
        if (c.store.find("users", "userMobile", phone) != null) {
            throw new Fail("0005", "该手机号已注册");
        }
        JsonObject user = newUser(c, phone, password);
        bindThird(c, user, c.p("loginSource"), c.p("thirdLoginId"));
        return new JsonObject();
    }

    private static JsonObject login(Call c) throws Fail {
        String phone = phone(c);
        String password = c.req("password", "密码");
        JsonObject user = c.store.find("users", "userMobile", phone);
        if (user == null || !s(user, "password").equals(MD5Util.md5(password))) {
            throw new Fail("0004", "手机号或密码错误");
        }
        return loginData(user);
    }

    /** Code login; an unknown phone is registered without a password. */
    private static JsonObject fastLogin(Call c) throws Fail {
        String phone = phone(c);
        checkCode(c, phone);
        JsonObject user = c.store.find("users", "userMobile", phone);
        return loginData(user != null ? user : newUser(c, phone, ""));
    }

    /** Binds a third-party id to the phone's account (made when new), after the code. */
    private static JsonObject bindPhone(Call c) throws Fail {
        String phone = phone(c);
        checkCode(c, phone);
        String source = c.req("loginSource", "登录来源"), thirdId = c.req("thirdLoginId", "第三方账号");
        JsonObject user = c.store.find("users", "userMobile", phone);
        if (user == null) {
            user = newUser(c, phone, "");
        }
        bindThird(c, user, source, thirdId);
        return loginData(user);
    }

    private static void bindThird(Call c, JsonObject user, String source, String thirdId) throws Fail {
        if (source.isEmpty() || thirdId.isEmpty()) {
            return;
        }
        JsonObject other = thirdUser(c, source, thirdId);
        if (other != null && other != user) {
            throw new Fail("0007", "该第三方账号已绑定其他手机号");
        }
        user.getAsJsonObject("third").addProperty(source, thirdId);
    }

    private static JsonObject thirdUser(Call c, String source, String thirdId) {
        for (JsonObject u : c.store.t("users")) {
            if (s(u.getAsJsonObject("third"), source).equals(thirdId)) {
                return u;
            }
        }
        return null;
    }

    /** ThirdLoginData for a bound id; "0014" sends the app to bind a phone. */
    private static JsonObject thirdLogin(Call c, String source, String thirdId) throws Fail {
        if (thirdId.isEmpty()) {
            throw new Fail("0002", "第三方账号不能为空");
        }
        JsonObject user = thirdUser(c, source, thirdId);
        if (user == null) {
            throw new Fail("0014", "请先绑定手机号");
        }
        return o("user", userInfo(user), "sessionUserId", s(user, "userId"));
    }

    /** The WeChat code exchange: the same code always names the same WeChat user. */
    static JsonObject wechatAccessToken(Map<String, String> query) {
        // This stub answers any non-empty code, any number of times, with the same token and
        // openid, and reads no appid or secret. WeChat's OAuth access_token exchange accepts each
        // code only once, within a few minutes, and checks the app's appid and secret.
        String code = query.getOrDefault("code", "");
        if (code.isEmpty()) {
            return o("errcode", 40029, "errmsg", "invalid code");
        }
        return o("access_token", MD5Util.md5("access" + code), "expires_in", 7200, "refresh_token", MD5Util.md5("refresh" + code),
                "openid", "wx" + MD5Util.md5(code).substring(0, 26), "scope", "snsapi_userinfo");
    }

    // ---- the user's details

    static JsonObject selfArchive(Call c) {
        for (JsonObject p : c.store.t("patients")) {
            if (s(p, "userId").equals(c.userId()) && s(p, "relationship").equals("本人")) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject userInfo(Call c) {
        JsonObject u = c.user;
        JsonObject self = selfArchive(c);
        boolean hasAddress = !c.store.where("addresses", a -> s(a, "userId").equals(c.userId())).isEmpty();
        return o("data", o("realName", s(u, "userRealName"), "userId", c.userId(), "userMobile", s(u, "userMobile"),
                "idcardNo", s(u, "userIdcardNo"), "userSex", s(u, "userSex"), "headPicUrl", s(u, "userHeadPicUrl"),
                "healthId", self == null ? "" : s(self, "healthInfoId"),
                "healthInfoFlag", self != null && !s(self, "height").isEmpty() ? "1" : "0",
                "addressFlag", hasAddress ? "1" : "0", "isPwdStatus", s(u, "isPwdStatus")));
    }

    /** Sets the name, id card (sex and age follow from it) and head picture given. */
    private static JsonObject updateUser(Call c) throws Fail {
        String name = c.p("userName"), idCard = c.p("idCard").toUpperCase(), head = c.p("headPicUrl");
        if (!idCard.isEmpty() && !idCard.matches("\\d{17}[\\dX]")) {
            throw new Fail("0007", "身份证号格式不正确");
        }
        JsonObject u = c.user, self = selfArchive(c);
        if (!name.isEmpty()) {
            u.addProperty("userRealName", name);
        }
        if (!head.isEmpty()) {
            u.addProperty("userHeadPicUrl", head);
        }
        if (!idCard.isEmpty()) {
            u.addProperty("userIdcardNo", idCard);
            u.addProperty("userSex", (idCard.charAt(16) - '0') % 2 == 1 ? "1" : "2");
            String birth = idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
            u.addProperty("userAge", String.valueOf(Integer.parseInt(Store.today(0).substring(0, 4)) - Integer.parseInt(idCard.substring(6, 10))));
            if (self != null) {
                self.addProperty("idcardNo", idCard);
                self.addProperty("birthDate", birth);
                self.addProperty("sex", s(u, "userSex").equals("2") ? "1" : "0");
            }
        }
        if (self != null) {
            self.addProperty("realName", s(u, "userRealName"));
        }
        u.addProperty("operateDate", Store.now());
        return o("data", o("headPicUrl", s(u, "userHeadPicUrl"), "idcardNo", s(u, "userIdcardNo"), "realName", s(u, "userRealName")));
    }

    /** Sets the user's login password; password login then takes it. */
    private static JsonObject setPassword(Call c) throws Fail {
        c.user.addProperty("password", MD5Util.md5(c.req("password", "密码")));
        c.user.addProperty("isPwdStatus", "1");
        c.user.addProperty("operateDate", Store.now());
        return new JsonObject();
    }

    private static JsonObject keepOnline(Call c) {
        for (String k : new String[]{"longitude", "latitude", "address", "cityCode", "city", "province", "district", "street", "streetNumber"}) {
            c.user.addProperty(k.equals("longitude") ? "userLongitude" : k.equals("latitude") ? "userLatitude" : "loc_" + k, c.p(k));
        }
        c.user.addProperty("onlineTime", Store.now());
        return new JsonObject();
    }

    /** isUpdate "0" current, "1" a newer version, "2" a newer version that must be installed. */
    private static JsonObject checkUpdate(Call c) {
        String mine = c.p("version");
        JsonObject latest = null;
        boolean force = false;
        for (JsonObject v : c.store.t("versions")) {
            if (compare(s(v, "version"), mine) > 0) {
                force |= v.has("force") && v.get("force").getAsBoolean();
                if (latest == null || compare(s(v, "version"), s(latest, "version")) > 0) {
                    latest = v;
                }
            }
        }
        if (latest == null) {
            return o("isUpdate", "0", "version", mine, "title", "", "add", "", "info", new JsonArray());
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement line : latest.getAsJsonArray("info")) {
            lines.add(o("line", line.getAsString()));
        }
        return o("isUpdate", force ? "2" : "1", "version", s(latest, "version"), "title", s(latest, "title"),
                "add", s(latest, "add"), "info", Store.arr(lines));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Store.i(x[i], 0) : 0, q = i < y.length ? Store.i(y[i], 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---- messages

    /** A new unread message; jumpId and otherMsg (JSON) tell the message screen where it leads. */
    static void notify(Call c, String userId, String type, String jumpId, String otherMsg, String content) {
        c.store.t("messages").add(o("msgId", c.store.id("M"), "userId", userId, "msgType", type, "jumpId", jumpId,
                "otherMsg", otherMsg, "content", content, "createDateStr", Store.now(), "status", "0"));
    }

    private static JsonObject message(Call c, String id) throws Fail {
        JsonObject m = c.store.get("messages", "msgId", id, "消息");
        if (!s(m, "userId").equals(c.userId())) {
            throw new Fail("0006", "消息不存在");
        }
        return m;
    }

    private static JsonObject messages(Call c) {
        List<JsonObject> mine = c.store.where("messages", m -> s(m, "userId").equals(c.userId()));
        java.util.Collections.reverse(mine);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Store.page(mine, Store.i(c.p("pageIndex"), 1), Store.i(c.p("pageSize"), 20))) {
            out.add(Store.pick(m, "msgId", "msgType", "jumpId", "otherMsg", "content", "createDateStr", "status"));
        }
        return o("data", Store.arr(out));
    }
}
