// Replacement for the app's API server: map search. Counts of the houses that match the filters
// by district, business area, community and subway station, worked out from the seed houses and
// their coordinates: in the visible part of the map, inside a drawn polygon, or within the
// distance a commute covers.
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.valmevan.apiserver.Store.d;
import static com.valmevan.apiserver.Store.s;

final class MapHandlers {
    private MapHandlers() {
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        for (String kind : new String[]{"exchange", "rent"}) {
            boolean sale = kind.equals("exchange");
            // DistrictData: every district of the city with the count and average price of its matching houses.
            srv.route(kind + "/{city}/{version}/maparealist", r -> {
                if (!st.isCity(r.vars.get("city"))) return null;
                List<JsonObject> hs = houses(st, r, sale);
                JsonArray out = new JsonArray();
                for (JsonObject dist : Store.list(st.city.get("districts"))) {
                    List<JsonObject> in = Store.filter(hs, h -> s(dist, "id").equals(s(h, "qyid")));
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "name", "x", "y", "orderweight"}) o.add(k, dist.get(k));
                    o.addProperty("cityId", s(st.city, "id"));
                    o.addProperty("count", in.size());
                    o.addProperty("price", String.valueOf(Math.round(in.stream().mapToDouble(h -> d(h, "price")).average().orElse(0))));
                    out.add(o);
                }
                return out;
            });
            // DistrictBean: the business areas in the visible part of the map that hold matching houses.
            srv.route(kind + "/{city}/{version}/mapsqlist", r -> {
                if (!st.isCity(r.vars.get("city"))) return null;
                double[] box = box(r);
                List<JsonObject> hs = houses(st, r, sale);
                JsonArray out = new JsonArray();
                for (JsonObject dist : Store.list(st.city.get("districts")))
                    for (JsonObject sq : Store.list(dist.get("sqlist"))) {
                        int n = Store.filter(hs, h -> s(sq, "id").equals(s(h, "sqid"))).size();
                        if (n == 0 || !inBox(box, sq)) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("searchName", s(sq, "name"));
                        o.addProperty(sale ? "salecount" : "rentcount", n);
                        o.add("x", sq.get("x"));
                        o.add("y", sq.get("y"));
                        out.add(o);
                    }
                return out;
            });
            // CommunityInfo: the communities in the visible part of the map that hold matching houses.
            srv.route(kind + "/{city}/{version}/mapcomunitylist", r -> {
                if (!st.isCity(r.vars.get("city"))) return null;
                double[] box = box(r);
                return communities(st, houses(st, r, sale), c -> inBox(box, c), sale);
            });
            // MapCountResult: the matching houses inside the drawn polygon, latlng "lng,lat#lng,lat#...".
            srv.route(kind + "/{city}/{version}/mapcount", r -> {
                if (!st.isCity(r.vars.get("city"))) return null;
                List<double[]> polygon = new ArrayList<>();
                for (String p : r.req("latlng").split("#")) polygon.add(ListHandlers.point(p));
                if (polygon.size() < 3) throw new ApiServer.Fail(400, "参数latlng有误");
                JsonObject o = new JsonObject();
                o.addProperty("count", Store.filter(houses(st, r, sale), h -> inPolygon(polygon, d(h, "x"), d(h, "y"))).size());
                return o;
            });
            // CommunityInfo: the communities within the commute, speed × minutes around lon/lat (the app's circle:
            // mode 1 on foot 83 m a minute over a detour of 1.25, any other mode 417 m a minute over 1.4).
            srv.route(kind + "/{city}/{version}/mapcommutelist", r -> {
                if (!st.isCity(r.vars.get("city"))) return null;
                double lon = Double.parseDouble(r.req("lon")), lat = Double.parseDouble(r.req("lat"));
                boolean walk = "1".equals(r.req(sale ? "manner" : "commuteType"));
                double metres = (walk ? 83 : 417) * r.num(sale ? "time" : "commuteTime", 0) / (walk ? 1.25 : 1.4);
                return communities(st, houses(st, r, sale), c -> ListHandlers.metres(lon, lat, d(c, "x"), d(c, "y")) <= metres, sale);
            });
            // SubWayStationBean: the stations of a line with the matching houses at each.
            srv.route(kind + "/{city}/{version}/subwaylinelist", r -> {
                if (!st.isCity(r.vars.get("city"))) return null;
                String lineId = r.req("lineid");
                List<JsonObject> hs = houses(st, r, sale);
                JsonArray out = new JsonArray();
                for (JsonObject line : Store.list(st.city.get("subways"))) {
                    if (!lineId.equals(s(line, "lineid"))) continue;
                    for (JsonObject sta : Store.list(line.get("stations"))) {
                        JsonObject o = sta.deepCopy();
                        o.add("lineId", line.get("lineid"));
                        o.add("parentId", line.get("lineid"));
                        o.addProperty("cityId", s(st.city, "id"));
                        o.addProperty(sale ? "exchangecount" : "rentcount",
                                Store.filter(hs, h -> s(sta, "id").equals(s(h, "stationid"))).size());
                        out.add(o);
                    }
                }
                return out;
            });
        }
    }

    private static List<JsonObject> houses(Store st, ApiServer.Req r, boolean sale) {
        return sale ? ListHandlers.exchanges(st, r) : ListHandlers.rents(st, r);
    }

    /** The communities that pass the test and hold matching houses, with their counts. */
    private static JsonArray communities(Store st, List<JsonObject> hs, java.util.function.Predicate<JsonObject> where, boolean sale) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.communities) {
            int n = Store.filter(hs, h -> s(c, "id").equals(s(h, "communityid"))).size();
            if (n == 0 || !where.test(c)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("communityid", Long.parseLong(s(c, "id")));
            o.addProperty("searchName", s(c, "communityname"));
            o.addProperty("address", s(c, "address"));
            o.addProperty("price", s(c, "avgprice") + "元/㎡");
            o.addProperty("priceOri", s(c, "avgprice"));
            o.addProperty(sale ? "salecount" : "rentcount", n);
            o.add("x", c.get("x"));
            o.add("y", c.get("y"));
            out.add(o);
        }
        return out;
    }

    /** The visible part of the map from its centre (lon, lat) and north-east corner (toplon, toplat). */
    private static double[] box(ApiServer.Req r) {
        double lon = Double.parseDouble(r.req("lon")), lat = Double.parseDouble(r.req("lat"));
        double dLon = Math.abs(Double.parseDouble(r.req("toplon")) - lon), dLat = Math.abs(Double.parseDouble(r.req("toplat")) - lat);
        return new double[]{lon - dLon, lat - dLat, lon + dLon, lat + dLat};
    }

    private static boolean inBox(double[] box, JsonObject o) {
        double x = d(o, "x"), y = d(o, "y");
        return x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3];
    }

    /** Ray casting: a point is inside when a ray from it crosses the outline an odd number of times. */
    static boolean inPolygon(List<double[]> polygon, double x, double y) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double[] a = polygon.get(i), b = polygon.get(j);
            if ((a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) inside = !inside;
        }
        return inside;
    }
}
