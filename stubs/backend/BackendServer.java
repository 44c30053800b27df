/*
 * Stand-in for the app's backend server, which can't be reached here (the app names placeholder hosts).
 * A small HTTP server on 127.0.0.1, written from the app's own calls: it takes the app's form posts
 * (paths under /newEconomies/... and /areaUser/area/..., and the legacy newEconomiesapi.php?m=...),
 * answers in the envelope the app reads (ecode "200" for success, msg, data ...) and does the real work
 * on its own in-memory state. What only the real server would know (users, news, devices, bills) is seeded
 * from seed.json beside this file. A verification code that the real server would text is kept here and
 * printed to the log. The app reaches it through MyApplication's `community.server` system property.
 * Payments by WeChat/Alipay/UnionPay stay unpaid until markPaid (the provider's notice) is called; uploaded
 * pictures are served back under /files/. "{server}" in seed.json stands for this server's address.
 *
 * Run alone: java -cp <classpath> backend.BackendServer [port]
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class BackendServer {

    /** One endpoint: the form's parameters in, the JSON text out. */
    interface Endpoint {
        Object handle(Map<String, String> p);
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Random random = new Random();
    /** The server's state, begun from seed.json: users, and whatever later endpoints keep. */
    final JSONObject db;
    /** Verification codes "sent" by text message, by phone number. */
    final Map<String, String> codes = new HashMap<>();
    /** Files uploaded in multipart posts, by field name, of the last request. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Uploaded files kept for good, by the name they are served under (GET /files/<name>). */
    final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1000;

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // "{server}" in the seed (pictures, pages) becomes this server's address
        String seed = new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8);
        db = JSON.parseObject(seed.replace("{server}", url()));
        registerAccount();
        registerWallet();
        registerDevices();
        registerFriendsAndNews();
        registerLegacy();
    }

    /** Starts a stand-in on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer(0);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.http.start();
        log("listening on " + server.url());
    }

    /** The address to give the app as the `community.server` system property. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code texted to this phone (what the user would read on the phone). */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** A user of the state, found by one field (e.g. "registerPhone"), or null. */
    public synchronized JSONObject user(String field, String value) {
        for (Object o : db.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (value != null && value.equals(u.getString(field))) {
                return u;
            }
        }
        return null;
    }

    /**
     * What the payment provider's notice would do: marks a WeChat/Alipay/UnionPay order as paid, so that
     * rechargeMoney.do then credits it. False if there is no such order.
     */
    public synchronized boolean markPaid(String outTradeNo) {
        JSONObject o = first("orders", "outTradeNo", outTradeNo);
        if (o != null) {
            o.put("paid", true);
        }
        return o != null;
    }

    /** The rows of a table of the state (e.g. "feedback"), newest first. */
    public synchronized List<JSONObject> rows(String name) {
        return rows(name, null, null);
    }

    private static File seedFile() {
        String path = System.getProperty("community.seed");
        if (path != null) {
            return new File(path);
        }
        File f = new File("stubs/backend/seed.json");
        return f.exists() ? f : new File("../stubs/backend/seed.json");
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    // ---------------------------------------------------------------- http

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            byte[] file;
            synchronized (this) {
                file = uploads.get(path.substring(7));
            }
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (file != null) {
                    os.write(file);
                }
            }
            return;
        }
        Map<String, String> p = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, p);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String answer;
        synchronized (this) {
            files.clear();
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String key = path.endsWith("api.php") ? "api.php?m=" + p.get("m") : path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1));
            Endpoint e = endpoints.get(key);
            log(key + " " + p.keySet() + (e == null ? " (unknown)" : ""));
            Object out;
            try {
                out = e == null ? fail("404", "接口不存在") : e.handle(p);
            } catch (Refusal r) {
                out = r.answer;
            } catch (RuntimeException x) {
                x.printStackTrace();
                out = fail("500", "服务器错误");
            }
            answer = out instanceof String ? (String) out : JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> p) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary, Map<String, String> p) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String s, String from, String to) {
        int i = s.indexOf(from);
        return i < 0 ? null : s.substring(i + from.length(), s.indexOf(to, i + from.length()));
    }

    // ---------------------------------------------------------------- helpers for endpoints

    void on(String key, Endpoint e) {
        endpoints.put(key, e);
    }

    static JSONObject ok(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("ecode", "200");
        o.put("msg", msg);
        return o;
    }

    static JSONObject ok(String key, Object value) {
        JSONObject o = ok("成功");
        o.put(key, value);
        return o;
    }

    static JSONObject fail(String ecode, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("ecode", ecode);
        o.put("msg", msg);
        return o;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    /** The user that a request names by its sysUserId (or userId), or null. */
    JSONObject caller(Map<String, String> p) {
        return user("sysUserId", p.containsKey("sysUserId") ? p.get("sysUserId") : p.get("userId"));
    }

    /** "Texts" a new six-digit code to the phone: kept, and printed to the log. */
    JSONObject sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        log("verification code for " + phone + ": " + code);
        return ok("验证码已发送");
    }

    /** Checks a code against the last one texted to the phone; a good code is used up. */
    boolean checkCode(String phone, String code, boolean useUp) {
        boolean good = !empty(code) && code.equals(codes.get(phone));
        if (good && useUp) {
            codes.remove(phone);
        }
        return good;
    }

    /** What the app keeps of a user after logging in or registering (LoginBean). */
    static JSONObject loginView(JSONObject u) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"id", "sysUserId", "userDeviceId", "userLoginname", "headPicPath", "registerPhone",
                "realAuthFlag", "userNum", "indentityCard", "payPasswordFlag", "userTypeId"}) {
            v.put(k, u.getString(k));
        }
        return v;
    }

    /** A refused request: the answer to give (an ecode envelope). need/check throw it. */
    static class Refusal extends RuntimeException {
        final Object answer;

        Refusal(Object answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }

    static <T> T need(T value, String msg) {
        if (value == null) {
            throw new Refusal(fail("400", msg));
        }
        return value;
    }

    static void check(boolean good, String msg) {
        need(good ? Boolean.TRUE : null, msg);
    }

    static String nvl(String s) {
        return s == null ? "" : s;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** Rows of a table whose field equals the value (every row when field is null). Newest rows come first. */
    public List<JSONObject> rows(String name, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : table(name)) {
            JSONObject r = (JSONObject) o;
            if (field == null || Objects.equals(value, r.getString(field))) {
                out.add(r);
            }
        }
        return out;
    }

    JSONObject first(String name, String field, String value) {
        List<JSONObject> l = rows(name, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** True when the row agrees with every one of these filter parameters that the request sends. */
    static boolean matches(JSONObject row, Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (!empty(p.get(k)) && !p.get(k).equals(row.getString(k))) {
                return false;
            }
        }
        return true;
    }

    /** One page (numbered from 1) of a list. */
    static List<JSONObject> page(List<JSONObject> list, String number, String size) {
        int n = 1, s = 10;
        try {
            n = Math.max(1, Integer.parseInt(number));
            s = Math.max(1, Integer.parseInt(size));
        } catch (NumberFormatException ignored) {
            // the defaults
        }
        int from = (int) Math.min(list.size(), (long) (n - 1) * s);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + s)));
    }

    /** A positive amount of money with at most two decimals, or null. */
    static BigDecimal amount(String s) {
        try {
            BigDecimal b = new BigDecimal(s.trim());
            return b.signum() > 0 && b.scale() <= 2 ? b : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static BigDecimal dec(JSONObject o, String key) {
        return empty(o.getString(key)) ? BigDecimal.ZERO : new BigDecimal(o.getString(key));
    }

    static String str(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String state(JSONObject u) {
        return empty(u.getString("state")) ? "00" : u.getString("state");
    }

    JSONObject me(Map<String, String> p) {
        return need(caller(p), "用户不存在");
    }

    /** Changes a user's balance and records the account-flow row (amount = balance after, preAmount = before). */
    void moveMoney(JSONObject u, BigDecimal change, String changeType, String counterpart, String refSn) {
        BigDecimal before = dec(u, "amount");
        u.put("amount", str(before.add(change)));
        JSONObject f = new JSONObject(true);
        f.put("id", newId());
        f.put("sysUserId", u.getString("sysUserId"));
        f.put("refSn", refSn);
        f.put("changeType", changeType);
        f.put("createTime", now());
        f.put("preAmount", str(before));
        f.put("amount", u.getString("amount"));
        f.put("custName", counterpart);
        f.put("state", "02");
        table("flows").add(0, f);
    }

    /** The first-letter index of a name, as the contact list groups it (pinyin initial of a GB2312 character). */
    static String initial(String name) {
        if (empty(name)) {
            return "#";
        }
        char c = name.trim().charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        int code = b.length < 2 ? 0 : (b[0] & 0xff) << 8 | (b[1] & 0xff);
        for (int i = INITIALS.length() - 1; i >= 0; i--) {
            if (code >= INITIAL_CODES[i] && code < INITIAL_CODES[INITIAL_CODES.length - 1]) {
                return String.valueOf(INITIALS.charAt(i));
            }
        }
        return "#";
    }

    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final int[] INITIAL_CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324,
            49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};

    // ---------------------------------------------------------------- account (log in, register, passwords)

    private void registerAccount() {
        on("/Login/login.do", p -> {
            if (p.containsKey("SMS_Code")) {
                JSONObject u = user("registerPhone", p.get("registerPhone"));
                if (u == null) {
                    return fail("400", "该手机号未注册");
                }
                if (!checkCode(p.get("registerPhone"), p.get("SMS_Code"), true)) {
                    return fail("400", "验证码错误");
                }
                return ok("user", loginView(u));
            }
            String name = p.get("userLoginname");
            JSONObject found = null;
            int sameName = 0;
            for (Object o : db.getJSONArray("users")) {
                JSONObject u = (JSONObject) o;
                if (name != null && name.equals(u.getString("userLoginname"))) {
                    sameName++;
                    found = u;
                } else if (name != null && (name.equalsIgnoreCase(u.getString("indentityCard")) || name.equals(u.getString("registerPhone")))) {
                    found = u;
                    sameName = 1;
                    break;
                }
            }
            if (found == null) {
                return fail("400", "用户不存在");
            }
            if (sameName > 1) {
                return fail("700", "用户名重复,请输入身份证号登录");
            }
            if (!found.getString("userLoginpassword").equals(p.get("userLoginpassword"))) {
                return fail("400", "密码错误");
            }
            found.put("userDeviceId", p.get("userDeviceId"));
            return ok("user", loginView(found));
        });
        on("/Login/verificationCode.do", p -> user("registerPhone", p.get("registerPhone")) == null
                ? fail("400", "该手机号未注册") : sendCode(p.get("registerPhone")));
        on("/Login/registerVerificationCode.do", p -> user("registerPhone", p.get("registerPhone")) != null
                ? fail("400", "该手机号已注册") : sendCode(p.get("registerPhone")));
        on("/Login/checkRegisterPhoneCode.do", p -> checkCode(p.get("registerPhone"), p.get("code"), false)
                ? ok("验证成功") : fail("400", "验证码错误"));
        on("/Login/ifIdCardHasAlreadyRegister.do", p -> user("indentityCard", p.get("idCard")) != null
                ? fail("400", "该身份证号已注册") : ok("未注册"));
        on("/Identification/realNameVerify.do", p -> !empty(p.get("realname")) && p.get("idcard") != null
                && p.get("idcard").matches("\\d{15}|\\d{17}[\\dXx]") ? ok("认证成功") : fail("400", "姓名与身份证号不匹配"));
        on("/Login/registerSysUserInfo.do", p -> {
            String phone = p.get("registerPhone");
            if (user("registerPhone", phone) != null) {
                return fail("400", "该手机号已注册");
            }
            if (!checkCode(phone, p.get("SMS_Code"), true)) {
                return fail("400", "验证码错误");
            }
            if (empty(p.get("userLoginpassword"))) {
                return fail("400", "密码不能为空");
            }
            JSONObject u = new JSONObject(true);
            String id = newId();
            u.put("sysUserId", id);
            u.put("id", id);
            u.put("userLoginname", p.get("userLoginname"));
            u.put("custName", p.get("userLoginname"));
            u.put("userLoginpassword", p.get("userLoginpassword"));
            u.put("registerPhone", phone);
            u.put("indentityCard", p.get("idCard"));
            u.put("userDeviceId", p.get("userDeviceId"));
            u.put("userTypeId", p.get("userTypeId"));
            u.put("userNum", "U" + id);
            u.put("realAuthFlag", empty(p.get("idCard")) ? "1" : "0");
            u.put("payPasswordFlag", "0");
            u.put("headPicPath", "");
            u.put("amount", "0.00");
            db.getJSONArray("users").add(u);
            return ok("user", loginView(u));
        });
        on("/phoneCode/getPhoneCode.do", p -> user("registerPhone", p.get("phoneNum")) == null
                ? fail("400", "该手机号未注册") : sendCode(p.get("phoneNum")));
        on("/Login/resetLoginPassword.do", p -> {
            JSONObject u = user("registerPhone", p.get("phoneNum"));
            if (u == null) {
                return fail("400", "该手机号未注册");
            }
            if (!checkCode(p.get("phoneNum"), p.get("phoneCode"), true)) {
                return fail("400", "验证码错误");
            }
            if (empty(p.get("newPassword"))) {
                return fail("400", "密码不能为空");
            }
            u.put("userLoginpassword", p.get("newPassword"));
            return ok("密码重置成功");
        });
        on("/Login/updateLoginPassword.do", p -> {
            JSONObject u = caller(p);
            if (u == null || !u.getString("userLoginpassword").equals(p.get("oldLoginPwd"))) {
                return fail("400", "原密码错误");
            }
            u.put("userLoginpassword", p.get("newLoginPwd"));
            return ok("修改成功");
        });
        on("/userBasicInformation/getBasicInformationBySysUserId.do", p -> {
            JSONObject u = caller(p);
            if (u == null) {
                return fail("400", "用户不存在");
            }
            JSONObject d = new JSONObject(true);
            d.put("id", u.getString("id"));
            d.put("custName", u.getString("custName"));
            d.put("indentityCard", u.getString("indentityCard"));
            d.put("headPicPath", u.getString("headPicPath"));
            return ok("data", d);
        });
        on("/mobile/addUserMobileInfo.do", p -> {
            me(p).put("userDeviceId", p.get("userDeviceId"));
            return ok("成功");
        });
        on("/mobile/exitClearanceUserDevice.do", p -> {
            JSONObject u = caller(p);
            if (u != null) {
                u.put("userDeviceId", "");
            }
            return ok("成功");
        });
    }

    // ---------------------------------------------------------------- wallet (balance, transfers, pay password, bank cards, orders)

    private void registerWallet() {
        on("/fundAccount/getSubAccountBySysUserId.do", p -> {
            JSONObject u = me(p);
            BigDecimal income = BigDecimal.ZERO;
            for (JSONObject f : rows("flows", "sysUserId", u.getString("sysUserId"))) {
                income = income.add(dec(f, "amount").subtract(dec(f, "preAmount")).max(BigDecimal.ZERO));
            }
            JSONObject d = new JSONObject(true);
            d.put("state", state(u));
            d.put("amount", str(dec(u, "amount")));
            d.put("cashAmount", str(dec(u, "amount")));
            d.put("lasttermAmount", str(income));
            return ok("data", d);
        });
        on("/fundAccount/getPayeeMessage.do", p -> {
            String payee = nvl(p.get("payee")).trim();
            List<JSONObject> byName = rows("users", "userLoginname", payee);
            JSONObject u = user("registerPhone", payee);
            u = u != null ? u : user("userNum", payee);
            u = need(u != null ? u : byName.size() == 1 ? byName.get(0) : null, "用户不存在");
            JSONObject d = new JSONObject(true);
            d.put("sysUserId", u.getString("sysUserId"));
            d.put("custName", u.getString("custName"));
            d.put("mobilePhone", u.getString("registerPhone"));
            JSONObject o = ok("data", d);
            o.put("mess", Collections.singletonMap("headPic", nvl(u.getString("headPicPath"))));
            return o;
        });
        on("/ZWH/checkPayPassword.do", p -> {
            checkPayPassword(me(p), p.get("payPassword"));
            return ok("验证成功");
        });
        on("/ZWH/setPayPassword.do", p -> {
            JSONObject u = me(p);
            check(!"1".equals(u.getString("payPasswordFlag")), "已设置支付密码");
            setPayPassword(u, p.get("payPassword"));
            return ok("设置成功");
        });
        on("/ZWH/updatePayPassword.do", p -> {
            JSONObject u = me(p);
            checkPayPassword(u, p.get("payPassword"));
            setPayPassword(u, p.get("newPassword"));
            return ok("修改成功");
        });
        // drawee pays payee: by transfer (zwhPay) or by the payer's payment code scanned by the payee (zwhPayment)
        Endpoint pay = p -> {
            JSONObject from = need(user("sysUserId", p.get("draweeId")), "付款人不存在");
            JSONObject to = need(user("sysUserId", p.get("payeeId")), "收款人不存在");
            BigDecimal money = need(amount(nvl(p.get("money"))), "金额不正确");
            check(from != to, "不能向自己付款");
            check("00".equals(state(from)), "付款账户不可用");
            check(dec(from, "amount").compareTo(money) >= 0, "余额不足");
            String sn = "ZWH" + stamp() + newId();
            moveMoney(from, money.negate(), "02", to.getString("custName"), sn);
            moveMoney(to, money, "12", from.getString("custName"), sn);
            return ok("支付成功");
        };
        on("/ZWH/zwhPay.do", pay);
        on("/ZWH/zwhPayment.do", pay);
        on("/accountFlow/getAccountFlowByChangeTypeAndRule.do", p -> {
            JSONObject u = me(p);
            String start = p.get("startDate"), end = p.get("endDate");
            List<JSONObject> list = new ArrayList<>();
            BigDecimal out = BigDecimal.ZERO, in = BigDecimal.ZERO;
            for (JSONObject f : rows("flows", "sysUserId", u.getString("sysUserId"))) {
                String day = f.getString("createTime").substring(0, 10);
                if (matches(f, p, "changeType") && (empty(start) || day.compareTo(start) >= 0) && (empty(end) || day.compareTo(end) <= 0)) {
                    list.add(f);
                    BigDecimal change = dec(f, "amount").subtract(dec(f, "preAmount"));
                    out = out.add(change.negate().max(BigDecimal.ZERO));
                    in = in.add(change.max(BigDecimal.ZERO));
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("total", list.size());
            d.put("rows", page(list, p.get("pageNumber"), p.get("pageSize")));
            JSONObject o = ok("data", d);
            o.put("expenditure", str(out));
            o.put("income", str(in));
            return o;
        });
        on("/payment/getPaymentBySysUserId.do", p -> {
            JSONObject u = me(p);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : rows("recharges", "sysUserId", u.getString("sysUserId"))) {
                // state "11" paid, "10" unpaid
                if (empty(p.get("state")) || "11".equals(p.get("state")) == "02".equals(r.getString("state"))) {
                    list.add(r);
                }
            }
            JSONObject o = ok("成功");
            o.put("total", list.size());
            o.put("rows", page(list, p.get("pageNumber"), p.get("pageSize")));
            return o;
        });
        on("/linkBankCard/getAllBankCard.do", p -> ok("data", rows("bankCards", "sysUserId", me(p).getString("sysUserId"))));
        on("/linkBankCard/zwhBankCardBind.do", p -> {
            JSONObject u = me(p);
            String no = nvl(p.get("bankCardNo")).replace(" ", "");
            if ("01".equals(p.get("changeType"))) {
                check(no.matches("\\d{12,19}"), "银行卡号不正确");
                check(first("bankCards", "bankCardNo", no) == null, "该银行卡已绑定");
                JSONObject card = new JSONObject(true);
                card.put("id", newId());
                card.put("sysUserId", u.getString("sysUserId"));
                card.put("bankCardNo", no);
                card.put("bankCardName", bankName(no));
                card.put("bankType", "储蓄卡");
                card.put("note", nvl(p.get("note")));
                table("bankCards").add(card);
                return ok("绑定成功");
            }
            check("03".equals(p.get("changeType")), "操作类型错误");
            JSONObject card = first("bankCards", "bankCardNo", no);
            check(card != null && u.getString("sysUserId").equals(card.getString("sysUserId")), "银行卡不存在");
            table("bankCards").remove(card);
            return ok("解绑成功");
        });
        on("/WechatPayApp/wechatPayRechargeMoney.do", p -> {
            JSONObject o = newOrder(p, "2");
            JSONObject d = new JSONObject(true);
            d.put("appid", "wx0000000000000000");
            d.put("partnerid", "1900000001");
            d.put("prepayid", "wx" + o.getString("outTradeNo"));
            d.put("noncestr", Long.toHexString(random.nextLong()));
            d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is the upper-case hex of the Java String hash of the fields set so
            // far. WeChat Pay's app payment defines sign as an MD5 or HMAC-SHA256 signature over
            // the sorted parameters and a merchant key, so WeChat's SDK would not take these
            // parameters as a real payment.
            d.put("sign", Integer.toHexString(d.toJSONString().hashCode()).toUpperCase());
            d.put("outTradeNo", o.getString("outTradeNo"));
            return ok("data", d);
        });
        on("/ALiPay/aLiPayRechargeMoney.do", p -> {
            JSONObject o = newOrder(p, "1");
            JSONObject d = new JSONObject(true);
            // The sign in this orderStr is a random hex number. Alipay's app payment expects an
            // RSA2 signature over the order string here, so the Alipay SDK would not accept this
            // order string for a real payment.
            d.put("orderStr", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + o.getString("outTradeNo")
                    + "&total_amount=" + o.getString("money") + "&sign=" + Long.toHexString(random.nextLong()));
            d.put("outTradeNo", o.getString("outTradeNo"));
            return ok("data", d);
        });
        on("/unionPayApp/appUnionpayMoney.do", p -> {
            JSONObject o = newOrder(p, "3");
            JSONObject d = new JSONObject(true);
            d.put("tn", "UP" + o.getString("outTradeNo"));
            d.put("outTradeNo", o.getString("outTradeNo"));
            return ok("data", d);
        });
        // the app asks after paying: only an order the provider has reported paid (markPaid) is credited, once
        on("/fundAccount/rechargeMoney.do", p -> {
            JSONObject u = me(p);
            JSONObject o = first("orders", "outTradeNo", p.get("outTradeNo"));
            check(o != null && u.getString("sysUserId").equals(o.getString("sysUserId")), "订单不存在");
            BigDecimal money = dec(o, "money"), asked = amount(nvl(p.get("money")));
            check(p.get("money") == null || asked != null && asked.compareTo(money) == 0, "金额与订单不符");
            check(o.getBooleanValue("paid"), "订单未支付");
            if (!o.getBooleanValue("credited")) {
                o.put("credited", true);
                if (o.containsKey("deviceId")) {
                    credit(device(o.getString("deviceId")), money, first("recharges", "sn", o.getString("outTradeNo")), u);
                } else {
                    moveMoney(u, money, "01", new String[]{"", "支付宝", "微信", "银联"}[Integer.parseInt(o.getString("payType"))], o.getString("outTradeNo"));
                }
            }
            return ok("充值成功");
        });
    }

    void checkPayPassword(JSONObject u, String password) {
        check("1".equals(u.getString("payPasswordFlag")), "未设置支付密码");
        check(password != null && password.equals(u.getString("payPassword")), "支付密码错误");
    }

    void setPayPassword(JSONObject u, String password) {
        check(password != null && password.matches("\\d{6}"), "支付密码须为6位数字");
        u.put("payPassword", password);
        u.put("payPasswordFlag", "1");
    }

    String bankName(String cardNo) {
        for (Map.Entry<String, Object> e : db.getJSONObject("bankBins").entrySet()) {
            if (cardNo.startsWith(e.getKey())) {
                return (String) e.getValue();
            }
        }
        return "未知银行";
    }

    /** A WeChat/Alipay/UnionPay order (payType "2"/"1"/"3"), kept unpaid; for a device its recharge row waits as "01". */
    JSONObject newOrder(Map<String, String> p, String payType) {
        JSONObject u = me(p);
        BigDecimal money = need(amount(nvl(p.get("money"))), "金额不正确");
        JSONObject o = new JSONObject(true);
        o.put("outTradeNo", "T" + stamp() + newId());
        o.put("sysUserId", u.getString("sysUserId"));
        o.put("money", str(money));
        o.put("payType", payType);
        o.put("createTime", now());
        o.put("paid", false);
        o.put("credited", false);
        if (!empty(p.get("deviceId"))) {
            JSONObject d = usable(p.get("deviceId"), u, false);
            o.put("deviceId", d.getString("deviceId"));
            rechargeRow(d, u, money, o.getString("outTradeNo"), payType, p.get("deviceRechargeType"), null);
        }
        table("orders").add(0, o);
        return o;
    }

    // ---------------------------------------------------------------- devices (meters, valve, recharge, bills, rules, authorisations)

    private void registerDevices() {
        on("/areaUserBill/getAreaUserDevice.do", p -> {
            String id = me(p).getString("sysUserId");
            JSONArray out = new JSONArray();
            for (JSONObject d : rows("devices", null, null)) {
                if (mayUse(d, id, false)) {
                    JSONObject v = new JSONObject(true);
                    v.putAll(d);
                    v.remove("monthlyUsage");
                    out.add(v);
                }
            }
            return ok("data", out);
        });
        on("/deviceSync/addDevice.do", p -> {
            JSONObject u = me(p);
            JSONObject d = need(device(p.get("deviceId")), "设备不存在");
            check(empty(d.getString("sysUserId")), u.getString("sysUserId").equals(d.getString("sysUserId")) ? "该设备已添加" : "该设备已被其他用户绑定");
            d.put("sysUserId", u.getString("sysUserId"));
            d.put("note", nvl(p.get("note")));
            return ok("添加成功");
        });
        on("/deviceSync/updateDevice.do", p -> {
            owned(p).put("note", nvl(p.get("note")));
            return ok("修改成功");
        });
        on("/deviceSync/deleteDevice.do", p -> {
            JSONObject d = owned(p);
            d.put("sysUserId", "");
            d.put("note", "");
            table("auths").removeAll(rows("auths", "deviceId", d.getString("deviceId")));
            table("rules").removeAll(rows("rules", "deviceId", d.getString("deviceId")));
            return ok("删除成功");
        });
        // valve: "01" open, "02" close; answers errno "0" / error
        on("/SecondUser/personalUserCommand.do", p -> {
            JSONObject o = new JSONObject(true);
            try {
                JSONObject u = me(p);
                JSONObject d = usable(p.get("equipmentId"), u, true);
                String s = p.get("switchState");
                check("01".equals(s) || "02".equals(s), "指令错误");
                d.put("valueStatus", s);
                command(d, u, "01".equals(s) ? "2" : "6");
                o.put("errno", "0");
                o.put("error", "");
            } catch (Refusal r) {
                o.put("errno", "1");
                o.put("error", ((JSONObject) r.answer).getString("msg"));
            }
            return o;
        });
        // recharge a meter from the wallet balance (rechargeType "0"); other ways go through a paid order
        on("/deviceRecharge/recharge.do", p -> {
            JSONObject u = me(p);
            JSONObject d = usable(p.get("deviceId"), u, false);
            BigDecimal money = need(amount(nvl(p.get("money"))), "金额不正确");
            check("0".equals(p.get("rechargeType")), "该支付方式请先下单支付");
            check("00".equals(state(u)), "账户不可用");
            check(dec(u, "amount").compareTo(money) >= 0, "余额不足");
            String sn = "R" + stamp() + newId();
            moveMoney(u, money.negate(), "10", d.getString("company"), sn);
            JSONObject r = rechargeRow(d, u, money, sn, "0", p.get("deviceRechargeType"), p.get("rechargeCount"));
            credit(d, money, r, u);
            JSONObject data = new JSONObject(true);
            data.put("rechargeCode", r.getString("rechargeCode"));
            data.put("sn", sn);
            return ok("data", data);
        });
        on("/deviceRecharge/getAllRechargeBill.do", p -> {
            JSONObject u = me(p);
            if (!p.containsKey("pageNumber")) {
                // DebitPayActivity (deviceId, userId): the device's open postpaid bills
                JSONObject d = usable(p.get("deviceId"), u, false);
                List<JSONObject> open = new ArrayList<>();
                for (JSONObject b : rows("bills", "deviceId", d.getString("deviceId"))) {
                    if ("0".equals(b.getString("billStatus"))) {
                        open.add(b);
                    }
                }
                return ok("data", open);
            }
            List<JSONObject> list = empty(p.get("deviceId")) ? rows("recharges", "sysUserId", u.getString("sysUserId"))
                    : rows("recharges", "deviceId", usable(p.get("deviceId"), u, false).getString("deviceId"));
            List<JSONObject> page = page(list, p.get("pageNumber"), p.get("pageSize"));
            JSONObject o = ok("data", page);
            o.put("rows", page);
            o.put("total", list.size());
            return o;
        });
        on("/prestore/getPrestoreBillByRule.do", p -> {
            JSONObject d = usable(p.get("deviceId"), me(p), false);
            String start = p.get("startDate"), end = p.get("endDate");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject b : rows("bills", "deviceId", d.getString("deviceId"))) {
                String day = b.getString("createTime").substring(0, 10);
                if (matches(b, p, "billStatus") && (empty(start) || day.compareTo(start) >= 0) && (empty(end) || day.compareTo(end) <= 0)) {
                    list.add(b);
                }
            }
            return ok("data", page(list, p.get("pageNumber"), p.get("pageSize")));
        });
        // usage charts: status "1" = the months of a year (date yyyy), "2" = the days of a month (date yyyy-MM)
        on("/mobile/getDeviceRecord.do", p -> {
            JSONObject d = usable(p.get("deviceId"), me(p), false);
            JSONArray months = d.getJSONArray("monthlyUsage");
            String date = nvl(p.get("date")), thisMonth = now().substring(0, 7);
            List<BigDecimal> use = new ArrayList<>();
            if ("1".equals(p.get("status")) && date.matches("\\d{4}")) {
                for (int m = 1; m <= 12 && String.format("%s-%02d", date, m).compareTo(thisMonth) <= 0; m++) {
                    use.add(new BigDecimal(months.getString(m - 1)));
                }
            } else if ("2".equals(p.get("status")) && date.matches("\\d{4}-(0[1-9]|1[0-2])") && date.compareTo(thisMonth) <= 0) {
                BigDecimal month = new BigDecimal(months.getString(Integer.parseInt(date.substring(5)) - 1));
                int days = YearMonth.parse(date).lengthOfMonth();
                int upTo = date.equals(thisMonth) ? Integer.parseInt(now().substring(8, 10)) : days;
                for (int day = 1; day <= upTo; day++) {
                    use.add(month.multiply(BigDecimal.valueOf(8 + day * 7 % 5)).divide(BigDecimal.valueOf(days * 10L), 2, RoundingMode.HALF_UP));
                }
            }
            // "dosage": the quantities used, "fee": what they cost
            JSONArray dosage = new JSONArray(), fee = new JSONArray();
            for (BigDecimal v : use) {
                dosage.add(Collections.singletonMap("value", v.toPlainString()));
                fee.add(Collections.singletonMap("value", str(v.multiply(dec(d, "unitPrice")))));
            }
            JSONObject o = ok("成功");
            o.put("dosage", dosage);
            o.put("fee", fee);
            return o;
        });
        // automatic pre-deposit (rechargeType "0", prestoreMoney when the balance falls below deviceMoney) and
        // postpaid withholding (rechargeType "1", withholdMoney); one rule per device and type
        on("/AutomaticDeposit/getPerstoreRulesByIds.do", p -> {
            JSONObject r = rule(p);
            return r == null ? ok("未设置") : ok("data", r);
        });
        on("/AutomaticDeposit/setPerstoreRules.do", p -> {
            check(rule(p) == null, "已设置,请修改");
            table("rules").add(fillRule(new JSONObject(true), p));
            return ok("设置成功");
        });
        on("/AutomaticDeposit/updatePerstoreRules.do", p -> {
            fillRule(need(rule(p), "未设置"), p);
            return ok("修改成功");
        });
        on("/AutomaticDeposit/deletePerstoreRules.do", p -> {
            table("rules").remove(need(rule(p), "未设置"));
            return ok("已取消");
        });
        on("/authUser/listAuthUser.do", p -> {
            JSONObject d = usable(p.get("deviceId"), me(p), false);
            JSONArray out = new JSONArray();
            for (JSONObject a : rows("auths", "deviceId", d.getString("deviceId"))) {
                JSONObject who = user("sysUserId", a.getString("sysUserId"));
                JSONObject v = new JSONObject(true);
                v.put("sysUserId", a.getString("sysUserId"));
                v.put("username", who == null ? "" : who.getString("custName"));
                v.put("cellPhone", who == null ? "" : who.getString("registerPhone"));
                v.put("authorizedScope", a.getString("authorizedScope"));
                v.put("effectiveTime", a.getString("effectiveTime"));
                v.put("valveAuthFlag", nvl(a.getString("authorizedScope")).contains("2") ? "1" : "0");
                out.add(v);
            }
            return ok("data", out);
        });
        // type "1" add, "2" change, "3" cancel; scope "1" = use, "1,2" = use and valve
        on("/authUser/editDeviceUser.do", p -> {
            JSONObject d = owned(p);
            String who = nvl(p.get("authorizedUserId")), type = p.get("type");
            check(user("sysUserId", who) != null && !who.equals(d.getString("sysUserId")), "被授权用户不存在");
            JSONObject a = null;
            for (JSONObject r : rows("auths", "deviceId", d.getString("deviceId"))) {
                a = who.equals(r.getString("sysUserId")) ? r : a;
            }
            if ("3".equals(type)) {
                table("auths").remove(need(a, "该用户未授权"));
                return ok("已取消授权");
            }
            check("1".equals(type) || "2".equals(type), "操作类型错误");
            check("1".equals(type) == (a == null), a == null ? "该用户未授权" : "该用户已授权");
            if (a == null) {
                a = new JSONObject(true);
                a.put("deviceId", d.getString("deviceId"));
                a.put("sysUserId", who);
                a.put("authorizedScope", "1");
                a.put("effectiveTime", "");
                table("auths").add(a);
            }
            if (!empty(p.get("authorizedScope"))) {
                a.put("authorizedScope", p.get("authorizedScope"));
            }
            if (!empty(p.get("expiryDate"))) {
                a.put("effectiveTime", p.get("expiryDate").length() > 10 ? p.get("expiryDate").substring(0, 10) : p.get("expiryDate"));
            }
            return ok("保存成功");
        });
        on("/mobile/getModelDeviceCommands.do", p -> ok("data", page(empty(p.get("deviceId")) ? rows("commands", null, null)
                : rows("commands", "deviceId", p.get("deviceId")), p.get("pageIndex"), p.get("pageSize"))));
    }

    JSONObject device(String deviceId) {
        return first("devices", "deviceId", deviceId);
    }

    /** The owner may do anything with a device; an authorised user (until effectiveTime) may use it, the valve only with scope "2". */
    boolean mayUse(JSONObject d, String userId, boolean valve) {
        if (userId != null && userId.equals(d.getString("sysUserId"))) {
            return true;
        }
        String today = now().substring(0, 10);
        for (JSONObject a : rows("auths", "deviceId", d.getString("deviceId"))) {
            if (a.getString("sysUserId").equals(userId) && (empty(a.getString("effectiveTime")) || a.getString("effectiveTime").compareTo(today) >= 0)) {
                return !valve || nvl(a.getString("authorizedScope")).contains("2");
            }
        }
        return false;
    }

    JSONObject usable(String deviceId, JSONObject u, boolean valve) {
        JSONObject d = need(device(deviceId), "设备不存在");
        check(mayUse(d, u.getString("sysUserId"), valve), "无权操作该设备");
        return d;
    }

    /** The request's device (deviceId), which the caller must own. */
    JSONObject owned(Map<String, String> p) {
        JSONObject u = me(p);
        JSONObject d = need(device(p.get("deviceId")), "设备不存在");
        check(u.getString("sysUserId").equals(d.getString("sysUserId")), "无权操作该设备");
        return d;
    }

    /** A command sent to a meter (commandType 2 open valve, 4 recharge, 6 close valve), for getModelDeviceCommands. */
    void command(JSONObject d, JSONObject u, String type) {
        JSONObject c = new JSONObject(true);
        c.put("deviceId", d.getString("deviceId"));
        c.put("powerId", u.getString("custName"));
        c.put("commandType", type);
        c.put("commandStatus", "成功");
        c.put("sentTime", now());
        table("commands").add(0, c);
    }

    /** A device recharge record (PayRecodeBean); "01" until the money arrives. */
    JSONObject rechargeRow(JSONObject d, JSONObject u, BigDecimal money, String sn, String rechargeType, String deviceRechargeType, String count) {
        JSONObject r = new JSONObject(true);
        r.put("sn", sn);
        r.put("deviceId", d.getString("deviceId"));
        r.put("sysUserId", u.getString("sysUserId"));
        r.put("custName", u.getString("custName"));
        r.put("money", str(money));
        r.put("rechargeTime", now());
        r.put("rechargeType", rechargeType);
        r.put("deviceRechargeType", deviceRechargeType != null && deviceRechargeType.matches("[0-3]") ? deviceRechargeType : "0");
        if (!empty(count)) {
            r.put("rechargeCount", count);
        }
        r.put("state", "01");
        table("recharges").add(0, r);
        return r;
    }

    /** Money reaches a meter: its balance grows (a postpaid meter pays its open bills from it, oldest first) and a recharge code goes to it. */
    void credit(JSONObject d, BigDecimal money, JSONObject r, JSONObject u) {
        BigDecimal balance = dec(d, "accountBalance").add(money), paid = dec(d, "accumulativePay");
        if ("01".equals(d.getString("payType")) || "04".equals(d.getString("payType"))) {
            List<JSONObject> bills = rows("bills", "deviceId", d.getString("deviceId"));
            Collections.reverse(bills);
            for (JSONObject b : bills) {
                BigDecimal fee = dec(b, "feePayableMoney");
                if ("0".equals(b.getString("billStatus")) && fee.compareTo(balance) <= 0) {
                    balance = balance.subtract(fee);
                    paid = paid.add(fee);
                    b.put("billStatus", "1");
                }
            }
        } else {
            paid = paid.add(money);
        }
        d.put("accountBalance", str(balance));
        d.put("accumulativePay", str(paid));
        r.put("state", "02");
        r.put("rechargeCode", String.format("%010d%010d", random.nextInt(1000000000), random.nextInt(1000000000)));
        command(d, u, "4");
    }

    JSONObject rule(Map<String, String> p) {
        JSONObject d = usable(p.get("deviceId"), me(p), false);
        for (JSONObject r : rows("rules", "deviceId", d.getString("deviceId"))) {
            if (Objects.equals(r.getString("rechargeType"), p.get("rechargeType"))) {
                return r;
            }
        }
        return null;
    }

    JSONObject fillRule(JSONObject r, Map<String, String> p) {
        for (String k : new String[]{"deviceMoney", "withholdMoney", "prestoreMoney"}) {
            if (p.containsKey(k)) {
                r.put(k, need(amount(p.get(k)), "金额不正确").toPlainString());
            }
        }
        check(r.containsKey("prestoreMoney") || r.containsKey("withholdMoney"), "请选择金额");
        if (!p.containsKey("prestoreMoney") && p.containsKey("withholdMoney")) {
            // PreMoneyBean shows prestoreMoney for both kinds
            r.put("prestoreMoney", r.getString("withholdMoney"));
        }
        for (String k : new String[]{"deviceId", "rechargeType", "deviceType", "prestoreTime", "sysUserId"}) {
            r.put(k, p.get(k));
        }
        r.put("createTime", now());
        return r;
    }

    // ---------------------------------------------------------------- contacts, news and comments, profile, personal lists

    private void registerFriendsAndNews() {
        on("/contacts/getAllContacts.do", p -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : rows("contacts", "sysUserId", me(p).getString("sysUserId"))) {
                JSONObject f = user("sysUserId", c.getString("contactsSysUserId"));
                if (f != null && matches(c, p, "contactsType", "delFlag")) {
                    JSONObject v = new JSONObject(true);
                    v.putAll(c);
                    v.put("contactsCustId", f.getString("id"));
                    v.put("contactsCustName", f.getString("custName"));
                    v.put("contactsPhone", f.getString("registerPhone"));
                    v.put("contactsHeadPicUrl", nvl(f.getString("headPicPath")));
                    v.put("index", initial(f.getString("custName")));
                    out.add(v);
                }
            }
            return ok("data", out);
        });
        on("/contacts/insertContacts.do", p -> {
            JSONObject u = me(p);
            JSONObject f = need(user("sysUserId", p.get("contactsSysUserId")), "用户不存在");
            check(f != u, "不能添加自己为好友");
            for (JSONObject c : rows("contacts", "sysUserId", u.getString("sysUserId"))) {
                check(!f.getString("sysUserId").equals(c.getString("contactsSysUserId")), "已经是好友了");
            }
            JSONObject c = new JSONObject(true);
            c.put("id", newId());
            c.put("sysUserId", u.getString("sysUserId"));
            c.put("contactsSysUserId", f.getString("sysUserId"));
            c.put("contactsType", "0");
            c.put("delFlag", "0");
            c.put("createTime", now());
            table("contacts").add(0, c);
            return ok("添加成功");
        });
        on("/contacts/deleteContacts.do", p -> {
            table("contacts").remove(need(first("contacts", "id", p.get("id")), "联系人不存在"));
            return ok("删除成功");
        });
        on("/newsList/getNewsList.do", p -> ok("data", page(newsRows(), p.get("pageNo"), p.get("rows"))));
        on("/newsList/selectNewsComment.do", p -> {
            String me = nvl(p.get("sysUserId"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : page(rows("comments", "newsId", p.get("newsId")), p.get("pageNo"), p.get("rows"))) {
                JSONObject author = user("sysUserId", c.getString("sysUserId"));
                JSONArray praisedBy = c.getJSONArray("praisedBy");
                JSONObject v = new JSONObject(true);
                v.put("id", c.getString("id"));
                v.put("content", c.getString("content"));
                v.put("createTime", c.getString("createTime"));
                v.put("headPhoto", author == null ? "" : nvl(author.getString("headPicPath")));
                v.put("nickName", author == null ? "" : author.getString("custName"));
                v.put("isPraiseComment", praisedBy.contains(me) ? "1" : "0");
                v.put("zambiaCount", String.valueOf(praisedBy.size()));
                v.put("sysUserId", c.getString("sysUserId"));
                list.add(v);
            }
            return ok("data", list);
        });
        on("/newsList/commentNews.do", p -> {
            JSONObject u = me(p);
            need(first("news", "id", p.get("newsId")), "新闻不存在");
            check(!empty(p.get("message")), "评论内容不能为空");
            JSONObject c = new JSONObject(true);
            c.put("id", newId());
            c.put("newsId", p.get("newsId"));
            c.put("sysUserId", u.getString("sysUserId"));
            c.put("content", p.get("message").trim());
            c.put("createTime", now());
            c.put("praisedBy", new JSONArray());
            table("comments").add(0, c);
            return ok("data", c.getString("id"));
        });
        on("/newsList/commentPraise.do", p -> {
            String me = me(p).getString("sysUserId");
            JSONArray praisedBy = need(comment(p), "评论不存在").getJSONArray("praisedBy");
            if (!praisedBy.contains(me)) {
                praisedBy.add(me);
            }
            return ok("点赞成功");
        });
        on("/newsList/deleteNewsComment.do", p -> {
            JSONObject c = need(comment(p), "评论不存在");
            check(me(p).getString("sysUserId").equals(c.getString("sysUserId")), "只能删除自己的评论");
            table("comments").remove(c);
            return ok("删除成功");
        });
        on("/userBasicInformation/perfectCustInfo.do", p -> {
            JSONObject u = me(p);
            String card = p.get("indentityCard");
            if (!empty(card)) {
                check(card.matches("\\d{15}|\\d{17}[\\dXx]"), "身份证号格式不正确");
                JSONObject other = user("indentityCard", card.toUpperCase());
                check(other == null || other == u, "该身份证号已注册");
                u.put("indentityCard", card.toUpperCase());
            }
            for (String k : new String[]{"custName", "sex", "birthday"}) {
                if (!empty(p.get(k))) {
                    u.put(k, p.get(k).trim());
                }
            }
            if (!empty(u.getString("custName")) && !empty(u.getString("indentityCard"))) {
                u.put("realAuthFlag", "0");
            }
            return ok("保存成功");
        });
        // multipart: the avatar (headPic) or a certificate picture; answers its URL under this server
        on("/userBasicInformation/insertHeadCustCertInfo.do", p -> {
            JSONObject u = me(p);
            check(!files.isEmpty(), "请选择图片");
            String link = null;
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                String name = u.getString("sysUserId") + "-" + f.getKey() + "-" + newId() + ".jpg";
                uploads.put(name, f.getValue());
                link = url() + "/files/" + name;
                if ("headPic".equals(f.getKey())) {
                    u.put("headPicPath", link);
                } else {
                    if (u.getJSONObject("certificates") == null) {
                        u.put("certificates", new JSONObject(true));
                    }
                    u.getJSONObject("certificates").put(f.getKey(), link);
                }
            }
            return ok("data", link);
        });
        // the personal tables read `date` (sic)
        String[][] lists = {{"/travelList/getTravelList.do", "travels"}, {"/logisticsList/getLogisticsList.do", "logistics"},
                {"/invoiceList/getLogisticsList.do", "invoices"}};
        for (String[] l : lists) {
            on(l[0], p -> ok("date", rows(l[1], "sysUserId", me(p).getString("sysUserId"))));
        }
    }

    /** The news as the list shows them (FragmentNewsBean), with their comment counts. */
    List<JSONObject> newsRows() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : rows("news", null, null)) {
            JSONObject v = new JSONObject(true);
            v.putAll(n);
            v.remove("content");
            v.put("commentCount", String.valueOf(rows("comments", "newsId", n.getString("id")).size()));
            out.add(v);
        }
        return out;
    }

    JSONObject comment(Map<String, String> p) {
        JSONObject c = first("comments", "id", p.get("commentId"));
        return c != null && c.getString("newsId").equals(p.get("newsId")) ? c : null;
    }

    // ---------------------------------------------------------------- legacy newEconomiesapi.php?m=... (errno "0", errmsg, rst)

    private void registerLegacy() {
        on("api.php?m=my.systems", p -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : rows("messages", null, null)) {
                if (empty(m.getString("sysUserId")) || m.getString("sysUserId").equals(p.get("sysUserId"))) {
                    JSONObject v = new JSONObject(true);
                    v.putAll(m);
                    v.put("detail", url() + "/newEconomiesapi.php?m=h5&f=message&id=" + m.getString("sysid"));
                    list.add(v);
                }
            }
            return api(page(list, p.get("pageNumber"), p.get("pageSize")));
        });
        on("api.php?m=news.more", p -> api(page(newsRows(), p.get("pageNumber"), p.get("pageSize"))));
        on("api.php?m=data.ad", p -> api(table("ads")));
        // a linkage list by keyid (3406: the hot search terms), as a bare array
        on("api.php?m=linkage.all", p -> {
            JSONArray list = db.getJSONObject("linkage").getJSONArray(nvl(p.get("keyid")));
            return list == null ? new JSONArray() : list;
        });
        on("api.php?m=my.advice", p -> {
            JSONObject u = me(p);
            check(!empty(p.get("str")), "请输入反馈内容");
            JSONObject f = new JSONObject(true);
            f.put("sysUserId", u.getString("sysUserId"));
            f.put("str", p.get("str").trim());
            f.put("createTime", now());
            table("feedback").add(0, f);
            return ok("提交成功");
        });
        // the WebView pages: the user agreement (f=userAgreement), a news article (f=news), a message (f=message)
        on("api.php?m=h5", p -> {
            String f = nvl(p.get("f")), title = "页面不存在", body = "";
            JSONObject page = db.getJSONObject("pages").getJSONObject(f);
            JSONObject row = "news".equals(f) ? first("news", "id", p.get("id")) : "message".equals(f) ? first("messages", "sysid", p.get("id")) : page;
            if (row != null) {
                title = row.getString("title");
                body = row == page ? page.getString("body") : "<p>" + row.getString("content") + "</p>";
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        });
    }

    static JSONObject api(Object rst) {
        JSONObject o = new JSONObject(true);
        o.put("errno", "0");
        o.put("errmsg", "");
        o.put("rst", rst);
        return o;
    }
}
