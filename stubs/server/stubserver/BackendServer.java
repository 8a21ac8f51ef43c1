package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stand-in for the app's back end (the hosts api.vendor.example and api.service.example), which
 * cannot be had here: a small HTTP server on loopback that keeps its state while it runs. It
 * serves the app description (from app.xml beside it), the cameras' pictures (upload, list,
 * image, delete), item status, the talks made of the pictures and messages it holds, chat and
 * alert config, and the sign-in service's login, logout and user info (users from users.json;
 * user info only with the session cookie of the member's login).
 * Point the app at it with the setting camtalk.backend=http://127.0.0.1:PORT.
 */
public class BackendServer {
    /** A picture that a camera uploaded. */
    public static class Picture {
        public final String id;
        public final String camera;
        public final String by;
        public final String name;
        public final long time;
        public final byte[] jpeg;

        Picture(String id, String camera, String by, String name, long time, byte[] jpeg) {
            this.id = id;
            this.camera = camera;
            this.by = by;
            this.name = name;
            this.time = time;
            this.jpeg = jpeg;
        }
    }

    /**
     * A message of a talk about a camera (of cameraCategory, such as cam): text, or a picture
     * (category Pic, uuid its id).
     */
    public static class Message {
        public final long id;
        public final String userId;
        public final String userName;
        public final String userUdid;
        public final String avatarUrl;
        public final String cameraId;
        public final String cameraName;
        public final String cameraCategory;
        public final String category;
        public final String text;
        public final String uuid;
        public final long time;

        public Message(long id, String userId, String userName, String userUdid, String avatarUrl, String cameraId,
                String cameraName, String cameraCategory, String category, String text, String uuid, long time) {
            this.id = id;
            this.userId = userId;
            this.userName = userName;
            this.userUdid = userUdid;
            this.avatarUrl = avatarUrl;
            this.cameraId = cameraId;
            this.cameraName = cameraName;
            this.cameraCategory = cameraCategory;
            this.category = category;
            this.text = text;
            this.uuid = uuid;
            this.time = time;
        }
    }

    private final File dataDir;
    private final HttpServer http;
    private final AtomicLong ids = new AtomicLong(1000);
    private final List<Picture> pictures = new ArrayList<Picture>();
    private final List<Message> messages = new ArrayList<Message>();
    private final List<String> statusLog = new ArrayList<String>();
    private final Map<String, Boolean> chatPns = new HashMap<String, Boolean>();
    private final Map<String, String[]> alerts = new HashMap<String, String[]>();
    private final Map<String, String> sessions = new HashMap<String, String>();

