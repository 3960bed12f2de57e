/*
 * Stand-in for the SDK's account and billing server; NOT part of the product. Runs on 127.0.0.1 with
 * the JDK HTTP server and keeps everything in memory: accounts with passwords, login tokens, SMS
 * codes, real-name records, child accounts, coupons, role data, complaints and orders. Every path in
 * ApiUrls answers {code, msg, data} JSON in the shapes JsonParser and the views read; the user record
 * is encrypted with CryptoUtils exactly as the client decrypts it. Orders are never paid by the
 * server; tests flip the "paid" field of an entry in the "orders" map themselves.
 */
package com.pelmevo.stub;

import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.Md5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.*;

public class StubServer {
    /** Error codes above 10 make the client show msg; 101 means "log in again"; 200 means "verify real name first". */
    public static final int BAD_PARAM = 1001, NO_ACCOUNT = 1002, BAD_PASSWORD = 1003, ACCOUNT_EXISTS = 1004,
            BAD_CODE = 1005, MOBILE_TAKEN = 1006, NO_ORDER = 1007, NOT_PAID = 1008, NOT_ALLOWED = 1009,
            TOKEN_INVALID = 101, NEED_REAL_NAME = 200;
    static final long TOKEN_LIFE = 7 * 86400;
    static final int PAGE_SIZE = 10;

    static class Account {
        int uid; String username; String pwd; String mobile = ""; int type; String device = "";
        String token; String secret; long tokenTime;
        String realName = ""; String idCard = ""; int age = -1; String qq = "";
        final List<Child> children = new ArrayList<>();
        final Map<String, String> role = new LinkedHashMap<>();
    }
    static class Child { String suid; String sname; int status = 1; }
    static class Coupon { String voucherid; int uid; String name; String desc; double money; int minAmount; long etime; String orderid; }
    static class Order {
        String orderid; String cporder; int uid; String gameUid; int amount; String itemId; String itemName;
        String sid; String roleId; String roleName; String extra;
        String payid = ""; List<String> voucherIds = new ArrayList<>(); double voucherMoney; long ctime;
        boolean paid;
    }
    static class Sms { String code; String type; long time; }

    /** Switches sent back by /sdk/init; tests may change them. */
    public int openfcm = 1, opensuser = 1, maxChildren = 5, tpltype = 1;
    /** When set, WeChat payments are signed for this app's mini-program (original id) instead of a pay page. */
    public String wxAppId = "", wxMiniProgram = "";
    /** Notice text; when non-empty the login reply carries the notice page address as opennews. */
    public String notice = "";
    /** Customer-service entries shown in the person centre, name to content. */
    public final Map<String, String> service = new LinkedHashMap<>();

