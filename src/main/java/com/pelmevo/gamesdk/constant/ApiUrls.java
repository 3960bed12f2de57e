/*
 * Addresses of the account and payment server. Every path hangs on BASE_URL, which is read from
 * the system property "pelmevo.base.url" (runs and tests point it at the stand-in server on this
 * machine) and otherwise from the loopback default.
 */
package com.pelmevo.gamesdk.constant;

/**
 * All fields are static finals computed when the class initializes, so changing the system
 * property afterwards has no effect.
 */
public class ApiUrls {
    /**
     * This field must stay above the endpoint fields, because static initializers run in text
     * order. Placed below them, each endpoint would read BASE_URL as null and become, for example,
     * "null/sdk/init".
     */
    public static final String BASE_URL = baseUrl();

    public static final String INIT_URL = BASE_URL + "/sdk/init";
    public static final String LOGIN_URL = BASE_URL + "/user/login";
    public static final String REGISTER_URL = BASE_URL + "/user/register";
    public static final String PHONE_REGISTER_URL = BASE_URL + "/user/phone_register";
    public static final String SEND_CODE_URL = BASE_URL + "/user/send_code";
    public static final String CHECK_CODE_URL = BASE_URL + "/user/check_code";
    public static final String RESET_PASSWORD_URL = BASE_URL + "/user/reset_password";
    public static final String REVISE_PASSWORD_URL = BASE_URL + "/user/revise_password";
    public static final String BIND_PHONE_URL = BASE_URL + "/user/bind_phone";
    public static final String BIND_USER_URL = BASE_URL + "/user/bind_user";
    public static final String USER_UP_URL = BASE_URL + "/user/upgrade";
    public static final String REFRESH_TOKEN_URL = BASE_URL + "/user/refresh_token";
    public static final String LOGOUT_URL = BASE_URL + "/user/logout";
    public static final String USER_INFO_URL = BASE_URL + "/user/info";
    public static final String REAL_NAME_URL = BASE_URL + "/user/real_name";
    public static final String ADD_CHILD_URL = BASE_URL + "/user/add_child";
    public static final String CHILD_LIST_URL = BASE_URL + "/user/child_list";
    public static final String BIG_USER_EXPLAIN_URL = BASE_URL + "/user/big_user_explain";
    public static final String ROLE_DATA_URL = BASE_URL + "/game/role";
    public static final String HINT_URL = BASE_URL + "/game/hint";
    public static final String CREATE_ORDER_URL = BASE_URL + "/pay/create_order";
    public static final String PAY_SIGN_URL = BASE_URL + "/pay/sign";
    public static final String ORDER_CHECK_URL = BASE_URL + "/pay/order_check";
    public static final String PAY_RECORD_URL = BASE_URL + "/pay/records";
    public static final String COUPON_URL = BASE_URL + "/pay/coupons";
    public static final String PERSON_CENTRE_URL = BASE_URL + "/user/centre";
    public static final String COMPLAINT_URL = BASE_URL + "/page/complaint";

    private static String baseUrl() {
        String url = System.getProperty("pelmevo.base.url");
        return url == null || url.isEmpty() ? "http://127.0.0.1:8765" : url;
    }
}