    public BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (Exception e) {
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** The data folder beside this file, or the one the camtalk.stubs setting names. */
    public static File defaultDataDir() {
        return new File(System.getProperty("camtalk.stubs", "stubs"), "server/stubserver");
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---- state, for the runs that look at it

    public synchronized List<Picture> pictures(String camera) {
        List<Picture> result = new ArrayList<Picture>();
        for (Picture p : pictures) {
            if (p.camera.equals(camera)) result.add(p);
        }
        return result;
    }

    /**
     * Keeps a picture as the upload of camera (named name) by device by would, and its message in
     * the talk of by about camera; returns its id.
     */
    public synchronized String addPicture(String camera, String by, String name, byte[] jpeg) {
        Picture p = new Picture("p" + ids.incrementAndGet(), camera, by, name, System.currentTimeMillis(), jpeg);
        pictures.add(p);
        messages.add(new Message(ids.incrementAndGet(), by, by, by, null, camera, name, "cam", "Pic", p.id, p.id, p.time));
        return p.id;
    }

    /** Keeps a message of a talk about a camera; returns its id. */
    public synchronized long addMessage(String userId, String userName, String userUdid, String avatarUrl,
            String cameraId, String cameraName, String cameraCategory, String category, String text, String uuid) {
        long id = ids.incrementAndGet();
        messages.add(new Message(id, userId, userName, userUdid, avatarUrl, cameraId, cameraName, cameraCategory, category,
                text, uuid, System.currentTimeMillis()));
        return id;
    }

    public synchronized List<String> statusLog() {
        return new ArrayList<String>(statusLog);
    }

    public synchronized Boolean chatPns(String udid, String toId) {
        return chatPns.get(udid + "/" + toId);
    }

    // ---- HTTP

    private synchronized void route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String text = query.containsKey("q") ? query.get("q") : new String(body, StandardCharsets.UTF_8);
        switch (path) {
            case "/api/about/app":
                xml(ex, "<AboutAppR>" + compact(new String(Files.readAllBytes(new File(dataDir, "app.xml").toPath()),
                        StandardCharsets.UTF_8)) + "</AboutAppR>");
                break;
            case "/api/pics":
                json(ex, listPictures(JsonParser.parseString(text).getAsJsonObject()));
                break;
            case "/api/devicepic":
                image(ex, query.get("udid"), query.get("id"));
                break;
            case "/api/devicepic/upload":
                String id = addPicture(query.get("udid"), query.get("by"), query.get("name"), body);
                JsonObject up = new JsonObject();
                up.addProperty("id", id);
                up.addProperty("imageURL", "https://api.vendor.example/api/devicepic?udid=" + enc(query.get("udid"))
                        + "&id=" + enc(id) + "&by=" + enc(query.get("by")));
                json(ex, up.toString());
                break;
            case "/api/devicepic/delete":
                json(ex, deletePicture(parseQuery(text)));
                break;
            case "/api/itemStatus":
                JsonObject status = JsonParser.parseString(text).getAsJsonObject();
                String item = status.getAsJsonObject("item").get("uuid").getAsString();
                String value = status.getAsJsonObject("item").get("status").getAsString();
                statusLog.add(item + " " + value);
                json(ex, "{\"res\":true}");
                break;
            case "/talk/appchats":
                xml(ex, appChats(parseXml(text)));
                break;
            case "/talk/appchatc":
                xml(ex, chatConfig(parseXml(text)));
                break;
            case "/api/alertc":
                xml(ex, alertConfig(parseXml(text)));
                break;
            case "/user/login":
                login(ex, JsonParser.parseString(text).getAsJsonObject());
                break;
            case "/user/logout":
                sessions.remove(JsonParser.parseString(text).getAsJsonObject().get("id").getAsString());
                json(ex, "{\"res\":true}");
                break;
            case "/user/info":
                String member = JsonParser.parseString(text).getAsJsonObject().get("id").getAsString();
                JsonObject user = findUser("id", member);
                if (user == null) reply(ex, 404, "text/plain", new byte[0]);
                else if (!signedIn(ex, member)) reply(ex, 403, "text/plain", new byte[0]);
                else json(ex, session(user));
                break;
            default:
                reply(ex, 404, "text/plain", new byte[0]);
        }
    }

    private String listPictures(JsonObject request) {
        String camera = request.getAsJsonObject("item").get("uuid").getAsString();
        JsonArray list = new JsonArray();
        for (Picture p : pictures(camera)) {
            JsonObject o = new JsonObject();
            o.addProperty("i", p.id);
            int[] size = jpegSize(p.jpeg);
            o.addProperty("w", size[0]);
            o.addProperty("h", size[1]);
            o.addProperty("desc", p.name);
            o.addProperty("ua", enc(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(p.time))));
            JsonObject d = new JsonObject();
            d.addProperty("d", p.camera);
            o.add("d", d);
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("obj", list);
        return result.toString();
    }

    private void image(HttpExchange ex, String camera, String id) throws IOException {
        for (Picture p : pictures) {
            if (p.id.equals(id) && p.camera.equals(camera) && p.jpeg.length > 0) {
                reply(ex, 200, "image/jpeg", p.jpeg);
                return;
            }
        }
        reply(ex, 404, "text/plain", new byte[0]);
    }

    private String deletePicture(Map<String, String> request) {
        for (Picture p : pictures) {
            if (p.id.equals(request.get("id")) && p.camera.equals(request.get("udid"))) {
                pictures.remove(p);
                messages.removeIf(m -> p.id.equals(m.uuid));
                return "{\"res\":true}";
            }
        }
        return "{\"res\":false,\"code\":\"E_NOT_FOUND\",\"message\":\"No such picture\",\"retry\":false}";
    }

    /**
     * With ToId, that camera's messages; without, one entry a talk (user and camera) with its
     * last message and the number of its messages, of the Category's cameras if one is given,
     * and no more than Count talks if that is given.
     */
    private String appChats(Element q) {
        String toId = text(q, "ToId");
        StringBuilder sb = new StringBuilder("<AppChatsR>");
        if (toId != null) {
            long since = text(q, "ChatId") == null ? 0 : Long.parseLong(text(q, "ChatId"));
            int count = text(q, "Count") == null ? Integer.MAX_VALUE : Integer.parseInt(text(q, "Count"));
            boolean asc = "asc".equals(text(q, "Sort"));
            List<Message> list = new ArrayList<Message>();
            for (Message m : messages) {
                if (m.cameraId.equals(toId) && (since == 0 || (asc ? m.id > since : m.id < since))) list.add(m);
            }
            list.sort((a, b) -> asc ? Long.compare(a.id, b.id) : Long.compare(b.id, a.id));
            for (int i = 0; i < list.size() && i < count; i++) appChat(sb, list.get(i), 1);
        } else {
            String category = text(q, "Category");
            int count = text(q, "Count") == null ? Integer.MAX_VALUE : Integer.parseInt(text(q, "Count"));
            Map<String, List<Message>> talks = new LinkedHashMap<String, List<Message>>();
            for (Message m : messages) {
                if (category == null || category.equals(m.cameraCategory)) {
                    talks.computeIfAbsent(m.userId + "/" + m.cameraId, k -> new ArrayList<Message>()).add(m);
                }
            }
            for (List<Message> talk : new ArrayList<List<Message>>(talks.values()).subList(0, Math.min(count, talks.size()))) {
                appChat(sb, talk.get(talk.size() - 1), talk.size());
            }
        }
        return sb.append("</AppChatsR>").toString();
    }

    private void appChat(StringBuilder sb, Message m, int count) {
        sb.append("<AppChat><UserX>").append(el("Id", m.userId)).append(el("Name", m.userName)).append(el("Udid", m.userUdid))
                .append(el("AvatarURL", m.avatarUrl)).append("</UserX><ChatX>").append(el("Id", "" + m.id))
                .append(el("Uuid", m.uuid)).append(el("Name", m.text)).append(el("Category", m.category))
                .append(el("From", m.userId)).append(el("Time", "" + m.time)).append(el("Count", "" + count))
                .append("</ChatX><AppObjectX>").append(el("Identifier", m.cameraId)).append(el("Name", m.cameraName))
                .append(el("Category", m.cameraCategory)).append(el("Source", "jalriro")).append("</AppObjectX></AppChat>");
    }

    private boolean knownCamera(String toId) {
        for (Message m : messages) {
            if (m.cameraId.equals(toId)) return true;
        }
        return false;
    }

    private String chatConfig(Element q) {
        String udid = text(q, "Udid");
        String toId = text(q, "ToId");
        if (toId == null || !knownCamera(toId)) {
            return "<Error code=\"E_CHAT_PERMISSION\" retry=\"false\">No talk about " + toId + "</Error>";
        }
        String key = udid + "/" + toId;
        if ("pns".equals(text(q, "Action"))) {
            chatPns.put(key, Boolean.parseBoolean(text(child(q, "AppChatConfigX"), "PnsEnabled")));
        }
        boolean on = Boolean.TRUE.equals(chatPns.get(key));
        return "<AppChatConfigR><DeviceObjectX>" + el("Udid", udid) + el("PnsEnabled", "" + on)
                + "</DeviceObjectX><AppChatConfigX>" + el("PnsEnabled", "" + on) + "</AppChatConfigX></AppChatConfigR>";
    }

    private String alertConfig(Element q) {
        String udid = text(q, "Udid");
        String key = udid + "/" + text(q, "ToId");
        if ("alert".equals(text(q, "Action"))) {
            Element c = child(q, "AppAlertConfigX");
            alerts.put(key, new String[] {text(c, "AlertEnabled"), text(c, "AlertHigh"), text(c, "AlertLow")});
        }
        String[] a = alerts.containsKey(key) ? alerts.get(key) : new String[] {"false", null, null};
        return "<AppAlertConfigR><DeviceObjectX>" + el("Udid", udid) + el("PnsEnabled", a[0])
                + "</DeviceObjectX><AppAlertConfigX>" + el("AlertEnabled", a[0])
                + (a[1] == null ? "" : el("AlertHigh", a[1])) + (a[2] == null ? "" : el("AlertLow", a[2]))
                + "</AppAlertConfigX></AppAlertConfigR>";
    }

    private void login(HttpExchange ex, JsonObject request) throws IOException {
        boolean byEmail = request.has("email");
        JsonObject user = findUser(byEmail ? "email" : "name", request.get(byEmail ? "email" : "name").getAsString());
        if (user == null || !user.get("password").getAsString().equals(request.get("password").getAsString())) {
            reply(ex, 403, "text/plain", new byte[0]);
            return;
        }
        String id = user.getAsJsonObject("member").get("id").getAsString();
        String token = "s" + ids.incrementAndGet();
        sessions.put(id, token);
        ex.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
        json(ex, session(user));
    }

    /** Whether the request carries the session cookie that the member's login set. */
    private boolean signedIn(HttpExchange ex, String member) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        return sessions.containsKey(member) && cookie != null
                && Arrays.asList(cookie.split(";\\s*")).contains("session=" + sessions.get(member));
    }

