// Replacement for the app's API server (the company's server can't be had): the JDK's HTTP server
// answering the ApiService paths in the envelope ApiResponse reads, from the seed data in
// stubs/api-server/data/ and what users change, kept in memory.
package com.valmevan.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class ApiServer {
    /** A handler answers one path; what it returns becomes the envelope's data (null = no data). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** The server's error: code and message go into the envelope. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One uploaded part of a multipart request. */
    public static final class Upload {
        public String field, fileName, type;
        public byte[] bytes;
    }

    /** A request: form, query and multipart text fields, path segments and uploaded files. */
    public static final class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> vars = new HashMap<>();
        public final List<Upload> files = new ArrayList<>();

        public String str(String name) {
            String v = params.containsKey(name) ? params.get(name) : vars.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        public String req(String name) {
            String v = str(name);
            if (v == null) throw new Fail(400, "缺少参数" + name);
            return v;
        }

        public int num(String name, int def) {
            String v = str(name);
            if (v == null) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数" + name + "有误");
            }
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final List<String[]> patterns = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    final Store store;
    String base;

    private ApiServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        store = new Store(new File(System.getProperty("apiserver.data", "stubs/api-server/data")), this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        ConfigHandlers.register(this);
        HomeHandlers.register(this);
        UserHandlers.register(this);
        ListHandlers.register(this);
        CommunityHandlers.register(this);
        AgentHandlers.register(this);
        StoreHandlers.register(this);
        HouseListHandlers.register(this);
        MarketHandlers.register(this);
        MessageHandlers.register(this);
        MapHandlers.register(this);
        DetailHandlers.register(this);

        ShowingHandlers.register(this);
        OwnerHandlers.register(this);
        PersonalHandlers.register(this);
    }

    /** Starts the server on the port (0 = a free one). */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The unused SMS code sent to a phone for a type (what the SMS gateway stand-in printed), or null. */
    public String smsCode(String mobile, String type) {
        return store.smsCodes.get(mobile + "/" + type);
    }

    /** The image captcha last drawn for a phone, or null. */
    public String captchaCode(String mobile) {
        return store.captchas.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    /** Adds a path pattern such as "rent/{city}/{version}/dklist"; {name} matches one segment. */
    void route(String pattern, Handler h) {
        patterns.add(pattern.split("/"));
        handlers.add(h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("upload/") && store.uploads.containsKey(path)) {
                Upload u = store.uploads.get(path);
                send(ex, 200, u.type == null ? "application/octet-stream" : u.type, u.bytes);
                return;
            }
            if (path.startsWith("web/")) {
                Req wr = new Req();
                parse(ex, wr);
                if ("web/claim".equals(path)) {
                    reply(ex, 200, PersonalHandlers.claim(this, wr));
                    return;
                }
                byte[] page = PersonalHandlers.page(this, path);
                File file = new File(System.getProperty("apiserver.data", "stubs/api-server/data"), path);
                if (page == null && file.isFile()) page = java.nio.file.Files.readAllBytes(file.toPath());
                send(ex, 200, "text/html; charset=utf-8", page != null ? page : ("<html><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            int i = match(path, r);
            parse(ex, r);
            if ("oauth2.0/me".equals(path)) {
                send(ex, 200, "text/html; charset=utf-8", UserHandlers.qqMe(r).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("user/v1/appcaptcha".equals(path)) {
                send(ex, 200, "image/png", captcha(store.issueCaptcha(r.req("mobile"))));
                return;
            }
            if (i < 0) {
                reply(ex, 404, envelope(404, "接口不存在: " + path, null));
                return;
            }
            Object data;
            try {
                data = handlers.get(i).handle(r);
            } catch (Fail f) {
                reply(ex, 200, envelope(f.code, f.getMessage(), null));
                return;
            } catch (NumberFormatException f) {
                reply(ex, 200, envelope(400, "参数有误", null));
                return;
            }
            boolean none = data == null || data instanceof JsonArray && ((JsonArray) data).size() == 0
                    || data instanceof List && ((List<?>) data).isEmpty();
            reply(ex, 200, envelope(200, none ? "暂无数据" : "ok", data));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, envelope(500, "服务器错误", null));
        }
    }

    private int match(String path, Req r) {
        String[] segs = path.split("/");
        for (int i = 0; i < patterns.size(); i++) {
            String[] p = patterns.get(i);
            if (p.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int k = 0; k < p.length && ok; k++) {
                if (p[k].startsWith("{")) vars.put(p[k].substring(1, p[k].length() - 1), segs[k]);
                else ok = p[k].equalsIgnoreCase(segs[k]);
            }
            if (ok) {
                r.vars.putAll(vars);
                return i;
            }
        }
        return -1;
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        else form(new String(body, StandardCharsets.UTF_8), r);
    }

    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) r.params.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) {
                if (name != null) r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                continue;
            }
            Upload u = new Upload();
            u.field = name;
            u.fileName = file;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            u.type = m.find() ? m.group(1) : null;
            u.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            r.files.add(u);
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", absolute(data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data)));
        return o;
    }

    /** The seed data names pictures and pages relative to the server ("img/x.png"): make them absolute. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            return s.startsWith("img/") || s.startsWith("web/") || s.startsWith("upload/") ? new JsonPrimitive(base + s) : e;
        }
        JsonElement copy = e.deepCopy();
        if (copy.isJsonArray()) {
            JsonArray a = copy.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (copy.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : copy.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue()));
        }
        return copy;
    }

    private static void reply(HttpExchange ex, int status, JsonObject o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A small solid-colour placeholder picture; the colour follows the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        return encode(img);
    }

    /** The picture of an image captcha: its digits drawn on a light ground. */
    private static byte[] captcha(String code) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x333333));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code, 18, 29);
        g.dispose();
        return encode(img);
    }

    private static byte[] encode(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
