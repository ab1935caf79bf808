/*
 * Serves the settings endpoints by reading and changing the server's shared JSON tables, and its
 * static helpers let a test read that same state. Lookups go through user(token) and row(), which
 * return the first row whose field equals the value. An empty token never matches a user. A phone
 * change takes two calls in order. validMobile checks the code for the current phone and records
 * the user's cid in mobile_checks. bindMobile needs that row, rejects a phone any user already has
 * as mobile or username, then moves the user to the new phone and deletes the row. checkCode
 * accepts only the latest code kept for a mobile, and on a match it removes every code kept for
 * that mobile.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Random;

/**
 * Stand-in for the app's API server (settings: app versions and their download, message settings,
 * feedback, login password, phone change, SMS codes), which can't be had here. Tables (stubs/data/
 * settings.json): appversions, msgsettings, suggestions, sms_codes, mobile_checks; users (seed.json)
 * is looked up by token and gets the new password or phone. No SMS goes out: a sent code is only
 * kept in sms_codes, where {@link #smsCode} (a test's own call) reads it.
 */
public class SettingsApi {

    private final StubServer server;
    private final Random random = new Random();

    private SettingsApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer s) {
        SettingsApi api = new SettingsApi(s);
        s.route("/interface/sys/appinfo/latestversion", true, api::latestVersion);
        s.route("/interface/user/msgsetting.shtml", true, api::msgSetting);
        s.route("/interface/user/suggestion.shtml", true, api::suggestion);
        s.route("/interface/sms/sendsms.shtml", true, api::sendSms);
        s.route("/interface/user/updatepwd.shtml", true, api::updatePwd);
        s.route("/interface/user/validmobile.shtml", true, api::validMobile);
        s.route("/interface/user/bindmobile.shtml", true, api::bindMobile);
    }

    /** The last code sent to this mobile, as the server holds it (a test reads it in place of the SMS). */
    public static String smsCode(StubServer s, String mobile) {
        synchronized (s) {
            String code = null;
            for (JsonElement e : s.table("sms_codes")) {
                if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                    code = str(e.getAsJsonObject(), "code");
                }
            }
            return code;
        }
    }

    /** A field of the user with this token, as the server holds it. */
    public static String userField(StubServer s, String token, String field) {
        synchronized (s) {
            JsonObject user = new SettingsApi(s).user(token);
            return user == null ? null : str(user, field);
        }
    }

    /** The stored message settings of the user with this token. */
    public static JsonObject msgSettings(StubServer s, String token) {
        synchronized (s) {
            SettingsApi api = new SettingsApi(s);
            return api.row("msgsettings", "cid", str(api.user(token), "cid"));
        }
    }

    /** The feedback rows, in the order they came. */
    public static JsonArray suggestions(StubServer s) {
        return s.table("suggestions");
    }

    // ---- endpoints

    /** VersionItem device, client: the highest versioncode for them; data is a JSON string, upload the file's URL. */
    private JsonObject latestVersion(StubServer.Request r) {
        JsonObject latest = null;
        for (JsonElement e : server.table("appversions")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "device").equals(str(r.data, "device")) && str(v, "client").equals(str(r.data, "client"))
                    && (latest == null || v.get("versioncode").getAsInt() > latest.get("versioncode").getAsInt())) {
                latest = v;
            }
        }
        if (latest == null) {
            return StubServer.error("1", "暂无版本信息");
        }
        String name = str(latest, "title");
        server.uploads.put(name, new Form.Part(name, "application/vnd.android.package-archive",
                ("stand-in package " + name + " versioncode " + str(latest, "versioncode"))
                        .getBytes(StandardCharsets.UTF_8)));
        JsonObject item = latest.deepCopy();
        item.addProperty("upload", r.baseUrl + "/files/" + name);
        JsonObject out = StubServer.ok();
        out.addProperty("data", item.toString());
        return out;
    }

    /** SettingBean: msgflag, allflag, soundflag, shockflag ("0" on, "1" off), begtime, endtime (HH:mm). */
    private JsonObject msgSetting(StubServer.Request r) {
        JsonObject user = user(str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        for (String flag : new String[]{"msgflag", "allflag", "soundflag", "shockflag"}) {
            if (!str(r.data, flag).matches("[01]")) {
                return StubServer.error("1", "参数错误: " + flag);
            }
        }
        for (String time : new String[]{"begtime", "endtime"}) {
            if (!str(r.data, time).matches("([01]\\d|2[0-3]):[0-5]\\d")) {
                return StubServer.error("1", "时间格式错误");
            }
        }
        JsonObject setting = row("msgsettings", "cid", str(user, "cid"));
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("cid", str(user, "cid"));
            server.table("msgsettings").add(setting);
        }
        for (String key : new String[]{"msgflag", "allflag", "soundflag", "shockflag", "begtime", "endtime"}) {
            setting.addProperty(key, str(r.data, key));
        }
        return StubServer.ok();
    }

    /** token, content, imgurl (comma-separated uploaded picture URLs). */
    private JsonObject suggestion(StubServer.Request r) {
        JsonObject user = user(str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        if (str(r.data, "content").trim().isEmpty()) {
            return StubServer.error("1", "反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(server.table("suggestions").size() + 1));
        row.addProperty("cid", str(user, "cid"));
        row.addProperty("content", str(r.data, "content"));
        row.addProperty("imgurl", str(r.data, "imgurl"));
        server.table("suggestions").add(row);
        JsonObject out = StubServer.ok();
        out.addProperty("msg", "提交成功，感谢您的反馈");
        return out;
    }

    /** mobile, type: keeps a new six-digit code for the mobile. */
    private JsonObject sendSms(StubServer.Request r) {
        String mobile = str(r.data, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.error("1", "手机号格式错误");
        }
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("type", str(r.data, "type"));
        row.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        server.table("sms_codes").add(row);
        return StubServer.ok();
    }

    /** token, pwd (old, MD5 hex), newpwd (MD5 hex). */
    private JsonObject updatePwd(StubServer.Request r) {
        JsonObject user = user(str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        if (!str(user, "pwd").equalsIgnoreCase(str(r.data, "pwd"))) {
            return StubServer.error("1", "原密码错误");
        }
        if (str(r.data, "newpwd").isEmpty()) {
            return StubServer.error("1", "新密码不能为空");
        }
        user.addProperty("pwd", str(r.data, "newpwd"));
        return StubServer.ok();
    }

    /** token, mobile (the current phone), code: the first step of changing the phone. */
    private JsonObject validMobile(StubServer.Request r) {
        JsonObject user = user(str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        if (!str(user, "mobile").equals(str(r.data, "mobile"))) {
            return StubServer.error("1", "不是当前绑定的手机号");
        }
        if (!checkCode(str(r.data, "mobile"), str(r.data, "code"))) {
            return StubServer.error("1", "验证码错误");
        }
        if (row("mobile_checks", "cid", str(user, "cid")) == null) {
            JsonObject check = new JsonObject();
            check.addProperty("cid", str(user, "cid"));
            server.table("mobile_checks").add(check);
        }
        return StubServer.ok();
    }

    /** token, mobile (the new phone), code: after validmobile, the new phone becomes the login name. */
    private JsonObject bindMobile(StubServer.Request r) {
        JsonObject user = user(str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        JsonObject check = row("mobile_checks", "cid", str(user, "cid"));
        if (check == null) {
            return StubServer.error("1", "请先验证原手机");
        }
        String mobile = str(r.data, "mobile");
        if (row("users", "mobile", mobile) != null || row("users", "username", mobile) != null) {
            return StubServer.error("1", "该手机号已被绑定");
        }
        if (!checkCode(mobile, str(r.data, "code"))) {
            return StubServer.error("1", "验证码错误");
        }
        user.addProperty("mobile", mobile);
        user.addProperty("username", mobile);
        server.table("mobile_checks").remove(check);
        return StubServer.ok();
    }

    // ---- state

    /** The code last sent to the mobile; a matching code is used up, with the others sent to it. */
    private boolean checkCode(String mobile, String code) {
        String sent = smsCode(server, mobile);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        for (Iterator<JsonElement> it = server.table("sms_codes").iterator(); it.hasNext(); ) {
            if (mobile.equals(str(it.next().getAsJsonObject(), "mobile"))) {
                it.remove();
            }
        }
        return true;
    }

    private JsonObject user(String token) {
        return token.isEmpty() ? null : row("users", "token", token);
    }

    private JsonObject row(String table, String key, String value) {
        for (JsonElement e : server.table(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
