/*
 * Turns JSON text returned by a server into the SDK's bean objects: users, orders, payment sign
 * URLs, personal-centre info, vouchers and pay records. Each static parse method follows one
 * pattern: parse the root object; if its "code" is non-zero, copy code and msg onto a fresh bean
 * and stop; otherwise walk "data" and fill the bean through setters. JSONException is caught, and
 * whatever was filled so far is returned. The user parsers also decrypt a nested record with
 * CryptoUtils before reading it. A separate instance path, getInstance then parseBean, fills any
 * class reflectively and keeps the parsed object for later lookups.
 */
package com.pelmevo.gamesdk.parser;

import android.text.TextUtils;
import android.util.Log;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.SignUrl;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.bean.User.ChildUser;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parse methods need no instance; the single instance serves only parseBean and the getters
 * that read the json field.
 */
public class JsonParser {
    /**
     * Tag passed both to android Log in fillBean and to LogUtils in createJsonObject.
     */
    private static final String TAG = "jsonUtil";
    /**
     * Created lazily by getInstance; the private constructor keeps other classes from making more.
     */
    private static JsonParser instance;
    /**
     * Holds the object from the latest parseBean call, or null before any call or after invalid
     * text.
     */
    private JSONObject json;

    private JsonParser() {
    }

    /**
     * Builds the full User, including user name, password and type, from a login-style response.
     */
    public static User parseUser(String json) {
        User user = new User();
        JSONObject tempJson;
        try {
            tempJson = new JSONObject(json);
            int code = tempJson.optInt("code");
            // Any non-zero code is an error reply: {"code":1001,"msg":"bad"} yields a User with
            // code 1001 and msg "bad", all other fields left at their defaults, and data is never
            // touched.
            if (code != 0) {
                user.code = code;
                user.msg = tempJson.optString("msg");
                return user;
            }

            // getJSONObject throws if data is absent, so a success reply without it ends in the
            // catch and returns the empty User.
            JSONObject data = tempJson.getJSONObject("data");
            // The key is spelled "secrect" in the payload; the same value is both kept on the user
            // and used as the key to decrypt the user field.
            String secret = data.optString("secrect");
            user.setSecrect(secret);
            String userInfo = data.optString("user");
            // The user field is an encrypted string whose plaintext must itself be a JSON object;
            // otherwise the next line throws and the User keeps only the secret.
            String userinfo_decrypt = CryptoUtils.decrypt(userInfo, secret);
            JSONObject userDetailJson = new JSONObject(userinfo_decrypt);

            long expires = userDetailJson.optLong("expires");

            String token = userDetailJson.optString("token");
            user.setToken(token);

            String userName = userDetailJson.optString("username");
            user.setmName(userName);

            int uid = userDetailJson.optInt("uid");
            user.setUid(uid);

            // Type defaults to 1 when absent here, while parseUserDetail defaults it to 0; keep
            // the two apart when changing either.
            int userType = userDetailJson.optInt("type", 1);
            user.setUserType(userType);


            String passwd = userDetailJson.optString("passwd");
            user.setmPass(passwd);

            String mobile = userDetailJson.optString("mobile");
            user.setMobile(mobile);

            // fcm falls back to 0 when the key is missing or not a number.
            int fcm = userDetailJson.optInt("fcm", 0);
            user.setFcm(fcm);

            // Unlike the fields around it, opennews comes from the outer data object, not the
            // decrypted record, and falls back to "".
            String opennews = data.optString("opennews", "");
            user.setNotice(opennews);

            // suser is required; if it is missing, getJSONArray throws after the scalar fields are
            // set, so the returned User has everything except its child list.
            JSONArray userArrs = userDetailJson.getJSONArray("suser");
            List<ChildUser> userList = new ArrayList<ChildUser>();
            // Each array entry becomes one ChildUser in array order; a missing sname or suid gives
            // "" and a missing status gives 0.
            for (int i = 0; i < userArrs.length(); i++) {
                JSONObject childJson = userArrs.getJSONObject(i);
                ChildUser childUser = new ChildUser();
                childUser.setName(childJson.optString("sname"));
                childUser.setSuid(childJson.optString("suid"));
                childUser.setStatus(childJson.optInt("status"));
                userList.add(childUser);
            }
            user.setChildUsers(userList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }

    /**
     * @name 根据JsonObject反射填充对象
     */
    private <T> T fillBean(JSONObject obj, Class<T> cl) throws IllegalAccessException, InstantiationException {
        // Returns null for a null object, which is what parseBean passes when the text is not
        // valid JSON.
        if (obj != null) {
            // newInstance needs an accessible no-argument constructor; a failure surfaces as the
            // declared IllegalAccessException or InstantiationException.
            T t = cl.newInstance();// 获取类的对象
            // getDeclaredFields covers private fields of cl itself but not inherited ones, so
            // superclass fields are never filled.
            Field[] fields = cl.getDeclaredFields();//解析对象内的属性
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                // Opens private fields so set and setInt can write them.
                f.setAccessible(true);
                Log.e(TAG, "f.getType()==" + f.getType());
                Type type = f.getGenericType();// 获取class型的属性类型
                // Each field is matched to the JSON key spelled exactly like its Java name.
                // Only int, double, String and long fields are filled; any other type keeps what
                // the constructor gave it. Missing keys give 0 for int and long, NaN for double
                // and "" for String. Example: a field "int level" with JSON {"level":"3"} gets 3,
                // because optInt coerces the numeric string.
                if (type.equals(int.class)) {
                    f.setInt(t, obj.optInt(f.getName()));
                } else if (type.equals(double.class)) {
                    f.setDouble(t, obj.optDouble(f.getName()));
                } else if (type.equals(String.class)) {
                    f.set(t, obj.optString(f.getName()));
                } else if (type.equals(long.class)) {
                    // f.set receives a boxed Long, which reflection unwraps into the long field.
                    f.set(t, obj.optLong(f.getName()));
                }
            }

            return t;
        } else {
            return null;
        }
    }

    /**
     * Lists the public fields of cl, inherited ones included, as "name=value" lines each ending in
     * a newline; obj must be an instance of cl for instance fields to be read.
     */
    private static String dumpFields(Class<?> cl, Object obj) throws IllegalAccessException {
        StringBuffer sb = new StringBuffer();
        Field[] fields = cl.getFields();
        for (int i = 0; i < fields.length; i++) {
            sb.append(fields[i].getName() + "=" + fields[i].get(obj));
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Lighter variant of parseUser with the same error handling and decryption, but it sets no
     * user name, password or type.
     */
    public static User parseUserBrief(String json) {
        User user = new User();
        JSONObject tempJson;
        try {
            tempJson = new JSONObject(json);
            int code = tempJson.optInt("code");
            if (code != 0) {
                user.code = code;
                user.msg = tempJson.optString("msg");
                return user;
            }

            JSONObject data = tempJson.getJSONObject("data");
            String secret = data.optString("secrect");
            user.setSecrect(secret);
            String userInfo = data.optString("user");
            String userinfo_decrypt = CryptoUtils.decrypt(userInfo, secret);
            JSONObject userDetailJson = new JSONObject(userinfo_decrypt);

            long expires = userDetailJson.optLong("expires");
            String token = userDetailJson.optString("token");
            user.setToken(token);
            int uid = userDetailJson.optInt("uid");
            user.setUid(uid);
            String mobile = userDetailJson.optString("mobile");
            user.setMobile(mobile);
            int fcm = userDetailJson.optInt("fcm", 0);
            user.setFcm(fcm);
            // As in parseUser, opennews is read from the outer data object.
            String opennews = data.optString("opennews", "");
            user.setNotice(opennews);

            // A missing suser array ends parsing here through the catch, leaving all earlier
            // fields set.
            JSONArray userArrs = userDetailJson.getJSONArray("suser");
            List<ChildUser> userList = new ArrayList<>();
            for (int i = 0; i < userArrs.length(); i++) {
                JSONObject childJson = userArrs.getJSONObject(i);
                ChildUser childUser = new ChildUser();
                childUser.setName(childJson.optString("sname"));
                childUser.setSuid(childJson.optString("suid"));
                childUser.setStatus(childJson.optInt("status"));
                userList.add(childUser);
            }
            user.setChildUsers(userList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Turns a JSON array of {name, content} objects into strings joined by an underscore;
     * [{"name":"a","content":"b"}] gives ["a_b"]. The root must be an array; an object or invalid
     * text yields an empty list.
     */
    public static List<String> parseNameContentList(String json) {
        List<String> list = new ArrayList<String>();
        try {
            JSONArray data = new JSONArray(json);

            // One buffer is reused across entries; setLength(0) after each add keeps the next
            // entry from carrying the previous text.
            StringBuffer stringBuilder = new StringBuffer();
            for (int i = 0; i < data.length(); i++) {
                // getJSONObject throws on a non-object entry, which ends the loop; entries already
                // added stay in the returned list.
                JSONObject jsonObject = data.getJSONObject(i);
                String name = jsonObject.optString("name");
                String content = jsonObject.optString("content");
                stringBuilder.append(name);
                stringBuilder.append("_");
                stringBuilder.append(content);
                list.add(stringBuilder.toString());
                stringBuilder.setLength(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same flow as parseUser but without user name or password.
     */
    public static User parseUserDetail(String json) {
        User user = new User();
        JSONObject tempJson;
        try {
            tempJson = new JSONObject(json);
            int code = tempJson.optInt("code");
            if (code != 0) {
                user.code = code;
                user.msg = tempJson.optString("msg");
                return user;
            }
            JSONObject data = tempJson.getJSONObject("data");
            String secret = data.optString("secrect");
            user.setSecrect(secret);
            String userInfo = data.optString("user");
            String userinfo_decrypt = CryptoUtils.decrypt(userInfo, secret);
            JSONObject userDetailJson = new JSONObject(userinfo_decrypt);
            long expires = userDetailJson.optLong("expires");
            String token = userDetailJson.optString("token");
            user.setToken(token);
            int uid = userDetailJson.optInt("uid");
            user.setUid(uid);
            // The default of 0 here differs from parseUser's default of 1 for a missing type.
            int userType = userDetailJson.optInt("type", 0);
            user.setUserType(userType);

            String mobile = userDetailJson.optString("mobile");
            user.setMobile(mobile);
            int fcm = userDetailJson.optInt("fcm", 0);
            user.setFcm(fcm);
            String opennews = data.optString("opennews", "");
            user.setNotice(opennews);

            JSONArray userArrs = userDetailJson.getJSONArray("suser");
            List<ChildUser> userList = new ArrayList<ChildUser>();
            for (int i = 0; i < userArrs.length(); i++) {
                JSONObject childJson = userArrs.getJSONObject(i);
                ChildUser childUser = new ChildUser();
                childUser.setName(childJson.optString("sname"));
                childUser.setSuid(childJson.optString("suid"));
                childUser.setStatus(childJson.optInt("status"));
                userList.add(childUser);
            }
            user.setChildUsers(userList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Builds an Order with amount, item, pay channels and usable vouchers. Data, Paylist, Ali,
     * Bank, Wx, Voucher and VoucherItem are inner classes, so each is created through order.new
     * and tied to this order.
     */
    public static Order parseOrder(String json) {
        Order order = new Order();
        JSONObject tempJson = null;
        try {
            tempJson = new JSONObject(json);
            int code = tempJson.optInt("code");
            if (code != 0) {
                order.code = code;
                order.msg = tempJson.optString("msg");
                return order;
            }

            order.setData(order.new Data());
            // optJSONObject gives null for a missing key and the catch handles only JSONException,
            // so data, paylist, ali, bank, wx and voucher are all expected in a success reply.
            JSONObject jsonObject = tempJson.optJSONObject("data");
            order.getData().setOrderid(jsonObject.optString("orderid"));
            order.getData().setAmount(jsonObject.optInt("amount"));
            order.getData().setItem_id(jsonObject.optString("item_id"));
            order.getData().setItem_name(jsonObject.optString("item_name"));
            order.getData().setFcm(jsonObject.optInt("fcm"));
            order.getData().setPlatmoney(jsonObject.optInt("platmoney"));
            order.getData().setPaylist(order.new Paylist());
            JSONObject paylistObj = jsonObject.optJSONObject("paylist");
            JSONObject aliObj = paylistObj.optJSONObject("ali");
            JSONObject bankObj = paylistObj.optJSONObject("bank");
            JSONObject wxObj = paylistObj.optJSONObject("wx");
            order.getData().getPaylist().setAli(order.new Ali());
            order.getData().getPaylist().getAli().setEnabled(aliObj.optInt("enabled"));
            order.getData().getPaylist().getAli().setPayid(aliObj.optString("payid"));
            order.getData().getPaylist().setBank(order.new Bank());
            order.getData().getPaylist().getBank().setEnabled(bankObj.optInt("enabled"));
            order.getData().getPaylist().getBank().setPayid(bankObj.optString("payid"));
            order.getData().getPaylist().setWx(order.new Wx());
            order.getData().getPaylist().getWx().setEnabled(wxObj.optInt("enabled"));
            order.getData().getPaylist().getWx().setPayid(wxObj.optString("payid"));
            // The WeChat appid, mini-program flags, path and userName are read only when
            // wx.enabled is exactly 1; otherwise they stay unset on the Wx bean.
            if (order.getData().getPaylist().getWx().getEnabled() == 1) {
                order.getData().getPaylist().getWx().setAppid(wxObj.optString("appid"));
                order.getData().getPaylist().getWx().setIsminiprogram(wxObj.optInt("isminiprogram"));
                order.getData().getPaylist().getWx().setMiniprogramType(wxObj.optInt("miniprogramType"));
                order.getData().getPaylist().getWx().setPath(wxObj.optString("path"));
                order.getData().getPaylist().getWx().setUserName(wxObj.optString("userName"));
            }
            order.getData().setVoucher(order.new Voucher());
            JSONObject voucherObj = jsonObject.optJSONObject("voucher");
            order.getData().getVoucher().setEnabled(voucherObj.optInt("enabled"));
            JSONArray array = voucherObj.optJSONArray("voucherlist");
            // Sets the voucher list to the list the Voucher already holds, so the items below are
            // appended to that same list.
            order.getData().getVoucher().setVoucherlist(order.getData().getVoucher().voucherlist);
            // With no voucherlist array the order is returned as built so far, voucher enabled
            // flag set and no items added.
            if (array == null) {
                return order;
            }
            // Each item is appended and then fetched by index i, which assumes the list was empty
            // before the loop; money is read as a double, NaN when absent.
            for (int i = 0; i < array.length(); i++) {
                order.getData().getVoucher().getVoucherlist().add(order.new VoucherItem());
                JSONObject arrayJson = array.optJSONObject(i);
                order.getData().getVoucher().getVoucherlist().get(i).setVoucherid(arrayJson.optString("voucherid"));
                order.getData().getVoucher().getVoucherlist().get(i).setDesc(arrayJson.optString("desc"));
                order.getData().getVoucher().getVoucherlist().get(i).setMoney(arrayJson.optDouble("money"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * Builds a SignUrl holding the order id and how to open the payment: a pay URL, whether it is
     * a WAP page, and optional mini-program details.
     */
    public static SignUrl parseSignUrl(String json) {
        SignUrl signUrl = new SignUrl();
        JSONObject tempJson = null;
        try {
            tempJson = new JSONObject(json);
            int code = tempJson.optInt("code");
            if (code != 0) {
                signUrl.code = code;
                signUrl.msg = tempJson.optString("msg");
                return signUrl;
            }

            signUrl.setData(signUrl.new Data());
            JSONObject jsonObject = tempJson.optJSONObject("data");
            signUrl.getData().setOrderid(jsonObject.optString("orderid"));
            JSONObject payObj = jsonObject.optJSONObject("pay");
            signUrl.getData().setPay(signUrl.new Pay());
            signUrl.getData().getPay().setIswap(payObj.optInt("iswap"));
            signUrl.getData().getPay().setIsminiprogram(payObj.optInt("isminiprogram"));
            // The callback URL goes through CryptoUtils.decodeUrl only when present and non-empty;
            // otherwise the field is never set.
            String callback = payObj.optString("callbackurl", "");
            if (!TextUtils.isEmpty(callback)) {
                signUrl.getData().getPay().setCallbackurl(CryptoUtils.decodeUrl(callback));
            }
            signUrl.getData().getPay().setPayurl(payObj.optString("payurl"));
            signUrl.getData().getPay().setPayid(payObj.optString("payid"));
            // Mini-program fields are read only when isminiprogram is 1, the same rule parseOrder
            // applies to wx.
            if (signUrl.getData().getPay().getIsminiprogram() == 1) {
                signUrl.getData().getPay().setMiniprogramType(payObj.optInt("miniprogramType"));
                signUrl.getData().getPay().setUserName(payObj.optString("userName"));
                signUrl.getData().getPay().setPath(payObj.optString("path"));
                signUrl.getData().getPay().setAppid(payObj.optString("appid"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return signUrl;
    }

    /**
     * Builds a PersonCentre: adult flag, voucher counts kept as strings, identity fields and a
     * list of service entries.
     */
    public static PersonCentre parsePersonCentre(String json) {
        PersonCentre personCentre = new PersonCentre();
        JSONObject tempJson = null;
        try {
            tempJson = new JSONObject(json);
            int code = tempJson.optInt("code");
            if (code != 0) {
                personCentre.code = code;
                personCentre.msg = tempJson.optString("msg");
                return personCentre;
            }

            personCentre.setData(personCentre.new Data());
            JSONObject jsonObject = tempJson.optJSONObject("data");
            personCentre.getData().setIsadult(jsonObject.optInt("isadult"));
            personCentre.getData().setVoucher_expire(jsonObject.optString("voucher_expire"));
            personCentre.getData().setVoucher_unused(jsonObject.optString("voucher_unused"));
            personCentre.getData().setVoucher_used(jsonObject.optString("voucher_used"));
            personCentre.getData().setCardid(jsonObject.optString("cardid"));
            personCentre.getData().setName(jsonObject.optString("name"));
            personCentre.getData().setMobile(jsonObject.optString("mobile"));
            JSONArray array = jsonObject.optJSONArray("service");
            // Reuses the service list Data already holds; the loop appends to it.
            personCentre.getData().setService(personCentre.getData().service);
            // Without a service array the profile fields above are still returned, just with no
            // service entries.
            if (array == null) {
                return personCentre;
            }
            // Appends then indexes by i, so the list must start empty; content and name become ""
            // when missing.
            for (int i = 0; i < array.length(); i++) {
                personCentre.getData().getService().add(personCentre.new ServiceItem());
                JSONObject arrayJson = array.optJSONObject(i);
                personCentre.getData().getService().get(i).setContent(arrayJson.optString("content"));
                personCentre.getData().getService().get(i).setName(arrayJson.optString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return personCentre;
    }

    /**
     * Builds a CanuseCommonBean with a total and a list of vouchers whose name, desc, money and
     * etime are all read as strings.
     */
    public static CanuseCommonBean parseCanuseCommon(String json) {
        CanuseCommonBean cc = new CanuseCommonBean();
        JSONObject tempJson = null;
        try {
            tempJson = new JSONObject(json);
            int code = tempJson.optInt("code");
            if (code != 0) {
                cc.code = code;
                cc.msg = tempJson.optString("msg");
                return cc;
            }

            cc.setData(cc.new Data());
            JSONObject jsonObject = tempJson.optJSONObject("data");
            JSONArray array = jsonObject.optJSONArray("voucher");
            cc.getData().setVoucher(cc.getData().voucher);
            // total is set before the null check, so it is kept even when the voucher array is
            // missing.
            cc.getData().setTotal(jsonObject.optInt("total"));
            if (array == null) {
                return cc;
            }
            for (int i = 0; i < array.length(); i++) {
                cc.getData().getVoucher().add(cc.new VoucherItem());
                JSONObject arrayJson = array.optJSONObject(i);
                cc.getData().getVoucher().get(i).setName(arrayJson.optString("name"));
                cc.getData().getVoucher().get(i).setDesc(arrayJson.optString("desc"));
                cc.getData().getVoucher().get(i).setMoney(arrayJson.optString("money"));
                cc.getData().getVoucher().get(i).setEtime(arrayJson.optString("etime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cc;
    }

    /**
     * Builds a PayRecord: a total plus orders, each with id, creation time, money and two nested
     * parts, nomal and voucher, each giving amount and payid.
     */
    public static PayRecord parsePayRecord(String json) {
        PayRecord pr = new PayRecord();
        JSONObject tempJson = null;
        try {
            tempJson = new JSONObject(json);
            int code = tempJson.optInt("code");
            if (code != 0) {
                pr.code = code;
                pr.msg = tempJson.optString("msg");
                return pr;
            }

            pr.setData(pr.new Data());
            JSONObject jsonObject = tempJson.optJSONObject("data");
            JSONArray array = jsonObject.optJSONArray("order");
            pr.getData().setOrder(pr.getData().order);
            // As in parseCanuseCommon, total is kept even when there is no order array.
            pr.getData().setTotal(jsonObject.optInt("total"));
            if (array == null) {
                return pr;
            }
            for (int i = 0; i < array.length(); i++) {
                pr.getData().getOrder().add(pr.new OrderItem());
                JSONObject arrayJson = array.optJSONObject(i);
                pr.getData().getOrder().get(i).setOrderid(arrayJson.optString("orderid"));
                pr.getData().getOrder().get(i).setCtime(arrayJson.optString("ctime"));
                pr.getData().getOrder().get(i).setMoney(arrayJson.optDouble("money"));
                pr.getData().getOrder().get(i).setNomal(pr.new Nomal());
                // Each order entry is expected to carry both nomal and voucher objects;
                // optJSONObject returns null when either key is absent.
                JSONObject nomal = arrayJson.optJSONObject("nomal");
                pr.getData().getOrder().get(i).getNomal().setAmount(nomal.optString("amount"));
                pr.getData().getOrder().get(i).getNomal().setPayid(nomal.optString("payid"));
                pr.getData().getOrder().get(i).setVoucher(pr.new Voucher());
                JSONObject voucher = arrayJson.optJSONObject("voucher");
                pr.getData().getOrder().get(i).getVoucher().setAmount(voucher.optString("amount"));
                pr.getData().getOrder().get(i).getVoucher().setPayid(voucher.optString("payid"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pr;
    }

    /***
     * Parse code
     *
     * @return -1 when failed
     */
    public static int parseCode(String json) {
        JSONObject jsonObject;
        // -1 comes back only when the text is not valid JSON; a valid object without code yields 0
        // from optInt, the same value the parse methods treat as success.
        int code = -1;
        try {
            jsonObject = new JSONObject(json);
            code = jsonObject.optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns msg, or "" when the text is not valid JSON or has no msg key.
     */
    public static String parseMsg(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (jsonObject != null ? jsonObject.optString("msg", "") : "");
    }

    /**
     * Returns null instead of throwing on invalid text, after logging through LogUtils under TAG.
     */
    private JSONObject createJsonObject(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            LogUtils.logWithTag(TAG, "create jsonobject exception");
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Reads from the json field set by parseBean; getInt throws when the key is absent or not
     * numeric, unlike the opt calls used elsewhere, and -1 comes back only when json is null.
     */
    private int getIntValue(String key) throws JSONException {
        if (json != null) {
            return json.getInt(key);
        }
        return -1;
    }

    /**
     * Same contract as getIntValue, for doubles.
     */
    private double getDoubleValue(String key) throws JSONException {
        if (json != null) {
            return json.getDouble(key);
        }
        return -1;
    }

    /**
     * Stores the parsed object in json before filling, so the getters above can read further keys
     * from the same reply afterwards; each call replaces what the previous one stored.
     */
    public <T> T parseBean(String json, Class<T> cl) throws IllegalAccessException, InstantiationException {
        this.json = createJsonObject(json);
        return fillBean(this.json, cl);
    }
}
