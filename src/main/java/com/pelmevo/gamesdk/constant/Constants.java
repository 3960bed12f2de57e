/*
 * Server addresses as the screens name them, and the times at which each screen last sent an
 * SMS code, kept across view rebuilds so that a countdown resumes where it stopped.
 */
package com.pelmevo.gamesdk.constant;

public class Constants {
    public static final String ADD_CHILD_URL = ApiUrls.ADD_CHILD_URL;
    public static final String REFRESH_TOKEN_URL = ApiUrls.REFRESH_TOKEN_URL;
    public static final String BIND_USER_URL = ApiUrls.BIND_USER_URL;
    public static final String LOGOUT_URL = ApiUrls.LOGOUT_URL;
    public static final String RESET_PASSWORD_URL = ApiUrls.RESET_PASSWORD_URL;
    public static final String URL_BIG_USER_EXPLAIN = ApiUrls.BIG_USER_EXPLAIN_URL;

    public static long bindUnbindPhoneCodeTime;
    public static long phoneBindCodeTime;
    public static long phoneRegisterCodeTime;
    public static long findPasswordCodeTime;
    public static long userUpPhoneCodeTime;
    public static long realNameCodeTime;
}
