package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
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
        s.route("/interface/cash/bank/list.shtml", true, api::bankList);
        s.route("/interface/cash/bank/add.shtml", true, api::bankAdd);
        s.route("/interface/cash/bank/delete.shtml", true, api::bankDelete);
        s.route("/interface/cash/draw/add.shtml", true, api::draw);
        s.route("/interface/cash/pay/recharge.shtml", true, api::recharge);
        // The wallet's real-name check reads the user; the accounts area may serve this already.
        if (!s.routed("/interface/user/index.shtml")) {
            s.route("/interface/user/index.shtml", true, api::userIndex);
        }
    }

    /** A test's own top-up: adds money to the cash of the wallet of this token, as a paid recharge would. */
    public static void credit(StubServer s, String token, String money) {
        JsonObject wallet = new WalletApi(s).wallet(token);
        wallet.addProperty("cashmoney", money(wallet, "cashmoney").add(new BigDecimal(money)).setScale(2).toPlainString());
    }

    /** The cash of the wallet of this token, as the server holds it. */
    public static String cash(StubServer s, String token) {
        return new WalletApi(s).wallet(token).get("cashmoney").getAsString();
    }

    /** A test's own stand-in for the real-name verification of the accounts area: sets the user's realname. */
    public static void realName(StubServer s, String token, String realname) {
        for (JsonElement e : s.table("users")) {
            if (token.equals(str(e.getAsJsonObject(), "token"))) {
                e.getAsJsonObject().addProperty("realname", realname);
            }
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

    /** Checks the pay password and hands out the sign that the next money or card operation must echo. */
    private JsonObject opsAccount(StubServer.Request r) {
        JsonObject wallet = wallet(str(r, "token"));
        JsonObject refused = checkPwd(wallet, str(r, "paypwd"));
        if (refused != null) {
            return refused;
        }
        String sign = UUID.randomUUID().toString().replace("-", "");
        wallet.addProperty("sign", sign);
        JsonObject out = StubServer.ok();
        out.addProperty("sign", sign);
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
        wallet.addProperty("sign", "");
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
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            list.add(mine.get(i));
        }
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
        wallet.addProperty("sign", "");
        addTrade(token, "3", "提现", "0", amount, "提现到银行卡" + str(r, "bankno"));
        return StubServer.ok();
    }

    /** BankCardAddCallback, RealnameCheckCallback: "data" holds the user (BasicInfoBean fields, realname). */
    private JsonObject userIndex(StubServer.Request r) {
        String token = str(r, "token");
        for (JsonElement e : server.table("users")) {
            if (token.equals(str(e.getAsJsonObject(), "token"))) {
                JsonObject data = e.getAsJsonObject().deepCopy();
                data.remove("pwd");
                JsonObject out = StubServer.ok();
                out.add("data", data);
                return out;
            }
        }
        return StubServer.error("1", "请先登录");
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
        JsonObject out = StubServer.ok();
        out.add("data", data);
        return out;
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

    private static JsonObject checkSign(JsonObject wallet, StubServer.Request r) {
        if (wallet == null) {
            return StubServer.error("1", "请先登录");
        }
        if (str(wallet, "sign").isEmpty() || !str(wallet, "sign").equals(str(r, "sign"))) {
            return StubServer.error("1", "请先验证支付密码");
        }
        return null;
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
