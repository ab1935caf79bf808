/*
 * Registers the order endpoints on a StubServer, and they read and change JSON rows in the
 * server's shared tables (orders, users, addresses, shops, wallets, goods_comments) in place, so
 * each change shows up in later queries. Each handler first finds the caller with user(), which
 * matches the request token, and then the order with order(), which only looks at that caller's
 * rows. A failed lookup gives error 2 (not logged in) or error 5 (no such order). Most state
 * changes go through move(), which writes the new state only if currentstate still equals the
 * expected one, so a repeated call gets error 3. tab() maps each state to the list tab, and both
 * the count endpoint and the query filter use it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's API server (order endpoints), which can't be had here. Orders live in the
 * table "orders", one object per order in the shape the list callback reads (OrderDetailBean
 * ListEntity with its itemlist). Each request moves an order of the caller's through its states
 * (currentstate): 0 to pay, 1 paid (to ship), 2 shipped, 3 received (to evaluate), 4 evaluated,
 * 5 return asked, 12 cancelled. The tabs of MyOrderActivity (orderstatus 1-5) list states 0, 1, 2,
 * 3-4 with the refused returns (14, 16), and the after-sales states under way; 0 lists all.
 */
class OrderApi {

    static void register(final StubServer s) {
        // MallApi seeds the table "orders" (checkout adds to it); this area's own rows join it.
        s.table("orders").addAll(s.table("order_seed"));
        s.route("/interface/order/getordcount", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                JsonObject user = user(s, r);
                if (user == null) {
                    return notLoggedIn();
                }
                int[] counts = new int[6];
                for (JsonElement e : s.table("orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (mine(order, user) && tab(order) > 0) {
                        counts[tab(order)]++;
                    }
                }
                JsonArray data = new JsonArray();
                for (int type = 1; type < counts.length; type++) {
                    JsonObject count = new JsonObject();
                    count.addProperty("ordtype", type);
                    count.addProperty("ordcount", counts[type]);
                    data.add(count);
                }
                return StubServer.ok(data);
            }
        });
        s.route("/interface/order/query.shtml", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                JsonObject user = user(s, r);
                if (user == null) {
                    return notLoggedIn();
                }
                int status = intOf(r, "orderstatus", 0);
                String kind = str(r.data, "classfavorable");
                String orderno = str(r.data, "orderno");
                int page = intOf(r, "page", 1);
                int size = intOf(r, "pagesize", 10);
                JsonArray found = new JsonArray();
                JsonArray tables = s.table("orders");
                // Newest first.
                for (int i = tables.size() - 1; i >= 0; i--) {
                    JsonObject order = tables.get(i).getAsJsonObject();
                    if (mine(order, user) && (status == 0 || tab(order) == status)
                            && (kind.isEmpty() || kind.equals(str(order, "classfavorable")))
                            && (orderno.isEmpty() || str(order, "orderno").contains(orderno))) {
                        found.add(order);
                    }
                }
                JsonArray data = StubServer.page(found.asList(), page, size);
                JsonObject out = StubServer.ok();
                out.add("data", data);
                out.addProperty("total", String.valueOf(found.size()));
                return out;
            }
        });
        s.route("/interface/order/detail/query.shtml", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                JsonObject user = user(s, r);
                JsonObject order = order(s, r, user);
                if (order == null) {
                    return user == null ? notLoggedIn() : noOrder();
                }
                JsonObject out = StubServer.ok();
                JsonObject head = order.deepCopy();
                head.remove("itemlist");
                head.remove("logistics");
                out.add("order", head);
                out.add("itemlist", order.getAsJsonArray("itemlist"));
                for (JsonElement e : s.table("shops")) {
                    if (str(e.getAsJsonObject(), "shopid").equals(str(order, "shopid"))) {
                        JsonObject shop = e.getAsJsonObject().deepCopy();
                        shop.addProperty("id", str(shop, "shopid"));
                        shop.addProperty("shopstar", str(shop, "shoplevel"));
                        out.add("shop", shop);
                    }
                }
                if (order.has("address")) {
                    out.add("address", order.get("address"));
                }
                return out;
            }
        });
        s.route("/interface/order/cancel.shtml", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                return move(s, r, "0", "12", "订单已取消");
            }
        });
        s.route("/interface/order/remind.shtml", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                JsonObject user = user(s, r);
                JsonObject order = order(s, r, user);
                if (order == null) {
                    return user == null ? notLoggedIn() : noOrder();
                }
                if (!"1".equals(str(order, "currentstate"))) {
                    return StubServer.error("3", "该订单不在待发货状态");
                }
                order.addProperty("remindcount", intOf(order, "remindcount") + 1);
                return StubServer.ok();
            }
        });
        s.route("/interface/order/updateaddress.shtml", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                JsonObject user = user(s, r);
                JsonObject order = order(s, r, user);
                if (order == null) {
                    return user == null ? notLoggedIn() : noOrder();
                }
                String state = str(order, "currentstate");
                if (!"0".equals(state) && !"1".equals(state)) {
                    return StubServer.error("3", "订单已发货，不能修改地址");
                }
                if (str(r.data, "addressid").isEmpty()) {
                    return StubServer.error("4", "请选择收货地址");
                }
                JsonObject chosen = null;
                for (JsonElement e : s.table("addresses")) {
                    JsonObject a = e.getAsJsonObject();
                    if (str(a, "addressid").equals(str(r.data, "addressid")) && str(a, "cid").equals(str(user, "cid"))) {
                        chosen = a;
                    }
                }
                if (chosen == null) {
                    return StubServer.error("4", "收货地址不存在");
                }
                JsonObject address = new JsonObject();
                address.addProperty("addressid", str(chosen, "addressid"));
                address.addProperty("username", str(chosen, "username"));
                address.addProperty("telphone", str(chosen, "mobile"));
                address.addProperty("address", str(chosen, "address"));
                order.add("address", address);
                order.addProperty("addressid", str(r.data, "addressid"));
                JsonObject out = StubServer.ok();
                out.addProperty("msg", "收货地址已修改");
                return out;
            }
        });
        s.route("/interface/order/logistics.shtml", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                JsonObject user = user(s, r);
                JsonObject order = order(s, r, user);
                if (order == null) {
                    return user == null ? notLoggedIn() : noOrder();
                }
                if (str(order, "sendno").isEmpty()) {
                    return StubServer.error("3", "该订单尚未发货");
                }
                JsonObject data = new JsonObject();
                data.addProperty("orderno", str(order, "orderno"));
                data.addProperty("sendname", str(order, "sendname"));
                data.addProperty("sendno", str(order, "sendno"));
                // The newest record first, as the logistics screen shows it.
                JsonArray trail = new JsonArray();
                JsonArray records = order.has("logistics") ? order.getAsJsonArray("logistics") : new JsonArray();
                for (int i = records.size() - 1; i >= 0; i--) {
                    trail.add(records.get(i));
                }
                data.add("logistics", trail);
                return StubServer.ok(data);
            }
        });
        s.route("/interface/order/ordreceive.shtml", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                // The sign is the one /interface/cash/opsaccount.shtml (WalletApi) gave for the pay password.
                JsonObject wallet = null;
                for (JsonElement e : s.table("wallets")) {
                    if (str(e.getAsJsonObject(), "token").equals(str(r.data, "token"))) {
                        wallet = e.getAsJsonObject();
                    }
                }
                JsonObject refused = WalletApi.checkSign(wallet, r);
                if (refused != null) {
                    return refused;
                }
                JsonObject out = move(s, r, "2", "3", "确认收货成功");
                if ("0".equals(str(out, "status"))) {
                    JsonObject order = order(s, r, user(s, r));
                    order.addProperty("receiveflag", "1");
                    order.addProperty("receivetime", String.valueOf(System.currentTimeMillis()));
                }
                return out;
            }
        });
        s.route("/interface/order/orddelay.shtml", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                JsonObject user = user(s, r);
                JsonObject order = order(s, r, user);
                if (order == null) {
                    return user == null ? notLoggedIn() : noOrder();
                }
                if (!"2".equals(str(order, "currentstate"))) {
                    return StubServer.error("3", "该订单不在待收货状态");
                }
                if (intOf(order, "delaydays") != 0) {
                    return StubServer.error("3", "该订单已延长过收货时间");
                }
                order.addProperty("delaydays", intOf(r, "days", 3));
                order.addProperty("delayreceiveflag", "1");
                JsonObject out = StubServer.ok();
                out.addProperty("msg", "已延长收货" + intOf(order, "delaydays") + "天");
                return out;
            }
        });
        s.route("/interface/order/evaluate.shtml", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                JsonObject user = user(s, r);
                JsonObject order = order(s, r, user);
                if (order == null) {
                    return user == null ? notLoggedIn() : noOrder();
                }
                JsonArray comments = r.data.has("items") ? r.data.getAsJsonArray("items") : new JsonArray();
                for (JsonElement c : comments) {
                    if (str(c.getAsJsonObject(), "comment").trim().isEmpty()) {
                        return StubServer.error("4", "评论内容不能为空");
                    }
                }
                JsonObject out = move(s, r, "3", "4", "评价成功");
                if (!"0".equals(str(out, "status"))) {
                    return out;
                }
                for (String star : new String[]{"qualitystar", "servicestar", "sendstar"}) {
                    order.addProperty(star, str(r.data, star));
                }
                // Each item's review joins the product's reviews (MallApi's goods_comments).
                for (JsonElement c : comments) {
                    JsonObject comment = c.getAsJsonObject();
                    for (JsonElement i : order.getAsJsonArray("itemlist")) {
                        JsonObject item = i.getAsJsonObject();
                        if (!str(item, "orderitemid").equals(str(comment, "orderitemid"))) {
                            continue;
                        }
                        item.addProperty("comment", str(comment, "comment"));
                        JsonObject review = new JsonObject();
                        review.addProperty("proid", str(item, "proid"));
                        review.addProperty("nickname", str(user, "nickname"));
                        review.addProperty("userimgurl", str(user, "imgurl"));
                        review.addProperty("comment", str(comment, "comment"));
                        review.addProperty("star", str(r.data, "qualitystar"));
                        review.addProperty("satisfactionstar", str(comment, "satisfactionstar"));
                        review.addProperty("createtime", System.currentTimeMillis());
                        JsonArray images = new JsonArray();
                        for (String url : str(comment, "imgurl").split(",")) {
                            if (!url.isEmpty()) {
                                images.add(url);
                            }
                        }
                        review.add("imgurls", images);
                        s.table("goods_comments").add(review);
                    }
                }
                return out;
            }
        });
        s.route("/interface/order/returned.shtml", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                JsonObject user = user(s, r);
                JsonObject order = order(s, r, user);
                if (order == null) {
                    return user == null ? notLoggedIn() : noOrder();
                }
                int state = intOf(order, "currentstate");
                if (state < 1 || state > 4) {
                    return StubServer.error("3", "该订单不能退货");
                }
                JsonObject item = item(order, str(r.data, "orderitemid"));
                if (item == null || !"0".equals(str(item, "itemstatus"))) {
                    return StubServer.error("3", "该商品不能退货");
                }
                if (str(r.data, "revokemsg").trim().isEmpty()) {
                    return StubServer.error("4", "请输入退货原因");
                }
                item.addProperty("itemstatus", "1");
                item.addProperty("revokemsg", str(r.data, "revokemsg"));
                item.addProperty("revokeimg", str(r.data, "revokeimg"));
                item.addProperty("revoketime", System.currentTimeMillis());
                order.addProperty("currentstate", "5");
                order.addProperty("orderstatus", "5");
                order.addProperty("revokestatus", "1");
                JsonObject out = StubServer.ok();
                out.addProperty("msg", "退货申请已提交");
                return out;
            }
        });
        s.route("/interface/order/applybdb", true, new StubServer.Endpoint() {
            public JsonObject handle(StubServer.Request r) {
                JsonObject user = user(s, r);
                JsonObject order = order(s, r, user);
                if (order == null) {
                    return user == null ? notLoggedIn() : noOrder();
                }
                JsonObject item = item(order, str(r.data, "orderitemid"));
                // Arbitration is for an item whose return the shop refused, once.
                if (item == null || !"3".equals(str(item, "itemstatus"))) {
                    return StubServer.error("3", "该商品不能申请仲裁");
                }
                if (str(r.data, "comment").trim().isEmpty()) {
                    return StubServer.error("4", "请输入申请原因");
                }
                item.addProperty("itemstatus", "5");
                item.addProperty("bdbcomment", str(r.data, "comment"));
                item.addProperty("bdbimgurl", str(r.data, "imgurl"));
                order.addProperty("revokestatus", "2");
                JsonObject out = StubServer.ok();
                out.addProperty("msg", "仲裁申请已提交");
                return out;
            }
        });
    }

    /** The order's item by its orderitemid (ApplyReturnActivity sends the procode there). */
    static JsonObject item(JsonObject order, String id) {
        for (JsonElement e : order.getAsJsonArray("itemlist")) {
            JsonObject item = e.getAsJsonObject();
            if (!id.isEmpty() && (id.equals(str(item, "orderitemid")) || id.equals(str(item, "procode")))) {
                return item;
            }
        }
        return null;
    }

    /** Moves the caller's order from one state to the next, or refuses. */
    static JsonObject move(StubServer s, StubServer.Request r, String from, String to, String msg) {
        JsonObject user = user(s, r);
        JsonObject order = order(s, r, user);
        if (order == null) {
            return user == null ? notLoggedIn() : noOrder();
        }
        if (!from.equals(str(order, "currentstate"))) {
            return StubServer.error("3", "订单状态已改变，不能操作");
        }
        order.addProperty("currentstate", to);
        order.addProperty("orderstatus", to);
        order.addProperty("updatetime", String.valueOf(System.currentTimeMillis()));
        JsonObject out = StubServer.ok();
        out.addProperty("msg", msg);
        return out;
    }

    /** The tab (orderstatus) that lists an order; 0 for none but "all". */
    static int tab(JsonObject order) {
        String state = str(order, "currentstate");
        switch (state) {
            case "0":
                return 1;
            case "1":
                return 2;
            case "2":
                return 3;
            case "3":
            case "4":
            case "14":
            case "16":
                return 4;
            case "5":
            case "6":
            case "13":
            case "15":
                return 5;
            default:
                return 0;
        }
    }

    static JsonObject user(StubServer s, StubServer.Request r) {
        String token = str(r.data, "token");
        for (JsonElement e : s.table("users")) {
            if (!token.isEmpty() && token.equals(str(e.getAsJsonObject(), "token"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean mine(JsonObject order, JsonObject user) {
        return str(order, "userid").equals(str(user, "cid"));
    }

    static JsonObject order(StubServer s, StubServer.Request r, JsonObject user) {
        if (user == null) {
            return null;
        }
        String orderno = str(r.data, "orderno");
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (mine(order, user) && orderno.equals(str(order, "orderno"))) {
                return order;
            }
        }
        return null;
    }

    static JsonObject notLoggedIn() {
        return StubServer.error("2", "请先登录");
    }

    static JsonObject noOrder() {
        return StubServer.error("5", "订单不存在");
    }

    static String str(JsonObject o, String name) {
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? "" : o.get(name).getAsString();
    }

    static int intOf(JsonObject o, String name) {
        String value = str(o, name);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    static int intOf(StubServer.Request r, String name, int otherwise) {
        String value = str(r.data, name);
        return value.isEmpty() ? otherwise : Integer.parseInt(value);
    }
}
