/*
 * Holds the server endpoint URLs and the local storage paths the app uses. Every endpoint is built
 * by string concatenation from BASE_HOST through BASE_SITE and BASE_URL plus a front.<action>
 * suffix, so all of them follow any change of host. The values are computed once, when the class
 * is first loaded, including the external storage lookups, so a later change to the qunina.host
 * property has no effect on them. COMPANY_STR and USER_INFO_SP_NAME are plain key strings, not
 * URLs.
 */
package com.zalrevik.qunina.app;

import android.os.Environment;

public class FBConstants {

    /**
     * 服务器地址，可用系统属性 qunina.host 设置
     */
    public static final String BASE_HOST = System.getProperty("qunina.host", "http://203.0.113.27/");
    /**
     * Concatenation adds no separator, so BASE_HOST has to end with a slash, as the default does.
     */
    public static final String BASE_SITE = BASE_HOST + "qunina/";
    /**
     * Each endpoint appends its action straight after this prefix, e.g. LOGIN is BASE_URL followed
     * by front.login.
     */
    public static final String BASE_URL = BASE_SITE + "index.php?/api/YOUR_API_KEY/";
    public static final String INDEX_AD = BASE_URL + "front.index_ad";
    public static final String REGISTER = BASE_URL + "front.register";
    public static final String LOGIN = BASE_URL + "front.login";
    public static final String ORDER_LIST = BASE_URL + "front.my_order_list";
    public static final String CHECK_CODE = BASE_URL + "front.check_code";
    public static final String FEED_BACK = BASE_URL + "front.feedback";
    public static final String UPLOAD = BASE_URL + "front.upload";
    public static final String CHECK_VERSION = BASE_URL + "front.check_version";
    public static final String GET_NOTICE = BASE_URL + "front.get_notice";
    public static final String MODIFY_PWD = BASE_URL + "front.modify_pwd";
    public static final String PUSH = BASE_URL + "front.push";
    public static final String USER_CAR = BASE_URL + "front.user_car"; // 我的爱车
    /**
     * A fixed key string, not an endpoint.
     */
    public static final String COMPANY_STR = "COMPANY_STR";

    public static final String ORDER_DETAIL = BASE_URL + "front.order_detail"; // 调度单详细信息

    public static final String MODIFY_CONTACT = BASE_URL + "front.modify_contact";
    public static final String MESSAGE_LIST = BASE_URL + "front.message_list"; // 消息列表
    public static final String GET_CODE = BASE_URL + "front.get_code";
    public static final String SERVICE_LIST = BASE_URL + "front.service_list";
    public static final String GET_CARSTYLE = BASE_URL + "front.get_carstyle";
    public static final String EXPRESS_LIST = BASE_URL + "front.express_list";
    public static final String GET_PRICE = BASE_URL + "front.get_price";
    /**
     * Maps to the action front.get_community.
     */
    public static final String GET_COMMUTITY = BASE_URL + "front.get_community";
    public static final String SUBMIT_ORDER = BASE_URL + "front.submit_order";
    /**
     * The action name reverses the constant's word order: front.order_cancel.
     */
    public static final String CANCEL_ORDER = BASE_URL + "front.order_cancel";
    public static final String GET_WEATHER = BASE_URL + "front.get_weather";

    public static final String MY_TICKET_LIST = BASE_URL + "front.my_ticket_list";//获取我的代金券
    public static final String COUNT_PRICE = BASE_URL + "front.count_price";

    /**
     * 支付调度单
     */
    public static final String PAY_ORDER = BASE_URL + "front.pay_order";
    /**
     * 服务评价
     */
    public static final String ORDER_PRAISE = BASE_URL + "front.order_praise";

    /**
     * 购买代金券
     */
    public static final String BUY_TICKET = BASE_URL + "front.buy_ticket";

    /**
     * 我的代金券
     */
    public static final String MY_TICKET = BASE_URL + "front.my_ticket";
    public static final String EDIT_USER = BASE_URL + "front.edit_user";
    public static final String EDIT_PWD = BASE_URL + "front.edit_pwd";
    public static final String EDIT_PHONE = BASE_URL + "front.edit_phone";

    /**
     * A key string, not an endpoint.
     */
    public static final String USER_INFO_SP_NAME = "USERNAME";
    public static final String SAVE_CAR = BASE_URL + "front.save_car";
    public static final String DELETE_CAR = BASE_URL + "front.delete_car";


    /**
     * 兑换服务券
     */
    public static final String EXCHANGE_TICKET = BASE_URL + "front.exchange_ticket";
    /**
     * 取消兑换
     */
    public static final String CANCEL_CHECK = BASE_URL + "front.cancel_check";

    /**
     * 获取可预购的时间接口
     */
    public static final String SEARCH_BOOK_TIME = BASE_URL + "front.search_book_time";
    /**
     * 修改预约时间接口
     */
    public static final String EDIT_BOOK_TIME = BASE_URL + "front.edit_book_time";


    /**
     * All three directories sit under a qunina folder on external storage; TEMP_SAVEDIR and
     * SAVEDIR have no trailing slash while ERROR_PATH ends with one, so file names are appended to
     * them differently.
     */
    static public final String TEMP_SAVEDIR = Environment.getExternalStorageDirectory().getPath() + "/qunina"
            + "/image/temp";
    static public final String SAVEDIR = Environment.getExternalStorageDirectory().getPath() + "/qunina" + "/image/cache";

    final static public String ERROR_PATH = Environment.getExternalStorageDirectory().getPath() + "/qunina" + "/error/";

}
