/*
 * Stand-in for the app's backend server, which can't be reached here (the app names placeholder hosts).
 * A small HTTP server on 127.0.0.1, written from the app's own calls: it takes the app's form posts
 * (paths under /newEconomies/... and /areaUser/area/..., and the legacy newEconomiesapi.php?m=...),
 * answers in the envelope the app reads (ecode "200" for success, msg, data ...) and does the real work
 * on its own in-memory state. What only the real server would know (users, news, devices, bills) is seeded
 * from seed.json beside this file. A verification code that the real server would text is kept here and
 * printed to the log. The app reaches it through MyApplication's `community.server` system property.
 *
 * Run alone: java -cp <classpath> backend.BackendServer [port]
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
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
    private int nextId = 1000;

    public BackendServer(int port) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8));
        registerAccount();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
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
            Object out = e == null ? fail("404", "接口不存在") : e.handle(p);
            answer = out instanceof String ? (String) out : JSON.toJSONString(out);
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
        on("/mobile/addUserMobileInfo.do", p -> ok("成功"));
        on("/mobile/exitClearanceUserDevice.do", p -> {
            JSONObject u = caller(p);
            if (u != null) {
                u.put("userDeviceId", "");
            }
            return ok("成功");
        });
    }
}
