// Replacement for the app's API server: stores on the map (inside the shown area, by distance from
// the phone) and store search suggestions (stores and communities by name, with the stores around).
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.valmevan.apiserver.Store.d;
import static com.valmevan.apiserver.Store.s;

final class StoreHandlers {
    /** A community's stores are those within this many metres. */
    static final double AROUND = 3000;

    private StoreHandlers() {
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        // StoreListItem list: the stores inside the map's area, centre lon/lat and corner toplon/toplat.
        srv.route("stores/{city}/{version}/maplist", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            double lon = Double.parseDouble(r.req("lon")), lat = Double.parseDouble(r.req("lat"));
            double dx = Math.abs(lon - Double.parseDouble(r.req("toplon"))), dy = Math.abs(lat - Double.parseDouble(r.req("toplat")));
            double[] phone = ListHandlers.point(r.str("phonelon") == null ? null : r.str("phonelon") + "," + r.str("phonelat"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sh : st.stores)
                if (Math.abs(d(sh, "x") - lon) <= dx && Math.abs(d(sh, "y") - lat) <= dy) rows.add(store(sh, phone));
            return Store.array(phone == null ? rows : Store.sorted(rows, "metres", false));
        });
        // StoreItem list: stores and communities whose name holds the keyword.
        srv.route("stores/{city}/{version}/suggest", r -> {
            if (!st.isCity(r.vars.get("city"))) return null;
            String k = r.req("keywords");
            JsonArray out = new JsonArray();
            for (JsonObject sh : st.stores)
                if (s(sh, "shopsname").contains(k) || s(sh, "shopsaddress").contains(k)) out.add(item(st, s(sh, "shopsname"), s(sh, "id"), sh));
            for (JsonObject c : st.communities)
                if (s(c, "communityname").contains(k)) out.add(item(st, s(c, "communityname"), s(c, "id"), c));
            return out;
        });
    }

    /** A copy of a store with its distance from a point: metres (a number) and distance (text). */
    static JsonObject store(JsonObject sh, double[] from) {
        JsonObject o = sh.deepCopy();
        if (from != null) {
            double m = ListHandlers.metres(from[0], from[1], d(sh, "x"), d(sh, "y"));
            o.addProperty("metres", Math.round(m));
            o.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
        }
        return o;
    }

    static boolean around(JsonObject place, JsonObject sh) {
        return ListHandlers.metres(d(place, "x"), d(place, "y"), d(sh, "x"), d(sh, "y")) <= AROUND;
    }

    private static JsonObject item(Store st, String name, String id, JsonObject place) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("communityid", id);
        o.addProperty("x", s(place, "x"));
        o.addProperty("y", s(place, "y"));
        o.addProperty("count", Store.filter(st.stores, sh -> around(place, sh)).size());
        return o;
    }
}
