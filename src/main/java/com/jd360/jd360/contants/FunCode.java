/*
 * Holds named six-digit numeric strings as public compile-time constants, with no state or
 * behaviour; the group after the divider uses codes from 100101 upward.
 */
package com.jd360.jd360.contants;

public class FunCode {

    /**
     * Because these are static final String literals, javac copies their values into each class
     * that reads them, so changing one means recompiling those callers too.
     */
    public final static String UPDATE = "100001";
    public final static String ADVERTISEMENT = "100014";
    public final static String BANNER = "100015";
    public final static String SENDCODE = "100011";   //获取验证码
    public final static String USERLOGIN = "100012";   //登录
    public final static String HOME_REFRESH = "100028";   //更新Home
    public final static String ZHIMA = "100029"; //获取芝麻信用分
    public final static String BANK_LIST = "100019"; //获取银行卡
    public final static String AUTHENTICATION = "100030"; //实名认证
    public final static String ADD_BANK = "100032"; //绑定银行卡
    public final static String VERIFY_BANK = "100033"; //验证银行卡
    public final static String TASKID = "100037"; //taskid
    public final static String REPAYMENT_PAY = "100035";
    public final static String COMMIT_INFO = "100036";
    public final static String CALLCONTACTS = "100042";
    /**
     * Distinct from BANKCODE further down, which holds 100120; the two names differ only by the
     * underscore, so check which value a caller needs.
     */
    public final static String BANK_CODE = "100043";
    public final static String FACE = "100046";
    public final static String FACECOMMIT = "100047";
    public final static String REPAYMENT_COMMIT = "100048";
    public final static String REGISTER_PROTOCOL = "100050"; //注册页面跳转协议
    public final static String AGREEMENT = "100109"; // 协议提交

    // *****************************************//
    public final static String MOBILE_PRICE = "100101";  // 机型数据
    public final static String SAVE_PHONE_MESSAGE = "100102";  // 保存机型数据
    /**
     * PHOTO and PHONEPIC share the same note but hold different codes, so they are not
     * interchangeable.
     */
    public final static String PHOTO = "100103";  // 图片
    public final static String PHONEPIC = "100104";  // 图片
    public final static String CREDIT_AMOUNT = "100105";  // 信用额度
    public final static String SELLCOMPLETE = "100107";  // 卖货完成
    /**
     * Not the same code as REPAYMENT_PAY or REPAYMENT_COMMIT above, despite the shared prefix.
     */
    public final static String REPAYMENT_MONEY = "100108";  // 获取还款金额
    public final static String COMMIT_SELL = "100110";  // 提交货物信息
    public final static String ORDERS = "100111";  // 获取订单
    public final static String ORDER_UPDATE = "100112";  // 获取订单是否有订单更新
    public final static String MAIL = "100113";  // 获取快递号
    public final static String CANCEL_ORDER = "100114";  // 取消订单
    public final static String ORDER_DETAIL = "100115";  // 订单详情
    public final static String WITHDRAW = "100116";  // 提现金额
    public final static String BANKCODE = "100120";
}
