package com.torsaria.pay;

/**
 * Names the SDK passes through Strings: resources of res/ *_pay, preference keys, the pay server's
 * JSON keys and actions, and the page tags.
 */
public class StringKeys {
    // resource types
    public static final String ID_TYPE = "id";
    public static final String LAYOUT_TYPE = "layout";
    public static final String RES_TYPE = "drawable";
    public static final String STRING_TYPE = "string";
    public static final String RESOURCE_TYPE = "drawable";
    public static final String resourceType = "drawable";
    public static final String drawableType = "drawable";
    public static final String GATEWAY_RES_TYPE = "drawable";
    public static final String ENTRY_TYPE = "id";

    // wallet page
    public static final String PAY_LAYOUT = "pay_wallet_page";
    public static final String CONTAINER_VIEW = "pay_container";
    public static final String PRODUCT_NAME_VIEW = "pay_product_name";
    public static final String AMOUNT_VIEW = "pay_amount";
    public static final String SERVICE_VIEW = "pay_service";
    public static final String GATEWAY_LIST_VIEW = "pay_gateway_list";
    public static final String PAGER_NEXT_VIEW = "pay_pager_next";
    public static final String BACK_BUTTON_VIEW = "pay_back";
    public static final String INFO_VIEW = "pay_info";
    public static final String ACCOUNT_NAME_VIEW = "pay_account_name";
    public static final String BALANCE_VIEW = "pay_balance";
    public static final String BOTTOM_BAR_VIEW = "pay_bottom_bar";
    public static final String PAY_BUTTON_VIEW = "pay_button";
    public static final String RECHARGE_VIEW = "pay_recharge";
    public static final String ALL_MONEY_VIEW = "pay_all_money";
    public static final String TOTAL_ENTRY = "pay_all_money";
    public static final String PAY_ENTRY = "pay_button";
    public static final String UNIONPAY_RES = "pay_gateway_unionpay";
    public static final String ALIPAY_RES = "pay_gateway_alipay";
    public static final String TENPAY_RES = "pay_gateway_tenpay";
    public static final String CARD_RES = "pay_gateway_card";
    public static final String INFO_TITLE = "pay_info_title";
    public static final String INFO_MESSAGE = "pay_info_message";
    public static final String INFO_POSITIVE = "pay_info_positive";
    public static final String INFO_NEGATIVE = "pay_info_negative";

    // drawables of the dialogs
    public static final String BACKGROUND = "pay_dialog_bg";
    public static final String ICON = "pay_banner";
    public static final String BG_RESOURCE_NAME = "pay_dialog_bg";
    public static final String ICON_RESOURCE_NAME = "pay_banner";
    public static final String LOGIN_BACKGROUND = "pay_dialog_bg";
    public static final String LOGIN_IMAGE = "pay_banner";
    public static final String dialogBackground = "pay_dialog_bg";
    public static final String dividerIcon = "pay_banner";
    public static final String popupBackground = "pay_dialog_bg";
    public static final String successIcon = "pay_banner";
    public static final String ITEM_BACKGROUND = "pay_list_item_bg";
    public static final String listItemBackground = "pay_list_item_bg";
    public static final String DELETE_ICON = "pay_delete_icon";
    public static final String listArrowIcon = "pay_delete_icon";

    // preferences
    public static final String lastAccountKey = "last_account";
    public static final String savedAccountKey = "last_account";
    public static final String LAST_ACCOUNT_KEY = "last_account";
    public static final String savedPasswordKey = "last_password";
    public static final String lastPasswordKey = "last_password";
    public static final String sessionTokenKey = "session_token";
    public static final String loggedInKey = "logged_in";
    public static final String loggedInValue = "1";
    public static final String deviceInfoKey = "session_id";
    public static final String SESSION_ID_KEY = "session_id";

    // pay server
    public static final String statusKey = "status";
    public static final String RESULT_CODE = "status";
    public static final String successCode = "0";
    public static final String SUCCESS_CODE = "0";
    public static final String messageKey = "message";
    public static final String ERROR_MESSAGE = "message";
    public static final String responseTokenKey = "token";
    public static final String LOGIN_RESULT_KEY = "token";
    public static final String loginAction = "login";
    public static final String LOGIN_ACTION = "login";
    public static final String AUTH_ACTION = "login";
    public static final String REGISTER_METHOD = "register";
    public static final String DEVICE_AUTH_ACTION = "register";
    public static final String USERNAME_ACTION = "checkname";
    public static final String MAC_PREFIX = "mac";

    // page tags: the login page's register action opens page 0, the register page's back opens 1
    public static final String pageLoginKey = "from_login";
    public static final String ACTION_TEXT = "from_login";
    public static final String pageRegisterKey = "from_register";
    public static final String RESET_ACTION = "from_register";
    public static final String PAGE_TAG = "register";
    public static final String REGISTER_RESULT_TAG = "register";

    // four characters: LocalStorage cuts four
    public static final String FILE_PREFIX = "acc_";
}
