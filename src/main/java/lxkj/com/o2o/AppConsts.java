/*
 * Holds app-wide constants and mutable static state that other classes read and write directly. It
 * keeps preference and extra key names, permission request codes, SDK credentials, default
 * location values and per-session user flags. The non-final statics are plain public fields with
 * no synchronization, so their values depend on whichever code last assigned them.
 */
package lxkj.com.o2o;

public class AppConsts {

    //相关常量
    public static int PAYTYPE = 0;
    public static int ZXPOSITION;//咨询icon点击后的位置
    public static int HDPOSITION;//活动位置
    public static int HDTYPE = 0;//活动类型

    /**
     * The values 0 and 1 choose between the follow list and the fans list, and they pair with the
     * FOLLOW_FANS_TYPE key name.
     */
    public static final int TYPE_FOLLOW_FANS_FOLLOW = 0;
    public static final int TYPE_FOLLOW_FANS_FANS = 1;
    public static final String FOLLOW_FANS_TYPE = "followFansType";

    //微信
    public final static String WXAPPID = "YOUR_WX_APP_ID";
    public final static String WXAPPSECRET = "YOUR_WX_APP_SECRET";
    //QQ
    public final static String QQAPPID = "YOUR_QQ_APP_ID";
    public final static String QQAPPSECRET = "YOUR_QQ_APP_SECRET";
    //BeeCloud
    public final static String BEECLOUDAPPID = "YOUR_BEECLOUD_APP_ID";
    public final static String BEECLOUDAPPSECRET = "YOUR_BEECLOUD_APP_SECRET";
    //其它
    public final static String RMB = "¥";
    public static String city = "郑州市"; //默认城市
    public final static String CURRENTCITYID = "currentcityid"; //首页顶部当前城市id
    public final static String DEFAULTCITYID = "defaultcityid";  //默认城市id
    public static String locationCity = "郑州市"; //定位城市
    /**
     * The default coordinates are kept as strings, so callers must parse them before using them as
     * numbers.
     */
    public final static String DEFAULTLAT = "39.91095";   //默认纬度
    public final static String DEFAULTLNG = "116.403981";   //默认经度
    public final static String CITY = "city";
    public static String address = "郑州市";
    /**
     * Turns on JPush debug mode and Umeng logging in HcbApp.
     */
    public final static boolean DEBUG = true;//调试状态
    public final static String UID = "uid";
    public final static String INBINDPHONE = "isbindphone"; //是否被绑定
    public final static String PHONE = "phone"; //手机号
    public final static String ISAGREE = "isAgree"; //是否同意协议
    public final static String LNG = "lng";
    public final static String LAT  = "lat";
    /**
     * The three permission codes differ so a permission result callback can tell which request it
     * answers.
     */
    public final static int PMS_LOCATION = 1003;  //获取定位权限返回码
    public final static int PMS_TELL = 1004; //获取拨打电话权限返回码
    public final static int PMS_IMG = 1005; //相册内存卡读取权限
    public static String username = "";  //用户名字
    /**
     * These flags hold string values that start at "0", so checks on them compare strings, not
     * booleans.
     */
    public static String ispayword = "0"; //是否有支付密码
    public static String isauth = "0"; //是否认证
    public static String isadvanced = "0"; //是否高级商家
    public static String usertype = "0";//用户类型
    public static int LYType = 0;//来源类型
    public static String inviteCode = "";
    public static boolean ISPAGEINTO = false;//是否进入主页
}
