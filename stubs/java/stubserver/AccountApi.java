package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server (accounts: login, registration, SMS codes, password reset,
 * profile, shipping addresses, daily check-in, WeChat login and binding), which can't be had here.
 * The SMS gateway can't be had either: a "sent" code stays in table sms_codes (shared with
 * SettingsApi, whose sendsms serves the first send), where a test may read it with smsCode().
 * Tables: addresses, wechat_app, wechat_codes (stubs/data/account.json), checkins; users
 * (seed.json) gets the new accounts, passwords, profile fields and WeChat bindings.
 */
public class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(final StubServer s) {
        s.route("/interface/login/login.shtml", true, r -> login(s, r));
        s.route("/interface/sms/resendsms.shtml", true, r -> sendSms(s, r));
        s.route("/interface/reg/register.shtml", true, r -> registerUser(s, r));
        s.route("/interface/reg/exists.shtml", true, r -> exists(s, r));
        s.route("/interface/login/bindmobile.shtml", true, r -> bindMobile(s, r));
        s.route("/interface/login/validforgetpwd.shtml", true, r -> validForgetPwd(s, r));
        s.route("/interface/login/forgetpwd.shtml", true, r -> forgetPwd(s, r));
        s.route("/interface/user/address/list.shtml", true, r -> addressList(s, r));
        s.route("/interface/user/address/add.shtml", true, r -> addressSave(s, r, false));
        s.route("/interface/user/address/edit", true, r -> addressSave(s, r, true));
        s.route("/interface/user/address/delete.shtml", true, r -> addressDelete(s, r));
        s.route("/interface/user/sign/query.shtml", true, r -> signQuery(s, r));
        s.route("/interface/user/sign/create.shtml", true, r -> signCreate(s, r));
        s.route("/interface/user/index.shtml", true, r -> userIndex(s, r));
        s.route("/interface/user/update.shtml", true, r -> updateUser(s, r));
        s.route("/interface/user/unbind.shtml", true, r -> unbind(s, r));
        s.route("/wx/gzinfo", true, r -> wechatInfo(s, r));
        s.route("/wx/gzcode", true, r -> wechatCode(s, r));
        s.route("/interface/login/hasuser", true, r -> hasUser(s, r));
        s.route("/interface/reg/query.shtml", true, r -> queryByWechat(s, r));
        s.route("/interface/login/binduser.shtml", true, r -> bindUser(s, r));
    }

    /** The last code "sent" to this mobile, or null. */
    public static String smsCode(StubServer s, String mobile) {
        synchronized (s) {
            JsonObject row = lastCode(s, mobile);
            return row == null ? null : str(row, "code");
        }
    }

    private static JsonObject lastCode(StubServer s, String mobile) {
        JsonObject last = null;
        for (JsonElement e : s.table("sms_codes")) {
            if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    /** A code is used once: all codes sent to the mobile go. */
    private static void dropCodes(StubServer s, String mobile) {
        for (Iterator<JsonElement> it = s.table("sms_codes").iterator(); it.hasNext(); ) {
            if (mobile.equals(str(it.next().getAsJsonObject(), "mobile"))) {
                it.remove();
            }
        }
    }

    // ---- login, registration, password

    /** LoginCallback: "data" holds the user (UserInfoBean fields). */
    private static JsonObject login(StubServer s, StubServer.Request r) {
        JsonObject user = userByName(s, str(r.data, "uname"));
        if (user == null) {
            return StubServer.error("1", "账号不存在");
        }
        if (!str(user, "pwd").equalsIgnoreCase(str(r.data, "pwd"))) {
            return StubServer.error("1", "用户名或密码错误");
        }
        JsonObject data = user.deepCopy();
        data.remove("pwd");
        // VisitingCardActivity shows the QR card image at "codeurl" (rendered by card())
        data.addProperty("codeurl", r.baseUrl + "/files/card_" + str(user, "cid") + ".png");
        return StubServer.ok(data);
    }

    /**
     * GET /files/card_<cid>.png: the user's business card, a QR code of the account (username)
     * drawn from the current users table; null (404) for other names and unknown users.
     */
    static Form.Part card(StubServer s, String name) {
        Matcher m = Pattern.compile("card_(.+)\\.png").matcher(name);
        JsonObject user = m.matches() ? find(s.table("users"), "cid", m.group(1)) : null;
        if (user == null) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(str(user, "username"), BarcodeFormat.QR_CODE, 300, 300, hints);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Form.Part(name, "image/png", png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Like SettingsApi's sendsms (which serves /interface/sms/sendsms.shtml): one row a code, the last one counts. */
    private static JsonObject sendSms(StubServer s, StubServer.Request r) {
        String mobile = str(r.data, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.error("1", "手机号格式错误");
        }
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("type", str(r.data, "type"));
        row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        s.table("sms_codes").add(row);
        return StubServer.ok();
    }

    /** Checks the code last sent to the mobile; null when it matches. */
    private static JsonObject checkCode(StubServer s, String mobile, String code) {
        String sent = smsCode(s, mobile);
        if (sent == null || !sent.equals(code)) {
            return StubServer.error("1", "验证码错误");
        }
        return null;
    }

    private static JsonObject registerUser(StubServer s, StubServer.Request r) {
        String mobile = str(r.data, "uname");
        JsonObject refused = checkCode(s, mobile, str(r.data, "code"));
        if (refused != null) {
            return refused;
        }
        if (userByName(s, mobile) != null) {
            return StubServer.error("1", "该手机号已注册");
        }
        if (str(r.data, "pwd").isEmpty() || !str(r.data, "pwd").equals(str(r.data, "pwd2"))) {
            return StubServer.error("1", "两次密码不一致");
        }
        JsonArray users = s.table("users");
        String cid = String.valueOf(nextId(users, "cid"));
        JsonObject user = new JsonObject();
        user.addProperty("cid", cid);
        user.addProperty("username", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("pwd", str(r.data, "pwd"));
        user.addProperty("nickname", "");
        user.addProperty("token", "token-" + cid);
        user.addProperty("imgurl", "");
        user.addProperty("userlevel", "1");
        // MineFragment and the profile draw the level from "star" (a grade letter and a count)
        user.addProperty("star", "A1");
        user.addProperty("bindacount", "0");
        users.add(user);
        dropCodes(s, mobile);
        return StubServer.ok();
    }

    /** Gives the logged-in (WeChat-made) account this mobile as its login name, with a password. */
    private static JsonObject bindMobile(StubServer s, StubServer.Request r) {
        JsonObject user = userByToken(s, str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        String mobile = str(r.data, "mobile");
        JsonObject refused = checkCode(s, mobile, str(r.data, "code"));
        if (refused != null) {
            return refused;
        }
        JsonObject owner = userByName(s, mobile);
        if (owner != null && owner != user) {
            return StubServer.error("1", "该手机号已被其他账号使用");
        }
        user.addProperty("mobile", mobile);
        user.addProperty("username", mobile);
        user.addProperty("pwd", str(r.data, "pwd"));
        dropCodes(s, mobile);
        return StubServer.ok();
    }

    /** AccountCheckCallback: top-level "flag", "0" when no such account. */
    private static JsonObject exists(StubServer s, StubServer.Request r) {
        JsonObject out = StubServer.ok();
        out.addProperty("flag", userByName(s, str(r.data, "uname")) == null ? "0" : "1");
        return out;
    }

    /** ResetSignCallback: a right code gives the "sign" that forgetpwd must send back. */
    private static JsonObject validForgetPwd(StubServer s, StubServer.Request r) {
        String mobile = str(r.data, "uname");
        if (userByName(s, mobile) == null) {
            return StubServer.error("1", "账号不存在");
        }
        JsonObject refused = checkCode(s, mobile, str(r.data, "code"));
        if (refused != null) {
            return refused;
        }
        String sign = StubServer.md5(mobile + smsCode(s, mobile) + RANDOM.nextLong());
        lastCode(s, mobile).addProperty("sign", sign);
        JsonObject out = StubServer.ok();
        out.addProperty("sign", sign);
        return out;
    }

    private static JsonObject forgetPwd(StubServer s, StubServer.Request r) {
        String mobile = r.data.has("uname") ? str(r.data, "uname") : str(r.data, "username");
        JsonObject user = userByName(s, mobile);
        JsonObject row = lastCode(s, mobile);
        if (user == null || row == null || !str(row, "sign").equals(str(r.data, "sign"))
                || !str(row, "code").equals(str(r.data, "code"))) {
            return StubServer.error("1", "验证已失效，请重新获取验证码");
        }
        if (str(r.data, "newpwd").isEmpty()) {
            return StubServer.error("1", "新密码不能为空");
        }
        user.addProperty("pwd", str(r.data, "newpwd"));
        dropCodes(s, mobile);
        return StubServer.ok();
    }

    // ---- profile

    /** BasicInfoBean: the user's fields, with wxacount.bindid while a WeChat user is bound. */
    private static JsonObject userIndex(StubServer s, StubServer.Request r) {
        JsonObject user = userByToken(s, str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        JsonObject data = user.deepCopy();
        data.remove("pwd");
        data.addProperty("telphone", str(user, "mobile"));
        if (!str(user, "unionid").isEmpty()) {
            JsonObject wx = new JsonObject();
            wx.addProperty("bindid", str(user, "unionid"));
            data.add("wxacount", wx);
        }
        return StubServer.ok(data);
    }

    /** Stores the profile fields the request carries (nickname, sex, birthday, images, real name). */
    private static JsonObject updateUser(StubServer s, StubServer.Request r) {
        JsonObject user = userByToken(s, str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        if (r.data.has("nickname") && (str(r.data, "nickname").isEmpty() || str(r.data, "nickname").length() > 12)) {
            return StubServer.error("1", "昵称为1到12个字符");
        }
        // real-name verification (RealNameActivity; RegesterScucessActivity sends the two fields blank)
        if (!str(r.data, "realname").isEmpty() || !str(r.data, "cardno").isEmpty()) {
            if (!str(user, "realname").isEmpty()) {
                return StubServer.error("1", "已实名认证，不能修改");
            }
            if (str(r.data, "realname").isEmpty() || !str(r.data, "cardno").matches("\\d{17}[\\dXx]")) {
                return StubServer.error("1", "姓名或身份证号码有误");
            }
        }
        for (String field : new String[]{"nickname", "sex", "birthday", "imgurl", "backimg", "realname", "cardno", "cardimg"}) {
            if (r.data.has(field) && !(str(r.data, field).isEmpty() && field.matches("realname|cardno"))) {
                user.addProperty(field, str(r.data, field));
            }
        }
        if (r.data.has("birthdary")) {
            user.addProperty("birthday", str(r.data, "birthdary"));
        }
        return StubServer.ok();
    }

    // ---- shipping addresses (AddressBean fields), each row owned by a user's cid

    private static JsonObject addressList(StubServer s, StubServer.Request r) {
        JsonObject user = userByToken(s, str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        int page = r.data.has("page") ? r.data.get("page").getAsInt() : 1;
        int size = r.data.has("pagesize") ? r.data.get("pagesize").getAsInt() : 10;
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.table("addresses")) {
            if (str(e.getAsJsonObject(), "cid").equals(str(user, "cid"))) {
                mine.add(e);
            }
        }
        JsonArray list = StubServer.page(mine.asList(), page, size);
        JsonObject out = StubServer.ok();
        out.add("list", list);
        out.addProperty("total", mine.size());
        return out;
    }

    private static JsonObject addressSave(StubServer s, StubServer.Request r, boolean edit) {
        JsonObject user = userByToken(s, str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        if (str(r.data, "notename").isEmpty() || str(r.data, "mobile").isEmpty()) {
            return StubServer.error("1", "收货人和手机号不能为空");
        }
        JsonArray addresses = s.table("addresses");
        JsonObject row;
        if (edit) {
            row = ownAddress(s, user, str(r.data, "addressid"));
            if (row == null) {
                return StubServer.error("1", "地址不存在");
            }
        } else {
            row = new JsonObject();
            row.addProperty("addressid", String.valueOf(nextId(addresses, "addressid")));
            row.addProperty("cid", str(user, "cid"));
            addresses.add(row);
        }
        for (String field : new String[]{"notename", "username", "mobile", "province", "city", "post", "address"}) {
            row.addProperty(field, str(r.data, field));
        }
        String flag = "1".equals(str(r.data, "defaultflag")) ? "1" : "0";
        if ("1".equals(flag)) {
            for (JsonElement e : addresses) {
                if (str(e.getAsJsonObject(), "cid").equals(str(user, "cid"))) {
                    e.getAsJsonObject().addProperty("defaultflag", "0");
                    e.getAsJsonObject().addProperty("flag", "0");
                }
            }
        }
        row.addProperty("defaultflag", flag);
        row.addProperty("flag", flag);
        JsonObject out = StubServer.ok();
        out.addProperty("msg", edit ? "修改成功" : "添加成功");
        return out;
    }

    private static JsonObject addressDelete(StubServer s, StubServer.Request r) {
        JsonObject user = userByToken(s, str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        JsonObject row = ownAddress(s, user, str(r.data, "addressid"));
        if (row == null) {
            return StubServer.error("1", "地址不存在");
        }
        s.table("addresses").remove(row);
        return StubServer.ok();
    }

    private static JsonObject ownAddress(StubServer s, JsonObject user, String addressid) {
        JsonObject row = find(s.table("addresses"), "addressid", addressid);
        return row != null && str(row, "cid").equals(str(user, "cid")) ? row : null;
    }

    // ---- daily check-in: table checkins {cid, date yyyy-MM-dd}

    /** CheckInListCallback: "data" lists the month's days, status "1" signed. */
    private static JsonObject signQuery(StubServer s, StubServer.Request r) {
        JsonObject user = userByToken(s, str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        String month = str(r.data, "month");
        String prefix = month.length() == 6 ? month.substring(0, 4) + "-" + month.substring(4) + "-" : month;
        JsonArray data = new JsonArray();
        for (JsonElement e : s.table("checkins")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "cid").equals(str(user, "cid")) && str(row, "date").startsWith(prefix)) {
                JsonObject day = new JsonObject();
                day.addProperty("date", str(row, "date"));
                day.addProperty("status", "1");
                data.add(day);
            }
        }
        return StubServer.ok(data);
    }

    private static JsonObject signCreate(StubServer s, StubServer.Request r) {
        JsonObject user = userByToken(s, str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonElement e : s.table("checkins")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "cid").equals(str(user, "cid")) && str(row, "date").equals(today)) {
                return StubServer.error("1", "今日已签到");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("cid", str(user, "cid"));
        row.addProperty("date", today);
        s.table("checkins").add(row);
        return StubServer.ok();
    }

    // ---- WeChat: table wechat_app {appid}; wechat_codes {code, unionid, openid} stands for the
    // codes WeChat's OAuth gives out; a bound user gets unionid, openid and bindacount "1"

    private static JsonObject wechatInfo(StubServer s, StubServer.Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("appid", str(s.table("wechat_app").get(0).getAsJsonObject(), "appid"));
        return StubServer.ok(data);
    }

    /** WxCodeCallback: data.unionid, data.openid. */
    private static JsonObject wechatCode(StubServer s, StubServer.Request r) {
        JsonObject code = find(s.table("wechat_codes"), "code", str(r.data, "code"));
        if (code == null) {
            return StubServer.error("1", "授权码无效");
        }
        JsonObject data = new JsonObject();
        data.addProperty("unionid", str(code, "unionid"));
        data.addProperty("openid", str(code, "openid"));
        return StubServer.ok(data);
    }

    /** HasUserCallback: top-level isbind, "1" when an account is bound to this WeChat user. */
    private static JsonObject hasUser(StubServer s, StubServer.Request r) {
        JsonObject out = StubServer.ok();
        out.addProperty("isbind", userByUnionid(s, str(r.data, "uid")) == null ? "0" : "1");
        return out;
    }

    /** RegisterQueryCallback: "data" holds the account bound to this WeChat user. */
    private static JsonObject queryByWechat(StubServer s, StubServer.Request r) {
        JsonObject user = userByUnionid(s, str(r.data, "uid"));
        if (user == null) {
            return StubServer.error("1", "账号不存在");
        }
        JsonObject data = user.deepCopy();
        data.remove("pwd");
        data.addProperty("bindflag", str(user, "bindacount"));
        return StubServer.ok(data);
    }

    private static JsonObject bindUser(StubServer s, StubServer.Request r) {
        JsonObject user = userByToken(s, str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        String unionid = str(r.data, "uid");
        JsonObject bound = userByUnionid(s, unionid);
        if (unionid.isEmpty() || (bound != null && bound != user)) {
            return StubServer.error("1", "该微信已绑定其他账号");
        }
        user.addProperty("unionid", unionid);
        user.addProperty("openid", str(r.data, "openid"));
        user.addProperty("bindacount", "1");
        return StubServer.ok();
    }

    private static JsonObject unbind(StubServer s, StubServer.Request r) {
        JsonObject user = userByToken(s, str(r.data, "token"));
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        if (str(user, "unionid").isEmpty() || !str(user, "unionid").equals(str(r.data, "bindid"))) {
            return StubServer.error("1", "未绑定该微信");
        }
        user.remove("unionid");
        user.remove("openid");
        user.addProperty("bindacount", "0");
        return StubServer.ok();
    }

    static JsonObject userByUnionid(StubServer s, String unionid) {
        return unionid.isEmpty() ? null : find(s.table("users"), "unionid", unionid);
    }

    // ---- lookups

    static JsonObject userByName(StubServer s, String name) {
        for (JsonElement e : s.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (!name.isEmpty() && (name.equals(str(user, "username")) || name.equals(str(user, "mobile")))) {
                return user;
            }
        }
        return null;
    }

    static JsonObject userByToken(StubServer s, String token) {
        return token.isEmpty() ? null : find(s.table("users"), "token", token);
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            JsonObject row = e.getAsJsonObject();
            if (value != null && value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    private static int nextId(JsonArray table, String key) {
        int max = 0;
        for (JsonElement e : table) {
            String id = str(e.getAsJsonObject(), key);
            if (id.matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(id));
            }
        }
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
