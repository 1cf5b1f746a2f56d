/*
 * Holds process-wide settings and constants in one place. Layout heights and the navigation bar
 * flag live in mutable static fields, while keys, asset page addresses, action names, validation
 * regexes and two avatar maps are fixed when the class loads. The instance methods only read or
 * write those static fields, so every Config object, including the shared instance, sees the same
 * values, and nothing here persists them. The password regex needs a lowercase letter, an
 * uppercase letter and a digit ahead of a run of 8 to 16 word characters, and it carries no ^ or $
 * anchors of its own.
 */
package com.cn.zennetro.common.constant;

import com.cn.zennetro.zennetro.R;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 配置
 */
public final class Config {

    /*状态栏高度*/
    public static int statusBarHeight = 0;
    /*状态栏高度修改*/
    public final void setStatusBarHeight(int statusBarHeight) {
        // Stores into the static field, so the height is shared by every caller. No unit
        // conversion happens here, and statusBarHeightDp is a separate field that must be set on
        // its own.
        Config.statusBarHeight = statusBarHeight;
    }

    /*状态栏高度获取*/
    public final int getStatusBarHeight() {
        // Returns 0 until a setter has run in the current process, since the field starts at 0.
        return statusBarHeight;
    }

    /*状态栏高度(dp)*/
    public static int statusBarHeightDp = 0;
    /*状态栏高度(dp)修改*/
    public final void setStatusBarHeightDp(int statusBarHeightDp) {
        // Nothing derives this from statusBarHeight or the other way round. A caller that sets one
        // value and reads the other gets whatever was stored there, 0 by default.
        Config.statusBarHeightDp = statusBarHeightDp;
    }

    /*状态栏高度(dp)获取*/
    public final int getStatusBarHeightDp() {
        // Like the other getters, this reads the static field rather than per-instance state.
        return statusBarHeightDp;
    }

    /*应用视图高度*/
    public static int appViewHeight = 0;
    
    /*设置应用视图高度*/
    public final void setAppViewHeight(int appViewHeight) {
        // Overwrites the single shared value, so the last writer wins for all readers.
        Config.appViewHeight = appViewHeight;
    }

    /*获取应用视图高度*/
    public final int getAppViewHeight() {
        // A zero result means no height has been stored yet in this process.
        return appViewHeight;
    }
    // TypeKey
    @NotNull
    public static final String titleKey = "title";
    /**
     * These key names are compile-time constants, so Java copies their text into the code that
     * uses them. Changing one requires recompiling every user, and both sides of a lookup must use
     * the same spelling.
     */
    @NotNull
    public static final String typeKey = "type";
    @NotNull
    public static final String contentKey = "content";

    // API
    @NotNull
    public static String apiBaseUrl = "https://api.example/";

    /**
     * Unlike the keys, the two base addresses are not final, so code may reassign them at runtime.
     * Both end with a slash, so text appended to them starts a new path segment.
     */
    @NotNull
    public static String commonApiBaseUrl = "https://common-api.example/";

    // 关于
    @NotNull
    public static final String aboutAgreementUrl = "file:///android_asset/txt/yihan-about-cn.html";
    @NotNull
    public static final String userServiceAgreementUrl = "file:///android_asset/txt/yihan-user-service-cn.html";
    @NotNull
    public static final String privacyPolicyUrl = "file:///android_asset/txt/yihan-privacy-cn.html";

    // APPID
    @NotNull
    public static final String qqAppId = "YOUR_QQ_APP_ID";
    @NotNull
    public static final String encryptionKey = "YOUR_ENCRYPTION_KEY";
    @NotNull
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    /**
     * This is not final, and it ends with '&' after an existing query parameter. Further
     * name=value pairs can therefore be appended without adding a separator.
     */
    @NotNull
    public static String smsSliderUrl = "https://sms-api.example/sms/slider?client=2&";

    // 操作类型
    @NotNull
    public static final String registerAction = "REGISTER";
    /**
     * Each action value is a distinct upper-case word; for example, loginAction holds LOGIN. Keep
     * the values unique, since two actions with the same text could not be told apart.
     */
    @NotNull
    public static final String loginAction = "LOGIN";
    @NotNull
    public static final String logoffAction = "LOGOFF";
    @NotNull
    public static final String currentAccountAction = "CURRENT_ACCOUNT";
    @NotNull
    public static final String editPhoneAction = "EDIT_PHONE";
    @NotNull
    public static final String editEmailAction = "EDIT_EMAIL";
    @NotNull
    public static final String forgetPasswordAction = "FORGET_PASSWORD";

