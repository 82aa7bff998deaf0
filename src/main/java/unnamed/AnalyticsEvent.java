package unnamed;

/**
 * Event ids of the account screens, sent through AnalyticsUtil.trackEvent.
 */
public class AnalyticsEvent {

    /** Login button of the password login. */
    public static final String ACCOUNT_LOGIN_CLICK = "account_login_click";
    /** Tab of the password login. */
    public static final String ACCOUNT_LOGIN_TAB = "account_login_tab";
    /** Login button of the SMS login. */
    public static final String MESSAGE_LOGIN = "message_login";
    /** First request of an SMS code on the SMS login. */
    public static final String MESSAGE_LOGIN_GET_CODE = "message_login_get_code";
    /** Repeated request of an SMS code on the SMS login. */
    public static final String MESSAGE_LOGIN_GET_CODE_AGAIN = "message_login_get_code_again";
    /** Tab of the SMS login. */
    public static final String MESSAGE_LOGIN_TAB = "message_login_tab";
    /** Register button. */
    public static final String REGISTER = "register";
    /** Link from the login page to the register page. */
    public static final String REGISTER_CLICK = "register_click";
    /** First request of an SMS code on the register page. */
    public static final String REGISTER_GET_CODE = "register_get_code";
    /** Repeated request of an SMS code on the register page. */
    public static final String REGISTER_GET_CODE_AGAIN = "register_get_code_again";
    /** Link from the register page to the login page. */
    public static final String REGISTER_LOGIN = "register_login";
}
