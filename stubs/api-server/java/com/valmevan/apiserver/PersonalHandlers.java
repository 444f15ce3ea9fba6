// Replacement for the app's API server: the personal centre. Followed houses, communities and agents
// (the follows kept in Store, types 2 second-hand, 1 rent, 3 community, 4 agent) with filters,
// remarks and batch delete; the browse history kept per user; the browsed ids the device sends;
// push switches; feedback; contract and receipt lookup; the user's events and coupons; and the
// in-app web pages (web/event/N.html, web/coupon.html). Seed state: personal.json.
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.valmevan.apiserver.Store.d;
import static com.valmevan.apiserver.Store.s;

final class PersonalHandlers {
    private PersonalHandlers() {
    }

    /** The five push switch types, all on until the user turns one off. */
    private static final String[] PUSH_TYPES = {"1", "2", "3", "4", "5"};

    static JsonObject seed;
    /** "uid/type" -> browsed ids, newest first (type 2 second-hand, 1 rent, 3 community). */
    static final Map<String, List<String>> browse = new HashMap<>();
    /** "uid/houseid" -> the user's remark on a followed house. */
    static final Map<String, String> remarks = new HashMap<>();
    /** "uid/type" -> 0/1. */
    static final Map<String, Integer> push = new HashMap<>();
    static final List<JsonObject> feedback = new ArrayList<>();

    static void register(ApiServer srv) {
        Store st = srv.store;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(new File(System.getProperty("apiserver.data",
                    "stubs/api-server/data"), "personal.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("follows").entrySet()) {
            Set<String> ids = st.follows.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>());
            for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("browse").entrySet()) {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsString());
            browse.put(e.getKey(), ids);
        }
        for (JsonObject c : Store.list(seed.get("cards"))) st.cards("coupon").add(c.deepCopy());

        // Followed agents, and every agent of the city.
        srv.route("user/{version}/agentlist", r -> {
            st.needUser(r, "uid");
            return agents(st, Store.filter(st.agents, a -> followed(st, r.req("uid"), "4").contains(s(a, "id"))));
        });
        srv.route("user/{version}/agentalllist", r -> agents(st, st.agents));

