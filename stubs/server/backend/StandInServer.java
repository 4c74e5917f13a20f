// Stand-in for the app maker's backend (the API behind ApiHelper / AuthApi and the app's own paths), the OSS
// object store the OSS SDK uploads to, the public-IP look-up and the expert-answer event stream. Loopback only,
// state in memory, plant data from plants.json beside this file.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the app's API, an object store and generated images from one in-memory state. handle
 * sends GETs to get, consultations to consult and everything else to api. api finds a Route by its
 * full path, or for AuthApi methods by the last path segment, builds a Req from the decrypted body
 * and the va header, and runs the route under the server's lock. It then wraps the result or the
 * Fail in the code/msg/result envelope. Uploads go to a separate socket store that accepts a PUT
 * when the key id and security token match a pair issued by /cloud/ali/getSts.
 */
public class StandInServer {
    /** Defaults: the values src/main/res/values/settings.xml holds. */
    public static final String BODY_KEY = "body-key-0000000", HEADER_KEY = "head-key-0000000", BUCKET = "plantphoto";
    /** Envelope {"code", "msg", "result"} codes; result is the payload as text (JSON text, or the bare string). */
    public static final String OK = "200", BAD = "400", RESET = "1001", FAIL = "500";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"), TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String DATA = "stubs/server/backend/plants.json";
    static final String[] V2 = ("plantName:title plantAlias:alias basicInfo:desc plantType:type distributionCountries:dist toxicityToHumans:toxic "
            + "toxicityToPets:pets maxHeight:h maxWidth:w plantingTime:sow careEasinessScore:ease careFeatures:feat wateringFrequency:water "
            + "fertilizingFrequency:feed propagationMethod:prop repottingSuggestion:repot suitableTemperature:temp coldHardinessRange:cold "
            + "lightingSuggestion:light suitableSoil:soil suitableLocation:place plantUses:uses plantSymbolism:symbol").split(" ");

    interface Route { Object run(Req q) throws Exception; }

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    static class Account {
        final String id, dataId;
        String userName, password, google, facebook, pushToken;
        LocalDateTime cancelApply, vipExpire;
        int times, freeUsed;
        final Map<String, Integer> used = new HashMap<>();
        final Map<String, Plant> plants = new LinkedHashMap<>();
        final Map<String, Rec> recs = new LinkedHashMap<>();
        final Map<String, JsonObject> orders = new HashMap<>(), consumes = new HashMap<>();
        final List<JsonObject> questions = new ArrayList<>();
        Account(String id) { this.id = id; dataId = id.substring(1); }

        /** VIP until the membership bought expires, NORMAL before and after. */
        String vipType() { return vipExpire != null && vipExpire.isAfter(LocalDateTime.now()) ? "VIP" : "NORMAL"; }
    }

    static class Plant {
        String id, identifyId, title, nickname = "", image, status = "ALIVE";
        LocalDate created = LocalDate.now();
        final Map<String, Care> cares = new LinkedHashMap<>();
    }

    static class Care {
        String todoId, plantId, careType, remindCount = "1", remindType = "DAY", remindTime = "09:00", pushStatus = "NO", lastRemind;
        LocalDate last = LocalDate.now();
    }

    static class Rec {
        String id, type, plantName = "", plantId = "", evaluation = "", date = LocalDate.now().format(DAY);
        List<String> images;
        JsonElement result;
        boolean hidden;
    }

