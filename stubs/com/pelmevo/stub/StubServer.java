/*
 * Stand-in for the SDK's sign-in and billing server; NOT part of the product. Runs on 127.0.0.1 with
 * the JDK HTTP server, keeps accounts, SMS codes (printed to stdout), role data and orders in memory,
 * and answers every path in ApiUrls with {code, msg, data} JSON in the shapes JsonParser reads.
 * Orders are never paid by the server itself; tests call setPaid(orderId).
 */
package com.pelmevo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    static class Account {
        int uid; String username; String password; String mobile = ""; int fcm = 0; int type = 1;
        String token; String name = ""; String cardid = "";
        final List<String[]> children = new ArrayList<>(); // {suid, sname}
    }
    static class OrderRec { String orderid; int amount; String itemId; String itemName; int uid; boolean paid; long ctime; }

    private final HttpServer server;
    private final Map<String, Account> byName = new ConcurrentHashMap<>();
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, OrderRec> orders = new ConcurrentHashMap<>();
    private final Map<Integer, String> roles = new ConcurrentHashMap<>();
    private final AtomicInteger nextUid = new AtomicInteger(10000);
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private final Random random = new Random();

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() { server.start(); }
    public void stop() { server.stop(0); }
    public int getPort() { return server.getAddress().getPort(); }
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }

    /** Starts on a free port and points "pelmevo.base.url" at it. */
    public static StubServer startOnFreePort() throws IOException {
        StubServer s = new StubServer(0);
        s.start();
        System.setProperty("pelmevo.base.url", s.getBaseUrl());
        return s;
    }

    /** For tests only: marks an order as paid. */
    public boolean setPaid(String orderId) {
        OrderRec o = orders.get(orderId);
        if (o == null) return false;
        o.paid = true;
        return true;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer s = new StubServer(port);
        s.start();
        System.out.println("stub server on " + s.getBaseUrl());
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        try {
            Map<String, String> p = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseQuery(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) token = p.get("token");
            Account me = token == null ? null : byToken.get(token);
            reply = route(ex.getRequestURI().getPath(), p, me);
        } catch (Exception e) {
            reply = err(500, "服务器错误");
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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
        for (String k : keys) { String v = p.get(k); if (v != null && !v.isEmpty()) return v; }
        return null;
    }

    private synchronized String route(String path, Map<String, String> p, Account me) throws Exception {
        String user = first(p, "username", "uname", "user", "account", "name");
        String pwd = first(p, "password", "passwd", "pwd");
        String mobile = first(p, "mobile", "phone");
        String code = first(p, "code", "smscode", "verifycode");
        switch (path) {
            case "/sdk/init":
                return ok("{\"notice\":\"\",\"opennews\":\"\"}");
            case "/user/login": {
                if (user == null || pwd == null) return err(1, "账号或密码不能为空");
                Account a = byName.get(user);
                if (a == null) a = findByMobile(user);
                if (a == null) return err(2, "账号不存在");
                if (!a.password.equals(pwd)) return err(3, "密码错误");
                return userReply(a);
            }
            case "/user/register": {
                if (user == null || pwd == null) return err(1, "账号或密码不能为空");
                if (byName.containsKey(user)) return err(4, "账号已存在");
                return userReply(newAccount(user, pwd, ""));
            }
            case "/user/phone_register": {
                if (mobile == null || code == null) return err(1, "手机号或验证码不能为空");
                if (!code.equals(codes.get(mobile))) return err(5, "验证码错误");
                codes.remove(mobile);
                Account a = findByMobile(mobile);
                if (a == null) a = newAccount(mobile, pwd != null ? pwd : String.valueOf(100000 + random.nextInt(900000)), mobile);
                return userReply(a);
            }
            case "/user/send_code": {
                if (mobile == null) return err(1, "手机号不能为空");
                String c = String.valueOf(100000 + random.nextInt(900000));
                codes.put(mobile, c);
                System.out.println("SMS code for " + mobile + ": " + c);
                return ok("{}");
            }
            case "/user/check_code": {
                if (mobile == null || code == null) return err(1, "手机号或验证码不能为空");
                if (!code.equals(codes.get(mobile))) return err(5, "验证码错误");
                return ok("{}");
            }
            case "/user/reset_password": {
                if (mobile == null || code == null || pwd == null) return err(1, "参数不能为空");
                if (!code.equals(codes.get(mobile))) return err(5, "验证码错误");
                Account a = findByMobile(mobile);
                if (a == null) return err(2, "账号不存在");
                codes.remove(mobile);
                a.password = pwd;
                return ok("{}");
            }
            case "/user/revise_password": {
                if (me == null) return err(401, "请先登录");
                String oldPwd = first(p, "oldpassword", "old_password", "oldpwd", "password");
                String newPwd = first(p, "newpassword", "new_password", "newpwd");
                if (oldPwd == null || newPwd == null) return err(1, "密码不能为空");
                if (!me.password.equals(oldPwd)) return err(3, "原密码错误");
                me.password = newPwd;
                return ok("{}");
            }
            case "/user/bind_phone": {
                if (me == null) return err(401, "请先登录");
                if (mobile == null || code == null) return err(1, "手机号或验证码不能为空");
                if (!code.equals(codes.get(mobile))) return err(5, "验证码错误");
                codes.remove(mobile);
                me.mobile = mobile;
                return userReply(me);
            }
            case "/user/bind_user":
            case "/user/upgrade": {
                if (me == null) return err(401, "请先登录");
                if (user == null || pwd == null) return err(1, "账号或密码不能为空");
                if (byName.containsKey(user) && byName.get(user) != me) return err(4, "账号已存在");
                byName.remove(me.username);
                me.username = user; me.password = pwd; me.type = 1;
                byName.put(user, me);
                return userReply(me);
            }
            case "/user/refresh_token":
            case "/user/info": {
                if (me == null) return err(401, "登录已失效");
                return userReply(me);
            }
            case "/user/logout": {
                if (me != null) byToken.remove(me.token);
                return ok("{}");
            }
            case "/user/real_name": {
                if (me == null) return err(401, "请先登录");
                String name = first(p, "name", "realname", "truename");
                String card = first(p, "cardid", "idcard", "card");
                if (name == null || card == null) return err(1, "姓名或身份证号不能为空");
                me.name = name; me.cardid = card; me.fcm = 1;
                return userReply(me);
            }
            case "/user/add_child": {
                if (me == null) return err(401, "请先登录");
                String sname = first(p, "sname", "name", "childname");
                if (sname == null) sname = "小号" + (me.children.size() + 1);
                me.children.add(new String[]{String.valueOf(nextUid.incrementAndGet()), sname});
                return userReply(me);
            }
            case "/user/child_list": {
                if (me == null) return err(401, "请先登录");
                return userReply(me);
            }
            case "/user/big_user_explain":
                return ok("[{\"name\":\"说明\",\"content\":\"大号可以创建多个小号。\"}]");
            case "/game/role": {
                if (me == null) return err(401, "请先登录");
                roles.put(me.uid, p.toString());
                return ok("{}");
            }
            case "/game/hint":
                return ok("{\"content\":\"\"}");
            case "/pay/create_order": {
                if (me == null) return err(401, "请先登录");
                String amount = first(p, "amount", "money", "price");
                if (amount == null) return err(1, "金额不能为空");
                OrderRec o = new OrderRec();
                o.orderid = "SO" + System.currentTimeMillis() + nextOrder.getAndIncrement();
                o.amount = (int) Double.parseDouble(amount);
                o.itemId = Objects.toString(first(p, "item_id", "productid", "itemid"), "");
                o.itemName = Objects.toString(first(p, "item_name", "productname", "itemname"), "");
                o.uid = me.uid; o.ctime = System.currentTimeMillis() / 1000;
                orders.put(o.orderid, o);
                String pay = "{\"enabled\":1,\"payid\":\"%s\"}";
                return ok("{\"orderid\":\"" + o.orderid + "\",\"amount\":" + o.amount + ",\"item_id\":\"" + esc(o.itemId)
                        + "\",\"item_name\":\"" + esc(o.itemName) + "\",\"fcm\":" + me.fcm + ",\"platmoney\":0,"
                        + "\"paylist\":{\"ali\":" + String.format(pay, "ali") + ",\"bank\":" + String.format(pay, "bank")
                        + ",\"wx\":{\"enabled\":1,\"payid\":\"wx\",\"isminiprogram\":0}},"
                        + "\"voucher\":{\"enabled\":0,\"voucherlist\":[]}}");
            }
            case "/pay/order_check": {
                String id = first(p, "orderid", "order_id");
                if (id == null) return err(1, "订单号不能为空");
                OrderRec o = orders.get(id);
                if (o == null) return err(6, "订单不存在");
                if (!o.paid) return err(7, "订单未支付");
                return ok("{\"orderid\":\"" + o.orderid + "\",\"status\":1}");
            }
            case "/pay/records": {
                if (me == null) return err(401, "请先登录");
                StringBuilder sb = new StringBuilder("[");
                int n = 0;
                for (OrderRec o : orders.values()) {
                    if (o.uid != me.uid || !o.paid) continue;
                    if (n++ > 0) sb.append(',');
                    sb.append("{\"orderid\":\"").append(o.orderid).append("\",\"ctime\":\"").append(o.ctime)
                      .append("\",\"nomal\":{\"amount\":\"").append(o.amount).append("\",\"payid\":\"ali\"}")
                      .append(",\"voucher\":{\"amount\":\"0\",\"payid\":\"\"}}");
                }
                sb.append(']');
                return ok("{\"total\":" + n + ",\"order\":" + sb + "}");
            }
            case "/pay/coupons":
                if (me == null) return err(401, "请先登录");
                return ok("{\"total\":0,\"voucher\":[]}");
            case "/user/centre": {
                if (me == null) return err(401, "请先登录");
                return ok("{\"isadult\":" + (me.fcm == 1 ? 1 : 0) + ",\"voucher_expire\":\"0\",\"voucher_unused\":\"0\","
                        + "\"voucher_used\":\"0\",\"cardid\":\"" + esc(mask(me.cardid)) + "\",\"name\":\"" + esc(me.name)
                        + "\",\"mobile\":\"" + esc(me.mobile) + "\",\"service\":[{\"name\":\"客服\",\"content\":\"本地测试\"}]}");
            }
            case "/page/complaint":
                return ok("{}");
            default:
                return err(404, "接口不存在");
        }
    }

    private static String mask(String card) {
        return card.length() > 8 ? card.substring(0, 4) + "********" + card.substring(card.length() - 4) : card;
    }

    private Account findByMobile(String mobile) {
        for (Account a : byName.values()) if (mobile.equals(a.mobile)) return a;
        return null;
    }

    private Account newAccount(String user, String pwd, String mobile) {
        Account a = new Account();
        a.uid = nextUid.incrementAndGet(); a.username = user; a.password = pwd; a.mobile = mobile;
        byName.put(user, a);
        return a;
    }

    private String userReply(Account a) throws Exception {
        if (a.token != null) byToken.remove(a.token);
        a.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(a.token, a);
        StringBuilder kids = new StringBuilder("[");
        for (int i = 0; i < a.children.size(); i++) {
            if (i > 0) kids.append(',');
            kids.append("{\"suid\":\"").append(a.children.get(i)[0]).append("\",\"sname\":\"")
                .append(esc(a.children.get(i)[1])).append("\",\"status\":1}");
        }
        kids.append(']');
        String userJson = "{\"uid\":" + a.uid + ",\"username\":\"" + esc(a.username) + "\",\"token\":\"" + a.token
                + "\",\"expires\":" + (System.currentTimeMillis() / 1000 + 7 * 86400) + ",\"type\":" + a.type
                + ",\"passwd\":\"" + esc(a.password) + "\",\"mobile\":\"" + esc(a.mobile) + "\",\"fcm\":" + a.fcm
                + ",\"suser\":" + kids + "}";
        String secret = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        return ok("{\"secrect\":\"" + secret + "\",\"user\":\"" + encrypt(userJson, secret) + "\",\"opennews\":\"\"}");
    }

    static String encrypt(String text, String secret) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String ok(String data) { return "{\"code\":0,\"msg\":\"成功\",\"data\":" + data + "}"; }

    private static String err(int code, String msg) { return "{\"code\":" + code + ",\"msg\":\"" + esc(msg) + "\"}"; }

    private static String esc(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.toString();
    }
}
