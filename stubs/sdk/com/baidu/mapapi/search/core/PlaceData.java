// Stand-in for the map SDK's search (com.baidu.mapapi.search): the place data the stand-in
// searches answer from, read once from places.json beside the search classes: from the class
// path, else from the file named by the system property "stub.places" (default
// stubs/sdk/com/baidu/mapapi/search/places.json under the working directory).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceData {
    /** A city or one of its districts. */
    public static final class Area {
        public final String name;
        public final String city;
        public final LatLng center;

        Area(String name, String city, LatLng center) {
            this.name = name;
            this.city = city;
            this.center = center;
        }
    }

    /** A place, with the words a keyword may match besides its name. */
    public static final class Place {
        public final PoiInfo info;
        public final String district;
        public final List<String> tags;
        /** The stations' positions, for a line. */
        public final List<LatLng> stations;

        Place(PoiInfo info, String district, List<String> tags, List<LatLng> stations) {
            this.info = info;
            this.district = district;
            this.tags = tags;
            this.stations = stations;
        }

        /** An empty keyword matches every place. */
        public boolean matches(String keyword) {
            if (keyword == null || keyword.isEmpty() || info.name.contains(keyword)) {
                return true;
            }
            for (String tag : tags) {
                if (tag.contains(keyword)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static PlaceData instance;

    public final List<Area> cities = new ArrayList<>();
    public final List<Area> districts = new ArrayList<>();
    /** Lines first, then places and stations, in file order. */
    public final List<Place> places = new ArrayList<>();

    /**
     * The first call reads and parses places.json on the calling thread, so the first search waits
     * on file input, and a missing or malformed file makes that search call throw
     * IllegalStateException; the SDK's searches instead send their requests to its online service.
     */
    public static synchronized PlaceData get() {
        if (instance == null) {
            try {
                instance = new PlaceData(new JSONObject(read()));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("place data for the map search stand-in not readable", e);
            }
        }
        return instance;
    }

    /** True when both name the same city, with or without the trailing 市; an empty city matches all. */
    public static boolean sameCity(String wanted, String city) {
        if (wanted == null || wanted.trim().isEmpty()) {
            return true;
        }
        return strip(wanted).equals(strip(city));
    }

    private static String strip(String city) {
        String s = city == null ? "" : city.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    private static String read() throws IOException {
        InputStream in = PlaceData.class.getResourceAsStream("/com/baidu/mapapi/search/places.json");
        if (in == null) {
            in = new FileInputStream(new File(System.getProperty("stub.places", "stubs/sdk/com/baidu/mapapi/search/places.json")).getAbsoluteFile());
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private PlaceData(JSONObject json) throws JSONException {
        JSONArray cityArray = json.getJSONArray("cities");
        for (int i = 0; i < cityArray.length(); i++) {
            JSONObject c = cityArray.getJSONObject(i);
            String city = c.getString("name");
            cities.add(new Area(city, city, latLng(c)));
            JSONArray ds = c.getJSONArray("districts");
            for (int j = 0; j < ds.length(); j++) {
                JSONObject d = ds.getJSONObject(j);
                districts.add(new Area(d.getString("name"), city, latLng(d)));
            }
        }
        JSONArray lines = json.getJSONArray("lines");
        List<Place> stations = new ArrayList<>();
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i);
            String lineName = l.getString("name");
            List<LatLng> points = new ArrayList<>();
            JSONArray st = l.getJSONArray("stations");
            for (int j = 0; j < st.length(); j++) {
                JSONObject s = st.getJSONObject(j);
                points.add(latLng(s));
                PoiInfo info = info(l.getString("uid") + "-" + j, s.getString("name") + "(地铁站)",
                        lineName, l.getString("city"), latLng(s), PoiInfo.POITYPE.SUBWAY_STATION);
                stations.add(new Place(info, null, list("地铁", "地铁站", lineName), null));
            }
            PoiInfo info = info(l.getString("uid"), lineName, null, l.getString("city"), null,
                    PoiInfo.POITYPE.SUBWAY_LINE);
            places.add(new Place(info, null, list("地铁"), points));
        }
        JSONArray ps = json.getJSONArray("places");
        for (int i = 0; i < ps.length(); i++) {
            JSONObject p = ps.getJSONObject(i);
            JSONArray t = p.getJSONArray("tags");
            List<String> tags = new ArrayList<>();
            for (int j = 0; j < t.length(); j++) {
                tags.add(t.getString(j));
            }
            PoiInfo info = info("poi-" + (i + 1), p.getString("name"), p.optString("address"),
                    p.getString("city"), latLng(p), PoiInfo.POITYPE.valueOf(p.optString("type", "POINT")));
            places.add(new Place(info, p.optString("district"), tags, null));
        }
        places.addAll(stations);
    }

    private static PoiInfo info(String uid, String name, String address, String city, LatLng location,
                                PoiInfo.POITYPE type) {
        PoiInfo info = new PoiInfo();
        info.uid = uid;
        info.name = name;
        info.address = address;
        info.city = city;
        info.location = location;
        info.type = type;
        return info;
    }

    private static List<String> list(String... words) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, words);
        return list;
    }

    private static LatLng latLng(JSONObject o) throws JSONException {
        return new LatLng(o.getDouble("lat"), o.getDouble("lng"));
    }
}