    final HttpServer http;
    final ServerSocket oss;
    final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; });
    final String bodyKey, headerKey;
    final JsonObject data;
    final AtomicLong seq = new AtomicLong(1000);
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(), devices = new HashMap<>(), logins = new HashMap<>();
    final Map<String, String> sts = new ConcurrentHashMap<>(), types = new ConcurrentHashMap<>();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>(), errors = new ArrayList<>();
    /** Unpaid unless a test sets it: payments then reach this stand-in and verification grants what was bought. */
    public volatile boolean paymentsReceived;
    final Map<String, Route> routes = new HashMap<>(), auth = new HashMap<>();

    public StandInServer(int port, String bodyKey, String headerKey) throws IOException {
        this.bodyKey = bodyKey;
        this.headerKey = headerKey;
        data = loadData();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        oss = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getLoopbackAddress());
        routes();
    }

    public static StandInServer start(int port) throws IOException { return start(port, BODY_KEY, HEADER_KEY); }

    public static StandInServer start(int port, String bodyKey, String headerKey) throws IOException {
        StandInServer s = new StandInServer(port, bodyKey, headerKey);
        s.http.start();
        s.pool.execute(s::ossLoop);
        return s;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** Object-store endpoint (own port: url()'s + 1 for a fixed port) handed out by /cloud/ali/getSts; its user part keeps the app's "http://<bucket>." read-back URL on loopback. */
    public String ossEndpoint() { return "http://oss@127.0.0.1:" + oss.getLocalPort(); }

    /** The products data (plants.json's "products"): what getProductList serves, and the Play store stand-in's catalogue. */
    public List<JsonObject> products() { return all("products"); }

    public void stop() {
        http.stop(0);
        try { oss.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stand-in backend at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8090).url());
    }

    static JsonObject loadData() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("plants.json");
        if (in == null) {
            Path d = Paths.get("").toAbsolutePath();
            while (d != null && !Files.exists(d.resolve(DATA))) d = d.getParent();
            in = Files.newInputStream(Objects.requireNonNull(d, DATA).resolve(DATA));
        }
        try (Reader r = new InputStreamReader(in, UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
    }

    // ---------------------------------------------------------------- transport

    class Req {
        final JsonObject body = new JsonObject(), va;
        final List<Object[]> files = new ArrayList<>();
        Account acct;

        Req(HttpExchange ex) throws IOException {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), h = ex.getRequestHeaders().getFirst("va");
            if (ct.startsWith("multipart/")) {
                for (String part : new String(raw, ISO_8859_1).split("(\r\n)?--" + Pattern.quote(ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
                    int cut = part.indexOf("\r\n\r\n");
                    String head = cut < 0 ? "" : part.substring(0, cut), name = group(head, "name=\"([^\"]*)\""), file = group(head, "filename=\"([^\"]*)\"");
                    byte[] content = cut < 0 ? null : part.substring(cut + 4).getBytes(ISO_8859_1);
                    if (file != null) files.add(new Object[]{file, content});
                    else if (name != null) body.addProperty(name, new String(content, UTF_8));
                }
            } else if (raw.length > 0) {
                JsonObject j = json(new String(raw, UTF_8), null, "body is not JSON");
                if (j.has("vs")) j = json(str(j, "vs"), bodyKey, "body does not decrypt");
                j.entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
            }
            if (h == null) throw new Fail(BAD, "va header missing");
            va = json(h, headerKey, "va header does not decrypt");
        }

        String s(String k) { return str(body, k); }

        /** The body's account; without one, the device's own account (uuid or android id from va). */
        Account acct() {
            String id = s("accountId"), dev = str(va, "uuid").isEmpty() ? str(va, "androidId") : str(va, "uuid");
            if (acct == null && !id.isEmpty() && (acct = accounts.get(id)) == null) throw new Fail(RESET, "account " + id + " unknown");
            return acct != null ? acct : (acct = accounts.get(devices.computeIfAbsent(dev.isEmpty() ? "anonymous" : dev, k -> newAccount().id)));
        }

        Plant plant(String k) { return must(acct().plants.get(s(k)), "plant not found"); }

        Rec rec() { return must(acct().recs.get(s("identifyId")), "identification not found"); }
    }

    static JsonObject json(String text, String key, String error) {
        try { return JsonParser.parseString(key == null ? text : aes(Cipher.DECRYPT_MODE, text, key)).getAsJsonObject(); }
        catch (Exception e) { throw new Fail(BAD, error); }
    }

    void handle(HttpExchange ex) {
        try {
            String m = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            if ("GET".equals(m)) get(ex, path);
            else if (path.endsWith("/make/consultation")) consult(ex);
            else api(ex, path);
        } catch (Exception e) {
            try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    void api(HttpExchange ex, String path) throws IOException {
        JsonObject env;
        try {
            Route r = routes.getOrDefault(path, auth.get(path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT)));
            if (r == null) throw new Fail(FAIL, "no such path: " + path);
            Req q = new Req(ex);
            Object out;
            synchronized (this) { out = r.run(q); }
            env = obj("code", OK, "msg", "success", "result", out == null ? "{}" : out.toString());
        } catch (Fail f) {
            env = obj("code", f.code, "msg", f.getMessage(), "result", "");
        } catch (Exception e) {
            env = obj("code", FAIL, "msg", String.valueOf(e), "result", "");
        }
        send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    static String aes(int mode, String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
        if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(UTF_8)));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), UTF_8);
    }

    // ---------------------------------------------------------------- object store, images, IP look-up, answer stream

    /** The object store (OSS PutObject with V1 "OSS id:sig" or V4 "Credential=id/..." authorization and the STS token, and GET), one request per connection. */
    void ossLoop() {
        while (!oss.isClosed()) try {
            Socket c = oss.accept();
            pool.execute(() -> ossServe(c));
        } catch (IOException e) { return; }
    }

    void ossServe(Socket c) {
        try (c; InputStream in = new BufferedInputStream(c.getInputStream()); OutputStream o = c.getOutputStream()) {
            String[] line = String.valueOf(readLine(in)).split(" ");
            Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER), out = new LinkedHashMap<>();
            for (String l = readLine(in); l != null && !l.isEmpty(); l = readLine(in)) h.put(l.replaceAll(":.*", "").trim(), l.replaceFirst("^[^:]*:", "").trim());
            // Only a body sized by Content-Length is read. A chunked PUT, which OSS accepts,
            // arrives here with no Content-Length, so 0 bytes are read and an empty object is
            // stored.
            byte[] body = in.readNBytes(Integer.parseInt(h.getOrDefault("Content-Length", "0")));
            String key = line.length > 1 ? objectKey(URI.create(line[1]).getPath()) : "", keyId = String.valueOf(group(String.valueOf(h.get("Authorization")), "(?:^OSS |Credential=)([^:/,]+)"));
            int status = 200;
            if (!"PUT".equals(line[0])) {
                body = objects.getOrDefault(key, new byte[0]);
                status = objects.containsKey(key) ? 200 : 404;
                out.put("Content-Type", types.getOrDefault(key, "text/plain"));
            } else if (!sts.containsKey(keyId) || !sts.get(keyId).equals(h.get("x-oss-security-token"))) {
                status = 403;
                // The error body carries only Code and has no XML Content-Type. An OSS error
                // response also includes Message, RequestId and HostId.
                body = "<Error><Code>AccessDenied</Code></Error>".getBytes(UTF_8);
            } else {
                objects.put(key, body);
                types.put(key, h.getOrDefault("Content-Type", "application/octet-stream"));
                out.put("ETag", "\"" + hex(md5(body)) + "\"");
                out.put("x-oss-request-id", "R" + seq.incrementAndGet());
                body = new byte[0];
            }
            StringBuilder r = new StringBuilder("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n");
            out.forEach((k, v) -> r.append(k).append(": ").append(v).append("\r\n"));
            o.write(r.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n").toString().getBytes(UTF_8));
            o.write(body);
        } catch (IOException | RuntimeException ignored) { }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) if (c < 0) return b.size() == 0 ? null : b.toString(UTF_8); else if (c != '\r') b.write(c);
        return b.toString(UTF_8);
    }

    static String objectKey(String path) {
        String p = path.replaceFirst("^/+", "");
        return p.startsWith(BUCKET + "/") ? p.substring(BUCKET.length() + 1) : p;
    }

    void get(HttpExchange ex, String path) throws IOException {
        if (path.matches("/json/?")) {
            send(ex, 200, "application/json", obj("status", "success", "query", ex.getRemoteAddress().getAddress().getHostAddress()).toString().getBytes(UTF_8));
        } else if (path.startsWith("/img/")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x3a7d44 ^ (path.hashCode() & 0x3f3f3f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            send(ex, 200, "image/png", o.toByteArray());
        } else {
            String key = objectKey(path);
            byte[] b = objects.get(key);
            if (b == null) send(ex, 404, "text/plain", "no such object".getBytes(UTF_8));
            else send(ex, 200, types.getOrDefault(key, "application/octet-stream"), b);
        }
    }

    /** The expert's answer as server-sent events: each data line is Base64 of {delta{content, role}, index, finishReason}. */
    void consult(HttpExchange ex) throws IOException {
        String answer;
        try {
            Req q = new Req(ex);
            synchronized (this) {
                answer = answer(q.s("textContent"), q.s("imageContent"));
                q.acct().questions.add(obj("type", q.s("type"), "question", q.s("textContent"), "image", q.s("imageContent"), "answer", answer, "time", LocalDateTime.now().format(TIME)));
            }
        } catch (Fail f) {
            send(ex, 400, "application/json", obj("code", f.code, "msg", f.getMessage()).toString().getBytes(UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        OutputStream o = ex.getResponseBody();
        String[] words = answer.split("(?<= )");
        for (int i = 0; i <= words.length; i++) {
            boolean end = i == words.length;
            JsonObject m = obj("delta", obj("content", end ? "" : words[i], "role", "assistant"), "index", i, "finishReason", end ? "stop" : "");
            o.write(("data: " + Base64.getEncoder().encodeToString(m.toString().getBytes(UTF_8)) + "\n\n").getBytes(UTF_8));
            o.flush();
        }
        o.close();
    }

    /** The care sheet of the plant named in the question (or seen in the photo), plus advice on any problem it names. */
    String answer(String text, String image) {
        String t = text.toLowerCase(Locale.ROOT);
        JsonObject p = null;
        for (JsonObject c : all("plants")) if (t.contains(low(c, "title")) || t.contains(low(c, "latin"))) p = c;
        if (p == null && !image.isEmpty()) p = pick("plants", List.of(image), 0);
        StringBuilder a = new StringBuilder();
        if (p == null) {
            StringJoiner names = new StringJoiner(", ");
            all("plants").forEach(c -> names.add(str(c, "title")));
            a.append("I could not tell which plant you mean. Name it or add a photo; I can help with ").append(names).append('.');
        } else {
            a.append(str(p, "title")).append(" (").append(str(p, "latin")).append("): ").append(str(p, "desc")).append(" Watering: ").append(str(p, "water"))
                    .append(". Light: ").append(str(p, "light")).append(". Soil: ").append(str(p, "soil")).append(". Temperature: ").append(str(p, "temp")).append('.');
        }
        for (JsonObject d : all("diseases"))
            if (t.contains(low(d, "name"))) a.append(' ').append(str(d, "name")).append(": ").append(str(d, "short")).append(' ').append(str(d, "long"));
        return a.toString();
    }

    // ---------------------------------------------------------------- the API

    void routes() {
        // AuthApi (its paths; any other path ending in the method's name reaches the method too)
        authRoute("getNewAccountid", "account/getNewAccountId", q -> tokens.computeIfAbsent(need(q, "token"), k -> newAccount().id));
        authRoute("accountLogin", "account/accountLogin", q -> {
            Account a = accounts.get(logins.get("u:" + need(q, "userName")));
            if (a != null && !a.password.equals(need(q, "password"))) throw new Fail(FAIL, "wrong password");
            if (a != null) return login(a, false);
            (a = newAccount()).userName = q.s("userName");
            a.password = need(q, "password");
            logins.put("u:" + a.userName, a.id);
            return login(a, true);
        });
        authRoute("googlelogin", "account/googleLogin", q -> identityLogin("g:" + must(claim(need(q, "googleUserToken"), "email"), "invalid id token")));
        authRoute("facebooklogin", "account/facebookLogin", q -> identityLogin("f:" + must(facebookUser(q), "invalid access token")));
        authRoute("outLogin", "account/outLogin", q -> none(tokens.values().removeIf(q.acct().id::equals)));
        authRoute("unBindGoogle", "account/unBindGoogle", q -> unbind(q.acct(), "g:"));
        authRoute("unBindfacebook", "account/unBindFacebook", q -> unbind(q.acct(), "f:"));
        authRoute("getAccountInfo", "account/getAccountInfo", q -> userInfo(q.acct()));
        authRoute("getCancleInfoOverseas", "account/cancel/getCancelInfoOverseas", q -> obj("cancelStatus", q.acct().cancelApply != null ? "AUDITING" : "NO", "vipStatus", "NORMAL".equals(q.acct().vipType()) ? "NO" : "YES",
                "thirdAccountStatus", q.acct().google != null || q.acct().facebook != null ? "YES" : "NO"));
        authRoute("cancelCommit", "account/cancel/overseas/commit", q -> {
            if (!tokens.containsValue(q.acct().id)) throw new Fail(FAIL, "sign in first");
            if (q.acct().cancelApply == null) q.acct().cancelApply = LocalDateTime.now();
            return null;
        });
        authRoute("cancelGetInfo", "account/cancel/overseas/getInfo", q -> {
            LocalDateTime t = must(q.acct().cancelApply, "no deletion request");
            return obj("applyTime", t.format(TIME), "preCancelTime", t.plusDays(15).format(TIME), "mobile", "");
        });
        authRoute("cancelWithdraw", "account/cancel/overseas/withdraw", q -> none(q.acct().cancelApply = null));
        authRoute("addFeedbackInfo", "app/feedback/add", this::feedback);
        authRoute("addFeedbackInfoNew", "app/feedback/addNew", this::feedback);
        authRoute("getProductList", "app/pay/getProductList", q -> data.get("products"));
        authRoute("payCreate", "app/pay/create", q -> {
            String pid = q.s("productId"), id = "O" + seq.incrementAndGet();
            if (all("products").stream().noneMatch(p -> pid.equals(str(p, "productId")) || pid.equals(str(p, "goodsId")))) throw new Fail(FAIL, "unknown product " + pid);
            q.acct().orders.put(id, obj("orderId", id, "productId", pid, "couponTag", q.s("couponTag"), "status", "UNPAID"));
            return obj("status", "SUCCESS", "orderId", id, "content", "");
        });
        authRoute("consumeInit", "app/consume/init", q -> {
            Account a = q.acct();
            int n = Math.max(1, q.body.has("times") ? q.body.get("times").getAsInt() : 1);
            if (q.s("consumeType").equalsIgnoreCase("TIMES") && a.times < n) throw new Fail(FAIL, "not enough credits");
            String id = "C" + seq.incrementAndGet();
            a.consumes.put(id, obj("consumeId", id, "times", n, "type", q.s("consumeType"), "content", q.s("content"), "status", "INIT"));
            return id;
        });
        authRoute("consumeNotify", "app/consume/notify", q -> {
            JsonObject c = must(q.acct().consumes.get(q.s("consumeId")), "unknown consumeId");
            if ("INIT".equals(str(c, "status")) && "SUCCESS".equalsIgnoreCase(q.s("status")) && str(c, "type").equalsIgnoreCase("TIMES")) q.acct().times -= c.get("times").getAsInt();
            c.addProperty("status", q.s("status"));
            return null;
        });
        authRoute("helpCenterFunction", "app/help/getFunction", q -> obj("qrcodeUrl", img("qrcode"), "questionList", questions(all("faq")),
                "iconList", arr(obj("title", "Customer service", "logo", img("service"), "key", "CUSTOMER_SERVICE"), obj("title", "FAQ", "logo", img("faq"), "key", "FAQ"),
                        obj("title", "Feedback", "logo", img("feedback"), "key", "FEEDBACK"), obj("title", "Member benefits", "logo", img("benefits"), "key", "MEMBERSHIP_BENEFITS"),
                        obj("title", "Subscriptions", "logo", img("subscriptions"), "key", "SUBSCRIPTION_MANAGEMENT"))));
        authRoute("helpCenterMore", "app/help/getMore", q -> faq("title", "contentList"));
        route("/account/bind/index", q -> {
            Account a = must(accounts.get(q.s("bindAccountId").isEmpty() ? q.acct().id : q.s("bindAccountId")), "unknown account");
            boolean g = "GOOGLE".equals(q.s("bindType"));
            String key = (g ? "g:" : "f:") + Objects.toString(g ? claim(q.s("googleUserToken"), "email") : facebookUser(q), ""), owner = logins.get(key);
            if (key.length() < 3 || owner != null && !owner.equals(a.id)) return obj("bindFlag", "NO");
            logins.put(key, a.id);
            if (g) a.google = key.substring(2); else a.facebook = key.substring(2);
            return obj("bindFlag", "YES");
        });

        // free uses, limits, push token
        route("/app/common/get/free/times/rules", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : all("rules")) out.add(put(r.deepCopy(), "freeTimes", Math.max(0, r.get("freeTimes").getAsInt() - q.acct().used.getOrDefault(str(r, "functionKey"), 0))));
            return out;
        });
        route("/app/common/add/free/times/record", q -> {
            JsonObject r = must(all("rules").stream().filter(x -> str(x, "ruleId").equals(q.s("ruleId")) || str(x, "functionKey").equals(q.s("functionKey"))).findFirst().orElse(null), "unknown rule");
            int used = q.acct().used.getOrDefault(str(r, "functionKey"), 0);
            if (used >= r.get("freeTimes").getAsInt()) throw new Fail(FAIL, "no free uses left");
            return none(q.acct().used.put(str(r, "functionKey"), used + 1));
        });
        route("/app/common/get/free/times", q -> obj("freeTimes", Math.max(0, data.get("freeTimes").getAsInt() - q.acct().freeUsed)));
        route("/app/common/notify/free/times", q -> {
            if (q.acct().freeUsed >= data.get("freeTimes").getAsInt()) throw new Fail(FAIL, "no free uses left");
            q.acct().freeUsed++;
            return null;
        });
        route("/plant/indentify/limit/check", q -> {
            long today = q.acct().recs.values().stream().filter(r -> r.type.equals(q.s("type")) && r.date.equals(LocalDate.now().format(DAY))).count();
            boolean vip = !"NORMAL".equals(q.acct().vipType()), ok = vip && today < data.get("vipDailyLimit").getAsInt();
            return obj("checkState", ok ? "YES" : "NO", "checkMessage", ok ? "" : vip ? "Daily limit reached" : "Members only");
        });
        route("/plant/indentify/registFirebaseToken", q -> none(q.acct().pushToken = q.s("registrationToken")));

        // uploads, feedback, payments
        route("/cloud/ali/getSts", q -> {
            String id = "STS" + seq.incrementAndGet(), token = UUID.randomUUID().toString();
            sts.put(id, token);
            // The key pair and token are kept for the whole run: nothing removes an sts entry
            // after remSec, so the object store keeps accepting them.
            return obj("stsAccessKeyId", id, "stsAccessKeySecret", UUID.randomUUID().toString(), "securityToken", token, "endpoint", ossEndpoint(), "bucketName", BUCKET, "remSec", 3600);
        });
        route("/app/common/uploadFile", q -> {
            Object[] f = must(q.files.isEmpty() ? null : q.files.get(0), "no file");
            String key = ("upload/" + (q.s("folderType").isEmpty() ? "common" : q.s("folderType")) + "/" + seq.incrementAndGet() + "-" + f[0]).replaceAll("[^A-Za-z0-9._/-]", "");
            objects.put(key, (byte[]) f[1]);
            types.put(key, Optional.ofNullable(URLConnection.guessContentTypeFromName(key)).orElse("application/octet-stream"));
            return url() + key;
        });
        route("/app/feedback/getSupportCenter", q -> faq("questionType", "questionInfoResults"));
        route("/app/common/add/client/error", q -> none(errors.add(q.body)));
        route("/app/pay/google/report/error", q -> none(errors.add(q.body)));
        route("/app/pay/google/verify", q -> paymentsReceived ? paid(order(q, "orderId"), q) : unpaid(order(q, "orderId"), q));
        route("/app/pay/google/handle/error", q -> unpaid(order(q, "errorOrderId"), q));

        // identification, diagnosis, histories
        route("/botaniq/get/identify/v2", this::identify);
        route("/plant/indentify/get", q -> {
            List<String> urls = strings(q.body, "imageUrls");
            String list = "INSECT".equals(q.s("type")) ? "insects" : "MUSHROOM".equals(q.s("type")) ? "mushrooms" : null;
            if (list == null || urls.isEmpty()) throw new Fail(FAIL, "nothing to identify");
            Rec r = rec(q, q.s("type"), urls);
            JsonArray out = new JsonArray();
            int h = hash(urls), first = 80 + h % 19, second = (100 - first) * 2 / 3;
            for (int i = 0; i < 3; i++) {
                JsonObject c = pick(list, urls, i);
                String id = str(c, "id");
                out.add(obj("title", str(c, "title"), "commonTitle", c.get("common").toString(), "describe", str(c, "desc"), "kingdom", str(c, "kingdom"),
                        "phylum", str(c, "phylum"), "gangClass", str(c, "cls"), "order", str(c, "order"), "family", str(c, "family"), "genus", str(c, "genus"),
                        "image", img(id), "smallImages", arr(img(id + "-1"), img(id + "-2")).toString(), "wikiUrl", "",
                        "probability", String.format(Locale.ROOT, "0.%02d", i == 0 ? first : i == 1 ? second : 100 - first - second),
                        "identifyId", r.id, "classifyId", r.id, "type", r.type, "identifyType", r.type, "createTime", r.date, "accountId", q.acct().id,
                        "originalImage", urls.get(0), "suggestStatus", "NO"));
            }
            r.plantName = str(out.get(0).getAsJsonObject(), "title");
            return r.result = out;
        });
        route("/botaniq/get/identify/history/list/v2", q -> {
            JsonArray out = new JsonArray();
            for (Rec r : newest(q.acct())) if (!r.hidden) out.add(obj("identifyDate", r.date, "identifyId", r.id, "identifyType", r.type,
                    "originalImage", r.images.get(0), "plantName", r.plantName, "classifyId", r.result.isJsonArray() ? r.id : ""));
            return out;
        });
        route("/botaniq/get/identify/history/detail/v2", q -> result(q.rec()));
        route("/botaniq/delete/identify/history", q -> none(q.rec().hidden = true));
        route("/botaniq/evaluate/identify/info", q -> none(q.rec().evaluation = q.s("evaluation")));
        route("/botaniq/add/health/diagnosis/to/plant", q -> none(q.rec().plantId = q.plant("plantId").id));
        route("/botaniq/delete/plant/health/diagnosis", q -> none(q.rec().plantId = ""));
        route("/botaniq/get/plant/health/diagnosis/list", q -> {
            String pid = q.plant("plantId").id;
            JsonArray out = new JsonArray();
            for (Rec r : newest(q.acct())) if ("HEALTH_DIAGNOSIS".equals(r.type) && pid.equals(r.plantId)) out.add(obj("healthDiagnosisId", r.id, "identifyDate", r.date, "identifyId", r.id));
            return out;
        });

        // garden
        route("/botaniq/add/plant/to/garden", q -> {
            Rec r = q.rec();
            if (q.acct().plants.containsKey(r.plantId)) return plantJson(q.acct().plants.get(r.plantId));
            Plant p = new Plant();
            p.id = r.plantId = "P" + seq.incrementAndGet();
            p.identifyId = r.id;
            p.title = p.nickname = q.s("plantName").isEmpty() ? r.plantName : q.s("plantName");
            p.image = r.images.get(0);
            q.acct().plants.put(p.id, p);
            return plantJson(p);
        });
        route("/plant/indentify/getMyPlant", q -> {
            JsonArray out = new JsonArray();
            q.acct().plants.values().forEach(p -> out.add(plantJson(p)));
            return out;
        });
        route("/plant/indentify/update", q -> {
            Plant p = q.plant("plantId");
            if ("DELETE".equals(q.s("status"))) {
                q.acct().plants.remove(p.id);
                q.acct().recs.values().forEach(r -> r.plantId = p.id.equals(r.plantId) ? "" : r.plantId);
            } else if (!q.s("status").isEmpty()) p.status = q.s("status");
            if (q.body.has("nickname")) p.nickname = q.s("nickname");
            return null;
        });
        route("/plant/indentify/getCareInfo", q -> {
            JsonArray out = new JsonArray();
            for (Care c : q.plant("plantId").cares.values()) out.add(obj("careType", c.careType, "lastOperateDay", ChronoUnit.DAYS.between(c.last, LocalDate.now()),
                    "pushStatus", c.pushStatus, "remindCount", c.remindCount, "remindTime", c.remindTime, "remindType", c.remindType, "todoId", c.todoId, "plantId", c.plantId));
            return out;
        });
        route("/plant/indentify/addCareInfo", q -> {
            Plant p = q.plant("plantId");
            Care c = p.cares.computeIfAbsent(need(q, "careType"), k -> new Care());
            if (c.todoId == null) {
                c.todoId = "T" + seq.incrementAndGet();
                c.plantId = p.id;
                c.careType = q.s("careType");
            }
            return todo(p, care(c, q));
        });
        route("/plant/indentify/updateCareInfo", q -> none(care(care(q.acct(), q.s("todoId")), q)));
        route("/plant/indentify/getTodoList", q -> {
            JsonArray out = new JsonArray();
            for (Plant p : q.acct().plants.values()) if ("ALIVE".equals(p.status)) p.cares.values().forEach(c -> out.add(todo(p, c)));
            return out;
        });
        route("/plant/indentify/updateTodo", q -> none(done(care(q.acct(), q.s("todoId")), q)));
        route("/plant/indentify/batch/update/todo", q -> {
            for (String id : strings(q.body, "todoIds")) done(care(q.acct(), id), q);
            return null;
        });
        route("/plant/indentify/pushLater", q -> {
            LocalDateTime.parse(need(q, "lastRemindDate"), TIME);
            for (String id : strings(q.body, "todoIds")) care(q.acct(), id).lastRemind = q.s("lastRemindDate");
            return null;
        });

        // plant library
        route("/plant/search/category/get", q -> {
            Map<String, JsonArray> cats = new LinkedHashMap<>();
            for (JsonObject p : all("plants")) cats.computeIfAbsent(str(p, "cat"), k -> new JsonArray())
                    .add(obj("plantSearchInfoId", str(p, "id"), "plantTitle", str(p, "title"), "plantScientificTitle", str(p, "latin"), "plantImage", img(str(p, "id"))));
            JsonArray out = new JsonArray();
            cats.forEach((k, v) -> out.add(obj("categoryTitle", k, "background", img("cat-" + k), "plantSearchCategoryDetailResults", v)));
            return out;
        });
        route("/plant/search/info", q -> {
            String w = need(q, "searchWord").toLowerCase(Locale.ROOT);
            JsonObject p = Optional.ofNullable(find(w)).orElse(all("plants").stream().filter(x -> (low(x, "title") + low(x, "latin") + low(x, "alias")).contains(w)).findFirst().orElse(null));
            must(p, "no plant matches \"" + q.s("searchWord") + "\"");
            return obj("plantSearchInfoId", str(p, "id"), "plantTitle", str(p, "title"), "description", str(p, "desc"), "family", str(p, "family"), "genus", str(p, "genus"),
                    "order", str(p, "order"), "gangClass", str(p, "cls"), "phylum", "Tracheophyta", "kingdom", "Plantae", "plantImage", img(str(p, "id")), "wikiUrl", "");
        });
        route("/plant/indentify/getContent", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : all("plants")) {
                String id = str(p, "id");
                JsonArray items = arr(obj("contentTitle", "Watering", "content", str(p, "water"), "contentImage", img(id)), obj("contentTitle", "Light", "content", str(p, "light"), "contentImage", ""),
                        obj("contentTitle", "Soil and repotting", "content", str(p, "soil") + ". " + str(p, "repot"), "contentImage", ""));
                out.add(obj("contentId", id, "title", "Caring for " + str(p, "title"), "summary", str(p, "desc"), "image", img(id), "thumbnail", img(id), "content", items.toString()));
            }
            return out;
        });
    }

    void route(String path, Route r) { routes.put(path, r); }

    void authRoute(String method, String path, Route r) {
        auth.put(method.toLowerCase(Locale.ROOT), r);
        routes.put("/" + path, r);
    }

    Account newAccount() {
        Account a = new Account("A" + seq.incrementAndGet());
        accounts.put(a.id, a);
        return a;
    }

    JsonObject login(Account a, boolean fresh) {
        String t = "K" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a.id);
        return obj("token", t, "accountId", a.id, "isNew", fresh ? "YES" : "NO");
    }

    /** Google and Facebook sign-in: the identity is the id token's email (Google) or the access token's user id (Facebook). */
    JsonObject identityLogin(String key) {
        Account a = accounts.get(logins.get(key));
        if (a != null) return login(a, false);
        logins.put(key, (a = newAccount()).id);
        if (key.startsWith("g:")) a.google = key.substring(2); else a.facebook = key.substring(2);
        return login(a, true);
    }

    /**
     * A claim of a sign-in token: its second dot-separated part is the claims in base64url JSON (a Google id token's payload;
     * the sign-in stand-in's Facebook token carries its user in the same form, in place of Facebook's token check). Null if absent.
     */
    static String claim(String token, String name) {
        try {
            String v = str(JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), UTF_8)).getAsJsonObject(), name);
            return v.isEmpty() ? null : v;
        } catch (RuntimeException e) { return null; }
    }

    /** The Facebook user id sent, if the access token sent was made for it; else null. */
    static String facebookUser(Req q) { return q.s("facebookUserId").equals(claim(q.s("facebookUserToken"), "user_id")) ? q.s("facebookUserId") : null; }

    Object unbind(Account a, String kind) {
        logins.remove(kind + must(kind.equals("g:") ? a.google : a.facebook, "not bound"));
        if (kind.equals("g:")) a.google = null; else a.facebook = null;
        return null;
    }

    static JsonObject userInfo(Account a) {
        String nick = a.userName != null ? a.userName : a.google != null ? "Google user" : a.facebook != null ? "Facebook user" : "Guest " + a.dataId;
        return obj("accountId", a.id, "dataId", a.dataId, "nickname", nick, "headImg", "", "mobile", "", "email", a.userName == null ? "" : a.userName,
                "times", a.times, "remainTimeSeconds", 0, "wordage", 0, "vipExpireDays", 0, "wechatNickname", "",
                "vipExpireTime", "VIP".equals(a.vipType()) ? a.vipExpire.format(TIME) : null,
                "googleUserEmail", a.google == null ? "" : cut(a.google), "facebookUserEmail", a.facebook == null ? "" : cut(a.facebook),
                "realnameStatus", "NO", "freeFlag", "YES", "firstPriceFlag", "YES", "subscriptionType", "",
                "vipGroupInfos", arr(obj("groupType", "TYPE_ONE", "vipType", a.vipType(), "autoPay", "NO")));
    }

    Object feedback(Req q) {
        if (q.s("content").isBlank()) throw new Fail(FAIL, "content required");
        feedback.add(put(q.body.deepCopy(), "accountId", q.acct().id));
        return null;
    }

    JsonArray faq(String title, String list) {
        JsonArray out = new JsonArray();
        for (JsonObject g : all("faq")) out.add(obj(title, str(g, "type"), list, questions(List.of(g))));
        return out;
    }

    static JsonArray questions(List<JsonObject> groups) {
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) for (JsonElement i : g.getAsJsonArray("items"))
            out.add(obj("question", str(i.getAsJsonObject(), "q"), "answer", str(i.getAsJsonObject(), "a"), "imageUrl", ""));
        return out;
    }

    static JsonObject order(Req q, String field) { return must(q.acct().orders.get(q.s(field)), "unknown order"); }

    /** Purchase verification: no payment ever reaches this stand-in, so every order stays unpaid. */
    static JsonObject unpaid(JsonObject order, Req q) {
        put(order, "purchaseToken", q.s("purchaseToken"));
        return obj("resultCode", "FAIL", "resultMsg", "payment not received");
    }

    /** A received payment: the order is paid and its product granted: its count of credits, else membership for its days from now. */
    JsonObject paid(JsonObject order, Req q) {
        put(order, "purchaseToken", q.s("purchaseToken"));
        put(order, "status", "PAID");
        for (JsonObject p : all("products")) {
            if (!str(order, "productId").equals(str(p, "productId")) && !str(order, "productId").equals(str(p, "goodsId"))) continue;
            if ("TIMES".equals(str(p, "type"))) q.acct().times += p.get("days").getAsInt();
            else q.acct().vipExpire = LocalDateTime.now().plusDays(p.get("days").getAsInt());
        }
        return obj("resultCode", "SUCCESS", "resultMsg", "");
    }

    Rec rec(Req q, String type, List<String> urls) {
        Rec r = new Rec();
        r.id = "I" + seq.incrementAndGet();
        r.type = type;
        r.images = urls;
        q.acct().recs.put(r.id, r);
        return r;
    }

    static List<Rec> newest(Account a) {
        List<Rec> l = new ArrayList<>(a.recs.values());
        Collections.reverse(l);
        return l;
    }

    /** Plant identification and health diagnosis, picked from the data file by the photos' content. */
    Object identify(Req q) {
        List<String> urls = strings(q.body, "imageUrls");
        if (urls.isEmpty() || !plantSeen(urls)) return obj("identifyState", "NO");
        String type = q.s("type");
        Plant mine = "HEALTH_DIAGNOSIS".equals(type) && !q.s("plantId").isEmpty() ? q.plant("plantId") : null;
        Rec r = rec(q, type, urls);
        JsonObject v = new JsonObject(), p = mine != null && find(mine.title) != null ? find(mine.title) : pick("plants", urls, 0);
        if ("HEALTH_DIAGNOSIS".equals(type)) {
            JsonObject d = pick("diseases", urls, 7);
            StringBuilder said = new StringBuilder();
            for (String k : new String[]{"environment", "location", "sunlight", "wateringFrequency"})
                if (!q.s(k).isEmpty()) said.append(said.length() == 0 ? " Reported: " : ", ").append(k).append(' ').append(q.s(k));
            put(v, "plantName", mine != null ? mine.title : str(p, "title"), "diagnosisSummary", str(d, "name") + ". " + str(d, "summary") + said,
                    "healthScore", str(d, "score"), "inferredSymptoms", str(d, "symptoms"), "isPlantCareReasonable", str(d, "ok"),
                    "shortTermPreventiveSuggestions", str(d, "short"), "longTermPreventiveSuggestions", str(d, "long"));
            if (mine != null) r.plantId = mine.id;
        } else {
            for (String m : V2) v.addProperty(m.split(":")[0], str(p, m.split(":")[1]));
            put(v, "plantGrowthEnvironment", str(p, "place") + ", " + str(p, "temp"));
        }
        r.plantName = str(v, "plantName");
        r.result = put(v, "imageUrl", img(str(p, "id")), "identifyState", "YES");
        return result(r);
    }

    static JsonElement result(Rec r) {
        return r.result.isJsonArray() ? r.result : put(r.result.getAsJsonObject().deepCopy(), "identifyId", r.id, "plantId", r.plantId, "evaluation", r.evaluation, "originalImage", r.images.get(0));
    }

    static Care care(Account a, String todoId) {
        for (Plant p : a.plants.values()) for (Care c : p.cares.values()) if (c.todoId.equals(todoId)) return c;
        throw new Fail(FAIL, "to-do not found");
    }

    static Care care(Care c, Req q) {
        if (q.body.has("remindCount")) c.remindCount = q.s("remindCount");
        if (q.body.has("remindType")) c.remindType = q.s("remindType");
        if (q.body.has("remindTime")) c.remindTime = q.s("remindTime");
        if (q.body.has("pushStatus")) c.pushStatus = q.s("pushStatus");
        if (q.body.has("lastOperateDay")) done(c, q);
        return c;
    }

    /** The care was done lastOperateDay days ago; a snoozed reminder is cleared. */
    static Care done(Care c, Req q) {
        c.last = LocalDate.now().minusDays(Integer.parseInt(need(q, "lastOperateDay").trim()));
        c.lastRemind = null;
        return c;
    }

    /** A to-do: the days from today (up to 30) when the care falls due, the days overdue, and whether it was done today. */
    static JsonObject todo(Plant p, Care c) {
        int unit = switch (c.remindType) { case "WEEK" -> 7; case "MONTH" -> 30; case "YEAR" -> 365; default -> 1; };
        int every = Math.max(1, unit * Integer.parseInt(c.remindCount.isBlank() ? "1" : c.remindCount.trim()));
        LocalDate today = LocalDate.now();
        long due = ChronoUnit.DAYS.between(today, c.last.plusDays(every));
        boolean doneToday = c.last.equals(today);
        JsonArray days = new JsonArray();
        for (long d = doneToday ? 0 : Math.max(0, due); d <= 30; d += every) days.add(d);
        String remind = c.lastRemind != null ? c.lastRemind : today.plusDays(Math.max(0, due)).format(DAY) + " " + (c.remindTime.isBlank() ? "09:00" : c.remindTime) + ":00";
        return obj("todoId", c.todoId, "type", c.careType, "intervalDays", days, "overdueDays", String.valueOf(Math.max(0, -due)), "plantImage", p.image,
                "plantTitle", p.nickname.isEmpty() ? p.title : p.nickname, "lastRemindDate", remind, "operateStatus", doneToday ? "YES" : "NO");
    }

    static JsonObject plantJson(Plant p) {
        long d = ChronoUnit.DAYS.between(p.created, LocalDate.now());
        return obj("id", p.id, "plantId", p.id, "identifyId", p.identifyId, "title", p.title, "nickname", p.nickname, "originalImage", p.image, "status", p.status,
                "createTime", String.valueOf(d < 7 ? d : d < 30 ? d / 7 : d < 365 ? d / 30 : d / 365), "timeUnit", d < 7 ? "DAY" : d < 30 ? "WEEK" : d < 365 ? "MONTH" : "YEAR");
    }

    // ---------------------------------------------------------------- data helpers

    List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray(list).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The entry of a data list chosen by the images' content (stored objects) or, for URLs not stored here, by the URLs. */
    JsonObject pick(String list, List<String> urls, int offset) {
        List<JsonObject> a = all(list);
        return a.get(Math.floorMod(hash(urls) + offset, a.size()));
    }

    /** A plant is seen when a stored photo has at least a tenth of its pixels leaning green; photos not stored here count as plants. */
    boolean plantSeen(List<String> urls) {
        for (String u : urls) {
            BufferedImage img = null;
            try { img = ImageIO.read(new ByteArrayInputStream(objects.get(objectKey(URI.create(u).getPath())))); } catch (IOException | RuntimeException ignored) { }
            if (img == null) return true;
            int green = 0;
            for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) {
                int c = img.getRGB(x, y), g = c >> 8 & 255;
                if (g > (c >> 16 & 255) && g > (c & 255)) green++;
            }
            if (green * 10 >= img.getWidth() * img.getHeight()) return true;
        }
        return false;
    }

    /** The ratings given to identifications (GOOD or BAD), oldest first. */
    public List<String> evaluations() {
        List<String> out = new ArrayList<>();
        accounts.values().forEach(a -> a.recs.values().forEach(r -> { if (!r.evaluation.isEmpty()) out.add(r.evaluation); }));
        return out;
    }

    int hash(List<String> urls) {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (String u : urls) {
            byte[] b = null;
            try { b = objects.get(objectKey(URI.create(u).getPath())); } catch (RuntimeException ignored) { }
            all.writeBytes(b != null ? b : u.getBytes(UTF_8));
        }
        byte[] d = md5(all.toByteArray());
        return (d[0] & 0x7f) << 24 | (d[1] & 0xff) << 16 | (d[2] & 0xff) << 8 | (d[3] & 0xff);
    }

    JsonObject find(String word) {
        return all("plants").stream().filter(p -> word.equalsIgnoreCase(str(p, "id")) || word.equalsIgnoreCase(str(p, "title")) || word.equalsIgnoreCase(str(p, "latin"))).findFirst().orElse(null);
    }

    String img(String name) { return url() + "img/" + name.replaceAll("[^A-Za-z0-9-]", "_") + ".png"; }

    /** For routes whose answer carries no data (sent as "{}"). */
    static Object none(Object done) { return null; }

    static <T> T must(T v, String msg) {
        if (v == null) throw new Fail(FAIL, msg);
        return v;
    }

    static String need(Req q, String k) { return must(q.s(k).isEmpty() ? null : q.s(k), k + " required"); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String low(JsonObject o, String k) { return str(o, k).toLowerCase(Locale.ROOT); }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.get(k) instanceof JsonArray) o.getAsJsonArray(k).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else if (kv[i + 1] != null) o.addProperty((String) kv[i], kv[i + 1].toString());
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) if (i instanceof JsonElement) a.add((JsonElement) i); else a.add(String.valueOf(i));
        return a;
    }

    static String cut(String s) { return s.length() > 24 ? s.substring(0, 24) : s; }

    static String group(String s, String re) {
        Matcher m = Pattern.compile(re).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    static byte[] md5(byte[] b) {
        try { return MessageDigest.getInstance("MD5").digest(b); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }
}
