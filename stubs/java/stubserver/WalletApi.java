/*
 * Serves the wallet endpoints on a StubServer, keeping wallet, card and record rows in the
 * server's tables and finding each row by the request's token. A pay password can be set once;
 * opsAccount then returns an MD5 sign of the token, the password and the server secret. updatePwd,
 * bankAdd, bankDelete and draw each demand that sign, so any earlier sign fails once the password
 * changes. A forgotten password takes two calls: validForgetPwd checks the SMS code and ID number
 * and stores a random reset sign, and forgetPwd needs that sign and the code again, then removes
 * the sign. register turns each seeded "daysago" into a createtime and adds the routes, and the
 * static helpers let a test change or read a wallet while holding the server's lock.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the app's API server (wallet, pay password, bank cards, withdrawals, records), which
 * can't be had here. Tables: wallets, bankcards, traderecords, frozenrecords (stubs/data/wallet.json),
 * each row keyed by the user's token. Top-up goes through billing that can't be had: a recharge stays
 * unpaid, and only {@link #credit} (a test's own call) adds money to a wallet.
 */
public class WalletApi {

    private final StubServer server;

    private WalletApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer s) {
        WalletApi api = new WalletApi(s);
        s.route("/interface/cash/query.shtml", true, api::query);
        s.route("/interface/cash/querypwd.shtml", true, api::queryPwd);
        s.route("/interface/cash/setpwd.shtml", true, api::setPwd);
        s.route("/interface/cash/opsaccount.shtml", true, api::opsAccount);
        s.route("/interface/cash/validpwd.shtml", true, api::validPwd);
        s.route("/interface/cash/updatepwd.shtml", true, api::updatePwd);
        s.route("/interface/cash/validforgetpaypwd", true, api::validForgetPwd);
        s.route("/interface/cash/forgetpaypwd", true, api::forgetPwd);
        s.route("/interface/cash/bank/list.shtml", true, api::bankList);
        s.route("/interface/cash/bank/add.shtml", true, api::bankAdd);
        s.route("/interface/cash/bank/delete.shtml", true, api::bankDelete);
        s.route("/interface/cash/draw/add.shtml", true, api::draw);
        s.route("/interface/cash/pay/recharge.shtml", true, api::recharge);
        s.route("/interface/cash/tradrecords.shtml", true, r -> api.records(r, "traderecords"));
        s.route("/interface/cash/frozenrecord", true, r -> api.records(r, "frozenrecords"));
        s.route("/interface/cash/frozenrecorddetail", true, api::frozenDetail);
        s.route("/interface/cash/flowdetails.shtml", true, api::flowDetail);
        // Seeded records are dated "daysago" days before the server starts.
        for (String table : new String[]{"traderecords", "frozenrecords"}) {
            for (JsonElement e : s.table(table)) {
                JsonObject row = e.getAsJsonObject();
                if (row.has("daysago")) {
                    row.addProperty("createtime", System.currentTimeMillis() - row.remove("daysago").getAsLong() * 86400000L);
                }
            }
        }
        // The wallet's real-name check reads the user; the accounts area may serve this already.
        if (!s.routed("/interface/user/index.shtml")) {
            s.route("/interface/user/index.shtml", true, api::userIndex);
        }
    }

    /** A test's own top-up: adds money to the cash of the wallet of this token, as a paid recharge would. */
    public static void credit(StubServer s, String token, String money) {
        synchronized (s) {
            JsonObject wallet = new WalletApi(s).wallet(token);
            wallet.addProperty("cashmoney", money(wallet, "cashmoney").add(new BigDecimal(money)).setScale(2).toPlainString());
        }
    }

    /** A test's own setting of the coins (bdb) of the wallet of this token. */
    public static void coins(StubServer s, String token, String bdb) {
        synchronized (s) {
            new WalletApi(s).wallet(token).addProperty("bdb", bdb);
        }
    }

    /** The cash of the wallet of this token, as the server holds it. */
    public static String cash(StubServer s, String token) {
        synchronized (s) {
            return new WalletApi(s).wallet(token).get("cashmoney").getAsString();
        }
    }

    /** A test's own stand-in for the real-name verification of the accounts area: the user's name and ID number. */
    public static void realName(StubServer s, String token, String realname, String cardno) {
        synchronized (s) {
            JsonObject user = new WalletApi(s).user(token);
            user.addProperty("realname", realname);
            user.addProperty("cardno", cardno);
        }
    }

    // ---- endpoints

    private JsonObject query(StubServer.Request r) {
        JsonObject wallet = wallet(str(r, "token"));
        if (wallet == null) {
            return StubServer.error("1", "请先登录");
        }
        JsonObject out = StubServer.ok();
        for (String key : new String[]{"balance", "cashmoney", "frozemoney", "bdb"}) {
            out.add(key, wallet.get(key));
        }
        return out;
    }

    private JsonObject queryPwd(StubServer.Request r) {
        JsonObject wallet = wallet(str(r, "token"));
        if (wallet == null) {
            return StubServer.error("1", "请先登录");
        }
        JsonObject out = StubServer.ok();
        out.addProperty("recomplete", str(wallet, "paypwd").isEmpty() ? "0" : "1");
        return out;
    }

    private JsonObject setPwd(StubServer.Request r) {
        JsonObject wallet = wallet(str(r, "token"));
        if (wallet == null) {
            return StubServer.error("1", "请先登录");
        }
        if (!str(wallet, "paypwd").isEmpty()) {
            return StubServer.error("1", "支付密码已设置");
        }
        if (str(r, "paypwd").isEmpty()) {
            return StubServer.error("1", "请输入支付密码");
        }
        wallet.addProperty("paypwd", str(r, "paypwd"));
        return StubServer.ok();
    }

    /**
     * Checks the pay password and hands out the sign that the next money or card operation must echo:
     * it stands for the token and the pay password, so it holds until the password changes.
     */
    private JsonObject opsAccount(StubServer.Request r) {
        JsonObject wallet = wallet(str(r, "token"));
        JsonObject refused = checkPwd(wallet, str(r, "paypwd"));
        if (refused != null) {
            return refused;
        }
        JsonObject out = StubServer.ok();
        out.addProperty("sign", sign(wallet));
        return out;
    }

    private JsonObject validPwd(StubServer.Request r) {
        JsonObject refused = checkPwd(wallet(str(r, "token")), str(r, "paypwd"));
        return refused != null ? refused : StubServer.ok();
    }

    private JsonObject updatePwd(StubServer.Request r) {
        JsonObject wallet = wallet(str(r, "token"));
        JsonObject refused = checkSign(wallet, r);
        if (refused == null) {
            refused = checkPwd(wallet, str(r, "oldpaypwd"));
        }
        if (refused != null) {
            return refused;
        }
        if (str(r, "paypwd").isEmpty()) {
            return StubServer.error("1", "请输入新支付密码");
        }
        wallet.addProperty("paypwd", str(r, "paypwd"));
        return StubServer.ok();
    }

    /**
     * Forgotten pay password, first step: the SMS code last sent to the user's mobile (table sms_codes,
     * kept by the accounts and settings areas) and the ID number of the real-name check; the answer's
     * sign lets the second step set a new password.
     */
    private JsonObject validForgetPwd(StubServer.Request r) {
        JsonObject user = user(str(r, "token"));
        JsonObject wallet = wallet(str(r, "token"));
        if (user == null || wallet == null || !str(user, "username").equals(str(r, "uname"))) {
            return StubServer.error("1", "请先登录");
        }
        if (!str(r, "code").equals(smsCode(str(user, "mobile")))) {
            return StubServer.error("1", "验证码错误");
        }
        if (str(user, "cardno").isEmpty() || !str(user, "cardno").equalsIgnoreCase(str(r, "cardno"))) {
            return StubServer.error("1", "身份证号与实名认证不符");
        }
        String sign = UUID.randomUUID().toString().replace("-", "");
        wallet.addProperty("resetsign", sign);
        JsonObject out = StubServer.ok();
        out.addProperty("sign", sign);
        return out;
    }

    private JsonObject forgetPwd(StubServer.Request r) {
        JsonObject user = user(str(r, "token"));
        JsonObject wallet = wallet(str(r, "token"));
        if (user == null || wallet == null) {
            return StubServer.error("1", "请先登录");
        }
        if (str(wallet, "resetsign").isEmpty() || !str(wallet, "resetsign").equals(str(r, "sign"))
                || !str(r, "code").equals(smsCode(str(user, "mobile")))) {
            return StubServer.error("1", "请先验证手机和身份证号");
        }
        if (str(r, "newpwd").isEmpty()) {
            return StubServer.error("1", "请输入新支付密码");
        }
        wallet.addProperty("paypwd", str(r, "newpwd"));
        wallet.remove("resetsign");
        return StubServer.ok();
    }

    private JsonObject bankList(StubServer.Request r) {
        String token = str(r, "token");
        if (wallet(token) == null) {
            return StubServer.error("1", "请先登录");
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : server.table("bankcards")) {
            if (token.equals(str(e.getAsJsonObject(), "token"))) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                card.remove("token");
                mine.add(card);
            }
        }
        int page = r.data.has("page") ? r.data.get("page").getAsInt() : 1;
        int size = r.data.has("pagesize") ? r.data.get("pagesize").getAsInt() : 10;
        JsonArray list = StubServer.page(mine.asList(), page, size);
        JsonObject out = StubServer.ok();
        out.add("list", list);
        out.addProperty("total", String.valueOf(mine.size()));
        return out;
    }

    private JsonObject bankAdd(StubServer.Request r) {
        String token = str(r, "token");
        JsonObject refused = checkSign(wallet(token), r);
        if (refused != null) {
            return refused;
        }
        String bankno = str(r, "bankno").replace(" ", "");
        if (!bankno.matches("\\d{16,19}")) {
            return StubServer.error("1", "银行卡号格式不正确");
        }
        if (str(r, "bankname").isEmpty() || str(r, "realname").isEmpty()) {
            return StubServer.error("1", "请填写完整的银行卡信息");
        }
        if (card(token, bankno) != null) {
            return StubServer.error("1", "该银行卡已添加");
        }
        JsonObject card = new JsonObject();
        card.addProperty("token", token);
        card.addProperty("id", String.valueOf(nextId(server.table("bankcards"))));
        for (String key : new String[]{"bankcode", "bankname", "realname", "openaddress", "provider", "city"}) {
            card.addProperty(key, str(r, key));
        }
        card.addProperty("bankno", bankno);
        server.table("bankcards").add(card);
        return StubServer.ok();
    }

    private JsonObject bankDelete(StubServer.Request r) {
        String token = str(r, "token");
        JsonObject refused = checkSign(wallet(token), r);
        if (refused != null) {
            return refused;
        }
        JsonObject card = card(token, str(r, "bankno"));
        if (card == null) {
            return StubServer.error("1", "银行卡不存在");
        }
        server.table("bankcards").remove(card);
        return StubServer.ok();
    }

    /** A withdrawal to one of the user's cards: refused above the cash, else the cash falls and a record is kept. */
    private JsonObject draw(StubServer.Request r) {
        String token = str(r, "token");
        JsonObject wallet = wallet(token);
        JsonObject refused = checkSign(wallet, r);
        if (refused != null) {
            return refused;
        }
        if (card(token, str(r, "bankno")) == null) {
            return StubServer.error("1", "请选择银行卡");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(str(r, "money")).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            return StubServer.error("1", "请输入有效金额");
        }
        if (amount.signum() <= 0) {
            return StubServer.error("1", "请输入有效金额");
        }
        BigDecimal cash = money(wallet, "cashmoney");
        if (amount.compareTo(cash) > 0) {
            return StubServer.error("1", "提现金额超过可用余额");
        }
        wallet.addProperty("cashmoney", cash.subtract(amount).toPlainString());
        addTrade(token, "2", "提现", "1", amount, "提现到银行卡" + str(r, "bankno"));
        return StubServer.ok();
    }

    /** BankCardAddCallback, RealnameCheckCallback: "data" holds the user (BasicInfoBean fields, realname). */
    private JsonObject userIndex(StubServer.Request r) {
        JsonObject user = user(str(r, "token"));
        if (user == null) {
            return StubServer.error("1", "请先登录");
        }
        JsonObject data = user.deepCopy();
        data.remove("pwd");
        return StubServer.ok(data);
    }

    /**
     * DealDetailListCallback: the user's records in data[], newest first, within btime..etime
     * ("yyyy-MM-dd HH:mm:ss"), of trade type tradetype ("0" = all: 1 充值, 2 提现, 3 支付, 4 退款), paged.
     */
    private JsonObject records(StubServer.Request r, String table) {
        String token = str(r, "token");
        if (wallet(token) == null) {
            return StubServer.error("1", "请先登录");
        }
        long from = Long.MIN_VALUE;
        long to = Long.MAX_VALUE;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (!str(r, "btime").isEmpty()) {
                from = format.parse(str(r, "btime")).getTime();
            }
            if (!str(r, "etime").isEmpty()) {
                to = format.parse(str(r, "etime")).getTime();
            }
        } catch (ParseException e) {
            return StubServer.error("1", "日期格式不正确");
        }
        String type = str(r, "tradetype");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            long time = row.get("createtime").getAsLong();
            if (token.equals(str(row, "token")) && time >= from && time <= to
                    && (type.isEmpty() || "0".equals(type) || type.equals(str(row, "tradetype")))) {
                found.add(row);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("createtime").getAsLong(), a.get("createtime").getAsLong());
            }
        });
        int page = r.data.has("page") ? r.data.get("page").getAsInt() : 1;
        int size = r.data.has("pagesize") ? r.data.get("pagesize").getAsInt() : 10;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject row = found.get(i).deepCopy();
            row.remove("token");
            row.remove("prods");
            data.add(row);
        }
        JsonObject out = StubServer.ok();
        out.add("data", data);
        out.addProperty("total", found.size());
        return out;
    }

    /** DealDetailInfoCallback: "data" holds the frozen record as "frozen" and its products as "prods". */
    private JsonObject frozenDetail(StubServer.Request r) {
        JsonObject row = record("frozenrecords", str(r, "token"), "frzoenorderno", str(r, "frzoenorderno"));
        if (row == null) {
            return StubServer.error("1", "冻结记录不存在");
        }
        JsonObject frozen = row.deepCopy();
        frozen.remove("token");
        frozen.remove("prods");
        JsonObject data = new JsonObject();
        data.add("frozen", frozen);
        data.add("prods", row.has("prods") ? row.get("prods") : new JsonArray());
        return StubServer.ok(data);
    }

    /** DealItemDetailCallback: only the status is read; the record itself goes in "data". */
    private JsonObject flowDetail(StubServer.Request r) {
        JsonObject row = record("traderecords", str(r, "token"), "tradeno", str(r, "tradeno"));
        if (row == null) {
            return StubServer.error("1", "交易记录不存在");
        }
        JsonObject data = row.deepCopy();
        data.remove("token");
        return StubServer.ok(data);
    }

    private JsonObject record(String table, String token, String key, String value) {
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (token.equals(str(row, "token")) && value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** Opens a recharge order; its payment is left to billing that can't be had, so it stays unpaid. */
    private JsonObject recharge(StubServer.Request r) {
        String token = str(r, "token");
        if (wallet(token) == null) {
            return StubServer.error("1", "请先登录");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(str(r, "money"));
        } catch (NumberFormatException e) {
            return StubServer.error("1", "请输入有效金额");
        }
        if (amount.signum() <= 0) {
            return StubServer.error("1", "请输入有效金额");
        }
        String type = str(r, "type");
        if ("6".equals(type) && "3".equals(str(r, "code"))) {
            return MallApi.payOrders(server, r);
        }
        if ("6".equals(type) && "4".equals(str(r, "code"))) {
            return AuctionApi.payDeposit(server, r);
        }
        if (!"2".equals(type) && !"3".equals(type)) {
            return StubServer.error("1", "不支持的支付方式");
        }
        String orderno = "R" + System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("token", token);
        order.addProperty("orderno", orderno);
        order.addProperty("money", amount.toPlainString());
        order.addProperty("type", type);
        order.addProperty("paid", false);
        server.table("recharges").add(order);
        JsonObject data = new JsonObject();
        if ("2".equals(type)) {
            data.addProperty("partnerid", "stub-partner");
            data.addProperty("prepayid", orderno);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", StubServer.md5(orderno + amount.toPlainString()));
        } else {
            data.addProperty("payurl", r.baseUrl + "/pay/" + orderno);
        }
        return StubServer.ok(data);
    }

    // ---- state

    JsonObject wallet(String token) {
        for (JsonElement e : server.table("wallets")) {
            if (token != null && token.equals(str(e.getAsJsonObject(), "token"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject user(String token) {
        for (JsonElement e : server.table("users")) {
            if (token.equals(str(e.getAsJsonObject(), "token"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The code last sent to this mobile. */
    private String smsCode(String mobile) {
        String code = null;
        for (JsonElement e : server.table("sms_codes")) {
            if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                code = str(e.getAsJsonObject(), "code");
            }
        }
        return code;
    }

    private JsonObject card(String token, String bankno) {
        for (JsonElement e : server.table("bankcards")) {
            JsonObject card = e.getAsJsonObject();
            if (token.equals(str(card, "token")) && bankno.equals(str(card, "bankno"))) {
                return card;
            }
        }
        return null;
    }

    private void addTrade(String token, String tradetype, String typename, String inorout, BigDecimal amount,
                          String remark) {
        JsonArray trades = server.table("traderecords");
        JsonObject trade = new JsonObject();
        trade.addProperty("token", token);
        trade.addProperty("id", nextId(trades));
        trade.addProperty("tradeno", "T" + System.currentTimeMillis() + trades.size());
        trade.addProperty("tradetype", tradetype);
        trade.addProperty("tradetypename", typename);
        trade.addProperty("inorout", inorout);
        trade.addProperty("tradetotalmoney", amount);
        trade.addProperty("remark", remark);
        trade.addProperty("createtime", System.currentTimeMillis());
        trades.add(trade);
    }

    private static JsonObject checkPwd(JsonObject wallet, String paypwd) {
        if (wallet == null) {
            return StubServer.error("1", "请先登录");
        }
        if (str(wallet, "paypwd").isEmpty()) {
            return StubServer.error("1", "请先设置支付密码");
        }
        if (!str(wallet, "paypwd").equalsIgnoreCase(paypwd)) {
            return StubServer.error("1", "支付密码错误");
        }
        return null;
    }

    static JsonObject checkSign(JsonObject wallet, StubServer.Request r) {
        if (wallet == null) {
            return StubServer.error("1", "请先登录");
        }
        if (str(wallet, "paypwd").isEmpty() || !sign(wallet).equals(str(r, "sign"))) {
            return StubServer.error("1", "请先验证支付密码");
        }
        return null;
    }

    private static String sign(JsonObject wallet) {
        return StubServer.md5(str(wallet, "token") + str(wallet, "paypwd") + StubServer.SIGN_SECRET);
    }

    private static int nextId(JsonArray rows) {
        int max = 0;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("id")) {
                max = Math.max(max, row.get("id").getAsInt());
            }
        }
        return max + 1;
    }

    private static BigDecimal money(JsonObject row, String key) {
        return new BigDecimal(str(row, key)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static String str(StubServer.Request r, String key) {
        return r.data == null ? "" : str(r.data, key);
    }

    private static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