    // Secondary
    @NotNull
    public static final String secondaryKey = "YOUR_SECONDARY_KEY";

    // 正则
    @NotNull
    public static final String passwordPattern = "(?=.*?[a-z])(?=.*?[A-Z])(?=.*\\d)(\\w{8,16})";
    /**
     * The email pattern takes word characters, optional groups that each start with -, + or .,
     * then @, a domain part, and at least one dot followed by word characters. ^ and $ make the
     * whole input fit, so a trailing space fails.
     */
    @NotNull
    public static final String emailPattern = "^\\w+([-+.]\\w*)*@\\w+([-.]\\w*)*\\.\\w+([-.]\\w*)*$";
    /**
     * Accepts exactly eleven digits 0-9 and nothing else: a ten-digit number, a leading plus sign,
     * spaces or dashes all fail.
     */
    @NotNull
    public static final String phonePattern = "^\\d{11}$";

    // 单例
    @NotNull
    public static final Config instance = new Config();

    // 是否显示导航栏
    public static boolean navigationBarVisible = false;
    /**
     * Reads the static flag, so a value set through any instance is visible here.
     */
    public final boolean getNavigationBarVisible() {
        return navigationBarVisible;
    }

    // 设置是否显示导航栏
    public final void setNavigationBarVisible(boolean newValue) {
        // Writes the same static field getNavigationBarVisible reads. The value is not stored
        // anywhere, so it starts as false on every process start.
        navigationBarVisible = newValue;
    }

    // 女性头像
    @NotNull
    public static final Map<String, Integer> femaleHeaderMap = MapsKt.mapOf(
            TuplesKt.to("header_female1", R.mipmap.header_female01),
            TuplesKt.to("header_female2", R.mipmap.header_female02),
            TuplesKt.to("header_female3", R.mipmap.header_female03),
            TuplesKt.to("header_female4", R.mipmap.header_female04),
            TuplesKt.to("header_female5", R.mipmap.header_female05),
            TuplesKt.to("header_female6", R.mipmap.header_female06),
            TuplesKt.to("header_female7", R.mipmap.header_female07),
            TuplesKt.to("header_female8", R.mipmap.header_female08),
            TuplesKt.to("header_female9", R.mipmap.header_female09),
            TuplesKt.to("header_female10", R.mipmap.header_female10),
            TuplesKt.to("header_female11", R.mipmap.header_female11),
            TuplesKt.to("header_female12", R.mipmap.header_female12),
            TuplesKt.to("header_female13", R.mipmap.header_female13),
            TuplesKt.to("header_female14", R.mipmap.header_female14),
            TuplesKt.to("header_female15", R.mipmap.header_female15),
            TuplesKt.to("header_female16", R.mipmap.header_female16),
            TuplesKt.to("header_female17", R.mipmap.header_female17),
            TuplesKt.to("header_female18", R.mipmap.header_female18),
            TuplesKt.to("header_female19", R.mipmap.header_female19),
            TuplesKt.to("header_female20", R.mipmap.header_female20),
            TuplesKt.to("header_female21", R.mipmap.header_female21),
            TuplesKt.to("header_female22", R.mipmap.header_female22),
            TuplesKt.to("header_female23", R.mipmap.header_female23),
            TuplesKt.to("header_female24", R.mipmap.header_female24),
            TuplesKt.to("header_female25", R.mipmap.header_female25),
            TuplesKt.to("header_female26", R.mipmap.header_female26),
            TuplesKt.to("header_female27", R.mipmap.header_female27),
            TuplesKt.to("header_female28", R.mipmap.header_female28),
            TuplesKt.to("header_female29", R.mipmap.header_female29),
            TuplesKt.to("header_female30", R.mipmap.header_female30),
            TuplesKt.to("header_female31", R.mipmap.header_female31),
            TuplesKt.to("header_female32", R.mipmap.header_female32),
            TuplesKt.to("header_female33", R.mipmap.header_female33),
            TuplesKt.to("header_female34", R.mipmap.header_female34),
            TuplesKt.to("header_female35", R.mipmap.header_female35),
            TuplesKt.to("header_female36", R.mipmap.header_female36),
            TuplesKt.to("header_female37", R.mipmap.header_female37),
            TuplesKt.to("header_female38", R.mipmap.header_female38),
            TuplesKt.to("header_female39", R.mipmap.header_female39),
            TuplesKt.to("header_female40", R.mipmap.header_female40),
            TuplesKt.to("header_female41", R.mipmap.header_female41),
            TuplesKt.to("header_female42", R.mipmap.header_female42),
            TuplesKt.to("header_female43", R.mipmap.header_female43),
            TuplesKt.to("header_female44", R.mipmap.header_female44),
            TuplesKt.to("header_female45", R.mipmap.header_female45)
    );

