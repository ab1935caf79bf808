package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's API server (the home part: what the main screen's tabs load), which can't
 * be had here. It reads stubs/data/home.json: adverts (stype 0 mall / 1 auction, block slider,
 * other, four or boutique, ordered by advseq), placeadverts (the adverts of a category page's place
 * codes), classify (the category tree by parentid, "0" = top), classprops (a category's filter
 * properties with their values; a sub-category has its parents' too) and scenes (shopping scenes
 * with their items, ordered by seq).
 */
final class HomeApi {

    private final StubServer s;

    private HomeApi(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        HomeApi api = new HomeApi(s);
        s.route("/interface/index/adver", true, api::adverts);
        s.route("/interface/sys/classify/query.shtml", true, api::classify);
        s.route("/interface/product/scene", true, api::scenes);
        s.route("/interface/sys/adver", true, api::placeAdverts);
        s.route("/interface/sys/classify/querypro.shtml", true, api::properties);
    }

    /** stype → data{slider[], other[], four[], boutique[]} of that home page's adverts. */
    private JsonObject adverts(StubServer.Request r) {
        String stype = str(r.data, "stype");
        if (stype == null) {
            return StubServer.error("1", "缺少参数stype");
        }
        JsonObject data = new JsonObject();
        for (String block : new String[]{"slider", "other", "four", "boutique"}) {
            data.add(block, new JsonArray());
        }
        for (JsonObject ad : sorted(s.table("adverts"), "advseq")) {
            if (stype.equals(str(ad, "stype")) && data.has(str(ad, "block"))) {
                data.getAsJsonArray(str(ad, "block")).add(ad);
            }
        }
        return StubServer.ok(data);
    }

    /** classifyid (a parent id, "0" = top level) → data[] of its categories, each with subdata[]. */
    private JsonObject classify(StubServer.Request r) {
        String parent = str(r.data, "classifyid");
        if (parent == null) {
            return StubServer.error("1", "缺少参数classifyid");
        }
        return StubServer.ok(children(parent, true));
    }

    private JsonArray children(String parent, boolean withSub) {
        JsonArray list = new JsonArray();
        for (JsonObject c : sorted(s.table("classify"), "seq")) {
            if (parent.equals(str(c, "parentid"))) {
                JsonObject copy = c.deepCopy();
                if (withSub) {
                    copy.add("subdata", children(str(c, "id"), false));
                }
                list.add(copy);
            }
        }
        return list;
    }

    /** placecode → data{advs[]} of the adverts at that place, in advseq order. */
    private JsonObject placeAdverts(StubServer.Request r) {
        String code = str(r.data, "placecode");
        if (code == null || code.isEmpty()) {
            return StubServer.error("1", "缺少参数placecode");
        }
        JsonArray advs = new JsonArray();
        for (JsonObject ad : sorted(s.table("placeadverts"), "advseq")) {
            if (code.equals(str(ad, "placecode"))) {
                advs.add(ad);
            }
        }
        JsonObject data = new JsonObject();
        data.add("advs", advs);
        return StubServer.ok(data);
    }

    /** classifyid → data[] of filter properties {proname, subdata[]{id, val}} of it and its parents. */
    private JsonObject properties(StubServer.Request r) {
        String id = str(r.data, "classifyid");
        if (id == null || id.isEmpty()) {
            return StubServer.error("1", "缺少参数classifyid");
        }
        List<String> line = new ArrayList<String>();
        for (JsonObject c = find(id); c != null && !line.contains(str(c, "id")); c = find(str(c, "parentid"))) {
            line.add(str(c, "id"));
        }
        if (line.isEmpty()) {
            return StubServer.error("1", "分类不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : sorted(s.table("classprops"), "seq")) {
            if (line.contains(str(p, "classifyid"))) {
                data.add(p);
            }
        }
        return StubServer.ok(data);
    }

    private JsonObject find(String id) {
        for (JsonElement e : s.table("classify")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** data[] of scenes {name, seq, item[]{id, name, advcode}}, in seq order. */
    private JsonObject scenes(StubServer.Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject scene : sorted(s.table("scenes"), "seq")) {
            data.add(scene);
        }
        return StubServer.ok(data);
    }

    private static List<JsonObject> sorted(JsonArray table, final String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : table) {
            list.add(e.getAsJsonObject());
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(num(a, key), num(b, key));
            }
        });
        return list;
    }

    private static int num(JsonObject o, String key) {
        String v = str(o, key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }
}