        // Followed second-hand or rent houses, filtered by community, bedrooms and tag.
        for (String m : new String[]{"exchangehouselist", "renthouselist"}) srv.route("user/{version}/" + m, r -> {
            boolean rent = "renthouselist".equals(m);
            String uid = st.needUser(r, "uid").get("uid").getAsString();
            String community = r.str("communityid"), rooms = r.str(r.params.containsKey("housetype") ? "housetype" : "housetypeid"), tag = r.str("tag");
            Set<String> ids = followed(st, uid, rent ? "1" : "2");
            JsonArray list = new JsonArray();
            for (JsonObject h : rent ? st.rents : st.houses) {
                if (!ids.contains(s(h, "id"))) continue;
                if (community != null && !community.equals(s(h, "communityid"))) continue;
                if (rooms != null && !rooms.equals(s(h, "bedroom"))) continue;
                if (tag != null && !tags(h).contains(tag)) continue;
                list.add(houseItem(h, rent, remarks.get(uid + "/" + s(h, "id"))));
            }
            return houseList(list);
        });
        // The communities of the user's followed houses of one type, as filters.
        srv.route("user/{version}/selectcommunity", r -> {
            String uid = st.needUser(r, "uid").get("uid").getAsString();
            String type = r.num("type", 2) == 1 ? "1" : "2";
            Set<String> seen = new LinkedHashSet<>();
            JsonArray a = new JsonArray();
            for (JsonObject h : "1".equals(type) ? st.rents : st.houses) {
                if (!followed(st, uid, type).contains(s(h, "id")) || !seen.add(s(h, "communityid"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("communityid", s(h, "communityid"));
                o.addProperty("communityname", s(h, "communityname"));
                a.add(o);
            }
            return a;
        });
        // Followed communities.
        srv.route("user/{version}/communitylist", r -> {
            String uid = st.needUser(r, "uid").get("uid").getAsString();
            return communities(st, new ArrayList<>(followed(st, uid, "3")));
        });
        // Unfollows several at once: commonids "a,b,c".
        srv.route("user/{version}/delete", r -> {
            Set<String> ids = followed(st, st.needUser(r, "uid").get("uid").getAsString(), r.req("type"));
            boolean any = false;
            for (String id : r.req("commonids").split(",")) any |= ids.remove(id.trim());
            return String.valueOf(any);
        });
        // A remark on a followed house; answers the remark's length.
        srv.route("user/{version}/remark", r -> {
            String uid = st.needUser(r, "uid").get("uid").getAsString();
            String remark = r.str("remark") == null ? "" : r.str("remark");
            if (remark.length() > 200) throw new ApiServer.Fail(400, "备注不能超过200字");
            remarks.put(uid + "/" + r.req("housesid"), remark);
            return remark.length();
        });

        // The browse history the server keeps.
        srv.route("user/{version}/houseingbrowse", r -> {
            String uid = st.needUser(r, "uid").get("uid").getAsString();
            String type = r.str("type") == null ? "2" : r.str("type");
            boolean rent = "1".equals(type);
            JsonArray list = new JsonArray();
            for (String id : browsed(uid, type)) {
                JsonObject h = Store.byId(rent ? st.rents : st.houses, id);
                if (h != null) list.add(houseItem(h, rent, null));
            }
            return houseList(list);
        });
        srv.route("user/{version}/communitybrowse", r -> communities(st, browsed(st.needUser(r, "uid").get("uid").getAsString(), "3")));
        srv.route("user/{version}/housedel", r -> String.valueOf(browsed(st.needUser(r, "uid").get("uid").getAsString(), r.req("type")).remove(r.req("houseid"))));
        srv.route("user/{version}/communitydel", r -> String.valueOf(browsed(st.needUser(r, "uid").get("uid").getAsString(), "3").remove(r.req("communityid"))));
        srv.route("user/{version}/houseclear", r -> {
            browsed(st.needUser(r, "uid").get("uid").getAsString(), r.req("type")).clear();
            return "true";
        });
        srv.route("user/{version}/communityclear", r -> {
            browsed(st.needUser(r, "uid").get("uid").getAsString(), "3").clear();
            return "true";
        });

        // Footprints kept on the device: the server looks up the ids it is sent.
        srv.route("user/{version}/browseexchangehouse", r -> lookup(st.houses, r.str("hids"), h -> houseItem(h, false, null)));
        srv.route("user/{version}/browserenthouse", r -> lookup(st.rents, r.str("hids"), h -> houseItem(h, true, null)));
        srv.route("user/{version}/browsecommunity", r -> lookup(st.communities, r.str("comids"), c -> community(st, c)));

        // Push switches.
        srv.route("user/{version}/findpush", r -> {
            String uid = st.needUser(r, "uid").get("uid").getAsString();
            JsonArray a = new JsonArray();
            for (String t : PUSH_TYPES) {
                if (r.str("type") != null && !t.equals(r.str("type"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", t);
                o.addProperty("isfocusing", push.getOrDefault(uid + "/" + t, 1));
                a.add(o);
            }
            return a;
        });
        srv.route("user/{version}/setpush", r -> {
            String uid = st.needUser(r, "uid").get("uid").getAsString(), type = r.req("type");
            if (!java.util.Arrays.asList(PUSH_TYPES).contains(type)) throw new ApiServer.Fail(400, "推送类型有误");
            int v = r.num("isfocusing", -1);
            if (v != 0 && v != 1) throw new ApiServer.Fail(400, "参数isfocusing有误");
            push.put(uid + "/" + type, v);
            return true;
        });

        // Feedback: type 0-4, text up to 500, pictures as comma-separated uploaded URLs.
        srv.route("user/feedback", r -> {
            String text = r.req("feedbackinfo");
            if (text.length() > 500) throw new ApiServer.Fail(400, "反馈内容不能超过500字");
            int type = r.num("type", -1);
            if (type < 0 || type > 4) throw new ApiServer.Fail(400, "反馈类型有误");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"userid", "type", "equipment", "feedbackinfo", "contactway", "version", "imageinfos"}) o.addProperty(k, r.str(k));
            feedback.add(o);
            return "true";
        });

        // Contract progress: by ID card and name, or by phone with the SMS code sent as type 10.
        srv.route("contract/list", r -> {
            String card = r.req("card"), name = r.req("username");
            for (JsonObject c : Store.list(seed.get("contracts")))
                if (card.equalsIgnoreCase(s(c, "card")) && name.equals(s(c, "username")) && (r.str("cardtype") == null || r.str("cardtype").equals(s(c, "cardtype"))))
                    return contract(c, r.num("is_new", 2) == 1);
            throw new ApiServer.Fail(404, "未查询到合同信息");
        });
        srv.route("contract/phone", r -> {
            String mobile = r.req("mobile");
            if (!st.takeSms(mobile, "10", r.str("code"))) throw new ApiServer.Fail(400, "验证码错误");
            for (JsonObject c : Store.list(seed.get("contracts")))
                if (mobile.equals(s(c, "mobile"))) return contract(c, false);
            throw new ApiServer.Fail(404, "未查询到合同信息");
        });
        srv.route("contract/receiptinfo", r -> {
            String no = r.req("receiptno"), code = r.req("checkcode");
            for (JsonObject c : Store.list(seed.get("receipts")))
                if (no.equalsIgnoreCase(s(c, "receiptno")) && code.equals(s(c, "checkoutcoding"))) return c;
            return null;
        });

        // The user's events (those whose coupons the user holds) and coupons (overdue 1 valid, 2 expired).
        srv.route("event/{cityid}/v1/list", r -> {
            String uid = r.req("userid");
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject c : cardsOf(st, uid)) ids.add(s(coupon(st, c), "eventid"));
            JsonArray list = new JsonArray();
            for (JsonObject e : st.events) {
                if (!ids.contains(s(e, "id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("title", s(e, "title"));
                o.addProperty("img_url", s(e, "img_url"));
                o.addProperty("url", s(e, "url"));
                list.add(o);
            }
            return list.size() == 0 ? null : countList(list);
        });
        srv.route("event/{city}/v1/cardlist", r -> {
            long now = System.currentTimeMillis() / 1000;
            boolean expired = r.num("overdue", 1) == 2;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : cardsOf(st, r.req("userId"))) {
                JsonObject cp = coupon(st, c);
                if ((cp.get("end_time").getAsLong() <= now) == expired) l.add(ticket(st, c, cp));
            }
            int limit = Math.max(1, r.num("limit", 10)), from = (Math.max(1, r.num("page", 1)) - 1) * limit;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(l.size(), from + limit); i++) list.add(l.get(i));
            return list.size() == 0 ? null : countList(list);
        });
        srv.route("event/{cityid}/v1/drawcoupon", r -> {
            st.needUser(r, "user_id");
            return draw(st, r.req("user_id"), r.req("event_id"), r.req("coupon_id"));
        });
        // The user has seen the coupons: the coupon dot goes away.
        srv.route("activity/v1/editspot", r -> {
            for (JsonObject c : cardsOf(st, r.req("userId"))) c.addProperty("read", true);
            return "true";
        });
    }

    /** The in-app pages: an event page and the coupon page; null for other web/ paths. */
    static byte[] page(ApiServer srv, String path) {
        Store st = srv.store;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("web/event/(\\d+)\\.html").matcher(path);
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
        if (m.matches()) {
            JsonObject e = Store.byId(st.events, m.group(1));
            if (e == null) return null;
            JsonObject share = new JsonObject();
            share.addProperty("title", s(e, "title"));
            share.addProperty("summary", s(e, "name"));
            share.addProperty("img_url", srv.baseUrl() + s(e, "img_url"));
            share.addProperty("url", srv.baseUrl() + s(e, "url"));
            b.append("<title>").append(s(e, "title")).append("</title><script>")
                    .append("var share=").append(share).append(";")
                    .append("function jsCallBack(){return JSON.stringify(share);}")
                    .append("function isBackToIndex(){return JSON.stringify({status:0});}")
                    .append("function showHomeButtonCallBack(){return '0';}")
                    .append("function jsGetNewCoupon(){return '';}")
                    .append("var token='';function setEventToken(t,c){token=t;}function h5LoginApp(t){token=t;}")
                    .append("function claim(id){if(!token){launchNativeLogin();return;}")
                    .append("var x=new XMLHttpRequest();x.open('POST','/web/claim');")
                    .append("x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');")
                    .append("x.onload=function(){var o=JSON.parse(x.responseText);document.getElementById('msg').innerText=o.msg;if(o.code==200)hasNewCoupon('1');};")
                    .append("x.send('token='+token+'&event_id=").append(s(e, "id")).append("&coupon_id='+id);}")
                    .append("</script></head><body><h3>").append(s(e, "title")).append("</h3><img src=\"/")
                    .append(s(e, "img_url")).append("\"><p id=\"msg\"></p>");
            for (JsonObject cp : st.coupons)
                if (s(e, "id").equals(s(cp, "eventid")))
                    b.append("<button onclick=\"claim(").append(s(cp, "id")).append(")\">领取 ").append(s(cp, "title")).append("</button>");
            b.append("<button onclick=\"shareActionCallBack(JSON.stringify(share))\">分享</button>")
                    .append("<button onclick=\"toCouponList()\">我的卡券</button>")
                    .append("<button onclick=\"goBackActionCallBack()\">返回</button></body></html>");
            return b.toString().getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    /** The event page's claim (web/claim, form token, event_id, coupon_id): the session's user draws a coupon. */
    static JsonObject claim(ApiServer srv, ApiServer.Req r) {
        JsonObject o = new JsonObject();
        try {
            draw(srv.store, s(srv.store.session(r.str("token")), "uid"), r.req("event_id"), r.req("coupon_id"));
            o.addProperty("code", 200);
            o.addProperty("msg", "已成功领取卡券");
        } catch (ApiServer.Fail f) {
            o.addProperty("code", f.code);
            o.addProperty("msg", f.getMessage());
        }
        return o;
    }

    /** A user draws one coupon of an event, once. */
    private static String draw(Store st, String uid, String eventId, String couponId) {
        JsonObject cp = Store.byId(st.coupons, couponId);
        if (cp == null || !eventId.equals(s(cp, "eventid"))) throw new ApiServer.Fail(404, "卡券不存在");
        for (JsonObject c : cardsOf(st, uid))
            if (s(cp, "id").equals(s(c, "couponid"))) throw new ApiServer.Fail(400, "已领取过该卡券");
        JsonObject c = new JsonObject();
        c.addProperty("uid", uid);
        c.addProperty("couponid", cp.get("id").getAsInt());
        c.addProperty("account", "");
        c.addProperty("password", "");
        c.addProperty("read", false);
        st.cards("coupon").add(c);
        return "1";
    }

    private static Set<String> followed(Store st, String uid, String type) {
        return st.follows.computeIfAbsent(uid + "/" + type, k -> new LinkedHashSet<>());
    }

    private static List<String> browsed(String uid, String type) {
        return browse.computeIfAbsent(uid + "/" + type, k -> new ArrayList<>());
    }

    private static List<String> tags(JsonObject h) {
        List<String> l = new ArrayList<>();
        if (h.has("tags")) for (JsonElement t : h.getAsJsonArray("tags")) l.add(t.getAsString());
        return l;
    }

    private static JsonObject countList(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("count", list.size());
        o.add("list", list);
        return o;
    }

    private static JsonObject houseList(JsonArray list) {
        if (list.size() == 0) return null;
        JsonObject o = countList(list);
        o.addProperty("count", String.valueOf(list.size()));
        return o;
    }

    /** A second-hand or rent house as the follow, browse and footprint rows read it (housesid is the record id). */
    private static JsonObject houseItem(JsonObject h, boolean rent, String remark) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(h, "id"));
        o.addProperty("housesid", h.get("id").getAsLong());
        for (String k : new String[]{"cityid", "housetitle", "imgurl", "communityid", "communityname", "qyid", "sqid", "qyname", "sqname",
                "bedroom", "livingroom", "toilet", "price", "unitprice", "heading", "infostate", "x", "y", "rentmodename"})
            if (h.has(k)) o.add(k, h.get(k));
        o.addProperty(rent ? "area" : "buildarea", d(h, rent ? "area" : "buildarea"));
        if (!rent) o.addProperty("buildage", s(h, "buildyear"));
        o.add("tagwall", h.has("tagwall") ? h.get("tagwall") : new JsonArray());
        o.addProperty("remark", remark == null ? "" : remark);
        return o;
    }

    private static JsonObject community(Store st, JsonObject c) {
        JsonObject o = new JsonObject();
        String id = s(c, "id");
        o.addProperty("communityid", id);
        o.addProperty("companysid", s(c, "cityid"));
        o.addProperty("address", s(c, "address"));
        o.addProperty("imgurl", s(c, "img"));
        o.addProperty("describe", s(c, "communityname"));
        o.addProperty("qyname", s(c, "qyname"));
        o.addProperty("sqname", s(c, "sqname"));
        o.addProperty("price", s(c, "avgprice"));
        o.addProperty("startData", s(c, "buildyear"));
        o.addProperty("communitytype", "住宅");
        o.addProperty("ratio", "0");
        o.addProperty("salecount", String.valueOf(Store.filter(st.houses, h -> id.equals(s(h, "communityid")) && "0".equals(s(h, "infostate"))).size()));
        o.addProperty("rentcount", String.valueOf(Store.filter(st.rents, h -> id.equals(s(h, "communityid")) && "0".equals(s(h, "infostate"))).size()));
        return o;
    }

    private static JsonObject communities(Store st, List<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject c = Store.byId(st.communities, id);
            if (c != null) list.add(community(st, c));
        }
        return list.size() == 0 ? null : countList(list);
    }

    /** The records whose ids the comma-separated list names, in its order. */
    private static JsonObject lookup(List<JsonObject> l, String ids, java.util.function.Function<JsonObject, JsonObject> f) {
        if (ids == null) throw new ApiServer.Fail(400, "缺少参数");
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject o = Store.byId(l, id.trim());
            if (o != null) list.add(f.apply(o));
        }
        return list.size() == 0 ? null : countList(list);
    }

    private static JsonObject agents(Store st, List<JsonObject> l) {
        JsonArray list = new JsonArray();
        for (JsonObject a : l) list.add(ListHandlers.agent(st, a));
        if (list.size() == 0) return null;
        JsonObject o = countList(list);
        o.addProperty("count", String.valueOf(list.size()));
        return o;
    }

    private static JsonObject contract(JsonObject c, boolean hz) {
        JsonObject o = new JsonObject();
        o.addProperty("houseAddr", s(c, "houseAddr"));
        o.addProperty("contractNo", s(c, "contractNo"));
        o.addProperty("card", s(c, "card"));
        o.addProperty("status", s(c, "status"));
        JsonObject info = new JsonObject();
        info.addProperty("contractno", s(c, "contractNo"));
        info.addProperty("houseaddr", s(c, "houseAddr"));
        info.addProperty("customernname", s(c, "username"));
        info.addProperty("c_idcard", s(c, "card"));
        info.addProperty("ownername", s(c, "owner"));
        info.addProperty("h_idcard", s(c, "ownercard"));
        info.addProperty("contracttype", 1);
        o.add("contractbean", info);
        JsonArray tract = new JsonArray(), hzList = new JsonArray(), rows = new JsonArray();
        int node = 0;
        for (JsonObject step : Store.list(c.get("steps"))) {
            JsonObject t = new JsonObject();
            t.addProperty("node", ++node);
            t.addProperty("enddate", s(step, "time"));
            t.addProperty("contractno", s(c, "contractNo"));
            t.addProperty("username", s(step, "worker"));
            t.addProperty("usertel", s(step, "tel"));
            t.addProperty("workstate", s(step, "name") + ("1".equals(s(step, "flag")) ? "(已完成)" : "2".equals(s(step, "flag")) ? "(办理中)" : "(未开始)"));
            tract.add(t);
            JsonObject g = new JsonObject();
            g.addProperty("name", s(step, "name"));
            g.addProperty("flag", s(step, "flag"));
            JsonArray notes = new JsonArray();
            if (!s(step, "content").isEmpty()) {
                JsonObject n = new JsonObject();
                n.addProperty("name", s(step, "name"));
                n.addProperty("time", s(step, "time"));
                n.addProperty("content", s(step, "content"));
                notes.add(n);
            }
            g.add("notelist", notes);
            hzList.add(g);
        }
        if (hz) {
            JsonObject row = new JsonObject();
            row.addProperty("contractNoAll", s(c, "contractNo"));
            row.addProperty("contractNo", s(c, "contractNo"));
            row.addProperty("certificateNo", s(c, "card"));
            row.addProperty("houseAddr", s(c, "houseAddr"));
            row.addProperty("statusDesc", "办理中");
            row.addProperty("RowNumber", "1");
            rows.add(row);
        }
        o.add("tractlist", tract);
        o.add("tractlisthz", hzList);
        o.add("list", rows);
        o.addProperty("count", String.valueOf(rows.size()));
        return o;
    }

    private static List<JsonObject> cardsOf(Store st, String uid) {
        return Store.filter(st.cards("coupon"), c -> uid != null && uid.equals(s(c, "uid")));
    }

    private static JsonObject coupon(Store st, JsonObject card) {
        return Store.byId(st.coupons, s(card, "couponid"));
    }

    /** A held coupon as Ticket reads it: type 2 when it has an account and password. */
    private static JsonObject ticket(Store st, JsonObject card, JsonObject cp) {
        JsonObject e = Store.byId(st.events, s(cp, "eventid"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
        JsonObject o = new JsonObject();
        o.addProperty("coupon_name", s(cp, "title"));
        o.addProperty("coupon_content", d(cp, "money") > 0 ? (int) d(cp, "money") + "元" : s(cp, "title"));
        o.addProperty("effecttivetime", f.format(new Date(cp.get("start_time").getAsLong() * 1000)) + "-" + f.format(new Date(cp.get("end_time").getAsLong() * 1000)));
        o.addProperty("event_name", e == null ? "" : s(e, "title"));
        o.addProperty("event_explain", e == null ? "" : s(e, "name"));
        o.addProperty("imageurl", "");
        o.addProperty("url", e == null ? "" : s(e, "url"));
        o.addProperty("city", st.isCity(s(cp, "cityid")) ? s(st.city, "name") : "");
        o.addProperty("account", s(card, "account"));
        o.addProperty("password", s(card, "password"));
        o.addProperty("type", s(card, "account").isEmpty() ? "1" : "2");
        return o;
    }
}
