package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's API server (the mall part), which can't be had here: product lists and
 * detail, reviews, favourites, the cart, checkout and paying orders by balance, shops and
 * following them, search and its history. It reads seed.json's goods, shops and users and keeps
 * its own tables from stubs/data/mall.json (mall_goods: more products; goods_detail,
 * goods_comments, shopcar, shopfollows, searchhistory). It reads the accounts area's "addresses"
 * (by cid), the auction area's "auctionWatches" (type "1" = a favourite product) and the wallet's
 * "wallets" (paying by balance takes the cash through WalletApi.credit).
 *
 * Orders: /interface/order/submitOrder stores each new order in the table "orders", one record per
 * shop, with the fields the order list/detail callbacks read (orderid, orderno, userid, shopid,
 * shopname, shopimg, ordermoney, offprice, currentstate/orderstatus/paystatus "0" = unpaid,
 * address{...}, itemlist[]{orderitemid, proid, proname, prodimg, price, count, itemstatus},
 * createtime). The orders area reads and changes that same table.
 */
final class MallApi {

    private final StubServer s;

    private MallApi(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        MallApi api = new MallApi(s);
        s.route("/interface/product/detail", true, api::detail);
        s.route("/interface/order/findcomment", true, api::comments);
        s.route("/interface/product/appquery", true, api::productList);
        s.route("/interface/product/querysubprolist", true, api::favourites);
        s.route("/interface/user/shopcar/create.shtml", true, api::cartAdd);
        s.route("/interface/user/shopcar/query.shtml", true, api::cartQuery);
        s.route("/interface/user/shopcar/edititem.shtml", true, api::cartEdit);
        s.route("/interface/user/shopcar/removeitem.shtml", true, api::cartRemove);
        s.route("/interface/user/shopcar/querynum.shtml", true, api::cartCount);
        s.route("/interface/user/shopcar/goTobalance", true, api::balance);
        s.route("/interface/order/submitOrder", true, api::submitOrder);
        s.route("/interface/shop/detail2", true, api::shopDetail);
        s.route("/interface/user/isattention.shtml", true, api::isFollowing);
        s.route("/interface/user/attention.shtml", true, api::follow);
        s.route("/interface/user/attion/shop.shtml", true, api::followedShops);
        s.route("/interface/shop/queryshoplist", true, api::shopSearch);
        s.route("/interface/auction/searchistory.shtml", true, api::searchHistory);
    }

    // ---- products

    /** LotBean: prodid (the product id, or its procode), visit "1" counts a visit. data = LotDetailBean. */
    private JsonObject detail(StubServer.Request r) {
        JsonObject product = product(str(r.data, "prodid"));
        if (product == null) {
            return StubServer.error("1", "商品不存在");
        }
        if ("1".equals(str(r.data, "visit"))) {
            JsonObject stored = goodsRow("id", product.get("id").getAsString());
            stored.addProperty("browers", String.valueOf(num(stored, "browers") + 1));
            product.addProperty("browers", stored.get("browers").getAsString());
        }
        return StubServer.ok(product);
    }

