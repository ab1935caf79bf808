package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the app's API server (one-dollar draws), which can't be had here. Tables (stubs/data/draw.json):
 * yyitems (an item's shares: totalcount, sellcount, least; status 1 running, 3 drawn), yyadverts, yyjoins (one
 * purchase: the buyer's token, count and first draw number). A share costs one yuan, paid from the cash or
 * the coins (bdb) of the buyer's wallet (table wallets of WalletApi). Draw numbers run from 10000001 in the
 * order the shares sell; when the last share sells the item is drawn. Share profits (table yyreferrals: each
 * member's referrer, parent = cid): the referrer earns 5% of what a member it brought spends on shares and of the
 * shares of an item the member wins, and 2% of the same for the members those bring (second level).
 */
public class DrawApi {

    static final int FIRST_CODE = 10000001;

    private final StubServer server;

    private DrawApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer s) {
        DrawApi api = new DrawApi(s);
        s.route("/interface/yy/share/advert", true, api::adverts);
        s.route("/interface/yy/product/fristlist", true, api::firstList);
        s.route("/interface/yy/product/activelistuser", true, api::itemList);
        s.route("/interface/yy/product/detail", true, api::detail);
        s.route("/interface/yy/product/imageDetail", true, api::imageDetail);
        s.route("/interface/yy/product/querylist", true, api::buyTracks);
        s.route("/interface/yy/user/join", true, r -> api.join(r, str(r.data, "count"), str(r.data, "procode"),
                str(r.data, "addressid"), str(r.data, "ip"), "bdb"));
        s.route("/interface/order/paymoney.shtml", true, api::payMoney);
        s.route("/interface/yy/user/querylist", true, api::myJoins);
        s.route("/interface/yy/share/alljoin", true, api::allJoin);
        s.route("/interface/yy/share/profituser", true, api::profitUser);
        s.route("/interface/yy/share/todayprofit", true, api::todayProfit);
        s.route("/interface/yy/share/todayjoin", true, api::todayJoin);
    }

    // ---- endpoints

    private JsonObject adverts(StubServer.Request r) {
        return StubServer.ok(server.table("yyadverts").deepCopy());
    }

    /** The home grid: the first three running items near full, then the first three rich ones. */
    private JsonObject firstList(StubServer.Request r) {
        JsonObject out = StubServer.ok();
        out.add("neartop", first(zone("0", ""), 3));
        out.add("rich", first(zone("1", ""), 3));
        return out;
    }

    /** Items of a zone (status 0 near full, 1 rich, else all) or, when a name is sent, those whose name holds it. */
    private JsonObject itemList(StubServer.Request r) {
        List<JsonObject> items = zone(str(r.data, "status"), str(r.data, "proname"));
        int page = num(r.data, "page", 1);
        int size = num(r.data, "pagesize", 10);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            list.add(listRow(items.get(i)));
        }
        return StubServer.ok(list);
    }

    private JsonObject detail(StubServer.Request r) {
        JsonObject item = item(str(r.data, "procode"));
        if (item == null) {
            return StubServer.error("1", "商品不存在");
        }
        JsonObject data = item.deepCopy();
        data.remove("winner");
        data.remove("lukeyuser");
        JsonObject out = StubServer.ok();
        out.add("data", data);
        if (item.has("lukeyuser")) {
            out.add("lukeyuser", item.get("lukeyuser"));
        }
        return out;
    }

    private JsonObject imageDetail(StubServer.Request r) {
        JsonObject item = item(str(r.data, "procode"));
        if (item == null) {
            return StubServer.error("1", "商品不存在");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"procode", "proname", "activecode", "title"}) {
            data.add(key, item.get(key));
        }
        data.add("desc", item.get("descs"));
        data.add("imgurl", item.get("detailimgs"));
        return StubServer.ok(data);
    }

    /** The purchases of an item (proid = its id), newest first, paged. */
    private JsonObject buyTracks(StubServer.Request r) {
        JsonObject item = null;
        for (JsonElement e : server.table("yyitems")) {
            if (str(e.getAsJsonObject(), "id").equals(str(r.data, "proid"))) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            return StubServer.error("1", "商品不存在");
        }
        List<JsonObject> joins = joinsOf(str(item, "procode"), null);
        Collections.reverse(joins);
        int page = num(r.data, "page", 1);
        int size = num(r.data, "pagesize", 10);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(joins.size(), page * size); i++) {
            JsonObject join = joins.get(i);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"nickname", "imgurl", "count", "city", "ip", "ordertime"}) {
                row.add(key, join.get(key));
            }
            list.add(row);
        }
        return StubServer.ok(list);
    }

    /** Pays the shares from the cash of the wallet; the share details come in the nested "yy". */
    private JsonObject payMoney(StubServer.Request r) {
        JsonObject yy = r.data.has("yy") && r.data.get("yy").isJsonObject() ? r.data.getAsJsonObject("yy") : new JsonObject();
        return join(r, str(yy, "count"), str(yy, "procode"), str(yy, "addressid"), str(yy, "ip"), "cashmoney");
    }

    /**
     * Buys count shares of the item for the user of the token, after the pay password's sign: checks the count
     * (a multiple of the item's least, no more than remain), the address and the money, takes the money, hands
     * out the next draw numbers and fills the item's progress; the last share draws the item.
     */
    private JsonObject join(StubServer.Request r, String countText, String procode, String addressid, String ip,
                            String payFrom) {
        String token = str(r.data, "token");
        JsonObject wallet = null;
        for (JsonElement e : server.table("wallets")) {
            if (token.equals(str(e.getAsJsonObject(), "token"))) {
                wallet = e.getAsJsonObject();
            }
        }
        JsonObject refused = WalletApi.checkSign(wallet, r);
        if (refused != null) {
            return refused;
        }
        JsonObject item = item(procode);
        if (item == null) {
            return StubServer.error("1", "商品不存在");
        }
        if (item.get("status").getAsInt() != 1) {
            return StubServer.error("1", "该商品已揭晓");
        }
        int count;
        try {
            count = Integer.parseInt(countText);
        } catch (NumberFormatException e) {
            count = 0;
        }
        int least = Math.max(1, item.get("least").getAsInt());
        int sold = item.get("sellcount").getAsInt();
        int total = item.get("totalcount").getAsInt();
        if (count <= 0 || count % least != 0) {
            return StubServer.error("1", "参与份额须为" + least + "的整数倍");
        }
        if (count > total - sold) {
            return StubServer.error("1", "剩余份额不足");
        }
        JsonObject user = user(token);
        JsonObject address = null;
        for (JsonElement e : server.table("addresses")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "addressid").equals(addressid) && str(row, "cid").equals(str(user, "cid"))) {
                address = row;
            }
        }
        if (address == null) {
            return StubServer.error("1", "请选择收货地址");
        }
        BigDecimal money = new BigDecimal(str(wallet, payFrom));
        BigDecimal price = new BigDecimal(count);
        if (money.compareTo(price) < 0) {
            return StubServer.error("1", "bdb".equals(payFrom) ? "多宝币余额不足" : "余额不足，请充值");
        }
        wallet.addProperty(payFrom, "bdb".equals(payFrom) ? money.subtract(price).toPlainString()
                : money.subtract(price).setScale(2).toPlainString());

        JsonObject join = new JsonObject();
        join.addProperty("token", token);
        join.addProperty("procode", procode);
        join.addProperty("count", count);
        join.addProperty("firstcode", FIRST_CODE + sold);
        join.addProperty("addressid", addressid);
        join.addProperty("ip", ip);
        join.addProperty("nickname", str(user, "nickname"));
        join.addProperty("imgurl", str(user, "imgurl"));
        join.addProperty("city", str(address, "city"));
        join.addProperty("ordertime", System.currentTimeMillis());
        server.table("yyjoins").add(join);
        item.addProperty("sellcount", sold + count);
        if (sold + count == total) {
            draw(item);
        }
        JsonObject out = StubServer.ok();
        out.addProperty("msg", "参与成功，您的夺宝号码：" + codes(join));
        return out;
    }

    /** My purchases: status 0 all, 1 items still running, 3 items drawn, 6 items I won; newest first, paged. */
    private JsonObject myJoins(StubServer.Request r) {
        String token = str(r.data, "token");
        if (user(token) == null) {
            return StubServer.error("1", "请先登录");
        }
        String status = str(r.data, "status");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject join : joinsOf(null, token)) {
            JsonObject item = item(str(join, "procode"));
            int itemStatus = item.get("status").getAsInt();
            boolean won = itemStatus == 3 && token.equals(str(item, "winner"));
            if ("1".equals(status) && itemStatus != 1 || "3".equals(status) && itemStatus != 3
                    || "6".equals(status) && !won) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"proname", "activecode", "imgurlmin", "totalcount", "sellcount", "procode",
                    "status"}) {
                row.add(key, item.get(key));
            }
            row.add("prodid", item.get("id"));
            row.add("code", item.get("code"));
            row.addProperty("codes", codes(join));
            row.add("buycount", join.get("count"));
            rows.add(0, row);
        }
        int page = num(r.data, "page", 1);
        int size = num(r.data, "pagesize", 10);
        JsonArray list = StubServer.page(rows, page, size);
        return StubServer.ok(list);
    }

    /** All my members, newest first: today's and all their profit for me; the statistics sum them. */
    private JsonObject allJoin(StubServer.Request r) {
        JsonObject user = user(str(r.data, "token"));
        if (user == null) {
            return StubServer.error("1", "请先登录");
        }
        long today = today();
        List<JsonObject> members = members(str(user, "cid"), 1);
        members.addAll(members(str(user, "cid"), 2));
        Collections.sort(members, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("regtime").getAsLong(), a.get("regtime").getAsLong());
            }
        });
        JsonArray rows = new JsonArray();
        BigDecimal todaySum = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject member : members) {
            BigDecimal memberToday = profit(member, "shares", today).add(profit(member, "lukey", today));
            BigDecimal memberTotal = profit(member, "shares", 0).add(profit(member, "lukey", 0));
            todaySum = todaySum.add(memberToday);
            total = total.add(memberTotal);
            JsonObject row = new JsonObject();
            row.add("userid", member.get("cid"));
            row.add("nickname", member.get("nickname"));
            row.add("regtime", member.get("regtime"));
            row.addProperty("today", memberToday.intValue());
            row.addProperty("totalmoney", memberTotal);
            rows.add(row);
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("persons", members.size());
        statistics.addProperty("today", todaySum.intValue());
        statistics.addProperty("totalmoney", total);
        JsonObject out = StubServer.ok();
        out.add("Statistics", statistics);
        out.add("data", page(rows, r));
        return out;
    }

    /** My members who earned me share profit (type 1) or winning profit (type 2), the most first. */
    private JsonObject profitUser(StubServer.Request r) {
        JsonObject user = user(str(r.data, "token"));
        if (user == null) {
            return StubServer.error("1", "请先登录");
        }
        final String kind = num(r.data, "type", 1) == 2 ? "lukey" : "shares";
        List<JsonObject> members = members(str(user, "cid"), 1);
        members.addAll(members(str(user, "cid"), 2));
        for (Iterator<JsonObject> it = members.iterator(); it.hasNext(); ) {
            if (profit(it.next(), kind, 0).signum() == 0) {
                it.remove();
            }
        }
        Collections.sort(members, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return profit(b, kind, 0).compareTo(profit(a, kind, 0));
            }
        });
        JsonArray rows = new JsonArray();
        BigDecimal shares = BigDecimal.ZERO;
        BigDecimal lukey = BigDecimal.ZERO;
        for (JsonObject member : members) {
            JsonObject row = new JsonObject();
            row.add("userid", member.get("cid"));
            row.add("nickname", member.get("nickname"));
            row.addProperty("shares", profit(member, "shares", 0));
            row.addProperty("lukey", profit(member, "lukey", 0));
            row.addProperty("totalmoney", profit(member, "shares", 0).add(profit(member, "lukey", 0)));
            shares = shares.add(profit(member, "shares", 0));
            lukey = lukey.add(profit(member, "lukey", 0));
            rows.add(row);
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("persons", members.size());
        statistics.addProperty("shares", shares);
        statistics.addProperty("lukey", lukey);
        statistics.addProperty("totalmoney", shares.add(lukey));
        JsonObject out = StubServer.ok();
        out.add("Statistics", statistics);
        out.add("data", page(rows, r));
        return out;
    }

    /** Today's profit from the members of each level who earned me something today. */
    private JsonObject todayProfit(StubServer.Request r) {
        JsonObject user = user(str(r.data, "token"));
        if (user == null) {
            return StubServer.error("1", "请先登录");
        }
        JsonObject out = StubServer.ok();
        for (int level = 1; level <= 2; level++) {
            JsonArray result = new JsonArray();
            BigDecimal money = BigDecimal.ZERO;
            for (JsonObject member : members(str(user, "cid"), level)) {
                BigDecimal earned = profit(member, "shares", today()).add(profit(member, "lukey", today()));
                if (earned.signum() > 0) {
                    JsonObject row = new JsonObject();
                    row.add("nickname", member.get("nickname"));
                    row.addProperty("money", earned);
                    result.add(row);
                    money = money.add(earned);
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("persons", result.size());
            count.addProperty("money", money);
            JsonObject page = new JsonObject();
            page.add("result", page(result, r));
            JsonObject side = new JsonObject();
            side.add("count", count);
            side.add("page", page);
            out.add(level == 1 ? "son" : "grandson", side);
        }
        return out;
    }

    /** The members of both levels who registered today. */
    private JsonObject todayJoin(StubServer.Request r) {
        JsonObject user = user(str(r.data, "token"));
        if (user == null) {
            return StubServer.error("1", "请先登录");
        }
        JsonArray rows = new JsonArray();
        int[] counts = new int[3];
        for (int level = 1; level <= 2; level++) {
            for (JsonObject member : members(str(user, "cid"), level)) {
                if (member.get("regtime").getAsLong() >= today()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("level", String.valueOf(level));
                    row.add("userid", member.get("cid"));
                    row.add("username", member.get("nickname"));
                    rows.add(row);
                    counts[level]++;
                }
            }
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("one", counts[1]);
        statistics.addProperty("two", counts[2]);
        statistics.addProperty("total", counts[1] + counts[2]);
        JsonObject out = StubServer.ok();
        out.add("Statistics", statistics);
        out.add("data", page(rows, r));
        return out;
    }

    // ---- state

    /** The members a user brought (level 1) or those its members brought (level 2), each with its level. */
    private List<JsonObject> members(String cid, int level) {
        List<String> parents = new ArrayList<String>();
        parents.add(cid);
        List<JsonObject> members = new ArrayList<JsonObject>();
        for (int l = 1; l <= level; l++) {
            members = new ArrayList<JsonObject>();
            for (JsonElement e : server.table("yyreferrals")) {
                if (parents.contains(str(e.getAsJsonObject(), "parent"))) {
                    JsonObject member = e.getAsJsonObject().deepCopy();
                    member.addProperty("level", l);
                    members.add(member);
                }
            }
            parents = new ArrayList<String>();
            for (JsonObject member : members) {
                parents.add(str(member, "cid"));
            }
        }
        return members;
    }

    /**
     * What a member earned its referrer since a time: "shares", the rate of its spending on shares, or "lukey",
     * the rate of the shares of the items it won.
     */
    private BigDecimal profit(JsonObject member, String kind, long since) {
        long base = 0;
        if ("shares".equals(kind)) {
            for (JsonObject join : joinsOf(null, str(member, "token"))) {
                if (join.get("ordertime").getAsLong() >= since) {
                    base += join.get("count").getAsInt();
                }
            }
        } else {
            for (JsonElement e : server.table("yyitems")) {
                JsonObject item = e.getAsJsonObject();
                if (str(member, "token").equals(str(item, "winner")) && Long.parseLong(str(item, "lastendtime")) >= since) {
                    base += item.get("totalcount").getAsInt();
                }
            }
        }
        BigDecimal rate = new BigDecimal(member.get("level").getAsInt() == 1 ? "0.05" : "0.02");
        return rate.multiply(new BigDecimal(base)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static long today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static JsonArray page(JsonArray rows, StubServer.Request r) {
        int page = num(r.data, "page", 1);
        int size = num(r.data, "pagesize", 20);
        JsonArray list = StubServer.page(rows.asList(), page, size);
        return list;
    }

    /**
     * The last share sold: the lucky number is the sum of the purchase times, modulo the shares, counted from
     * the first draw number; the purchase holding it wins.
     */
    private void draw(JsonObject item) {
        long sum = 0;
        List<JsonObject> joins = joinsOf(str(item, "procode"), null);
        for (JsonObject join : joins) {
            sum += join.get("ordertime").getAsLong();
        }
        int code = FIRST_CODE + (int) (sum % item.get("totalcount").getAsInt());
        for (JsonObject join : joins) {
            int first = join.get("firstcode").getAsInt();
            if (code >= first && code < first + join.get("count").getAsInt()) {
                JsonObject lucky = new JsonObject();
                lucky.addProperty("username", str(join, "nickname"));
                lucky.addProperty("imgurl", str(join, "imgurl"));
                lucky.addProperty("code", String.valueOf(code));
                lucky.add("joincount", join.get("count"));
                lucky.addProperty("lastendtime", System.currentTimeMillis());
                item.add("lukeyuser", lucky);
                item.addProperty("winner", str(join, "token"));
            }
        }
        item.addProperty("code", String.valueOf(code));
        item.addProperty("lastendtime", String.valueOf(System.currentTimeMillis()));
        item.addProperty("status", 3);
    }

    private List<JsonObject> zone(String status, String proname) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonElement e : server.table("yyitems")) {
            JsonObject item = e.getAsJsonObject();
            int total = item.get("totalcount").getAsInt();
            int sold = item.get("sellcount").getAsInt();
            boolean running = item.get("status").getAsInt() == 1;
            if (!proname.isEmpty() ? str(item, "proname").contains(proname)
                    : "0".equals(status) ? running && sold * 2 >= total
                    : !"1".equals(status) || running && total >= 1000) {
                items.add(item);
            }
        }
        if ("0".equals(status) && proname.isEmpty()) {
            Collections.sort(items, new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    return remain(a) - remain(b);
                }
            });
        }
        return items;
    }

    /** An item as the lists show it (YyBean): its first picture only. */
    private static JsonObject listRow(JsonObject item) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "procode", "proname", "imgurlmin", "code", "sellcount", "totalcount",
                "status", "activecode", "lastendtime"}) {
            if (item.has(key)) {
                row.add(key, item.get(key));
            }
        }
        JsonArray pictures = item.getAsJsonArray("imgurl");
        row.addProperty("imgurl", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
        return row;
    }

    private static int remain(JsonObject item) {
        return item.get("totalcount").getAsInt() - item.get("sellcount").getAsInt();
    }

    private static JsonArray first(List<JsonObject> items, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(n, items.size()); i++) {
            out.add(listRow(items.get(i)));
        }
        return out;
    }

    /** The joins of an item or of a user (null = any), in the order they were made. */
    private List<JsonObject> joinsOf(String procode, String token) {
        List<JsonObject> joins = new ArrayList<JsonObject>();
        for (JsonElement e : server.table("yyjoins")) {
            JsonObject join = e.getAsJsonObject();
            if ((procode == null || procode.equals(str(join, "procode")))
                    && (token == null || token.equals(str(join, "token")))) {
                joins.add(join);
            }
        }
        return joins;
    }

    private static String codes(JsonObject join) {
        StringBuilder codes = new StringBuilder();
        int first = join.get("firstcode").getAsInt();
        for (int i = 0; i < join.get("count").getAsInt(); i++) {
            codes.append(i == 0 ? "" : " ").append(first + i);
        }
        return codes.toString();
    }

    private JsonObject item(String procode) {
        for (JsonElement e : server.table("yyitems")) {
            if (str(e.getAsJsonObject(), "procode").equals(procode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject user(String token) {
        for (JsonElement e : server.table("users")) {
            if (str(e.getAsJsonObject(), "token").equals(token)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int num(JsonObject row, String key, int otherwise) {
        String value = str(row, key);
        return value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    private static String str(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
