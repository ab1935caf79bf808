package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's API server (the auction part), which can't be had here: lot lists, lot
 * detail, bids and their records, deposit state, watched lots and proxy-bid state. Its tables come
 * from stubs/data/auction.json (auctionLots, auctionBids, auctionDeposits, auctionWatches,
 * auctionHosting, auctionActivities); it reads seed.json's users, home.json's classify and
 * wallet.json's wallets (the deposit paid from the wallet, payDeposit).
 *
 * Lot states by the list tabs' "flag": 22 not started yet, 23 ended, 24 on sale; any other flag
 * (21 ...) lists every lot. Times are server ms; a bid is refused outside the sale time, without
 * a paid deposit (auctionDeposits) and below the next price or off the price step. A proxy bid
 * (auctionHosting) makes the server bid for its user, a step at a time, up to the maximum.
 */
final class AuctionApi {

    private static final int PAGE_SIZE = 10;

    private final StubServer s;

    private AuctionApi(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        AuctionApi api = new AuctionApi(s);
        long now = System.currentTimeMillis();
        for (JsonElement e : s.table("auctionLots")) {
            JsonObject lot = e.getAsJsonObject();
            if (lot.has("startsIn")) {
                lot.addProperty("salestarttime", String.valueOf(now + lot.get("startsIn").getAsLong() * 60000));
                lot.addProperty("saletime", String.valueOf(now + lot.get("endsIn").getAsLong() * 60000));
                lot.addProperty("saleendtime", lot.get("saletime").getAsString());
                lot.remove("startsIn");
                lot.remove("endsIn");
            }
        }
        for (JsonElement e : s.table("auctionActivities")) {
            JsonObject activity = e.getAsJsonObject();
            if (activity.has("startsIn")) {
                activity.addProperty("starttime", now + activity.get("startsIn").getAsLong() * 60000);
                activity.addProperty("endtime", now + activity.get("endsIn").getAsLong() * 60000);
                activity.remove("startsIn");
                activity.remove("endsIn");
            }
        }
        s.route("/interface/auction/query.shtml", true, api::query);
        s.route("/interface/auction/detail.shtml", true, api::detail);
        s.route("/interface/auction/record.shtml", true, api::records);
        s.route("/interface/auction/doauction.shtml", true, api::bid);
        s.route("/interface/auction/isregister.shtml", true, api::isRegister);
        s.route("/interface/auction/istrusteeship.shtml", true, api::isHosting);
        s.route("/interface/auction/isattention.shtml", true, api::isWatched);
        s.route("/interface/auction/subscribe2", true, api::watch);
        s.route("/interface/auction/querysubsalelist", true, api::watchedLots);
        s.route("/interface/activity/queryactylist", true, api::activities);
        s.route("/interface/activity/todayxsg", true, api::todaySale);
        s.route("/interface/user/sethostingbid", true, api::setHosting);
        s.route("/interface/user/cancelhostingbid.shtml", true, api::cancelHosting);
    }

    // ---- lists