    // 男性头像
    @NotNull
    public static final Map<String, Integer> maleHeaderMap = MapsKt.mapOf(
            TuplesKt.to("header_male1", R.mipmap.header_male01),
            TuplesKt.to("header_male2", R.mipmap.header_male02),
            TuplesKt.to("header_male3", R.mipmap.header_male03),
            TuplesKt.to("header_male4", R.mipmap.header_male04),
            TuplesKt.to("header_male5", R.mipmap.header_male05),
            TuplesKt.to("header_male6", R.mipmap.header_male06),
            TuplesKt.to("header_male7", R.mipmap.header_male07),
            TuplesKt.to("header_male8", R.mipmap.header_male08),
            TuplesKt.to("header_male9", R.mipmap.header_male09),
            TuplesKt.to("header_male10", R.mipmap.header_male10),
            TuplesKt.to("header_male11", R.mipmap.header_male11),
            TuplesKt.to("header_male12", R.mipmap.header_male12),
            TuplesKt.to("header_male13", R.mipmap.header_male13),
            TuplesKt.to("header_male14", R.mipmap.header_male14),
            TuplesKt.to("header_male15", R.mipmap.header_male15),
            TuplesKt.to("header_male16", R.mipmap.header_male16),
            TuplesKt.to("header_male17", R.mipmap.header_male17),
            TuplesKt.to("header_male18", R.mipmap.header_male18),
            TuplesKt.to("header_male19", R.mipmap.header_male19),
            TuplesKt.to("header_male20", R.mipmap.header_male20),
            TuplesKt.to("header_male21", R.mipmap.header_male21),
            TuplesKt.to("header_male22", R.mipmap.header_male22),
            TuplesKt.to("header_male23", R.mipmap.header_male23),
            TuplesKt.to("header_male24", R.mipmap.header_male24),
            TuplesKt.to("header_male25", R.mipmap.header_male25),
            TuplesKt.to("header_male26", R.mipmap.header_male26),
            TuplesKt.to("header_male27", R.mipmap.header_male27),
            TuplesKt.to("header_male28", R.mipmap.header_male28),
            TuplesKt.to("header_male29", R.mipmap.header_male29),
            TuplesKt.to("header_male30", R.mipmap.header_male30),
            TuplesKt.to("header_male31", R.mipmap.header_male31),
            TuplesKt.to("header_male32", R.mipmap.header_male32),
            TuplesKt.to("header_male33", R.mipmap.header_male33),
            TuplesKt.to("header_male34", R.mipmap.header_male34),
            TuplesKt.to("header_male35", R.mipmap.header_male35),
            TuplesKt.to("header_male36", R.mipmap.header_male36),
            TuplesKt.to("header_male37", R.mipmap.header_male37),
            TuplesKt.to("header_male38", R.mipmap.header_male38),
            TuplesKt.to("header_male39", R.mipmap.header_male39),
            TuplesKt.to("header_male40", R.mipmap.header_male40),
            TuplesKt.to("header_male41", R.mipmap.header_male41),
            TuplesKt.to("header_male42", R.mipmap.header_male42),
            TuplesKt.to("header_male43", R.mipmap.header_male43),
            TuplesKt.to("header_male44", R.mipmap.header_male44),
            TuplesKt.to("header_male45", R.mipmap.header_male45),
            TuplesKt.to("header_male46", R.mipmap.header_male46),
            TuplesKt.to("header_male47", R.mipmap.header_male47),
            TuplesKt.to("header_male48", R.mipmap.header_male48)
    );

    // 获取女性头像
    @NotNull
    public final Map<String, Integer> getFemaleHeaderMap() {
        // Returns the one map built at class load, with 45 entries iterated in the order written.
        // Keys are unpadded while resource names are zero-padded; for example, header_female3 maps
        // to R.mipmap.header_female03. Map.get with a key outside the map, such as
        // header_female46, returns null.
        return femaleHeaderMap;
    }

    // 获取男性头像
    @NotNull
    public final Map<String, Integer> getMaleHeaderMap() {
        // Same shape as the female map but with 48 entries, header_male1 to header_male48. The
        // male and female prefixes differ, so no key appears in both maps.
        return maleHeaderMap;
    }

}