    private JsonObject findUser(String field, String value) throws IOException {
        JsonArray users = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "users.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonArray();
        for (int i = 0; i < users.size(); i++) {
            JsonObject user = users.get(i).getAsJsonObject();
            if (value.equals(user.getAsJsonObject("member").get(field).getAsString())) return user;
        }
        return null;
    }

    private static String session(JsonObject user) {
        JsonObject session = user.deepCopy();
        session.remove("password");
        return new Gson().toJson(session);
    }

    // ---- helpers

    private static Element parseXml(String text) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(text))).getDocumentElement();
    }

    private static Element child(Element e, String name) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeName().equals(name)) return (Element) n;
        }
        return null;
    }

    private static String text(Element e, String name) {
        Element c = e == null ? null : child(e, name);
        return c == null ? null : c.getTextContent();
    }

    private static String el(String name, String value) {
        return value == null ? "" : "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
    }

    /** The XML without the whitespace between elements. */
    private static String compact(String xml) {
        return xml.replaceAll(">\\s+<", "><").trim();
    }

    /** Width and height from a JPEG's start-of-frame marker; 0 x 0 when it has none. */
    private static int[] jpegSize(byte[] jpeg) {
        for (int i = 2; i + 8 < jpeg.length; ) {
            if ((jpeg[i] & 0xff) != 0xff) break;
            int marker = jpeg[i + 1] & 0xff;
            int length = ((jpeg[i + 2] & 0xff) << 8) | (jpeg[i + 3] & 0xff);
            if (marker >= 0xc0 && marker <= 0xc3) {
                return new int[] {((jpeg[i + 7] & 0xff) << 8) | (jpeg[i + 8] & 0xff), ((jpeg[i + 5] & 0xff) << 8) | (jpeg[i + 6] & 0xff)};
            }
            i += 2 + length;
        }
        return new int[] {0, 0};
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<String, String>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void xml(HttpExchange ex, String xml) throws IOException {
        reply(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void json(HttpExchange ex, String json) throws IOException {
        reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