    /**
     * LotBean: flag, category, shopid, word, mine (with token), zero, boutique, red, pickup, param (comma-joined
     * ids, each the lot's category, its parent or one of its property values props[].id), page, pagesize.
     */
    private JsonObject query(StubServer.Request r) {
        JsonObject user = user(r);
        if ("1".equals(str(r.data, "mine")) && user == null) {
            return StubServer.error("1", "请先登录");
        }
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("auctionLots")) {
            JsonObject lot = e.getAsJsonObject();
            if (inState(lot, str(r.data, "flag"), now) && inCategory(lot, str(r.data, "category"))
                    && (str(r.data, "shopid").isEmpty() || str(r.data, "shopid").equals(str(lot, "shopid")))
                    && (num(r.data, "activeid") <= 0 || str(r.data, "activeid").equals(str(lot, "activeid")))
                    && str(lot, "proname").contains(str(r.data, "word"))
                    && (!"1".equals(str(r.data, "mine")) || hasBid(user, str(lot, "procode")))
                    && (!"1".equals(str(r.data, "zero")) || num(lot, "price") == 0)
                    && marked(lot, r.data, "boutique") && marked(lot, r.data, "red") && marked(lot, r.data, "pickup")
                    && hasAll(lot, str(r.data, "param"))) {
                found.add(lot);
            }
        }
        // Soonest to end first.
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(a, "saletime"), num(b, "saletime"));
            }
        });
        return page(found, r.data);
    }

    /** progress ("1" on now, "0" ended, "2" not started), type, page, pagesize. list[] = the themed activities (ActivityBean). */
    private JsonObject activities(StubServer.Request r) {
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("auctionActivities")) {
            JsonObject a = e.getAsJsonObject();
            String progress = num(a, "starttime") > now ? "2" : num(a, "endtime") < now ? "0" : "1";
            if (str(a, "type").equals(str(r.data, "type")) && progress.equals(str(r.data, "progress"))) {
                found.add(a);
            }
        }
        JsonObject out = page(found, r.data);
        out.add("list", out.remove("data"));
        return out;
    }

    /** Today's timed sale (the type "1" activity that is on now or starts today): data = LimitedActivityBean, "" when none. */
    private JsonObject todaySale(StubServer.Request r) {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DATE, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long now = System.currentTimeMillis();
        JsonObject out = StubServer.ok();
        out.addProperty("data", "");
        for (JsonElement e : s.table("auctionActivities")) {
            JsonObject a = e.getAsJsonObject();
            if ("1".equals(str(a, "type")) && num(a, "endtime") > now && num(a, "starttime") < midnight.getTimeInMillis()) {
                out.add("data", a);
            }
        }
        return out;
    }

    /** CollectLotAnGodBean: token, page. data[] = the user's watched lots (id, procode, proname, imgurl, price, state). */
    private JsonObject watchedLots(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("1", "请先登录");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        long now = System.currentTimeMillis();
        for (JsonElement e : s.table("auctionWatches")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject lot = find(s.table("auctionLots"), "procode", str(w, "procode"));
            if (lot != null && str(w, "userid").equals(str(user, "cid"))) {
                JsonObject row = lot.deepCopy();
                row.addProperty("price", topPrice(lot));
                row.addProperty("description", str(lot, "descs"));
                row.addProperty("state", num(lot, "saletime") < now ? 1 : 0);
                found.add(row);
            }
        }
        return page(found, r.data);
    }

    // ---- one lot

    /** LotBean: procode, visit "1" counts a visit. data = LotDetailBean. */
    private JsonObject detail(StubServer.Request r) {
        JsonObject lot = lot(r);
        if (lot == null) {
            return StubServer.error("1", "拍品不存在");
        }
        if ("1".equals(str(r.data, "visit"))) {
            lot.addProperty("browers", String.valueOf(num(lot, "browers") + 1));
        }
        JsonObject data = lot.deepCopy();
        JsonArray images = new JsonArray();
        if (!str(lot, "imgurl").isEmpty()) {
            data.addProperty("imgurl", r.baseUrl + str(lot, "imgurl"));
            images.add(data.get("imgurl"));
        }
        data.add("images", images);
        return StubServer.ok(data);
    }

    /** AuctionPriceBean: procode, page, pagesize. data[] = bids, highest first; total = their count. */
    private JsonObject records(StubServer.Request r) {
        List<JsonObject> bids = bids(str(r.data, "procode"));
        JsonObject out = page(bids, r.data);
        out.addProperty("total", String.valueOf(bids.size()));
        return out;
    }

    /** token, procode, amount, expression, confirm. Checks the rules the lot screen shows. */
    private JsonObject bid(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("1", "请先登录");
        }
        JsonObject lot = lot(r);
        if (lot == null) {
            return StubServer.error("1", "拍品不存在");
        }
        JsonObject refused = refusal(user, lot);
        if (refused != null) {
            return refused;
        }
        long amount;
        try {
            amount = Long.parseLong(str(r.data, "amount"));
        } catch (NumberFormatException e) {
            return StubServer.error("4", "请输入出价金额");
        }
        long step = num(lot, "addprice");
        long next = nextPrice(lot);
        if (amount < next) {
            return StubServer.error("4", "出价不能低于" + next + "元");
        }
        if (step > 0 && (amount - next) % step != 0) {
            return StubServer.error("4", "加价幅度为" + step + "元的整数倍");
        }
        place(lot, user, amount, str(r.data, "expression"));
        bidByProxies(lot);
        return StubServer.ok();
    }

    /** token, procode. complete "1" when the user's deposit for the lot is paid, else "0". */
    private JsonObject isRegister(StubServer.Request r) {
        JsonObject user = user(r);
        JsonObject out = StubServer.ok();
        out.addProperty("complete", user != null && hasDeposit(user, str(r.data, "procode")) ? "1" : "0");
        return out;
    }

    /** token, procode. complete "1" with money = the maximum when a proxy bid is set, else "0". */
    private JsonObject isHosting(StubServer.Request r) {
        JsonObject hosting = hostingOf(user(r), str(r.data, "procode"));
        JsonObject out = StubServer.ok();
        out.addProperty("complete", hosting == null ? "0" : "1");
        out.addProperty("money", str(hosting, "maxvalue"));
        return out;
    }

    /** token, procode. complete "1" when the user watches it, else "0". */
    private JsonObject isWatched(StubServer.Request r) {
        JsonObject out = StubServer.ok();
        out.addProperty("complete", watchOf(user(r), str(r.data, "procode")) == null ? "0" : "1");
        return out;
    }

    /** token, procode, type, subflag: "0" = not watched yet, watch it; "1" = watched, stop watching. */
    private JsonObject watch(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("1", "请先登录");
        }
        JsonObject watch = watchOf(user, str(r.data, "procode"));
        if ("1".equals(str(r.data, "subflag"))) {
            if (watch == null) {
                return StubServer.error("1", "尚未关注");
            }
            s.table("auctionWatches").remove(watch);
        } else {
            if (watch != null) {
                return StubServer.error("1", "已关注");
            }
            watch = new JsonObject();
            watch.addProperty("userid", str(user, "cid"));
            watch.addProperty("procode", str(r.data, "procode"));
            watch.addProperty("type", str(r.data, "type"));
            s.table("auctionWatches").add(watch);
        }
        return StubServer.ok();
    }

    /** token, productcode, maxvalue: the server bids for the user, one step at a time, up to maxvalue. */
    private JsonObject setHosting(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("1", "请先登录");
        }
        JsonObject lot = find(s.table("auctionLots"), "procode", str(r.data, "productcode"));
        if (lot == null) {
            return StubServer.error("1", "拍品不存在");
        }
        JsonObject refused = refusal(user, lot);
        if (refused != null) {
            return refused;
        }
        long max = num(r.data, "maxvalue");
        if (max < nextPrice(lot)) {
            return StubServer.error("4", "托管金额不能低于" + nextPrice(lot) + "元");
        }
        JsonObject hosting = hostingOf(user, str(lot, "procode"));
        if (hosting == null) {
            hosting = new JsonObject();
            hosting.addProperty("userid", str(user, "cid"));
            hosting.addProperty("procode", str(lot, "procode"));
            s.table("auctionHosting").add(hosting);
        }
        hosting.addProperty("maxvalue", String.valueOf(max));
        bidByProxies(lot);
        return StubServer.ok();
    }

    /** token, productcode: stops the user's proxy bidding on the lot. */
    private JsonObject cancelHosting(StubServer.Request r) {
        JsonObject hosting = hostingOf(user(r), str(r.data, "productcode"));
        if (hosting == null) {
            return StubServer.error("1", "未设置托管");
        }
        s.table("auctionHosting").remove(hosting);
        return StubServer.ok();
    }

    /**
     * The deposit paid from the wallet (PayManager type "4", via WalletApi's recharge.shtml type "6"):
     * token, sign (from opsaccount, the pay password check), orderids = the lot's prodid, money = its bound.
     */
    static JsonObject payDeposit(StubServer s, StubServer.Request r) {
        AuctionApi api = new AuctionApi(s);
        JsonObject user = api.user(r);
        JsonObject wallet = find(s.table("wallets"), "token", str(r.data, "token"));
        JsonObject refused = user == null ? StubServer.error("2", "请先登录") : WalletApi.checkSign(wallet, r);
        if (refused != null) {
            return refused;
        }
        JsonObject lot = find(s.table("auctionLots"), "prodid", str(r.data, "orderids"));
        if (lot == null) {
            return StubServer.error("1", "拍品不存在");
        }
        if (num(lot, "saletime") < System.currentTimeMillis()) {
            return StubServer.error("2", "拍卖已结束");
        }
        if (api.hasDeposit(user, str(lot, "procode"))) {
            return StubServer.error("1", "保证金已缴纳");
        }
        BigDecimal bound = new BigDecimal(str(lot, "bound"));
        if (new BigDecimal(str(r.data, "money")).compareTo(bound) != 0) {
            return StubServer.error("1", "保证金金额为" + str(lot, "bound") + "元");
        }
        if (new BigDecimal(str(wallet, "cashmoney")).compareTo(bound) < 0) {
            return StubServer.error("1", "余额不足");
        }
        WalletApi.credit(s, str(r.data, "token"), bound.negate().toPlainString());
        JsonObject deposit = new JsonObject();
        deposit.addProperty("userid", str(user, "cid"));
        deposit.addProperty("procode", str(lot, "procode"));
        s.table("auctionDeposits").add(deposit);
        return StubServer.ok();
    }

    // ---- rules and lookups

    /** The refusal when the user may not bid on the lot now (sale time, deposit), or null. */
    private JsonObject refusal(JsonObject user, JsonObject lot) {
        long now = System.currentTimeMillis();
        if (num(lot, "salestarttime") > now) {
            return StubServer.error("2", "拍卖尚未开始");
        }
        if (num(lot, "saletime") < now) {
            return StubServer.error("2", "拍卖已结束");
        }
        if (!hasDeposit(user, str(lot, "procode"))) {
            return StubServer.error("3", "请先缴纳保证金" + str(lot, "bound") + "元");
        }
        return null;
    }

    private void place(JsonObject lot, JsonObject user, long amount, String expression) {
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(s.table("auctionBids").size() + 1));
        record.addProperty("procode", str(lot, "procode"));
        record.addProperty("userid", str(user, "cid"));
        record.addProperty("nickname", str(user, "nickname"));
        record.addProperty("imgurl", str(user, "imgurl"));
        record.addProperty("amount", String.valueOf(amount));
        record.addProperty("expression", expression);
        record.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
        s.table("auctionBids").add(record);
        lot.addProperty("maxprice", String.valueOf(amount));
        lot.addProperty("lastuserid", str(user, "cid"));
        lot.addProperty("lastusername", str(user, "nickname"));
    }

    /** Each proxy that is not on top bids the next price while it stays within its maximum. */
    private void bidByProxies(JsonObject lot) {
        boolean bid = true;
        while (bid) {
            bid = false;
            for (JsonElement e : s.table("auctionHosting")) {
                JsonObject h = e.getAsJsonObject();
                if (str(h, "procode").equals(str(lot, "procode")) && !str(h, "userid").equals(str(lot, "lastuserid"))
                        && num(h, "maxvalue") >= nextPrice(lot)) {
                    JsonObject bidder = find(s.table("users"), "cid", str(h, "userid"));
                    if (bidder == null) {
                        // A bidder of the seed's records only (not a user of this server).
                        bidder = new JsonObject();
                        bidder.addProperty("cid", str(h, "userid"));
                        bidder.addProperty("nickname", str(h, "nickname"));
                    }
                    place(lot, bidder, nextPrice(lot), "");
                    bid = true;
                }
            }
        }
    }

    private JsonObject hostingOf(JsonObject user, String procode) {
        for (JsonElement e : s.table("auctionHosting")) {
            JsonObject h = e.getAsJsonObject();
            if (user != null && str(h, "userid").equals(str(user, "cid")) && str(h, "procode").equals(procode)) {
                return h;
            }
        }
        return null;
    }

    private static boolean inState(JsonObject lot, String flag, long now) {
        if ("22".equals(flag)) {
            return num(lot, "salestarttime") > now;
        }
        if ("23".equals(flag)) {
            return num(lot, "saletime") < now;
        }
        if ("24".equals(flag)) {
            return num(lot, "salestarttime") <= now && num(lot, "saletime") >= now;
        }
        return true;
    }

    /** A lot is in a category when its own category or that category's parent matches; -1 or none = all. */
    private boolean inCategory(JsonObject lot, String category) {
        if (category.isEmpty() || "-1".equals(category) || "0".equals(category)) {
            return true;
        }
        String own = str(lot, "category");
        return own.equals(category)
                || category.equals(str(find(s.table("classify"), "id", own), "parentid"));
    }

    private boolean hasAll(JsonObject lot, String param) {
        for (String id : param.split(",")) {
            if (!(inCategory(lot, id) || MallApi.hasProp(lot, id))) {
                return false;
            }
        }
        return true;
    }

    private static boolean marked(JsonObject lot, JsonObject query, String field) {
        return !"1".equals(str(query, field)) || "1".equals(str(lot, field));
    }

    /** The price a bid must reach: the start price before any bid (the step if that is 0), else top bid + step. */
    private static long nextPrice(JsonObject lot) {
        if (num(lot, "maxprice") == 0) {
            return num(lot, "price") == 0 ? num(lot, "addprice") : num(lot, "price");
        }
        return num(lot, "maxprice") + num(lot, "addprice");
    }

    private static String topPrice(JsonObject lot) {
        return num(lot, "maxprice") == 0 ? str(lot, "price") : str(lot, "maxprice");
    }

    private List<JsonObject> bids(String procode) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("auctionBids")) {
            if (procode.equals(str(e.getAsJsonObject(), "procode"))) {
                found.add(e.getAsJsonObject());
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(b, "amount"), num(a, "amount"));
            }
        });
        return found;
    }

    private boolean hasBid(JsonObject user, String procode) {
        for (JsonObject bid : bids(procode)) {
            if (str(bid, "userid").equals(str(user, "cid"))) {
                return true;
            }
        }
        return false;
    }

    private boolean hasDeposit(JsonObject user, String procode) {
        for (JsonElement e : s.table("auctionDeposits")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "userid").equals(str(user, "cid")) && str(d, "procode").equals(procode)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject watchOf(JsonObject user, String procode) {
        for (JsonElement e : s.table("auctionWatches")) {
            JsonObject w = e.getAsJsonObject();
            if (user != null && str(w, "userid").equals(str(user, "cid")) && str(w, "procode").equals(procode)) {
                return w;
            }
        }
        return null;
    }

    private JsonObject lot(StubServer.Request r) {
        return find(s.table("auctionLots"), "procode", str(r.data, "procode"));
    }

    private JsonObject user(StubServer.Request r) {
        String token = str(r.data, "token");
        return token.isEmpty() ? null : find(s.table("users"), "token", token);
    }

    /** One page (page from 1, pagesize default 10) of rows in data[]. */
    private static JsonObject page(List<JsonObject> rows, JsonObject query) {
        int page = (int) Math.max(1, num(query, "page"));
        int size = num(query, "pagesize") > 0 ? (int) num(query, "pagesize") : PAGE_SIZE;
        JsonArray data = StubServer.page(rows, page, size);
        return StubServer.ok(data);
    }

    private static JsonObject find(JsonArray table, String field, String value) {
        for (JsonElement e : table) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || !o.get(field).isJsonPrimitive() ? "" : o.get(field).getAsString();
    }

    private static long num(JsonObject o, String field) {
        try {
            return Long.parseLong(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
