// Stands in for the game's platform server: a small JDK HTTP server on 127.0.0.1 that answers every
// request of the SDK by path and `do`, from its own state and its data file server-data.properties.
package com.eltator.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike the real platform server, it listens only on loopback at a port the system picks (baseUrl
 * reads that port back), keeps accounts, sessions, orders, roles, real-name records and reports
 * only in memory, and serves a payment page that takes no payment. Its answers come from fixed
 * text and from switches in the data file, which setSwitch can change while it runs. An absent
 * switch reads as "0", and setting fail.<do> to 1 makes that state.php request fail.
 */
public class StubServer {
    private static final String DATA = "server-data.properties";
    private static final String DATA_PATH = "stubs/server/com/eltator/stub/server/" + DATA;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** An account: own-platform ones have a password, channel/Tencent ones an openid. */
    public static class Account {
        public final int uid;
        public final String name, pwd, openid;

        public Account(int uid, String name, String pwd, String openid) {
            this.uid = uid;
            this.name = name;
            this.pwd = pwd;
            this.openid = openid;
        }
    }

    public final String appId, appKey;
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();           // by name
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();           // session id or token -> uid
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();     // order params + orderID
    public final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();      // /user/getUserInfo/ params
    public final Map<String, Map<String, String>> realNames = new ConcurrentHashMap<>(); // uid -> truename, idcard, age
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();    // do=report params
    public final Map<String, Map<String, String>> lastParams = new ConcurrentHashMap<>(); // by `do` (state.php) or path
    private final Properties data = new Properties();
    private final AtomicInteger nextUid = new AtomicInteger(10001);
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private HttpServer http;