    private final HttpServer server;
    private final Map<Integer, Account> accounts = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Sms> codes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Coupon> coupons = new LinkedHashMap<>();
    private final List<String> gifts = new ArrayList<>();
    private final List<String> complaints = new ArrayList<>();
    private final Set<String> devices = new HashSet<>();
    private int nextUid = 10000, nextOrder = 1, nextCoupon = 1;
    private final Random random = new Random();
    private String base = "";

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        service.put("客服电话", "400-000-0000");
        service.put("客服QQ", "800000000");
    }

    public void start() { server.start(); }
    public void stop() { server.stop(0); }
    public int getPort() { return server.getAddress().getPort(); }
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }

    /** Starts on a free port and points "pelmevo.base.url" at it (set it before ApiUrls is loaded). */
    public static StubServer startOnFreePort() throws IOException {
        StubServer s = new StubServer(0);
        s.start();
        System.setProperty("pelmevo.base.url", s.getBaseUrl());
        return s;
    }

    /** The last SMS code sent to a mobile number, or null; the server also prints it. */
    public synchronized String getSmsCode(String mobile) {
        Sms s = codes.get(mobile);
        return s == null ? null : s.code;
    }

    /** Gives a user a coupon worth money yuan, usable on orders of at least minAmount fen, valid for days. */
    public synchronized String grantCoupon(String username, double money, int minAmount, int days) {
        Account a = findByName(username);
        if (a == null) return null;
        Coupon c = new Coupon();
        c.voucherid = "V" + (nextCoupon++);
        c.uid = a.uid; c.money = money; c.minAmount = minAmount;
        c.name = money(money) + "元代金券";
        c.desc = minAmount > 0 ? "满" + (minAmount / 100.0) + "元可用" : "无门槛";
        c.etime = now() + days * 86400L;
        coupons.put(c.voucherid, c);
        return c.voucherid;
    }

    /** Adds a gift card to the gift page and the float-window hint counts. */
    public synchronized void addGift(String name) { gifts.add(name); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer s = new StubServer(port);
        s.start();
        System.out.println("stub server on " + s.getBaseUrl());
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> p = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), p);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                JSONObject j = new JSONObject(body);
                for (Iterator<String> it = j.keys(); it.hasNext(); ) { String k = it.next(); p.put(k, j.optString(k)); }
            } else {
                parseQuery(body, p);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) token = p.get("token");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if ((token == null || token.isEmpty()) && auth != null) token = auth.replaceFirst("(?i)^bearer\\s+", "");
            String appid = p.containsKey("appid") ? p.get("appid") : ex.getRequestHeaders().getFirst("appid");
            if (appid != null) p.put("appid", appid);
            String host = ex.getRequestHeaders().getFirst("Host");
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                base = host == null ? getBaseUrl() : "http://" + host;
                Account me = token == null ? null : byToken.get(token);
                if (me != null && now() - me.tokenTime > TOKEN_LIFE) me = null;
                if (path.startsWith("/page/")) {
                    type = "text/html; charset=utf-8";
                    reply = page(path, p, me, ex.getRequestMethod());
                    if (reply.startsWith("{")) type = "application/json; charset=utf-8";
                } else {
                    reply = route(path, p, me);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = err(500, "服务器错误");
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static void parseQuery(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) { String v = p.get(k); if (v != null && !v.trim().isEmpty()) return v.trim(); }
        return null;
    }

    private String route(String path, Map<String, String> p, Account me) throws Exception {
        String user = first(p, "username", "account");
        String pwd = first(p, "passwd", "password", "pwd");
        String mobile = first(p, "mobile", "phone");
        String code = first(p, "code");
        String device = first(p, "imei", "IMEI", "device");
        if (device != null) devices.add(device);
        switch (path) {
            case "/sdk/init": {
                if (first(p, "appid") == null) return err(BAD_PARAM, "appid不能为空");
                return ok(new JSONObject().put("appid", p.get("appid")).put("tpltype", tpltype).put("simulator", 0)
                        .put("openfcm", openfcm).put("opensuser", opensuser).put("openmobilereal", 0).put("openshare", 0)
                        .put("gifturl", base + "/page/gift").put("checkgifturl", base + "/page/checkgift")
                        .put("tousuurl", base + "/page/complaint").put("newsurl", base + "/page/news")
                        .put("notice", notice.isEmpty() ? "" : base + "/page/notice"));
            }
            case "/user/login": {
                if (user == null && pwd == null && device != null) {
                    Account g = null;
                    for (Account a : accounts.values()) if (a.type == 0 && device.equals(a.device)) g = a;
                    if (g == null) { g = newAccount("游客" + (nextUid + 1), randomPwd(), "", 0); g.device = device; }
                    return userReply(g, true);
                }
                if (user == null || pwd == null) return err(BAD_PARAM, "账号或密码不能为空");
                Account a = findByName(user);
                if (a == null) a = findByMobile(user);
                if (a == null) return err(NO_ACCOUNT, "账号不存在");
                if (!a.pwd.equals(norm(pwd))) return err(BAD_PASSWORD, "密码错误");
                if (device != null) a.device = device;
                return userReply(a, true);
            }
            case "/user/register": {
                if (user == null || pwd == null) return err(BAD_PARAM, "账号或密码不能为空");
                if (user.contains(" ") || pwd.contains(" ")) return err(BAD_PARAM, "账号和密码不能含空格");
                if (findByName(user) != null || findByMobile(user) != null) return err(ACCOUNT_EXISTS, "账号已存在");
                Account a = newAccount(user, norm(pwd), "", 1);
                if (device != null) a.device = device;
                return userReply(a, true);
            }
            case "/user/phone_register": {
                if (mobile == null || code == null) return err(BAD_PARAM, "手机号或验证码不能为空");
                if (findByMobile(mobile) != null || findByName(mobile) != null) return err(MOBILE_TAKEN, "该手机号已注册");
                if (!useCode(mobile, code)) return err(BAD_CODE, "验证码错误");
                Account a = newAccount(mobile, pwd != null ? norm(pwd) : randomPwd(), mobile, 2);
                if (device != null) a.device = device;
                return userReply(a, true);
            }
            case "/user/send_code": {
                if (mobile == null || !mobile.matches("1\\d{10}")) return err(BAD_PARAM, "手机号格式不正确");
                String type = Objects.toString(first(p, "type"), "");
                Account owner = findByMobile(mobile);
                if (type.equals("reg") && (owner != null || findByName(mobile) != null)) return err(MOBILE_TAKEN, "该手机号已注册");
                if ((type.equals("find") || type.equals("ret")) && owner == null) return err(NO_ACCOUNT, "该手机号未绑定账号");
                if ((type.equals("bind") || type.equals("up")) && owner != null) return err(MOBILE_TAKEN, "该手机号已被绑定");
                if (type.equals("unbind") && (me == null || !mobile.equals(me.mobile))) return err(NOT_ALLOWED, "手机号与绑定的不一致");
                Sms s = new Sms();
                s.code = String.valueOf(100000 + random.nextInt(900000));
                s.type = type; s.time = now();
                codes.put(mobile, s);
                System.out.println("SMS code for " + mobile + " (" + type + "): " + s.code);
                return ok(new JSONObject().put("mobile", mobile));
            }
            case "/user/check_code": {
                if (mobile == null || code == null) return err(BAD_PARAM, "手机号或验证码不能为空");
                if (!codeMatches(mobile, code)) return err(BAD_CODE, "验证码错误");
                JSONArray names = new JSONArray();
                for (Account a : accounts.values()) if (mobile.equals(a.mobile)) names.put(a.username);
                return ok(new JSONObject().put("mobile", mobile).put("accounts", names));
            }
            case "/user/reset_password": {
                if (mobile == null || code == null) return err(BAD_PARAM, "参数不能为空");
                String newPwd = first(p, "newpw");
                newPwd = newPwd == null ? null : CryptoUtils.decrypt(newPwd, code);
                if (newPwd == null || newPwd.isEmpty() || newPwd.contains(" ")) return err(BAD_PARAM, "新密码无效");
                if (findByMobile(mobile) == null) return err(NO_ACCOUNT, "该手机号未绑定账号");
                if (!useCode(mobile, code)) return err(BAD_CODE, "验证码错误");
                for (Account a : accounts.values()) {
                    if (!mobile.equals(a.mobile)) continue;
                    a.pwd = norm(newPwd);
                    dropToken(a);
                }
                return ok(new JSONObject().put("mobile", mobile));
            }
            case "/user/revise_password": {
                if (me == null) return relogin();
                String oldPwd = first(p, "oldpassword");
                String newPwd = first(p, "newpassword");
                if (oldPwd == null || newPwd == null) return err(BAD_PARAM, "密码不能为空");
                if (!me.pwd.equals(norm(oldPwd))) return err(BAD_PASSWORD, "原密码错误");
                if (newPwd.contains(" ")) return err(BAD_PARAM, "密码不可含空格");
                me.pwd = norm(newPwd);
                return ok(new JSONObject().put("uid", me.uid));
            }
            case "/user/bind_phone": {
                if (me == null) return relogin();
                if (mobile == null || code == null) return err(BAD_PARAM, "手机号或验证码不能为空");
                String type = Objects.toString(first(p, "type"), "bind");
                if (type.equals("unbind")) {
                    if (!mobile.equals(me.mobile)) return err(NOT_ALLOWED, "手机号与绑定的不一致");
                    if (me.type == 2) return err(NOT_ALLOWED, "手机账号不能解绑");
                    if (!useCode(mobile, code)) return err(BAD_CODE, "验证码错误");
                    me.mobile = "";
                    me.type = 1;
                    return userReply(me, false);
                }
                Account owner = findByMobile(mobile);
                if (owner != null && owner != me) return err(MOBILE_TAKEN, "该手机号已被绑定");
                if (!useCode(mobile, code)) return err(BAD_CODE, "验证码错误");
                me.mobile = mobile;
                if (me.type == 0) { me.type = 2; me.username = mobile; }
                else if (me.type == 1) me.type = 3;
                return userReply(me, false);
            }
            case "/user/bind_user":
            case "/user/upgrade": {
                if (me == null) return relogin();
                if (user == null || pwd == null) return err(BAD_PARAM, "账号或密码不能为空");
                if (user.contains(" ") || pwd.contains(" ")) return err(BAD_PARAM, "账号和密码不能含空格");
                if (path.equals("/user/upgrade") && me.type != 0) return err(NOT_ALLOWED, "只有游客可以升级");
                if (path.equals("/user/bind_user") && me.type != 2 && me.type != 0) return err(NOT_ALLOWED, "该账号已有用户名");
                Account other = findByName(user);
                if ((other != null && other != me) || (findByMobile(user) != null && findByMobile(user) != me)) return err(ACCOUNT_EXISTS, "账号已存在");
                me.username = user;
                me.pwd = norm(pwd);
                me.type = me.type == 2 ? 3 : 1;
                return userReply(me, false);
            }
            case "/user/refresh_token": {
                String rt = first(p, "refresh_token");
                if (rt == null || rt.length() <= 8) return relogin();
                Account a = byToken.get(rt.substring(8));
                if (a == null || now() - a.tokenTime > TOKEN_LIFE) return relogin();
                String appid = Objects.toString(first(p, "appid"), "");
                Set<String> tried = new LinkedHashSet<>(Arrays.asList(a.device, ""));
                tried.addAll(devices);
                boolean good = false;
                for (String d : tried) {
                    String sign = Md5Utils.encode(a.uid + appid + d + a.secret);
                    if (sign.length() >= 24 && sign.substring(16, 24).equals(rt.substring(0, 8))) good = true;
                }
                if (!good) return relogin();
                return userReply(a, true);
            }
            case "/user/logout": {
                if (me != null) dropToken(me);
                return ok(new JSONObject().put("uid", me == null ? 0 : me.uid));
            }
            case "/user/info":
                if (me == null) return relogin();
                return userReply(me, false);
            case "/user/real_name": {
                if (me == null) return relogin();
                String name = first(p, "name");
                String card = first(p, "idcard");
                if (name == null || card == null) return err(BAD_PARAM, "姓名或身份证号不能为空");
                if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) return err(BAD_PARAM, "姓名格式不正确");
                int age = ageOf(card);
                if (age < 0) return err(BAD_PARAM, "身份证号码不正确");
                if (me.age >= 0) return err(NOT_ALLOWED, "已完成实名认证");
                if (mobile != null) {
                    if (code == null || !useCode(mobile, code)) return err(BAD_CODE, "验证码错误");
                    Account owner = findByMobile(mobile);
                    if (owner != null && owner != me) return err(MOBILE_TAKEN, "该手机号已被绑定");
                    if (me.mobile.isEmpty()) { me.mobile = mobile; if (me.type == 1) me.type = 3; }
                }
                me.realName = name; me.idCard = card.toUpperCase(); me.age = age;
                me.qq = Objects.toString(first(p, "qq"), "");
                return userReply(me, false);
            }
            case "/user/add_child": {
                if (me == null) return relogin();
                if (opensuser != 1) return err(NOT_ALLOWED, "未开放小号功能");
                String sname = first(p, "sname");
                if (sname == null) return err(BAD_PARAM, "小号名称不能为空");
                if (me.children.size() >= maxChildren) return err(NOT_ALLOWED, "最多创建" + maxChildren + "个小号");
                for (Child c : me.children) if (c.sname.equals(sname)) return err(ACCOUNT_EXISTS, "小号名称已存在");
                Child c = new Child();
                c.suid = String.valueOf(++nextUid);
                c.sname = sname;
                me.children.add(c);
                return ok(new JSONObject().put("suser", childJson(c)).put("total", me.children.size()));
            }
            case "/user/child_list": {
                if (me == null) return relogin();
                JSONArray list = new JSONArray();
                for (Child c : me.children) list.put(childJson(c));
                return ok(new JSONObject().put("suser", list).put("total", me.children.size()));
            }
            case "/user/big_user_explain": {
                String name = "小号说明";
                String content = "一个账号最多可创建" + maxChildren + "个小号，\\n小号之间的角色和充值相互独立。";
                return "{\"code\":0,\"msg\":\"成功\",\"name\":" + JSONObject.quote(name) + ",\"content\":" + JSONObject.quote(content)
                        + ",\"data\":" + new JSONObject().put("name", name).put("content", content) + "}";
            }
            case "/game/role": {
                if (me == null) return relogin();
                for (String k : new String[]{"sid", "sname", "role_id", "role_name", "role_level", "role_ctime"}) {
                    if (p.get(k) != null) me.role.put(k, p.get(k));
                }
                return ok(new JSONObject(me.role));
            }
            case "/game/hint": {
                String content = "";
                if (me != null && openfcm == 1 && me.age < 0) content = "您还未完成实名认证，请尽快认证";
                else if (me != null && me.age >= 0 && me.age < 18) content = "您是未成年人，请合理安排游戏时间";
                JSONObject data = new JSONObject().put("content", content).put("fcm", me != null && me.age >= 0 ? 1 : 0)
                        .put("isadult", me != null && me.age >= 18 ? 1 : 0);
                return "{\"code\":0,\"msg\":\"成功\",\"sum_card_num\":" + gifts.size() + ",\"day_car_num\":" + gifts.size()
                        + ",\"msg_num\":" + (notice.isEmpty() ? 0 : 1) + ",\"data\":" + data + "}";
            }
            case "/pay/create_order": {
                Account a = me;
                String gameUid = Objects.toString(first(p, "uid"), "");
                if (a == null && !gameUid.isEmpty()) {
                    for (Account b : accounts.values()) {
                        boolean mine = gameUid.equals(String.valueOf(b.uid));
                        for (Child c : b.children) if (gameUid.equals(c.suid)) mine = true;
                        if (mine && b.token != null && now() - b.tokenTime <= TOKEN_LIFE) a = b;
                    }
                }
                if (a == null) return relogin();
                String amountStr = first(p, "amount");
                if (first(p, "item_name") == null) return err(BAD_PARAM, "商品名称不能为空");
                int amount;
                try { amount = (int) Math.round(Double.parseDouble(amountStr)); } catch (Exception e) { amount = 0; }
                if (amount <= 0) return err(BAD_PARAM, "金额不正确");
                if (openfcm == 1 && a.age < 0) return err(NEED_REAL_NAME, "请先完成实名认证");
                if (a.age >= 0 && a.age < 8) return err(NOT_ALLOWED, "未满8周岁的用户不能充值");
                Order o = new Order();
                o.orderid = "SO" + System.currentTimeMillis() + (nextOrder++);
                o.cporder = Objects.toString(first(p, "cporder"), "");
                o.uid = a.uid; o.amount = amount; o.gameUid = gameUid.isEmpty() ? String.valueOf(a.uid) : gameUid;
                o.itemId = Objects.toString(first(p, "item_id"), "");
                o.itemName = p.get("item_name").trim();
                o.sid = Objects.toString(first(p, "sid"), "");
                o.roleId = Objects.toString(first(p, "role_id"), "");
                o.roleName = Objects.toString(first(p, "role_name"), "");
                o.extra = Objects.toString(first(p, "extra"), "");
                o.ctime = now();
                orders.put(o.orderid, o);
                JSONArray list = new JSONArray();
                for (Coupon c : coupons.values()) {
                    if (c.uid == a.uid && couponState(c) == 0 && c.minAmount <= amount) {
                        list.put(new JSONObject().put("voucherid", c.voucherid).put("desc", c.desc).put("money", c.money));
                    }
                }
                JSONObject paylist = new JSONObject()
                        .put("ali", new JSONObject().put("enabled", 1).put("payid", "ali"))
                        .put("bank", new JSONObject().put("enabled", 1).put("payid", "bank"))
                        .put("wx", new JSONObject().put("enabled", 1).put("payid", "wx").put("appid", "")
                                .put("isminiprogram", 0).put("miniprogramType", 0).put("path", "").put("userName", ""));
                return ok(new JSONObject().put("orderid", o.orderid).put("cporder", o.cporder).put("amount", o.amount)
                        .put("item_id", o.itemId).put("item_name", o.itemName).put("fcm", a.age >= 0 ? 1 : 0)
                        .put("platmoney", 0).put("paylist", paylist)
                        .put("voucher", new JSONObject().put("enabled", list.length() > 0 ? 1 : 0).put("voucherlist", list)));
            }
            case "/pay/sign": {
                if (me == null) return relogin();
                Order o = orders.get(Objects.toString(first(p, "orderid"), ""));
                if (o == null || o.uid != me.uid) return err(NO_ORDER, "订单不存在");
                if (o.paid) return err(NOT_ALLOWED, "订单已支付");
                String payid = first(p, "payid");
                if (payid == null || !payid.matches("ali|wx|bank")) return err(BAD_PARAM, "支付方式不正确");
                List<String> ids = new ArrayList<>();
                double money = 0;
                for (String id : Objects.toString(first(p, "voucherid", "voucher"), "").split("_")) {
                    if (id.isEmpty()) continue;
                    Coupon c = coupons.get(id);
                    if (c == null || c.uid != me.uid || couponState(c) != 0 || c.minAmount > o.amount) return err(NOT_ALLOWED, "代金券不可用");
                    ids.add(id);
                    money += c.money;
                }
                if (money * 100 > o.amount) return err(NOT_ALLOWED, "代金券金额超过订单金额");
                for (String id : o.voucherIds) coupons.get(id).orderid = null;
                for (String id : ids) coupons.get(id).orderid = o.orderid;
                o.voucherIds = ids; o.voucherMoney = money; o.payid = payid;
                boolean mini = payid.equals("wx") && !wxMiniProgram.isEmpty();
                return ok(new JSONObject().put("orderid", o.orderid).put("pay", new JSONObject().put("iswap", 1)
                        .put("isminiprogram", mini ? 1 : 0).put("payid", payid).put("payurl", base + "/page/pay?orderid=" + o.orderid)
                        .put("callbackurl", base + "/page/pay?orderid=" + o.orderid + "&back=1")
                        .put("appid", mini ? wxAppId : "").put("userName", mini ? wxMiniProgram : "")
                        .put("path", mini ? "pages/pay?orderid=" + o.orderid : "").put("miniprogramType", mini ? 1 : 0)));
            }
            case "/pay/order_check": {
                String id = first(p, "orderid", "order_id");
                if (id == null) return err(BAD_PARAM, "订单号不能为空");
                Order o = orders.get(id);
                if (o == null) return err(NO_ORDER, "订单不存在");
                if (me != null && o.uid != me.uid) return err(NO_ORDER, "订单不存在");
                if (!o.paid) return err(NOT_PAID, "订单未支付");
                return ok(new JSONObject().put("orderid", o.orderid).put("cporder", o.cporder).put("amount", o.amount)
                        .put("uid", o.gameUid).put("status", 1));
            }
            case "/pay/records": {
                if (me == null) return relogin();
                String year = first(p, "year"), month = first(p, "month");
                int page = Math.max(1, intParam(p, "page", 1));
                List<Order> mine = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.uid != me.uid || !o.paid) continue;
                    LocalDateTime t = LocalDateTime.ofEpochSecond(o.ctime, 0, java.time.ZoneOffset.ofHours(8));
                    if (year != null && !year.equals(String.valueOf(t.getYear()))) continue;
                    if (month != null && !month.equals(String.valueOf(t.getMonthValue()))) continue;
                    mine.add(0, o);
                }
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
                    Order o = mine.get(i);
                    double cash = o.amount / 100.0 - o.voucherMoney;
                    list.put(new JSONObject().put("orderid", o.orderid).put("ctime", String.valueOf(o.ctime))
                            .put("money", o.amount / 100.0).put("item_name", o.itemName)
                            .put("nomal", new JSONObject().put("amount", money(cash)).put("payid", o.payid))
                            .put("voucher", new JSONObject().put("amount", money(o.voucherMoney))
                                    .put("payid", o.voucherIds.isEmpty() ? "" : "voucher")));
                }
                return ok(new JSONObject().put("total", mine.size()).put("page", page).put("order", list));
            }
            case "/pay/coupons": {
                if (me == null) return relogin();
                int want = stateParam(first(p, "type", "status"));
                int page = Math.max(1, intParam(p, "page", 1));
                List<Coupon> mine = new ArrayList<>();
                for (Coupon c : coupons.values()) if (c.uid == me.uid && couponState(c) == want) mine.add(c);
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
                    Coupon c = mine.get(i);
                    list.put(new JSONObject().put("voucherid", c.voucherid).put("name", c.name).put("desc", c.desc)
                            .put("money", money(c.money)).put("etime", date(c.etime)));
                }
                return ok(new JSONObject().put("total", mine.size()).put("voucher", list));
            }
            case "/user/centre": {
                if (me == null) return relogin();
                int[] count = new int[3];
                for (Coupon c : coupons.values()) if (c.uid == me.uid) count[couponState(c)]++;
                JSONArray serv = new JSONArray();
                for (Map.Entry<String, String> e : service.entrySet()) serv.put(new JSONObject().put("name", e.getKey()).put("content", e.getValue()));
                return ok(new JSONObject().put("isadult", me.age >= 18 ? 1 : 0).put("voucher_unused", String.valueOf(count[0]))
                        .put("voucher_used", String.valueOf(count[1])).put("voucher_expire", String.valueOf(count[2]))
                        .put("cardid", mask(me.idCard)).put("name", maskName(me.realName)).put("mobile", maskMobile(me.mobile))
                        .put("username", me.username).put("type", me.type).put("fcm", me.age >= 0 ? 1 : 0).put("service", serv));
            }
            default:
                return err(404, "接口不存在");
        }
    }

    /** Simple HTML pages for the web views (complaint, news, gift, notice, pay) and the gift-hint counts. */
    private String page(String path, Map<String, String> p, Account me, String method) throws JSONException {
        String who = me == null ? "未登录" : me.username;
        switch (path) {
            case "/page/checkgift":
                return new JSONObject().put("sum_card_num", gifts.size()).put("day_car_num", gifts.size())
                        .put("msg_num", notice.isEmpty() ? 0 : 1).toString();
            case "/page/complaint": {
                String content = first(p, "content");
                if ("POST".equalsIgnoreCase(method) && content != null && me != null) complaints.add(me.username + ": " + content);
                StringBuilder b = new StringBuilder("<h3>投诉建议</h3><p>" + html(who) + "</p><ul>");
                for (String c : complaints) if (me != null && c.startsWith(me.username + ": ")) b.append("<li>").append(html(c)).append("</li>");
                b.append("</ul>");
                if (me != null) b.append("<form method='post'><textarea name='content'></textarea><input type='hidden' name='token' value='")
                        .append(html(me.token)).append("'><button>提交</button></form>");
                return htmlPage("投诉建议", b.toString());
            }
            case "/page/news":
                return htmlPage("新闻", "<h3>新闻</h3><p>" + html(who) + "</p>" + (notice.isEmpty() ? "<p>暂无新闻</p>" : "<p>" + html(notice) + "</p>"));
            case "/page/notice":
                return htmlPage("公告", "<h3>公告</h3><p>" + (notice.isEmpty() ? "暂无公告" : html(notice)) + "</p>");
            case "/page/gift": {
                StringBuilder b = new StringBuilder("<h3>礼包</h3><p>" + html(who) + "</p><ul>");
                for (String g : gifts) b.append("<li>").append(html(g)).append("</li>");
                return htmlPage("礼包", b.append("</ul>").toString());
            }
            case "/page/pay": {
                Order o = orders.get(Objects.toString(first(p, "orderid"), ""));
                if (o == null) return htmlPage("支付", "<p>订单不存在</p>");
                return htmlPage("支付", "<h3>" + html(o.itemName) + "</h3><p>订单号 " + html(o.orderid) + "</p><p>金额 "
                        + money(o.amount / 100.0) + " 元，代金券 " + money(o.voucherMoney) + " 元，方式 " + html(o.payid)
                        + "</p><p>" + (o.paid ? "已支付" : "未支付") + "</p>");
            }
            default:
                return htmlPage("404", "<p>页面不存在</p>");
        }
    }

    // ---- helpers ----

    private static long now() { return System.currentTimeMillis() / 1000; }

    /** Passwords are kept as MD5 hex; a 32-hex input is taken as already hashed (BindUserView sends MD5). */
    private static String norm(String pwd) {
        return pwd.matches("[0-9a-fA-F]{32}") ? pwd.toLowerCase() : Md5Utils.encode(pwd);
    }

    private String randomPwd() { return norm(String.valueOf(10000000 + random.nextInt(90000000))); }

    private Account findByName(String name) {
        for (Account a : accounts.values()) if (name.equals(a.username)) return a;
        return null;
    }

    private Account findByMobile(String mobile) {
        for (Account a : accounts.values()) if (!a.mobile.isEmpty() && mobile.equals(a.mobile)) return a;
        return null;
    }

    private Account newAccount(String user, String pwd, String mobile, int type) {
        Account a = new Account();
        a.uid = ++nextUid; a.username = user; a.pwd = pwd; a.mobile = mobile; a.type = type;
        accounts.put(a.uid, a);
        return a;
    }

    private boolean codeMatches(String mobile, String code) {
        Sms s = codes.get(mobile);
        if (s == null || now() - s.time > 600) return false;
        try { return Integer.parseInt(s.code) == Integer.parseInt(code.trim()); } catch (NumberFormatException e) { return false; }
    }

    private boolean useCode(String mobile, String code) {
        if (!codeMatches(mobile, code)) return false;
        codes.remove(mobile);
        return true;
    }

    private void dropToken(Account a) {
        if (a.token != null) byToken.remove(a.token);
        a.token = null;
    }

    /** 0 unused, 1 used by a paid order, 2 expired. */
    private int couponState(Coupon c) {
        Order o = c.orderid == null ? null : orders.get(c.orderid);
        if (o != null && o.paid) return 1;
        return c.etime < now() ? 2 : 0;
    }

    private static int stateParam(String s) {
        if (s == null) return 0;
        switch (s) {
            case "2": case "used": return 1;
            case "3": case "expire": case "expired": return 2;
            default: return 0;
        }
    }

    private static int intParam(Map<String, String> p, String k, int def) {
        try { return Integer.parseInt(p.get(k).trim()); } catch (Exception e) { return def; }
    }

    /** Age in whole years from the birth date in an 18-digit (with check digit) or 15-digit ID number; -1 if invalid. */
    static int ageOf(String id) {
        String birth;
        if (id.matches("\\d{17}[0-9Xx]")) {
            int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
            if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) return -1;
            birth = id.substring(6, 14);
        } else if (id.matches("\\d{15}")) {
            birth = "19" + id.substring(6, 12);
        } else {
            return -1;
        }
        try {
            LocalDate d = LocalDate.parse(birth, DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            LocalDate today = LocalDate.now(ZoneId.of("Asia/Shanghai"));
            if (d.isAfter(today)) return -1;
            long age = ChronoUnit.YEARS.between(d, today);
            return age > 150 ? -1 : (int) age;
        } catch (Exception e) {
            return -1;
        }
    }

    private String userReply(Account a, boolean newToken) throws JSONException {
        if (newToken || a.token == null) {
            dropToken(a);
            a.token = UUID.randomUUID().toString().replace("-", "");
            a.secret = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            a.tokenTime = now();
            byToken.put(a.token, a);
        }
        JSONArray kids = new JSONArray();
        for (Child c : a.children) kids.put(childJson(c));
        JSONObject u = new JSONObject().put("uid", a.uid).put("username", a.username).put("token", a.token)
                .put("expires", a.tokenTime + TOKEN_LIFE).put("type", a.type).put("passwd", a.pwd)
                .put("mobile", a.mobile).put("fcm", a.age >= 0 ? 1 : 0).put("isadult", a.age >= 18 ? 1 : 0)
                .put("suser", kids);
        return ok(new JSONObject().put("secrect", a.secret).put("user", CryptoUtils.encrypt(u.toString(), a.secret))
                .put("opennews", notice.isEmpty() ? "" : base + "/page/notice"));
    }

    private static JSONObject childJson(Child c) throws JSONException {
        return new JSONObject().put("suid", c.suid).put("sname", c.sname).put("status", c.status);
    }

    private static String mask(String card) {
        return card.length() > 8 ? card.substring(0, 4) + "**********" + card.substring(card.length() - 4) : card;
    }

    private static String maskName(String name) { return name.isEmpty() ? "" : "*" + name.substring(1); }

    private static String maskMobile(String m) { return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m; }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    private static String date(long epochSec) {
        return LocalDateTime.ofEpochSecond(epochSec, 0, java.time.ZoneOffset.ofHours(8)).toLocalDate().toString();
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static String htmlPage(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + html(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String relogin() { return err(TOKEN_INVALID, "登录已失效，请重新登录"); }

    private static String ok(JSONObject data) { return "{\"code\":0,\"msg\":\"成功\",\"data\":" + data + "}"; }

    private static String err(int code, String msg) { return "{\"code\":" + code + ",\"msg\":" + JSONObject.quote(msg) + "}"; }
}
