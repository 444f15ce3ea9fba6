// Replacement for the app's API server: accounts and sessions. SMS codes are printed to the log
// (its stand-in for the SMS gateway); image captchas are drawn by ApiServer.
package com.valmevan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.valmevan.apiserver.Store.s;

final class UserHandlers {
    private UserHandlers() {
    }

    private static String mobile(ApiServer.Req r, String param) {
        String m = r.req(param);
        if (!m.matches("1\\d{10}")) throw new ApiServer.Fail(400, "手机号格式不正确");
        return m;
    }

    /** The account of the session token, which must be the uid's. */
    private static JsonObject own(Store st, ApiServer.Req r) {
        JsonObject u = st.session(r.req("token"));
        if (!s(u, "uid").equals(r.req("uid"))) throw new ApiServer.Fail(401, "登录已失效，请重新登录");
        return u;
    }

    private static String newPassword(ApiServer.Req r) {
        String pwd = r.req("npasswd");
        if (!pwd.equals(r.req("cpasswd"))) throw new ApiServer.Fail(400, "两次密码不一致");
        if (pwd.length() < 6 || pwd.length() > 20) throw new ApiServer.Fail(400, "密码只能为6-20位");
        return pwd;
    }

    /**
     * Stand-in for QQ's unionid look-up (graph.qq.com oauth2.0/me, a sign-in service): the share
     * stand-in's token is the account's id, which serves as openid and unionid. QQ answers JSONP.
     */
    static String qqMe(ApiServer.Req r) {
        JsonObject o = new JsonObject();
        String token = r.str("access_token");
        if (token == null) {
            o.addProperty("error", 100016);
            o.addProperty("error_description", "access token check failed");
        } else {
            o.addProperty("openid", token);
            if ("1".equals(r.str("unionid"))) o.addProperty("unionid", token);
        }
        return "callback( " + o + " );\n";
    }