    private StubServer() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(DATA);
        if (in == null) in = Files.newInputStream(Paths.get(DATA_PATH));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data.load(r);
        }
        appId = data.getProperty("app.id");
        appKey = data.getProperty("app.key");
        data.stringPropertyNames().stream().filter(k -> k.startsWith("account.")).sorted().forEach(k -> {
            String name = k.substring("account.".length());
            accounts.put(name, new Account(nextUid.getAndIncrement(), name, data.getProperty(k), null));
        });
    }

    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Changes a switch of the data file (e.g. "userOnceDetail.winSwitch", "1"). */
    public void setSwitch(String name, String value) {
        data.setProperty(name, value);
    }

    public String getSwitch(String name) {
        return data.getProperty(name, "0");
    }

    private int sw(String name) {
        return Integer.parseInt(getSwitch(name).trim());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8", out;
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        boolean state = path.endsWith("/state.php");
        lastParams.put(state ? p.getOrDefault("do", "") : path, p);
        try {
            if (state) out = json(state(p));
            else if (path.equals("/user/getToken")) out = json(getToken(p));
            else if (path.equals("/pay/getOrderID")) out = json(order(p));
            else if (path.endsWith("/uc/get_sign.php")) {
                out = ucSign(p);
                type = "text/plain; charset=utf-8";
            } else if (path.startsWith("/user/getUserInfo")) {
                out = json(signOk(p, false) ? role(p) : err("签名错误"));
            } else if (path.startsWith("/pay/page") || path.startsWith("/page/")) {
                out = page(path, p);
                type = "text/html; charset=utf-8";
            } else out = json(err("未知请求：" + path));
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = json(err("服务器异常：" + e));
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private Map<String, Object> state(Map<String, String> p) {
        if (!signOk(p, true)) return err("签名错误");
        if (sw("fail." + p.get("do")) == 1) return err("服务器繁忙，请稍后再试"); // switch fail.<do>=1: that request fails
        String base = baseUrl();
        switch (p.getOrDefault("do", "")) {
            case "backupDomain":
                Map<String, Object> hosts = m();
                for (String k : Arrays.asList("apisdk", "pay", "gdtapi", "www", "msdk", "payapi", "api_sdk", "userlg")) hosts.put(k, base);
                return ok("lists", List.of(hosts));
            case "init_before":
                return ok("data", initBefore(base));
            case "init":
                return ok("prepaid_url", base + "/pay/page", "user_privacy_url", base + "/page/privacy",
                        "treatySwitch", sw("treatySwitch"), "passportCheck", sw("passportCheck"), "check", sw("check"),
                        "treatySwitchDetail", m("gameage", "适龄提示：本游戏适合12岁以上的玩家进入",
                                "gametitle", "适龄提示", "gametext", "本游戏适合12岁以上的玩家进入。", "gametextment", "我知道了"));
            case "login":
                return p.containsKey("pwd") ? login(p) : ok("platform", getSwitch("login.platform"));
            case "pay":
                return ok("platform", getSwitch("pay.platform"));
            case "realName":
                return realName(p);
            case "report":
                reports.add(p);
                return ok();
            case "simulator":
            case "activate":
                return ok();
            case "bindPhoneSwitch":
                List<Integer> scenes = new ArrayList<>();
                for (String s : getSwitch("bindPhoneSwitch.scenes").split(",")) if (!s.isBlank()) scenes.add(Integer.parseInt(s.trim()));
                return ok("data", m("scenes", scenes, "url", base + "/page/bindphone"));
            case "checkVersion":
                return ok("data", m("update", sw("checkVersion.update"), "force", sw("checkVersion.force"),
                        "url", base + "/page/download", "content", "发现新版本，请更新后继续游戏"));
            case "accountUp":
                return ok("state", sw("accountUp.state"));
            case "unlogin":
                sessions.values().removeIf(uid -> String.valueOf(uid).equals(p.get("user_id")));
                return ok("msg", "注销成功");
            case "cancel_submit":
                return cancel(p);
            case "retPayType":
                return ok("data", List.of(m("name", "支付宝", "type", "alipay"), m("name", "微信支付", "type", "wxpay")));
            case "news":
                return ok("show", sw("news.show"), "show_type", sw("news.show_type"), "url", base + "/page/news", "aspect_ratio", 1.6);
            default:
                return err("未知的do：" + p.get("do"));
        }
    }

    private Map<String, Object> initBefore(String base) {
        return m("deviceDetail", m("winSwitch", 1, "gameTitle", "确保游戏正常使用以及登录", "gameCompany", "第三方公司名称",
                        "dsResultTitle", "第三方公司", "dsResultDetail", "信息采集第三方公司",
                        "gameText", "为确保游戏正常使用以及登录，应用需要获取必要的手机信息权限、手机存储权限。", "isMust", sw("deviceDetail.isMust")),
                "saveDetail", m("winSwitch", sw("saveDetail.winSwitch"), "gameTitle", "确保游戏保障游戏信息安全", "dsResultDetail", "第三方公司",
                        "gameText", "为了确保游戏信息安全，防止盗号风险，应用需要获取必要的手机信息权限", "isMust", 2),
                "logDetail", m("winSwitch", 1, "gameTitle", "确保游戏保障游戏信息安全",
                        "gameText", "为了确保游戏信息安全，防止盗号风险，应用需要获取必要的手机信息权限", "isMust", 2),
                "userOnceDetail", m("winSwitch", sw("userOnceDetail.winSwitch"), "gameTitle", "游戏用户协议、隐私政策",
                        "gameText", "您可以阅读", "gameText2", "，点击同意即代表同意并接受本服务协议", "gameCompany", "游戏公司名字",
                        "gameSecret", m("keyWord", "《游戏隐私政策》", "url", base + "/page/privacy"),
                        "gameService", m("keyWord", "《用户使用协议》", "url", base + "/page/service")),
                "logOutDetail", m("winSwitch", 1, "gameTitle", "提示：", "gameText", "注销账号，账号会被解绑游戏账号，账号无法被找回,是否继续?",
                        "commitText", "我考虑清楚了！", "confirmGameText", "请输入“知悉注销内容”，请谨慎操作", "type", sw("logOutDetail.type")));
    }

    private Map<String, Object> login(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("uname", ""));
        if (a == null || a.pwd == null) return err("账号不存在");
        String pwd = p.getOrDefault("pwd", "");
        boolean right = "2".equals(p.get("type")) ? pwd.equalsIgnoreCase(md5(a.pwd)) : pwd.equals(a.pwd);
        if (!right) return err("密码错误");
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, a.uid);
        Map<String, String> rn = realNames.get(String.valueOf(a.uid));
        return ok("uid", String.valueOf(a.uid), "uname", a.name, "pwd", md5(a.pwd), "sessionid", sid,
                "is_verify", rn != null ? 1 : 0, "age", rn != null && Integer.parseInt(rn.get("age")) >= 18 ? 1 : 0,
                "is_account_up", sw("is_account_up"), "fcm", "0", "bindPhone", "", "reg", 0, "is_force", m("p", 0, "login", 0));
    }

    private Map<String, Object> getToken(Map<String, String> p) {
        String appID = p.get("appID"), channelID = p.get("channelID"), ext = p.getOrDefault("extension", "");
        if (!md5("appID=" + appID + "channelID=" + channelID + "extension=" + ext + appKey).equals(p.get("sign"))) return err("签名错误");
        if (!appId.equals(appID)) return err("appID错误");
        JsonObject o = null;
        try {
            JsonElement e = JsonParser.parseString(ext);
            if (e.isJsonObject()) o = e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        Account a;
        if (o != null && o.has("platflag") && "1".equals(o.get("platflag").getAsString())) {
            a = accounts.get(str(o, "openid"));
            Integer uid = sessions.get(str(o, "sessionid"));
            if (a == null || uid == null || uid != a.uid) return err("登录已失效，请重新登录");
        } else {
            String openid = o != null ? str(o, "openid") : ext; // not JSON: a WeChat code
            if (openid.isEmpty()) return err("缺少openid");
            a = accounts.values().stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
            if (a == null) {
                a = new Account(nextUid.getAndIncrement(), channelID + "_" + openid, null, openid);
                accounts.put(a.name, a);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.uid);
        return ok("data", m("userID", a.uid, "username", a.name, "token", token, "sdkUserID", a.openid != null ? a.openid : String.valueOf(a.uid),
                "sdkUserName", a.openid != null ? a.openid : a.name, "extension", ext, "suc", true));
    }

    private Map<String, Object> order(Map<String, String> p) {
        String ext = p.getOrDefault("extension", ""), head = "userID=" + p.get("userID") + "productID=" + p.get("productID")
                + "money=" + p.get("money") + "roleID=" + p.get("roleID") + "serverID=" + p.get("serverID") + "extension=";
        String sign = p.get("sign");
        if (!md5(head + ext + appKey).equals(sign) && !md5(head + URLEncoder.encode(ext, StandardCharsets.UTF_8) + appKey).equals(sign)) {
            return err("订单签名错误");
        }
        double money;
        try {
            money = Double.parseDouble(p.get("money"));
        } catch (RuntimeException e) {
            return err("金额错误");
        }
        if (money / 100 > 10000) return err("充值金额过大");
        String orderID = "SO" + System.currentTimeMillis() + nextOrder.getAndIncrement();
        Map<String, String> o = new LinkedHashMap<>(p);
        o.put("orderID", orderID);
        orders.add(o);
        return m("ret", 1, "msg", "ok", "playero", "", "data", m("orderID", orderID, "extension", ext, "antiOauthContent", "", "msge", ""));
    }

    private String ucSign(Map<String, String> p) {
        if (!signOk(p, false)) return json(err("签名错误"));
        StringBuilder sb = new StringBuilder();
        Map<String, String> sorted = new TreeMap<>();
        for (String k : Arrays.asList("accountId", "amount", "callbackInfo", "cpOrderId", "notifyUrl")) sorted.put(k, p.get(k));
        sorted.forEach((k, v) -> sb.append(k).append('=').append(v));
        return md5(sb + appKey);
    }

    private Map<String, Object> role(Map<String, String> p) {
        roles.add(p);
        return ok();
    }

    private Map<String, Object> realName(Map<String, String> p) {
        String name = p.getOrDefault("truename", ""), id = p.getOrDefault("idcard", "");
        if (name.isEmpty() || id.length() != 18) return err("请输入正确的姓名和身份证号码");
        int age;
        try {
            age = Period.between(LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return err("身份证号码错误");
        }
        Map<String, String> r = new LinkedHashMap<>();
        r.put("truename", name);
        r.put("idcard", id);
        r.put("age", String.valueOf(age));
        realNames.put(p.getOrDefault("user_id", ""), r);
        return ok("msg", "实名认证成功", "data", m("is_verify", 1, "age", age));
    }

    private Map<String, Object> cancel(Map<String, String> p) {
        Integer uid = sessions.get(p.getOrDefault("phpsessid", ""));
        if (uid == null || !String.valueOf(uid).equals(p.get("uid"))) return err("登录已失效，请重新登录");
        accounts.values().removeIf(a -> a.uid == uid);
        sessions.values().removeIf(u -> u.equals(uid));
        return ok("msg", "账号注销成功");
    }

    private String page(String path, Map<String, String> p) {
        String body = path.startsWith("/pay/page")
                ? "<a href=\"#\">关闭</a><h3>支付页面（示例）</h3><p>订单：" + esc(String.valueOf(p)) + "</p><p>此处不进行支付。</p>"
                : "<a href=\"#\">关闭</a><h3>" + esc(path.substring("/page/".length())) + "</h3><p>示例页面。</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    /** Accepts md5(appKey+time); for state.php also md5(appid+time+mtype) (PostFormBuilder's BASE_URL rule). */
    private boolean signOk(Map<String, String> p, boolean stateForm) {
        String sign = p.get("sign"), time = p.get("time");
        if (sign == null || time == null) return false;
        return sign.equals(md5(appKey + time)) || stateForm && sign.equals(md5(appId + time + p.get("mtype")));
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> map = m("ret", 1, "msg", "ok");
        map.putAll(m(kv));
        return map;
    }

    private static Map<String, Object> err(String msg) {
        return m("ret", 0, "msg", msg);
    }

    private static String json(Object o) {
        return GSON.toJson(o);
    }
}
