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
 * other, four or boutique, ordered by advseq), classify (the category tree by parentid, "0" = top)
 * and scenes (shopping scenes with their items, ordered by seq).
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
        JsonObject out = StubServer.ok();
        out.add("data", data);
        return out;
    }

    /** classifyid (a parent id, "0" = top level) → data[] of its categories, each with subdata[]. */
    private JsonObject classify(StubServer.Request r) {
        String parent = str(r.data, "classifyid");
        if (parent == null) {
            return StubServer.error("1", "缺少参数classifyid");
        }
        JsonObject out = StubServer.ok();
        out.add("data", children(parent, true));
        return out;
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

    /** data[] of scenes {name, seq, item[]{id, name, advcode}}, in seq order. */
    private JsonObject scenes(StubServer.Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject scene : sorted(s.table("scenes"), "seq")) {
            data.add(scene);
        }
        JsonObject out = StubServer.ok();
        out.add("data", data);
        return out;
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
