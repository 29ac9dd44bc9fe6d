/*
 * Stand-in for the maker's name-card server, which can't be had. It answers the app's requests on
 * this machine: every form POST carries `type` and `d` (plain JSON text), whatever the path, and is
 * answered {"d":"<json text>"} whose inner JSON has result ("suc"/"fail") and msg. GET serves the
 * update page (gongju/mingpianjia.html), uploaded images by their relative path and QR codes.
 * All data lives in memory and starts empty; every answer is computed from earlier requests.
 * The request types and the fields the screens read are those of the app's BusinessCardManagementMode,
 * its entities (model.pojo.mindcard) and UserSuggestModel.
 *
 * Run: java -cp <class path> server.Server [port [more ports, e.g. 80]]   (or -Dnamecard.server.port=PORT; default 8080;
 *      -Dnamecard.server.https.port=443 answers https too; -Dnamecard.server.verbose=true prints each request; -Dnamecard.update.vcode/title/msg/url set
 *      the update page)
 * Tests: Server s = Server.start(0); s.baseUrl(); ... s.stop();
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {

    /** The page the app GETs for update information (MindCardActivity.fetchWebContent). */
    public static final String UPDATE_PATH = "/gongju/mingpianjia.html";
    /** The share URL MindCardUMShare builds; the QR code of a card encodes it with the card's id. */
    public static final String SHARE_URL = "https://share.example/Html/BusinessCard/fenxiang.html?id=";
    static final String LOGIN_EXPIRED = "登录已失效，请重新登录";
    static final long DAY = 24L * 60 * 60 * 1000;

    // ---- stored data -------------------------------------------------------------------------

    static class User {
        String uid, token, phone, name = "";
    }

    /** A card in a user's list (mine = the user's own card). */
    static class Card {
        String id, ownerUid, srcUid = "";
        boolean mine;
        String name = "", mobile = "", telephone = "", telautogram = "", frontUrl = "", reverSesideUrl = "";
        String addState = "1", photo = "", groupingId = "";
        JsonArray phoneInfo = new JsonArray(), postboxInfo = new JsonArray(), companyInfo = new JsonArray();
        JsonObject moreInfo = new JsonObject();
        long created, updated;
    }

    static class Group {
        String id, ownerUid, name;
        long created;
    }

    /** A card handed from one user to another (getsms); state "2" pending, "0" saved, "1" refused. */
    static class Connection {
        String id, fromUid, toUid, toPhone, cardId, source, state = "2";
        long time;
    }

    static class Visit {
        String visitedUid, visitorUid, cardId, source;
        long time;
    }

    static class Image {
        byte[] bytes;
        String contentType;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private final List<Visit> visits = new ArrayList<>();
    private final Map<String, Image> images = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private long nextId = 1;
    private String updateVCode = System.getProperty("namecard.update.vcode", "0");
    private String updateTitle = System.getProperty("namecard.update.title", "发现新版本");
    private String updateMsg = System.getProperty("namecard.update.msg", "有新版本可以更新");
    private String updateUrl = System.getProperty("namecard.update.url", "http://cards.example/");

    private HttpServer http;
    /** Further ports answered the same way (80 and 443: the fixed hosts that the hosts file maps here). */
    private final Map<Integer, HttpServer> morePorts = new HashMap<>();
    private ExecutorService executor;

    // ---- start, stop and the in-process API ---------------------------------------------------

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("namecard.server.port", 8080);
        Server s = start(port);
        for (int i = 1; i < args.length; i++) s.listenAlso(Integer.parseInt(args[i]));
        String httpsPort = System.getProperty("namecard.server.https.port");
        if (httpsPort != null) s.listenHttps(Integer.parseInt(httpsPort));
        System.out.println("Name-card server stand-in listening on " + s.baseUrl());
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static Server start(int port) throws IOException {
        Server s = new Server();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    /** Also answers on this port of 127.0.0.1 (once per port), e.g. 80 for http://cards.example/. */
    public synchronized void listenAlso(int port) throws IOException {
        if (morePorts.containsKey(port)) return;
        HttpServer more = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        more.setExecutor(executor);
        more.createContext("/", this::handle);
        more.start();
        morePorts.put(port, more);
    }

    /**
     * Also answers https on this port of 127.0.0.1, e.g. 443 for the image hosts, with the
     * self-signed key of the keystore that -Dnamecard.server.keystore names (the build makes
     * target/stub-tls.p12; the JVM trusts it through -Djavax.net.ssl.trustStore).
     */
    public synchronized void listenHttps(int port) throws Exception {
        if (morePorts.containsKey(port)) return;
        char[] password = System.getProperty("namecard.server.keystore.password", "namecard").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("namecard.server.keystore", "target/stub-tls.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer more = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        more.setHttpsConfigurator(new HttpsConfigurator(tls));
        more.setExecutor(executor);
        more.createContext("/", this::handle);
        more.start();
        morePorts.put(port, more);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:8080/", the value for the app's system property namecard.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        morePorts.values().forEach(more -> more.stop(0));
        executor.shutdownNow();
    }

    /** Sets the update page's data.v_code (the app prompts when it is newer than its version). */
    public synchronized void setUpdateVersion(String vCode) {
        updateVCode = vCode;
    }

    public synchronized void setUpdate(String vCode, String title, String msg, String url) {
        updateVCode = vCode;
        updateTitle = title;
        updateMsg = msg;
        updateUrl = url;
    }

    /** Runs one request as a POST would (type and d = JSON text); returns the inner JSON text. */
    public synchronized String call(String type, String d) {
        return dispatch(type, d, null);
    }

    /** Signs a phone number in (as type login does); returns {uid, token}. */
    public synchronized String[] signIn(String phone) {
        User u = login(phone);
        return new String[]{u.uid, u.token};
    }

    /** Forgets a user's token, so requests that send it get the forced-logout answer (code 911). */
    public synchronized void expireToken(String token) {
        for (User u : users.values()) {
            if (token.equals(u.token)) u.token = "";
        }
    }

    /** The feedback received (yijianadd): mob, email, miaoshu, ostype, images (comma-separated paths). */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
                String inner;
                synchronized (this) {
                    inner = dispatch(form.get("type"), form.get("d"), form.get("base64_list"));
                }
                if (Boolean.getBoolean("namecard.server.verbose")) {
                    System.out.println("POST " + ex.getRequestURI() + " type=" + form.get("type") + " -> " + inner);
                }
                JsonObject outer = new JsonObject();
                outer.addProperty("d", inner);
                send(ex, 200, "application/json; charset=utf-8", outer.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                get(ex);
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String contentType;
        synchronized (this) {
            if (path.equals(UPDATE_PATH)) {
                JsonObject data = new JsonObject();
                data.addProperty("v_code", updateVCode);
                data.addProperty("title", updateTitle);
                data.addProperty("msg", updateMsg);
                data.addProperty("url", updateUrl);
                JsonObject page = new JsonObject();
                page.add("data", data);
                body = page.toString().getBytes(StandardCharsets.UTF_8);
                contentType = "text/html; charset=utf-8";
            } else if (path.matches("/qrcode/[^/]+\\.png") && cards.containsKey(path.substring(8, path.length() - 4))) {
                body = qrCode(SHARE_URL + path.substring(8, path.length() - 4) + "&fx_type=0");
                contentType = "image/png";
            } else if (images.containsKey(path.substring(1))) {
                Image img = images.get(path.substring(1));
                body = img.bytes;
                contentType = img.contentType;
            } else {
                body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
                send(ex, 404, "text/plain; charset=utf-8", body);
                return;
            }
        }
        send(ex, 200, contentType, body);
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(k, v);
        }
        return form;
    }

    // ---- dispatch -----------------------------------------------------------------------------

    private String dispatch(String type, String d, String base64List) {
        JsonObject p;
        try {
            JsonElement e = JsonParser.parseString(d == null || d.isEmpty() ? "{}" : d);
            p = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return fail("参数格式错误").toString();
        }
        if (type == null || type.isEmpty()) type = str(p, "type"); // feedback carries type inside d
        try {
            if (type.equals("login")) return loginAnswer(p).toString();
            if (type.equals("yijianadd")) return addFeedback(p, base64List).toString();
            User u = userOf(str(p, "token"));
            if (u == null) {
                JsonObject r = fail(LOGIN_EXPIRED);
                r.addProperty("code", "911");
                return r.toString();
            }
            return answer(type, p, u).toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return fail("服务器错误: " + e.getMessage()).toString();
        }
    }

    private JsonObject answer(String type, JsonObject p, User u) {
        switch (type) {
            case "gethomeinfo": return homeInfo(u, str(p, "sortType"), null);
            case "getvisitingcardlistinfo": return homeInfo(u, str(p, "sortType"), str(p, "term"));
            case "delvisitingcardinfo": return deleteCards(u, Collections.singletonList(str(p, "id")));
            case "delvisitingcardinfolist": return deleteCards(u, strings(array(p, "list")));
            case "delbusinesscardgroupinginfolist": return setGroup(u, "", strings(array(p, "list")));
            case "getconnection": return connections(u);
            case "acceptconnectioninfo": return acceptConnection(u, str(p, "id"));
            case "delconnectioninfo": return deleteConnection(u, str(p, "id"));
            case "getsms": return sendMyCard(u, array(p, "list"));
            case "getmyvisitingcardinfo": return myCardDetail(u, str(p, "id"));
            case "getvisitingcardodd":
            case "getvisitingcardinfo": return listCardDetail(u, str(p, "id"), type.equals("getvisitingcardodd"));
            case "getcardinfouid": return cardOfUser(u, str(p, "uid"), str(p, "source"));
            case "getcardinfo": return scannedCard(u, str(p, "id"), str(p, "source"));
            case "savevisitingcardinfo": return saveCard(u, p, false);
            case "savemyvisitingcardinfo": return saveCard(u, p, true);
            case "saveimgvisitingcardinfolist": return importCards(u, array(p, "list"));
            case "saveimgvisitingcardinfo":
            case "savemyimgvisitingcardinfo": return recognize(u, str(p, "imgBase"), type.startsWith("savemy"));
            case "uploadimg": return uploadImage(u, str(p, "imgBase"), null, false);
            case "uploadheadimage": return uploadImage(u, str(p, "imgBase"), str(p, "id"), false);
            case "myuploadheadimage": return uploadImage(u, str(p, "imgBase"), str(p, "id"), true);
            case "uploadmycardimg":
            case "uploadcardimg": return uploadCardImages(u, str(p, "id"), str(p, "imgBaseZ"), str(p, "imgBaseF"));
            case "getbusinesscardgroupinglist":
            case "getgroupinginfo": return groupList(u);
            case "savegroupinginfo": return saveGroup(u, str(p, "id"), str(p, "name"));
            case "delgroupinginfo": return deleteGroup(u, str(p, "id"));
            case "savebusinesscardgroupinginfolist":
            case "savebusinesscardgroupinginfolista": return setGroup(u, str(p, "groupingId"), strings(array(p, "list")));
            case "getvisitingcardnogroup": return cardRows(listOf(u, c -> c.groupingId.isEmpty()));
            case "getvisitingcardgroup": {
                Group g = groups.get(str(p, "groupingId"));
                if (g == null || !g.ownerUid.equals(u.uid)) return fail("分组不存在");
                return cardRows(listOf(u, c -> c.groupingId.equals(g.id)));
            }
            case "getbusinesscitylist": return tally(u, "city", this::cities);
            case "getbusinesspositionlist": return tally(u, "position", Server::positions);
            case "getvisitingcardcity": {
                String city = str(p, "city");
                return cardRows(listOf(u, c -> cities(c).contains(city)));
            }
            case "getvisitingcardposition": {
                String position = str(p, "position");
                return cardRows(listOf(u, c -> positions(c).contains(position)));
            }
            case "getaccessrecordinfo": return accessRecords(u, str(p, "accessType"));
            case "getmycardinfo": return myNetwork(u);
            default: return fail("未知的请求类型: " + type);
        }
    }

    // ---- users ----------------------------------------------------------------------------------

    private User login(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                if (u.token.isEmpty()) u.token = newToken();
                return u;
            }
        }
        User u = new User();
        u.uid = String.valueOf(10000 + users.size() + 1);
        u.token = newToken();
        u.phone = phone;
        users.put(u.uid, u);
        return u;
    }

    private JsonObject loginAnswer(JsonObject p) {
        String phone = str(p, "phone").trim();
        if (phone.isEmpty()) return fail("请输入手机号码");
        User u = login(phone);
        if (!str(p, "name").isEmpty()) u.name = str(p, "name");
        Card mine = myCard(u);
        JsonObject r = suc("登录成功");
        r.addProperty("uid", u.uid);
        r.addProperty("token", u.token);
        r.addProperty("phone", u.phone);
        r.addProperty("name", mine != null && !mine.name.isEmpty() ? mine.name : u.name);
        return r;
    }

    /** The payload's token holds the user's token or id. */
    private User userOf(String token) {
        if (token.isEmpty()) return null;
        User u = users.get(token);
        if (u != null) return u;
        for (User x : users.values()) {
            if (token.equals(x.token)) return x;
        }
        return null;
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && u.phone.equals(phone)) return u;
        }
        return null;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    // ---- cards ----------------------------------------------------------------------------------

    private Card myCard(User u) {
        for (Card c : cards.values()) {
            if (c.mine && c.ownerUid.equals(u.uid)) return c;
        }
        return null;
    }

    /** The cards of u's list (not u's own card) that match, in insertion order. */
    private List<Card> listOf(User u, Predicate<Card> filter) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards.values()) {
            if (!c.mine && c.ownerUid.equals(u.uid) && filter.test(c)) list.add(c);
        }
        return list;
    }

    /** The user a card belongs to as a person: its owner for an own card, else who it came from. */
    private String personOf(Card c) {
        if (c.mine) return c.ownerUid;
        if (!c.srcUid.isEmpty()) return c.srcUid;
        User byPhone = userByPhone(c.mobile);
        return byPhone == null ? "" : byPhone.uid;
    }

    private JsonObject saveCard(User u, JsonObject p, boolean mine) {
        String name = str(p, "name").trim();
        String mobile = str(p, "mobile").trim();
        if (name.isEmpty()) return fail("请输入真实姓名");
        if (mobile.isEmpty()) return fail("请输入手机号码");
        String id = str(p, "id");
        Card c;
        if (mine) {
            c = myCard(u);
            if (!id.isEmpty() && (c == null || !c.id.equals(id))) return fail("名片不存在");
        } else if (id.isEmpty()) {
            c = null;
        } else {
            Card old = cards.get(id);
            if (old == null) return fail("名片不存在");
            // a card of another user's list (e.g. a pending request) is saved as a new card of mine
            c = !old.mine && old.ownerUid.equals(u.uid) ? old : null;
        }
        boolean created = c == null;
        if (created) {
            c = newCard(u, mine);
            if (!id.isEmpty()) c.srcUid = personOf(cards.get(id));
        }
        fill(c, p);
        JsonObject r = suc(created ? "保存成功" : "修改成功");
        r.addProperty("id", c.id);
        return r;
    }

    private Card newCard(User u, boolean mine) {
        Card c = new Card();
        c.id = newId();
        c.ownerUid = u.uid;
        c.mine = mine;
        c.created = c.updated = System.currentTimeMillis();
        cards.put(c.id, c);
        return c;
    }

    /** Copies the fields of a SaveVisitingCardInfoBean into a card; absent fields stay as they are. */
    private void fill(Card c, JsonObject p) {
        if (p.has("name")) c.name = str(p, "name").trim();
        if (p.has("mobile")) c.mobile = str(p, "mobile").trim();
        if (p.has("telephone")) c.telephone = str(p, "telephone");
        if (p.has("telautogram")) c.telautogram = str(p, "telautogram");
        if (p.has("phoneInfo")) c.phoneInfo = pairs(array(p, "phoneInfo"), "name", "value");
        if (p.has("postboxInfo")) c.postboxInfo = pairs(array(p, "postboxInfo"), "name", "value");
        if (p.has("companyInfo")) c.companyInfo = pairs(array(p, "companyInfo"), "companyName", "section", "position", "address");
        if (p.has("frontUrl")) c.frontUrl = imageRef(str(p, "frontUrl"));
        if (p.has("reverSesideUrl")) c.reverSesideUrl = imageRef(str(p, "reverSesideUrl"));
        if (!str(p, "addState").isEmpty()) c.addState = str(p, "addState");
        JsonObject more = p.has("moreInfo") && p.get("moreInfo").isJsonObject() ? p.getAsJsonObject("moreInfo") : null;
        if (more != null) {
            JsonObject m = new JsonObject();
            for (String k : new String[]{"WX", "QQ", "DD", "WY"}) m.add(k, pairs(array(more, k), "name", "value"));
            c.photo = imageRef(str(more, "TX"));
            m.addProperty("TX", c.photo);
            c.moreInfo = m;
        }
        c.updated = System.currentTimeMillis();
    }

    private JsonObject importCards(User u, JsonArray list) {
        int n = 0;
        for (JsonElement e : list) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            if (str(o, "name").trim().isEmpty() && str(o, "mobile").trim().isEmpty()) continue;
            Card c = newCard(u, false);
            fill(c, o);
            if (c.name.isEmpty()) c.name = c.mobile;
            n++;
        }
        return suc("已导入" + n + "张名片");
    }

    private JsonObject deleteCards(User u, List<String> ids) {
        if (ids.isEmpty()) return fail("请选择要删除的名片");
        int n = 0;
        for (String id : ids) {
            Card c = cards.get(id);
            if (c != null && c.ownerUid.equals(u.uid)) {
                cards.remove(id);
                n++;
            }
        }
        return n == 0 ? fail("名片不存在") : suc("删除成功");
    }

    private JsonObject myCardDetail(User u, String id) {
        Card c = id.isEmpty() ? myCard(u) : cards.get(id);
        if (c == null || !c.ownerUid.equals(u.uid)) return fail("名片不存在");
        return detail(c, u);
    }

    private JsonObject listCardDetail(User u, String id, boolean recordVisit) {
        Card c = cards.get(id);
        if (c == null || !c.ownerUid.equals(u.uid)) return fail("名片不存在");
        if (recordVisit) visit(u, c, "对方名片夹");
        return detail(c, u);
    }

    /** A card read from a QR code: its id (or its owner's phone number). */
    private JsonObject scannedCard(User u, String id, String source) {
        Card c = cards.get(id);
        if (c == null && userByPhone(id) != null) c = myCard(userByPhone(id));
        if (c == null) return fail("名片不存在");
        visit(u, c, source);
        return detail(c, u);
    }

    /** The own card of the user uid (the sender of a connection request). */
    private JsonObject cardOfUser(User u, String uid, String source) {
        User owner = users.get(uid);
        Card c = owner == null ? null : myCard(owner);
        if (c == null) return fail("对方名片不存在");
        visit(u, c, source);
        return detail(c, u);
    }

    private JsonObject detail(Card c, User viewer) {
        JsonObject r = suc("");
        r.addProperty("id", c.id);
        r.addProperty("uid", personOf(c));
        r.addProperty("zh", sent(viewer, c) ? "1" : "0");
        r.addProperty("addState", c.addState);
        r.addProperty("name", c.name);
        r.addProperty("mobile", c.mobile);
        r.addProperty("photo", c.photo);
        r.addProperty("telephone", c.telephone);
        r.addProperty("telautogram", c.telautogram);
        r.addProperty("frontUrl", c.frontUrl);
        r.addProperty("reverSesideUrl", c.reverSesideUrl);
        r.addProperty("groupingId", c.groupingId);
        r.addProperty("qrCodeUrl", "qrcode/" + c.id + ".png");
        r.add("phoneInfo", c.phoneInfo.deepCopy());
        r.add("postboxInfo", c.postboxInfo.deepCopy());
        r.add("companyInfo", c.companyInfo.deepCopy());
        r.add("moreInfo", moreInfo(c));
        return r;
    }

    private static JsonObject moreInfo(Card c) {
        JsonObject m = c.moreInfo.deepCopy();
        for (String k : new String[]{"WX", "QQ", "DD", "WY"}) {
            if (!m.has(k)) m.add(k, new JsonArray());
        }
        m.addProperty("TX", c.photo);
        return m;
    }

    /** One card as a row of a list (GetHomeInfoEntity.ListBeanX.ListBean, GroupItemEntity.ListBean). */
    private JsonObject row(Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("mobile", c.mobile);
        o.addProperty("telephone", c.telephone);
        o.addProperty("telautogram", c.telautogram);
        o.addProperty("frontUrl", c.frontUrl);
        o.addProperty("photo", c.photo);
        o.addProperty("position", firstOf(c, "position"));
        o.addProperty("groupingId", c.groupingId);
        o.addProperty("qrCodeUrl", "qrcode/" + c.id + ".png");
        o.add("companyInfo", c.companyInfo.deepCopy());
        return o;
    }

    private JsonObject homeInfo(User u, String sortType, String term) {
        List<Card> list = listOf(u, c -> term == null || matches(c, term.trim()));
        JsonArray sections = new JsonArray();
        if ("time".equals(sortType)) {
            list.sort(Comparator.comparingLong((Card c) -> c.created).reversed());
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            for (Card c : list) byDay.computeIfAbsent(day.format(new Date(c.created)), k -> new JsonArray()).add(row(c));
            byDay.forEach((title, rows) -> sections.add(section(title, rows)));
        } else {
            list.sort(Comparator.comparing((Card c) -> spelling(c.name)).thenComparing(c -> c.name));
            TreeMap<String, JsonArray> byLetter = new TreeMap<>(Comparator.comparing((String s) -> s.equals("#")).thenComparing(s -> s));
            for (Card c : list) byLetter.computeIfAbsent(initial(c.name), k -> new JsonArray()).add(row(c));
            byLetter.forEach((title, rows) -> sections.add(section(title, rows)));
        }
        JsonObject r = suc("");
        r.addProperty("count", String.valueOf(list.size()));
        long pending = connections.values().stream().filter(x -> isFor(x, u) && x.state.equals("2")).count();
        r.addProperty("coun", pending == 0 ? "" : String.valueOf(pending));
        r.add("list", sections);
        JsonArray myList = new JsonArray();
        Card mine = myCard(u);
        if (mine != null) myList.add(row(mine));
        r.add("myList", myList);
        return r;
    }

    private static JsonObject section(String title, JsonArray rows) {
        JsonObject s = new JsonObject();
        s.addProperty("title", title);
        s.add("list", rows);
        return s;
    }

    private static boolean matches(Card c, String term) {
        if (term.isEmpty()) return true;
        String t = term.toLowerCase(Locale.ROOT);
        StringBuilder text = new StringBuilder(c.name).append('\n').append(c.mobile).append('\n')
                .append(c.telephone).append('\n').append(c.telautogram);
        for (JsonArray a : new JsonArray[]{c.phoneInfo, c.postboxInfo, c.companyInfo}) {
            for (JsonElement e : a) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    text.append('\n').append(f.getValue().getAsString());
                }
            }
        }
        return text.toString().toLowerCase(Locale.ROOT).contains(t)
                || spelling(c.name).startsWith(t.replace(" ", ""));
    }

    // ---- images ---------------------------------------------------------------------------------

    /**
     * Stores an image sent as Base64, or as the path of a file the app saved (the app runs on this
     * machine); returns its relative path, or null when data is no image.
     */
    private String storeImage(String data) {
        byte[] bytes = null;
        if (data.isEmpty()) return null;
        File f = new File(data.startsWith("file://") ? data.substring(7) : data);
        if (data.startsWith("/") && f.isFile()) {
            try {
                bytes = Files.readAllBytes(f.toPath());
            } catch (IOException e) {
                return null;
            }
        } else {
            String b64 = data.replaceFirst("^data:[^,]*,", "").replaceAll("\\s", "");
            if (!b64.matches("[A-Za-z0-9+/_=-]+")) return null;
            try {
                bytes = b64.contains("-") || b64.contains("_")
                        ? Base64.getUrlDecoder().decode(b64) : Base64.getDecoder().decode(b64);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        String ext = imageType(bytes);
        if (ext == null) return null;
        String path = "upload/" + newId() + "." + ext;
        Image img = new Image();
        img.bytes = bytes;
        img.contentType = "image/" + (ext.equals("jpg") ? "jpeg" : ext);
        images.put(path, img);
        return path;
    }

    /** A stored path stays; Base64 or a local file becomes a stored image. */
    private String imageRef(String value) {
        if (value.isEmpty() || images.containsKey(value)) return value;
        String stored = storeImage(value);
        return stored == null ? value : stored;
    }

    private static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "jpg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E') return "webp";
        if (b.length > 2 && b[0] == 'B' && b[1] == 'M') return "bmp";
        return null;
    }

    private JsonObject uploadImage(User u, String imgBase, String cardId, boolean mine) {
        Card c = null;
        if (cardId != null) {
            c = cards.get(cardId);
            if (c == null || !c.ownerUid.equals(u.uid) || c.mine != mine) return fail("名片不存在");
        }
        if (imgBase.isEmpty()) return fail("请选择图片");
        String path = storeImage(imgBase);
        if (path == null) return fail("图片格式错误");
        if (c != null) {
            c.photo = path;
            c.updated = System.currentTimeMillis();
        }
        JsonObject r = suc("上传成功");
        r.addProperty("photo", path);
        return r;
    }

    /** Paper photos of a card: imgBaseZ the front, imgBaseF the back; an empty side is kept. */
    private JsonObject uploadCardImages(User u, String id, String front, String back) {
        Card c = cards.get(id);
        if (c == null || !c.ownerUid.equals(u.uid)) return fail("名片不存在");
        if (front.isEmpty() && back.isEmpty()) return fail("请选择图片");
        String f = front.isEmpty() ? null : storeImage(front);
        String b = back.isEmpty() ? null : storeImage(back);
        if ((!front.isEmpty() && f == null) || (!back.isEmpty() && b == null)) return fail("图片格式错误");
        if (f != null) c.frontUrl = f;
        if (b != null) c.reverSesideUrl = b;
        c.updated = System.currentTimeMillis();
        return suc("上传成功");
    }

    /** No recognition engine: the photo becomes the front image of a card whose fields the user fills. */
    private JsonObject recognize(User u, String imgBase, boolean mine) {
        if (imgBase.isEmpty()) return fail("请选择图片");
        String path = storeImage(imgBase);
        if (path == null) return fail("图片格式错误");
        Card blank = new Card();
        blank.id = "";
        blank.ownerUid = u.uid;
        blank.mine = mine;
        blank.addState = "3";
        blank.frontUrl = path;
        JsonObject r = detail(blank, u);
        r.addProperty("uid", mine ? u.uid : "");
        r.addProperty("qrCodeUrl", "");
        r.addProperty("msg", "识别完成，请核对名片信息");
        return r;
    }

    private static byte[] qrCode(String text) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- groups ---------------------------------------------------------------------------------

    private JsonObject groupList(User u) {
        JsonArray mylist = new JsonArray();
        for (Group g : groups.values()) {
            if (!g.ownerUid.equals(u.uid)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("groupingId", g.id);
            o.addProperty("name", g.name);
            o.addProperty("count", String.valueOf(listOf(u, c -> c.groupingId.equals(g.id)).size()));
            mylist.add(o);
        }
        JsonArray smart = new JsonArray();
        smart.add(smartGroup("getbusinesscitylist", "城市", distinct(u, this::cities)));
        smart.add(smartGroup("getbusinesspositionlist", "职位", distinct(u, Server::positions)));
        JsonObject r = suc("");
        r.add("mylist", mylist);
        r.add("list", smart);
        return r;
    }

    private static JsonObject smartGroup(String type, String name, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("name", name);
        o.addProperty("count", String.valueOf(count));
        return o;
    }

    private JsonObject saveGroup(User u, String id, String name) {
        name = name.trim();
        if (name.isEmpty()) return fail("请输入分组名称");
        for (Group g : groups.values()) {
            if (g.ownerUid.equals(u.uid) && g.name.equals(name) && !g.id.equals(id)) return fail("分组名称已存在");
        }
        if (id.isEmpty()) {
            Group g = new Group();
            g.id = newId();
            g.ownerUid = u.uid;
            g.name = name;
            g.created = System.currentTimeMillis();
            groups.put(g.id, g);
            return suc("新建分组成功");
        }
        Group g = groups.get(id);
        if (g == null || !g.ownerUid.equals(u.uid)) return fail("分组不存在");
        g.name = name;
        return suc("修改成功");
    }

    private JsonObject deleteGroup(User u, String id) {
        Group g = groups.get(id);
        if (g == null || !g.ownerUid.equals(u.uid)) return fail("分组不存在");
        groups.remove(id);
        for (Card c : listOf(u, c -> c.groupingId.equals(id))) c.groupingId = "";
        return suc("删除成功");
    }

    /** Moves the cards into group groupingId ("" takes them out of any group). */
    private JsonObject setGroup(User u, String groupingId, List<String> ids) {
        if (!groupingId.isEmpty()) {
            Group g = groups.get(groupingId);
            if (g == null || !g.ownerUid.equals(u.uid)) return fail("分组不存在");
        }
        if (ids.isEmpty()) return fail("请选择名片");
        int n = 0;
        for (String id : ids) {
            Card c = cards.get(id);
            if (c != null && !c.mine && c.ownerUid.equals(u.uid)) {
                c.groupingId = groupingId;
                n++;
            }
        }
        if (n == 0) return fail("名片不存在");
        return suc(groupingId.isEmpty() ? "已移出分组" : "分组成功");
    }

    private JsonObject cardRows(List<Card> list) {
        list.sort(Comparator.comparing((Card c) -> spelling(c.name)).thenComparing(c -> c.name));
        JsonArray rows = new JsonArray();
        for (Card c : list) rows.add(row(c));
        JsonObject r = suc("");
        r.add("list", rows);
        return r;
    }

    /** Smart group entries: each city (or position) of u's cards with its number of cards. */
    private JsonObject tally(User u, String key, java.util.function.Function<Card, Set<String>> values) {
        Map<String, Integer> counts = new HashMap<>();
        for (Card c : listOf(u, c -> true)) {
            for (String v : values.apply(c)) counts.merge(v, 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed()
                .thenComparing(e -> spelling(e.getKey())));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : entries) {
            JsonObject o = new JsonObject();
            o.addProperty(key, e.getKey());
            o.addProperty("count", String.valueOf(e.getValue()));
            list.add(o);
        }
        JsonObject r = suc("");
        r.add("list", list);
        return r;
    }

    private int distinct(User u, java.util.function.Function<Card, Set<String>> values) {
        Set<String> all = new TreeSet<>();
        for (Card c : listOf(u, c -> true)) all.addAll(values.apply(c));
        return all.size();
    }

    private static Set<String> positions(Card c) {
        Set<String> s = new TreeSet<>();
        for (JsonElement e : c.companyInfo) {
            String p = str(e.getAsJsonObject(), "position").trim();
            if (!p.isEmpty()) s.add(p);
        }
        return s;
    }

    private Set<String> cities(Card c) {
        Set<String> s = new TreeSet<>();
        for (JsonElement e : c.companyInfo) {
            String city = city(str(e.getAsJsonObject(), "address"));
            if (city != null) s.add(city);
        }
        return s;
    }

    /** The city of an address such as "广东省深圳市南山区…" or "北京市朝阳区…". */
    static String city(String address) {
        String a = address.replace("\\n", "").replaceAll("\\s", "");
        for (String m : new String[]{"北京", "上海", "天津", "重庆"}) {
            if (a.startsWith(m)) return m + "市";
        }
        for (String province : new String[]{"自治区", "特别行政区", "省"}) {
            int i = a.indexOf(province);
            if (i >= 0) {
                a = a.substring(i + province.length());
                break;
            }
        }
        for (String end : new String[]{"市", "自治州", "地区", "盟", "州"}) {
            int i = a.indexOf(end);
            if (i > 0) return a.substring(0, i + end.length());
        }
        return null;
    }

    // ---- connections ----------------------------------------------------------------------------

    private boolean isFor(Connection x, User u) {
        return x.toUid.isEmpty() ? x.toPhone.equals(u.phone) : x.toUid.equals(u.uid);
    }

    /** Whether the viewer has already handed their card to the person of card c. */
    private boolean sent(User viewer, Card c) {
        String person = personOf(c);
        for (Connection x : connections.values()) {
            if (x.fromUid.equals(viewer.uid)
                    && ((!person.isEmpty() && person.equals(x.toUid)) || (!c.mobile.isEmpty() && c.mobile.equals(x.toPhone)))) {
                return true;
            }
        }
        return false;
    }

    /** getsms: hands my card to the owner of each {mobile, tianjiaid, source, uid}. */
    private JsonObject sendMyCard(User u, JsonArray list) {
        Card mine = myCard(u);
        if (mine == null) return fail("请先创建您的名片");
        if (list.size() == 0) return fail("请选择名片");
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            User to = users.get(str(o, "uid"));
            if (to == null) to = userByPhone(str(o, "mobile").trim());
            String toPhone = to != null ? to.phone : str(o, "mobile").trim();
            if (toPhone.isEmpty()) return fail("对方手机号码为空");
            if (to == u || toPhone.equals(u.phone)) return fail("不能向自己递名片");
            Connection x = null;
            for (Connection y : connections.values()) {
                if (y.fromUid.equals(u.uid) && y.toPhone.equals(toPhone)) x = y;
            }
            if (x == null) {
                x = new Connection();
                x.id = newId();
                x.fromUid = u.uid;
                connections.put(x.id, x);
            }
            x.toUid = to == null ? "" : to.uid;
            x.toPhone = toPhone;
            x.cardId = str(o, "tianjiaid");
            x.source = str(o, "source");
            x.state = "2";
            x.time = System.currentTimeMillis();
        }
        return suc("名片已递出");
    }

    private JsonObject connections(User u) {
        List<Connection> mine = new ArrayList<>();
        for (Connection x : connections.values()) {
            if (isFor(x, u)) mine.add(x);
        }
        mine.sort(Comparator.comparingLong((Connection x) -> x.time).reversed());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (Connection x : mine) {
            User from = users.get(x.fromUid);
            Card card = myCard(from);
            JsonObject v = new JsonObject();
            v.addProperty("id", x.id);
            v.addProperty("photo", card == null ? "" : card.photo);
            v.addProperty("name", card == null || card.name.isEmpty() ? from.phone : card.name);
            v.addProperty("company", card == null ? "" : firstOf(card, "companyName"));
            v.addProperty("source", x.source);
            v.addProperty("state", x.state);
            v.addProperty("tianjiaUid", x.fromUid);
            byDay.computeIfAbsent(day.format(new Date(x.time)), k -> new JsonArray()).add(v);
        }
        JsonArray list = new JsonArray();
        byDay.forEach((title, values) -> {
            JsonObject s = new JsonObject();
            s.addProperty("title", title);
            s.add("value", values);
            list.add(s);
        });
        JsonObject r = suc("");
        r.add("list", list);
        return r;
    }

    /** The sender's own card joins the receiver's list (an earlier copy from the sender is updated). */
    private JsonObject acceptConnection(User u, String id) {
        Connection x = connections.get(id);
        if (x == null || !isFor(x, u)) return fail("该请求不存在");
        if (!x.state.equals("2")) return fail("该名片已保存");
        Card from = myCard(users.get(x.fromUid));
        if (from == null) return fail("对方名片不存在");
        Card copy = null;
        for (Card c : listOf(u, c -> c.srcUid.equals(x.fromUid))) copy = c;
        if (copy == null) {
            copy = newCard(u, false);
            copy.srcUid = x.fromUid;
        }
        copy.name = from.name;
        copy.mobile = from.mobile;
        copy.telephone = from.telephone;
        copy.telautogram = from.telautogram;
        copy.phoneInfo = from.phoneInfo.deepCopy();
        copy.postboxInfo = from.postboxInfo.deepCopy();
        copy.companyInfo = from.companyInfo.deepCopy();
        copy.moreInfo = from.moreInfo.deepCopy();
        copy.photo = from.photo;
        copy.frontUrl = from.frontUrl;
        copy.reverSesideUrl = from.reverSesideUrl;
        copy.addState = "1";
        copy.updated = System.currentTimeMillis();
        x.state = "0";
        if (x.toUid.isEmpty()) x.toUid = u.uid;
        return suc("已保存到名片夹");
    }

    private JsonObject deleteConnection(User u, String id) {
        Connection x = connections.get(id);
        if (x == null || !isFor(x, u)) return fail("该请求不存在");
        connections.remove(id);
        return suc("删除成功");
    }

    // ---- visits ---------------------------------------------------------------------------------

    private void visit(User viewer, Card c, String source) {
        String person = personOf(c);
        if (person.isEmpty() || person.equals(viewer.uid)) return;
        Visit v = new Visit();
        v.visitedUid = person;
        v.visitorUid = viewer.uid;
        v.cardId = c.id;
        v.source = source.isEmpty() ? "对方名片夹" : source;
        v.time = System.currentTimeMillis();
        visits.add(v);
    }

    /** accessType "bfw": visits to my card; anything else: the cards I visited. */
    private JsonObject accessRecords(User u, String accessType) {
        boolean toMe = !"fw".equals(accessType);
        long now = System.currentTimeMillis();
        long today = startOfDay(now);
        int[] perDay = new int[30];
        int in30 = 0;
        JsonArray list = new JsonArray();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<Visit> mine = new ArrayList<>();
        for (Visit v : visits) {
            if ((toMe ? v.visitedUid : v.visitorUid).equals(u.uid)) mine.add(v);
        }
        for (int i = mine.size() - 1; i >= 0; i--) {
            Visit v = mine.get(i);
            User other = users.get(toMe ? v.visitorUid : v.visitedUid);
            Card card = myCard(other);
            int daysAgo = (int) ((today - startOfDay(v.time)) / DAY);
            if (daysAgo < 30) {
                in30++;
                perDay[29 - daysAgo]++;
            }
            boolean saved = !listOf(u, c -> c.srcUid.equals(other.uid) || c.mobile.equals(other.phone)).isEmpty();
            JsonObject o = new JsonObject();
            o.addProperty("photo", card == null ? "" : card.photo);
            o.addProperty("name", card == null || card.name.isEmpty() ? other.phone : card.name);
            o.addProperty("ismyCard", saved ? "已保存" : "未保存");
            o.addProperty("source", v.source);
            o.addProperty("time", time.format(new Date(v.time)));
            list.add(o);
        }
        JsonArray tjlist = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("MM-dd", Locale.CHINA);
        for (int i = 0; i < 30; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(perDay[i]));
            o.addProperty("d", day.format(new Date(today - (29 - i) * DAY)));
            tjlist.add(o);
        }
        JsonObject r = suc("");
        r.addProperty("fw30", String.valueOf(in30));
        r.addProperty("zfw", String.valueOf(mine.size()));
        r.add("list", list);
        r.add("tjlist", tjlist);
        return r;
    }

    /** getmycardinfo: my card's id, the cards I viewed and the visits to me in the last 30 days. */
    private JsonObject myNetwork(User u) {
        long since = startOfDay(System.currentTimeMillis()) - 29 * DAY;
        int viewed = 0, visitors = 0;
        for (Visit v : visits) {
            if (v.time < since) continue;
            if (v.visitorUid.equals(u.uid)) viewed++;
            if (v.visitedUid.equals(u.uid)) visitors++;
        }
        Card mine = myCard(u);
        JsonObject r = suc("");
        r.addProperty("id", mine == null ? "" : mine.id);
        r.addProperty("zjck", String.valueOf(viewed));
        r.addProperty("zjfk", String.valueOf(visitors));
        return r;
    }

    private static long startOfDay(long t) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ---- feedback -------------------------------------------------------------------------------

    /** yijianadd: {mob, email, miaoshu, ostype} in d, the pictures in the form field base64_list. */
    private JsonObject addFeedback(JsonObject p, String base64List) {
        if (str(p, "miaoshu").trim().isEmpty()) return fail("请填写反馈内容");
        List<String> paths = new ArrayList<>();
        if (base64List != null && !base64List.trim().isEmpty()) {
            List<String> items;
            try {
                items = strings(JsonParser.parseString(base64List).getAsJsonArray());
            } catch (RuntimeException e) {
                items = List.of(base64List.split(","));
            }
            for (String item : items) {
                if (item.trim().isEmpty()) continue;
                String path = storeImage(item.trim());
                if (path == null) return fail("图片格式错误");
                paths.add(path);
            }
        }
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : new String[]{"mob", "email", "miaoshu", "ostype"}) f.put(k, str(p, k));
        f.put("images", String.join(",", paths));
        feedback.add(f);
        return suc("提交成功，感谢您的反馈");
    }

    // ---- JSON helpers ---------------------------------------------------------------------------

    private static JsonObject suc(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "suc");
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "fail");
        r.addProperty("msg", msg);
        return r;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** An array field, also when it arrives as JSON text inside a string. */
    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ignored) {
                e = null;
            }
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonPrimitive()) list.add(e.getAsString());
        }
        return list;
    }

    /** Copies objects of an array keeping the named string fields. */
    private static JsonArray pairs(JsonArray in, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            if (!e.isJsonObject()) continue;
            JsonObject o = new JsonObject();
            for (String k : keys) o.addProperty(k, str(e.getAsJsonObject(), k));
            out.add(o);
        }
        return out;
    }

    private static String firstOf(Card c, String key) {
        return c.companyInfo.size() == 0 ? "" : str(c.companyInfo.get(0).getAsJsonObject(), key);
    }

    // ---- pinyin ---------------------------------------------------------------------------------

    private static final HanyuPinyinOutputFormat PINYIN = new HanyuPinyinOutputFormat();

    static {
        PINYIN.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        PINYIN.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        PINYIN.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The lower-case spelling of a name: pinyin for Chinese characters, other characters as they are. */
    static String spelling(String name) {
        StringBuilder sb = new StringBuilder();
        for (char ch : name.toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(ch, PINYIN);
            } catch (Exception ignored) {
                // not a Chinese character
            }
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(Character.toLowerCase(ch)));
        }
        return sb.toString();
    }

    /** The section title of a name: its first letter (A-Z), or "#". */
    static String initial(String name) {
        String s = spelling(name.trim());
        char c = s.isEmpty() ? '#' : Character.toUpperCase(s.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