    static void register(ApiServer srv) {
        Store st = srv.store;
        // Types: 1 register, 2 login, 3 forgotten password, 4 bind phone, 10 contract query.
        srv.route("user/{version}/sendsms", r -> {
            String m = mobile(r, "mobile"), type = r.req("type");
            if ("1".equals(type) && st.userByLogin(m) != null) throw new ApiServer.Fail(400, "该手机号已注册");
            if ("3".equals(type) && st.userByLogin(m) == null) throw new ApiServer.Fail(404, "该手机号未注册");
            // An image captcha, once shown for this phone, must be answered before a login code is sent.
            // Another login code while one is still unused needs the image captcha (code 403: the app shows it).
            String captcha = st.captchas.get(m);
            if ("2".equals(type) && captcha != null) {
                if (!captcha.equals(r.str("code"))) throw new ApiServer.Fail(400, "图片验证码错误");
                st.captchas.remove(m);
            } else if ("2".equals(type) && st.smsCodes.containsKey(m + "/2")) {
                throw new ApiServer.Fail(403, "请输入图形验证码");
            }
            st.issueSms(m, type);
            return "发送成功";
        });
        // CaptchaResult: checks the image captcha without using it up (sendsms does).
        srv.route("user/v1/checkappcaptcha", r -> {
            String m = mobile(r, "mobile"), c = st.captchas.get(m);
            if (c == null || !c.equals(r.req("code"))) throw new ApiServer.Fail(400, "图片验证码错误");
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            return o;
        });
        srv.route("user/{version}/loginbypwd", r -> {
            JsonObject u = st.userByLogin(r.req("loginname"));
            if (u == null || !r.req("password").equals(s(u, "password"))) throw new ApiServer.Fail(401, "用户名或密码错误");
            return st.login(u);
        });
        // A first login by SMS code opens the account.
        srv.route("user/{version}/loginbysms", r -> {
            String m = mobile(r, "loginname");
            if (!st.takeSms(m, "2", r.req("scode"))) throw new ApiServer.Fail(401, "验证码错误或已失效");
            JsonObject u = st.userByLogin(m);
            return st.login(u != null ? u : st.newUser(m, null));
        });
        srv.route("user/{version}/register", r -> {
            String m = mobile(r, "loginname"), pwd = r.req("password");
            if (st.userByLogin(m) != null) throw new ApiServer.Fail(400, "该手机号已注册");
            if (!st.takeSms(m, "1", r.req("scode"))) throw new ApiServer.Fail(400, "验证码错误或已失效");
            JsonObject u = st.newUser(m, pwd);
            u.addProperty("deviceid", r.str("deviceId"));
            return st.login(u);
        });
        // Third-party login (type 4 QQ, 5 WeChat, 6 Weibo): the first one opens an account without phone or password.
        srv.route("user/{version}/thirdlogin", r -> {
            String openid = r.req("openid"), type = r.req("type");
            for (JsonObject u : st.users)
                if (openid.equals(s(u, "openid")) && type.equals(s(u, "logintype"))) return st.login(u);
            JsonObject u = st.newUser("", null);
            u.addProperty("openid", openid);
            u.addProperty("logintype", type);
            if (r.str("nickname") != null) u.addProperty("nickname", r.str("nickname"));
            if (r.str("headimg") != null) u.addProperty("headimg", r.str("headimg"));
            return st.login(u);
        });
        srv.route("user/{version}/checkverify", r -> {
            String code = st.smsCodes.get(mobile(r, "tell") + "/" + r.req("type"));
            return String.valueOf(code != null && code.equals(r.req("scode")));
        });
        srv.route("user/{version}/forgotpwd", r -> {
            String m = mobile(r, "loginname");
            JsonObject u = st.userByLogin(m);
            if (u == null) throw new ApiServer.Fail(404, "该手机号未注册");
            if (!st.takeSms(m, "3", r.req("scode"))) throw new ApiServer.Fail(400, "验证码错误或已失效");
            u.addProperty("password", r.req("password"));
            return Store.userInfo(u);
        });
        // UserInfo of the me tab; with profile fields it saves them first.
        srv.route("user/{version}/updateinfo", r -> {
            JsonObject u = st.needUser(r, "uid");
            for (String k : new String[]{"nickname", "gender", "region", "email"})
                if (r.str(k) != null) u.addProperty(k, r.str(k));
            return Store.userInfo(u);
        });
        srv.route("user/{version}/avatar", r -> {
            JsonObject u = st.needUser(r, "uid");
            u.addProperty("headimg", r.req("headimg"));
            return Store.userInfo(u);
        });
        // Whether the signed-in account has a password (true: change it, false: set a first one).
        srv.route("user/{version}/judged", r -> s(own(st, r), "password") != null);
        srv.route("user/{version}/updatepwd", r -> {
            JsonObject u = st.userByLogin(r.req("loginname"));
            if (u == null) throw new ApiServer.Fail(404, "用户不存在");
            if (!r.req("oldpasswd").equals(s(u, "password"))) throw new ApiServer.Fail(400, "原始密码错误");
            u.addProperty("password", newPassword(r));
            return "修改成功";
        });
        srv.route("user/{version}/updateinitpassword", r -> {
            JsonObject u = st.needUser(r, "uid");
            if (s(u, "password") != null) throw new ApiServer.Fail(400, "已设置过密码");
            u.addProperty("password", newPassword(r));
            return "设置成功";
        });
        // Binds or changes the phone: it becomes the account's login name.
        srv.route("user/{version}/mobilebinding", r -> {
            JsonObject u = st.needUser(r, "uid");
            String m = mobile(r, "mobile");
            JsonObject other = st.userByLogin(m);
            if (other != null && other != u) throw new ApiServer.Fail(400, "该手机号已被绑定");
            if (!st.takeSms(m, "4", r.req("scode"))) throw new ApiServer.Fail(400, "验证码错误或已失效");
            u.addProperty("loginname", m);
            return Store.userInfo(u);
        });
        srv.route("user/{version}/loginout", r -> {
            JsonObject u = st.session(r.req("token"));
            if (!s(u, "uid").equals(r.req("uid"))) throw new ApiServer.Fail(401, "登录已失效，请重新登录");
            st.sessions.remove(r.req("token"));
            return Store.userInfo(u);
        });
        // BannerItem(s): each uploaded picture is kept and served at the url it is given.
        ApiServer.Handler upload = r -> {
            if (r.files.isEmpty()) throw new ApiServer.Fail(400, "请选择图片");
            JsonArray out = new JsonArray();
            for (ApiServer.Upload f : r.files) {
                String name = f.fileName == null ? "" : f.fileName, path = "upload/" + st.nextId++ + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
                st.uploads.put(path, f);
                JsonObject o = new JsonObject();
                o.addProperty("url", path);
                o.addProperty("name", name);
                out.add(o);
            }
            return out;
        };
        srv.route("common/imgupload", upload);
        srv.route("common/uploadpics", upload);
        srv.route("common/uploadpic", r -> ((JsonArray) upload.handle(r)).get(0));
    }
}
