package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's message server (chat records and the message centre), which can't be had
 * here, and for friends and friend requests. Tables (stubs/data/chat.json): chatrecords (the
 * messages ChatServer stored; it locks the table, so do these endpoints), chatusers (peers that are
 * not app users), notices, friends, friendrequests; users (seed.json) is only read, by cid and token.
 */
public class ChatApi {

    private static final int PAGE_SIZE = 20;

    private final StubServer server;

    private ChatApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer s) {
        ChatApi api = new ChatApi(s);
        s.route("/message/records/page", true, api::page);
        s.route("/message/records/newestmsgs", true, api::newestMsgs);
        s.route("/message/records/searchmsgs", true, api::searchMsgs);
        s.route("/interface/msg/querynewmsg", true, api::queryNewMsg);
        s.route("/message/relation/getFriends", true, api::getFriends);
        s.route("/message/records/outlineRecords", true, api::outlineRecords);
        s.route("/message/imuser/getNewFriends", true, api::getNewFriends);
        s.route("/message/relation/addFriends", true, api::addFriends);
    }

    /** ChatActivity: one page of the talk between sendUser and receiveUser, newest first; marks it read. */
    private JsonObject page(StubServer.Request request) {
        String me = str(request.data, "sendUser");
        String peer = str(request.data, "receiveUser");
        int page = request.data.has("page") ? Integer.parseInt(str(request.data, "page")) : 1;
        JsonObject profile = profile(peer);
        if (me == null || me.isEmpty() || profile == null) {
            return StubServer.error("1", "用户不存在");
        }
        List<JsonObject> talk = new ArrayList<JsonObject>();
        JsonArray records = server.table("chatrecords");
        synchronized (records) {
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                if (between(r, me, peer)) {
                    talk.add(0, r.deepCopy());
                    if (me.equals(str(r, "receiveUser"))) {
                        r.addProperty("read", "1");
                    }
                }
            }
        }
        JsonArray result = StubServer.page(talk, page, PAGE_SIZE);
        JsonObject inner = new JsonObject();
        inner.addProperty("page", String.valueOf(page));
        inner.add("result", result);
        JsonObject data = new JsonObject();
        data.addProperty("data", inner.toString());
        data.add("receiveuser", profile);
        return StubServer.ok(data);
    }

    /** MessageFragment: the newest message of each of the user's conversations, with its unread count. */
    private JsonObject newestMsgs(StubServer.Request request) {
        String me = str(request.data, "sendUser");
        Map<String, JsonObject> newest = new LinkedHashMap<String, JsonObject>();
        Map<String, Integer> unread = new LinkedHashMap<String, Integer>();
        JsonArray records = server.table("chatrecords");
        synchronized (records) {
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                String peer = peerOf(r, me);
                if (peer == null) {
                    continue;
                }
                newest.remove(peer);
                newest.put(peer, r.deepCopy());
                int count = unread.containsKey(peer) ? unread.get(peer) : 0;
                if (me.equals(str(r, "receiveUser")) && "0".equals(str(r, "read"))) {
                    count++;
                }
                unread.put(peer, count);
            }
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Map.Entry<String, JsonObject> talk : newest.entrySet()) {
            JsonObject row = withPeer(talk.getValue(), talk.getKey());
            row.addProperty("newcount", unread.get(talk.getKey()));
            rows.add(0, row);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(row);
        }
        return StubServer.ok(list);
    }

    /** MessageFragment search: the user's messages whose text holds msg, newest first. */
    private JsonObject searchMsgs(StubServer.Request request) {
        String me = str(request.data, "sendUser");
        String text = str(request.data, "msg");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        JsonArray records = server.table("chatrecords");
        synchronized (records) {
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                String peer = peerOf(r, me);
                if (peer != null && text != null && !"1".equals(str(r, "isImage"))
                        && str(r, "content") != null && str(r, "content").contains(text)) {
                    rows.add(0, withPeer(r.deepCopy(), peer));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(row);
        }
        return StubServer.ok(list);
    }

    /** MessageFragment badges: per kind of notice, the newest text and the unread count. */
    private JsonObject queryNewMsg(StubServer.Request request) {
        JsonObject user = null;
        for (JsonElement e : server.table("users")) {
            String token = str(request.data, "token");
            if (token != null && token.equals(str(e.getAsJsonObject(), "token"))) {
                user = e.getAsJsonObject();
            }
        }
        if (user == null) {
            return StubServer.error("2", "请先登录");
        }
        JsonObject out = StubServer.ok();
        for (String kind : new String[]{"sysmsg", "logistics"}) {
            JsonObject summary = new JsonObject();
            int count = 0;
            for (JsonElement e : server.table("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (str(user, "cid").equals(str(n, "cid")) && kind.equals(str(n, "kind"))) {
                    summary.addProperty("content", str(n, "content"));
                    if ("0".equals(str(n, "read"))) {
                        count++;
                    }
                }
            }
            summary.addProperty("newcount", count);
            out.add(kind, summary);
        }
        return out;
    }

    /** RelationShipActivity: the user's friends (id, text = name, iconCls = picture). */
    private JsonObject getFriends(StubServer.Request request) {
        String me = str(request.data, "receiveUser");
        JsonArray list = new JsonArray();
        for (JsonElement e : server.table("friends")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject profile = profile(str(f, "friendid"));
            if (me != null && me.equals(str(f, "userid")) && profile != null) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(f, "friendid"));
                row.addProperty("text", str(profile, "nickname"));
                row.addProperty("iconCls", str(profile, "imgurl"));
                row.addProperty("receiveUser", me);
                list.add(row);
            }
        }
        return StubServer.ok(list);
    }

    /** RelationShipActivity title: the friend requests to the user not yet handled. */
    private JsonObject outlineRecords(StubServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject r : requestsTo(str(request.data, "receiveUser"))) {
            if ("0".equals(str(r, "isHandle"))) {
                list.add(r);
            }
        }
        return StubServer.ok(list);
    }

    /** NewFriendActivity: all friend requests to the user, newest first, with the sender's name and picture. */
    private JsonObject getNewFriends(StubServer.Request request) {
        JsonArray result = new JsonArray();
        List<JsonObject> rows = requestsTo(str(request.data, "receiveUser"));
        for (int i = rows.size() - 1; i >= 0; i--) {
            result.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return StubServer.ok(data);
    }

    /** NewFriendActivity accept (isHandle 1) or refuse (2) of a pending request; accepting makes both friends. */
    private JsonObject addFriends(StubServer.Request request) {
        String handle = str(request.data, "isHandle");
        for (JsonElement e : server.table("friendrequests")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("msgid") && str(r, "msgid").equals(str(request.data, "msgid"))) {
                if (!"0".equals(str(r, "isHandle"))) {
                    return StubServer.error("2", "该请求已处理");
                }
                if (!"1".equals(handle) && !"2".equals(handle)) {
                    return StubServer.error("3", "处理方式不正确");
                }
                r.addProperty("isHandle", handle);
                if ("1".equals(handle)) {
                    befriend(str(r, "receiveUser"), str(r, "userid"));
                    befriend(str(r, "userid"), str(r, "receiveUser"));
                }
                return StubServer.ok();
            }
        }
        return StubServer.error("1", "好友请求不存在");
    }

    private void befriend(String user, String friend) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", user);
        row.addProperty("friendid", friend);
        server.table("friends").add(row);
    }

    private List<JsonObject> requestsTo(String me) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : server.table("friendrequests")) {
            JsonObject r = e.getAsJsonObject();
            if (me != null && me.equals(str(r, "receiveUser"))) {
                JsonObject row = r.deepCopy();
                JsonObject profile = profile(str(r, "userid"));
                row.addProperty("username", profile == null ? str(r, "userid") : str(profile, "nickname"));
                row.addProperty("icon", profile == null ? "" : str(profile, "imgurl"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean between(JsonObject r, String a, String b) {
        return a.equals(str(r, "sendUser")) && b.equals(str(r, "receiveUser"))
                || b.equals(str(r, "sendUser")) && a.equals(str(r, "receiveUser"));
    }

    private static String peerOf(JsonObject r, String me) {
        if (me == null) {
            return null;
        }
        if (me.equals(str(r, "sendUser"))) {
            return str(r, "receiveUser");
        }
        return me.equals(str(r, "receiveUser")) ? str(r, "sendUser") : null;
    }

    private JsonObject withPeer(JsonObject row, String peer) {
        JsonObject profile = profile(peer);
        row.addProperty("nickname", profile == null ? peer : str(profile, "nickname"));
        row.addProperty("imgurl", profile == null ? "" : str(profile, "imgurl"));
        row.addProperty("createtime", str(row, "time"));
        return row;
    }

    /** nickname and imgurl of an app user (by cid) or of a chat peer (by userid). */
    private JsonObject profile(String id) {
        for (JsonElement e : server.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (id != null && id.equals(str(u, "cid"))) {
                JsonObject p = new JsonObject();
                p.addProperty("nickname", str(u, "nickname"));
                p.addProperty("imgurl", str(u, "imgurl"));
                return p;
            }
        }
        for (JsonElement e : server.table("chatusers")) {
            JsonObject u = e.getAsJsonObject();
            if (id != null && id.equals(str(u, "userid"))) {
                JsonObject p = new JsonObject();
                p.addProperty("nickname", str(u, "nickname"));
                p.addProperty("imgurl", str(u, "imgurl"));
                return p;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return ChatServer.str(o, key);
    }
}