    /** LotBean: proid, satisfactionstar (1 good, 2 medium, 3 bad). data[] = reviews. */
    private JsonObject comments(StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("goods_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "proid").equals(str(r.data, "proid"))
                    && (str(r.data, "satisfactionstar").isEmpty()
                    || str(c, "satisfactionstar").equals(str(r.data, "satisfactionstar")))) {
                list.add(c);
            }
        }
        return StubServer.ok(list);
    }

    /**
     * Filters by shopid, type, proname (name contains), param (comma-joined ids, each the product's
     * type, its sub-category "classify" or one of its property values props[].id); sorts by starsort
     * (good reviews first), timesort (newest first) or pricesort ("0" cheapest first, "1" dearest
     * first); pages (10 a page).
     */
    private JsonObject productList(StubServer.Request r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        String text = str(r.data, "proname");
        remember(r, str(r.data, "proname"));
        for (JsonObject row : allGoods()) {
            JsonObject p = product(str(row, "id"));
            if ((str(r.data, "shopid").isEmpty() || str(r.data, "shopid").equals(str(p, "shopid")))
                    && (str(r.data, "type").isEmpty() || str(r.data, "type").equals(str(p, "type")))
                    && (text.isEmpty() || str(p, "proname").contains(text)) && hasAll(p, str(r.data, "param"))) {
                found.add(p);
            }
        }
        final String sort = str(r.data, "pricesort");
        if (!str(r.data, "starsort").isEmpty()) {
            found.sort((a, b) -> Long.compare(num(b, "goodcount"), num(a, "goodcount")));
        } else if (!str(r.data, "timesort").isEmpty()) {
            found.sort((a, b) -> Long.compare(num(b, "id"), num(a, "id")));
        } else if ("0".equals(sort) || "1".equals(sort)) {
            found.sort((a, b) -> "0".equals(sort) ? Double.compare(dbl(a, "price"), dbl(b, "price"))
                    : Double.compare(dbl(b, "price"), dbl(a, "price")));
        }
        int page = Math.max(1, (int) num(r.data, "page", 1));
        int size = Math.max(1, (int) num(r.data, "pagesize", 10));
        JsonArray list = StubServer.page(found, page, size);
        JsonObject out = StubServer.ok();
        out.add("data", list);
        out.addProperty("total", found.size());
        return out;
    }

    private static boolean hasAll(JsonObject p, String param) {
        for (String id : param.split(",")) {
            if (!(id.isEmpty() || id.equals(str(p, "type")) || id.equals(str(p, "classify")) || hasProp(p, id))) {
                return false;
            }
        }
        return true;
    }

    /** Whether one of the row's property values ("props") has this id. */
    static boolean hasProp(JsonObject row, String id) {
        if (row.has("props")) {
            for (JsonElement prop : row.getAsJsonArray("props")) {
                if (id.equals(str(prop.getAsJsonObject(), "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A goods row joined with its goods_detail row and its shop; null when no product has that id or procode. */
    private JsonObject product(String idOrCode) {
        JsonObject row = goodsRow("id", idOrCode);
        if (row == null) {
            row = goodsRow("procode", idOrCode);
        }
        if (row == null) {
            return null;
        }
        JsonObject p = row.deepCopy();
        p.addProperty("proid", str(row, "id"));
        JsonObject more = find(s.table("goods_detail"), "id", str(row, "id"));
        if (more != null) {
            for (String key : more.keySet()) {
                p.add(key, more.get(key).deepCopy());
            }
        }
        if (!p.has("count")) {
            p.addProperty("count", "0");
        }
        JsonObject shop = find(s.table("shops"), "shopid", str(row, "shopid"));
        if (shop != null) {
            p.addProperty("shopname", str(shop, "shopname"));
            p.addProperty("shopimg", str(shop, "shopimg"));
            p.addProperty("shoplevel", str(shop, "shoplevel"));
        }
        int[] stars = new int[4];
        for (JsonElement e : s.table("goods_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "proid").equals(str(row, "id"))) {
                stars[Math.max(1, Math.min(3, (int) num(c, "satisfactionstar", 1)))]++;
            }
        }
        p.addProperty("goodcount", stars[1]);
        p.addProperty("commonly", stars[2]);
        p.addProperty("difference", stars[3]);
        return p;
    }

    /**
     * CollectLotAnGodBean: token, page. The products the user favourited: the auction area's
     * watch rows (auctionWatches, written by /interface/auction/subscribe2) of type "1", by procode.
     */
    private JsonObject favourites(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("auctionWatches")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject p = "1".equals(str(w, "type")) && str(w, "userid").equals(str(user, "cid"))
                    ? goodsRow("procode", str(w, "procode")) : null;
            if (p != null) {
                p = product(str(p, "id"));
                p.addProperty("description", str(p, "descs"));
                p.addProperty("state", num(p, "count") > 0 ? 0 : 1);
                found.add(p);
            }
        }
        int page = Math.max(1, (int) num(r.data, "page", 1));
        JsonArray list = StubServer.page(found, page, 10);
        return StubServer.ok(list);
    }

    // ---- cart (table shopcar: id, userid, proid, count)

    /** token, proid, count: adds to the user's row for that product, up to its stock. */
    private JsonObject cartAdd(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        JsonObject p = product(str(r.data, "proid"));
        if (p == null) {
            return StubServer.error("1", "商品不存在");
        }
        long count = num(r.data, "count", 1);
        JsonObject row = null;
        for (JsonElement e : s.table("shopcar")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "userid").equals(str(user, "cid")) && str(c, "proid").equals(str(p, "id"))) {
                row = c;
            }
        }
        long total = count + (row == null ? 0 : num(row, "count"));
        if (count < 1 || total > num(p, "count")) {
            return StubServer.error("3", "库存不足");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", String.valueOf(nextId("shopcar", "id")));
            row.addProperty("userid", str(user, "cid"));
            row.addProperty("proid", str(p, "id"));
            s.table("shopcar").add(row);
        }
        row.addProperty("count", total);
        return StubServer.ok();
    }

    /** token: data[] = the user's rows grouped by shop. */
    private JsonObject cartQuery(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        return StubServer.ok(groups(cartRows(user, null)));
    }

    /** token, id, count: sets a row's count (1 up to the stock). */
    private JsonObject cartEdit(StubServer.Request r) {
        JsonObject row = cartRow(r);
        if (row == null) {
            return StubServer.error("1", "购物车里没有这件商品");
        }
        long count = num(r.data, "count", 0);
        JsonObject p = product(str(row, "proid"));
        if (count < 1 || p == null || count > num(p, "count")) {
            return StubServer.error("3", "库存不足");
        }
        row.addProperty("count", count);
        return StubServer.ok();
    }

    /** token, id: removes a row. */
    private JsonObject cartRemove(StubServer.Request r) {
        JsonObject row = cartRow(r);
        if (row == null) {
            return StubServer.error("1", "购物车里没有这件商品");
        }
        s.table("shopcar").remove(row);
        return StubServer.ok();
    }

    /** token: data = the number of rows in the user's cart. */
    private JsonObject cartCount(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        JsonObject out = StubServer.ok();
        out.addProperty("data", cartRows(user, null).size());
        return out;
    }

    /**
     * token with ids (cart row ids, comma separated) or proid + num (buy now): the items to check out
     * grouped by shop, their totalprice and offprice from the server's prices, and the default address.
     */
    private JsonObject balance(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (!str(r.data, "ids").isEmpty()) {
            rows = cartRows(user, str(r.data, "ids").split(","));
        } else {
            JsonObject p = product(str(r.data, "proid"));
            if (p == null) {
                return StubServer.error("1", "商品不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", "");
            row.addProperty("proid", str(p, "id"));
            row.addProperty("count", num(r.data, "num", 1));
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return StubServer.error("1", "没有要支付的商品");
        }
        JsonArray groups = groups(rows);
        double total = 0;
        double off = 0;
        for (JsonElement g : groups) {
            for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (num(item, "count") > num(item, "procount")) {
                    return StubServer.error("3", str(item, "proname") + " 库存不足");
                }
                total += dbl(item, "price") * num(item, "count");
                off += dbl(item, "offprice") * num(item, "count");
            }
        }
        JsonObject out = StubServer.ok();
        out.add("data", groups);
        out.addProperty("totalprice", total);
        out.addProperty("offprice", off);
        for (JsonElement e : s.table("addresses")) {
            if (str(e.getAsJsonObject(), "cid").equals(str(user, "cid"))
                    && "1".equals(str(e.getAsJsonObject(), "defaultflag"))) {
                JsonObject address = e.getAsJsonObject().deepCopy();
                // the checkout reads the default address's phone as telphone
                address.addProperty("telphone", str(address, "mobile"));
                out.add("defaultAddr", address);
            }
        }
        return out;
    }

    /**
     * CommitOrderBean: token, addressid, shop[]{shopid, products[]{id (cart row), proid, num}}. Prices
     * come from the server's goods, not from the request; one unpaid order per shop goes into
     * "orders", the stock is taken and the ordered cart rows removed. data = {orderids, ordermoney}.
     */
    private JsonObject submitOrder(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        JsonObject address = find(s.table("addresses"), "addressid", str(r.data, "addressid"));
        if (address == null || !str(address, "cid").equals(str(user, "cid"))) {
            return StubServer.error("1", "收货地址不存在");
        }
        JsonArray shops = r.data.has("shop") ? r.data.getAsJsonArray("shop") : new JsonArray();
        List<JsonObject> orders = new ArrayList<JsonObject>();
        List<String> cartIds = new ArrayList<String>();
        double money = 0;
        for (JsonElement se : shops) {
            JsonObject shopReq = se.getAsJsonObject();
            JsonObject shop = find(s.table("shops"), "shopid", str(shopReq, "shopid"));
            String id = String.valueOf(nextId("orders", "orderid") + orders.size());
            JsonArray items = new JsonArray();
            double orderMoney = 0;
            double orderOff = 0;
            JsonArray products = shopReq.has("products") ? shopReq.getAsJsonArray("products") : new JsonArray();
            for (JsonElement pe : products) {
                JsonObject pr = pe.getAsJsonObject();
                JsonObject p = product(str(pr, "proid"));
                long count = num(pr, "num", 0);
                if (p == null || count < 1) {
                    return StubServer.error("1", "商品不存在");
                }
                if (count > num(p, "count")) {
                    return StubServer.error("3", str(p, "proname") + " 库存不足");
                }
                double unitOff = offprice(p);
                JsonObject item = new JsonObject();
                item.addProperty("orderitemid", id + "-" + (items.size() + 1));
                item.addProperty("proid", str(p, "id"));
                item.addProperty("proname", str(p, "proname"));
                item.addProperty("prodimg", str(p, "imgurl"));
                item.addProperty("price", money(dbl(p, "price") - unitOff));
                item.addProperty("count", String.valueOf(count));
                item.addProperty("itemstatus", "0");
                items.add(item);
                orderMoney += (dbl(p, "price") - unitOff) * count;
                orderOff += unitOff * count;
                if (!str(pr, "id").isEmpty()) {
                    cartIds.add(str(pr, "id"));
                }
            }
            if (items.size() == 0) {
                continue;
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderid", id);
            order.addProperty("orderno", String.format(Locale.ROOT, "M%08d", Integer.parseInt(id)));
            order.addProperty("userid", str(user, "cid"));
            order.addProperty("shopid", str(shopReq, "shopid"));
            order.addProperty("shopname", shop == null ? "" : str(shop, "shopname"));
            order.addProperty("shopimg", shop == null ? "" : str(shop, "shopimg"));
            order.addProperty("ordermoney", money(orderMoney));
            order.addProperty("offprice", money(orderOff));
            order.addProperty("currentstate", "0");
            order.addProperty("orderstatus", "0");
            order.addProperty("paystatus", "0");
            order.addProperty("sendno", "");
            order.addProperty("createtime", System.currentTimeMillis());
            order.add("address", address.deepCopy());
            order.add("itemlist", items);
            orders.add(order);
            money += orderMoney;
        }
        if (orders.isEmpty()) {
            return StubServer.error("1", "没有要支付的商品");
        }
        StringBuilder ids = new StringBuilder();
        for (JsonObject order : orders) {
            for (JsonElement i : order.getAsJsonArray("itemlist")) {
                JsonObject stored = find(s.table("goods_detail"), "id", str(i.getAsJsonObject(), "proid"));
                if (stored != null) {
                    stored.addProperty("count", String.valueOf(num(stored, "count") - num(i.getAsJsonObject(), "count")));
                }
            }
            s.table("orders").add(order);
            ids.append(ids.length() == 0 ? "" : ",").append(str(order, "orderid"));
        }
        for (JsonObject row : cartRows(user, cartIds.toArray(new String[0]))) {
            s.table("shopcar").remove(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderids", ids.toString());
        data.addProperty("ordermoney", money(money));
        return StubServer.ok(data);
    }

    /**
     * Paying orders by balance (PayManager type "6", code "3"; reached through WalletApi's
     * recharge.shtml): token, orderids, sign from the pay password check. The amount is the sum of
     * the orders as stored, taken from the wallet's cash; the orders become paid (currentstate 1).
     */
    static JsonObject payOrders(StubServer s, StubServer.Request r) {
        MallApi api = new MallApi(s);
        JsonObject user = api.user(r);
        JsonObject wallet = find(s.table("wallets"), "token", str(r.data, "token"));
        if (user == null || wallet == null) {
            return StubServer.error("2", "请先登录");
        }
        JsonObject refused = WalletApi.checkSign(wallet, r);
        if (refused != null) {
            return refused;
        }
        List<JsonObject> orders = new ArrayList<JsonObject>();
        double money = 0;
        for (String id : str(r.data, "orderids").split(",")) {
            JsonObject order = find(s.table("orders"), "orderid", id.trim());
            if (order == null || !str(order, "userid").equals(str(user, "cid"))) {
                return StubServer.error("1", "订单不存在");
            }
            if (!"0".equals(str(order, "paystatus"))) {
                return StubServer.error("1", "订单已支付");
            }
            orders.add(order);
            money += dbl(order, "ordermoney");
        }
        if (dbl(wallet, "cashmoney") < money) {
            return StubServer.error("1", "余额不足");
        }
        WalletApi.credit(s, str(r.data, "token"), money(-money));
        for (JsonObject order : orders) {
            order.addProperty("paystatus", "1");
            order.addProperty("currentstate", "1");
            order.addProperty("orderstatus", "1");
        }
        return StubServer.ok();
    }

    // ---- shops (table shopfollows: userid, shopid, createtime)

    /** ShopBean: id. data = the shop (ShopBean: id, shopname, shopimg, shopstar, city). */
    private JsonObject shopDetail(StubServer.Request r) {
        JsonObject shop = find(s.table("shops"), "shopid", str(r.data, "id"));
        if (shop == null) {
            return StubServer.error("1", "店铺不存在");
        }
        JsonObject data = shop.deepCopy();
        data.addProperty("id", str(shop, "shopid"));
        data.addProperty("shopstar", str(shop, "shoplevel"));
        return StubServer.ok(data);
    }

    /** token, shopid: isattention "1" when the user follows the shop, else "0". */
    private JsonObject isFollowing(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        JsonObject out = StubServer.ok();
        out.addProperty("isattention", following(user, str(r.data, "shopid")) == null ? "0" : "1");
        return out;
    }

    /** token, shopid, attentiontype: "1" follow, "0" unfollow. */
    private JsonObject follow(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        if (find(s.table("shops"), "shopid", str(r.data, "shopid")) == null) {
            return StubServer.error("1", "店铺不存在");
        }
        JsonObject row = following(user, str(r.data, "shopid"));
        if ("1".equals(str(r.data, "attentiontype"))) {
            if (row != null) {
                return StubServer.error("1", "已关注该店铺");
            }
            row = new JsonObject();
            row.addProperty("userid", str(user, "cid"));
            row.addProperty("shopid", str(r.data, "shopid"));
            row.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
            s.table("shopfollows").add(row);
            JsonObject out = StubServer.ok();
            out.addProperty("msg", "关注成功");
            return out;
        }
        if (row == null) {
            return StubServer.error("1", "尚未关注该店铺");
        }
        s.table("shopfollows").remove(row);
        JsonObject out = StubServer.ok();
        out.addProperty("msg", "已取消关注");
        return out;
    }

    /** FoucsShopBean: token, page. data[] = the shops the user follows, each with up to 3 of its products (prods[]). */
    private JsonObject followedShops(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("shopfollows")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject shop = find(s.table("shops"), "shopid", str(f, "shopid"));
            if (shop != null && str(f, "userid").equals(str(user, "cid"))) {
                JsonObject row = shop.deepCopy();
                row.addProperty("id", str(shop, "shopid"));
                row.addProperty("createtime", str(f, "createtime"));
                JsonArray prods = new JsonArray();
                for (JsonObject g : allGoods()) {
                    if (prods.size() < 3 && str(g, "shopid").equals(str(shop, "shopid"))) {
                        JsonObject prod = product(str(g, "id"));
                        prod.addProperty("protype", "0");
                        prods.add(prod);
                    }
                }
                row.add("prods", prods);
                found.add(row);
            }
        }
        int page = Math.max(1, (int) num(r.data, "page", 1));
        JsonArray list = StubServer.page(found, page, 10);
        JsonObject out = StubServer.ok();
        out.add("data", list);
        out.addProperty("total", String.valueOf(found.size()));
        return out;
    }

    /** ShopQueryBean: shopname (contained in the name), page. list[] = the shops (ShopQueryBean). */
    private JsonObject shopSearch(StubServer.Request r) {
        remember(r, str(r.data, "shopname"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (str(shop, "shopname").contains(str(r.data, "shopname"))) {
                JsonObject row = shop.deepCopy();
                row.addProperty("id", str(shop, "shopid"));
                row.addProperty("shopstar", str(shop, "shoplevel"));
                found.add(row);
            }
        }
        int page = Math.max(1, (int) num(r.data, "page", 1));
        JsonArray list = StubServer.page(found, page, 10);
        JsonObject out = StubServer.ok();
        out.add("list", list);
        out.addProperty("total", String.valueOf(found.size()));
        return out;
    }

    /**
     * token, flag: "0" = the user's own searches, newest first, each once; "1" = the hot words, the
     * most searched by everyone first (at most 10). data[] of HistoryBean (querystr).
     */
    private JsonObject searchHistory(StubServer.Request r) {
        List<String> words = new ArrayList<String>();
        if ("1".equals(str(r.data, "flag"))) {
            final java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<String, Integer>();
            for (JsonElement e : s.table("searchhistory")) {
                String word = str(e.getAsJsonObject(), "querystr");
                counts.put(word, counts.containsKey(word) ? counts.get(word) + 1 : 1);
            }
            words.addAll(counts.keySet());
            words.sort((a, b) -> counts.get(b) - counts.get(a));
        } else {
            JsonObject user = user(r);
            if (user == null) {
                return StubServer.error("2", "请先登录");
            }
            JsonArray rows = s.table("searchhistory");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (str(row, "userid").equals(str(user, "cid")) && !words.contains(str(row, "querystr"))) {
                    words.add(str(row, "querystr"));
                }
            }
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < words.size() && i < 10; i++) {
            JsonObject word = new JsonObject();
            word.addProperty("querystr", words.get(i));
            data.add(word);
        }
        return StubServer.ok(data);
    }

    /** A search by a logged-in user (a token and a word) goes into searchhistory: userid, querystr, createtime. */
    private void remember(StubServer.Request r, String word) {
        JsonObject user = user(r);
        if (user != null && !word.trim().isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("userid", str(user, "cid"));
            row.addProperty("querystr", word.trim());
            row.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
            s.table("searchhistory").add(row);
        }
    }

    private JsonObject following(JsonObject user, String shopid) {
        for (JsonElement e : s.table("shopfollows")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "userid").equals(str(user, "cid")) && str(f, "shopid").equals(shopid)) {
                return f;
            }
        }
        return null;
    }

    // ---- helpers

    /** Cart rows as ShopCarBean groups: shopid, shopname, shopimg, shopstar, items[]. */
    private JsonArray groups(List<JsonObject> rows) {
        JsonArray groups = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject p = product(str(row, "proid"));
            if (p == null) {
                continue;
            }
            JsonObject group = null;
            for (JsonElement g : groups) {
                if (str(g.getAsJsonObject(), "shopid").equals(str(p, "shopid"))) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("shopid", str(p, "shopid"));
                group.addProperty("shopname", str(p, "shopname"));
                group.addProperty("shopimg", str(p, "shopimg"));
                group.addProperty("shopstar", str(p, "shoplevel"));
                group.add("items", new JsonArray());
                groups.add(group);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", str(row, "id"));
            item.addProperty("proid", str(p, "id"));
            item.addProperty("proname", str(p, "proname"));
            item.addProperty("proimg", str(p, "imgurl"));
            item.addProperty("price", dbl(p, "price"));
            item.addProperty("offprice", offprice(p));
            item.addProperty("count", num(row, "count"));
            item.addProperty("procount", num(p, "count"));
            item.addProperty("shopid", str(p, "shopid"));
            group.getAsJsonArray("items").add(item);
        }
        return groups;
    }

    /** seed.json's goods and this area's own mall_goods. */
    private List<JsonObject> allGoods() {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (String table : new String[] {"goods", "mall_goods"}) {
            for (JsonElement e : s.table(table)) {
                all.add(e.getAsJsonObject());
            }
        }
        return all;
    }

    private JsonObject goodsRow(String field, String value) {
        for (JsonObject row : allGoods()) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** The per-unit discount: goods_detail's "discount", 0 when none. */
    private static double offprice(JsonObject product) {
        return product.has("discount") ? dbl(product, "discount") : 0;
    }

    /** The user's cart rows, only those whose id is in ids when ids is given. */
    private List<JsonObject> cartRows(JsonObject user, String[] ids) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : s.table("shopcar")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "userid").equals(str(user, "cid"))) {
                continue;
            }
            boolean wanted = ids == null;
            for (int i = 0; ids != null && i < ids.length; i++) {
                wanted |= ids[i].trim().equals(str(c, "id"));
            }
            if (wanted) {
                rows.add(c);
            }
        }
        return rows;
    }

    private JsonObject cartRow(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return null;
        }
        List<JsonObject> rows = cartRows(user, new String[] {str(r.data, "id")});
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JsonObject user(StubServer.Request r) {
        String token = str(r.data, "token");
        return token.isEmpty() ? null : find(s.table("users"), "token", token);
    }

    private long nextId(String table, String field) {
        long max = 0;
        for (JsonElement e : s.table(table)) {
            max = Math.max(max, num(e.getAsJsonObject(), field));
        }
        return max + 1;
    }

    static JsonObject find(JsonArray table, String field, String value) {
        for (JsonElement e : table) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() || !o.get(field).isJsonPrimitive()
                ? "" : o.get(field).getAsString();
    }

    private static long num(JsonObject o, String field) {
        return num(o, field, 0);
    }

    private static long num(JsonObject o, String field, long otherwise) {
        try {
            return (long) Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double dbl(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
