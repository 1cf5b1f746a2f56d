/*
 * Turns an integer result code from an API response into a toast for the user. One method checks
 * the code against a fixed set of values. On a match it loads the string resource named after that
 * code through the activity that MyApplication currently holds. Any other code falls back to the
 * message text passed in with it. No state is kept between calls, so callers can use it in any
 * order, but the text it finds depends on which activity is current at the moment of the call.
 */
package com.cn.zennetro.common.net

import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R

/**
 * Being a Kotlin object, it has one shared instance, and callers reach showApiError through the
 * type name without constructing anything. It has no fields, so nothing carries over from one call
 * to the next.
 */
object ApiCodeUtil {
    /** Toasts the localized text for a known API error code, otherwise the server's own message. */
    fun showApiError(code: Int,msg:String) {
        // Each branch tests code for equality with one constant, and Kotlin takes the first branch
        // that matches. The listed order is not sorted (10000 to 10006 come after 60001), but that
        // has no effect as long as no value is listed twice. For example, code 10010 selects
        // R.string.code_10010, while 10007, which falls between 10006 and 10008 but is not listed,
        // reaches else and shows msg.
        when (code) {
            // Every listed branch has the same shape and ignores msg. currentActivity?.getString
            // resolves the text with that activity's resources, so the language follows that
            // activity's configuration. When currentActivity is null, the safe call skips
            // getString and showToast receives null in place of text.
            99 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_99))
            100 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_100))
            22006 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_22006))
            22007 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_22007))
            // 500 is checked with the same equality test as the five-digit codes. There is no
            // range test, so 501 or 503 falls through to else.
            500 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_500))
            10008 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10008))
            10009 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10009))
            10010 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10010))
            10011 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10011))
            10012 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10012))
            10013 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10013))
            10014 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10014))
            10015 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10015))
            10016 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10016))
            10017 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10017))
            // The 100xx group has gaps: 10018, 10019 and 10021 through 10023 have no branch, so
            // those codes show the server's msg.
            10020 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10020))
            10024 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10024))
            // Branches are tied to resource identifiers by name at compile time. Adding a code
            // means adding both a branch here and a string named code_<n> in the app's resources;
            // without the string, the R.string reference does not compile.
            35051 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35051))
            35070 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35070))
            35080 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35080))
            35082 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35082))
            // Within 36060 to 36080, the codes 36063, 36067 and 36077 to 36079 are absent. A
            // response carrying 36067, for example, toasts msg rather than a localized string.
            36060 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36060))
            36061 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36061))
            36062 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36062))
            36064 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36064))
            36065 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36065))
            36066 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36066))
            36068 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36068))
            36069 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36069))
            36070 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36070))
            36071 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36071))
            36072 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36072))
            36073 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36073))
            36074 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36074))
            36075 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36075))
            36076 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36076))
            36080 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_36080))
            37001 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_37001))
            37010 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_37010))
            37011 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_37011))
            // 38004, 38009 and 38010 have no branch in the 380xx run, so they take the else path.
            38001 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_38001))
            38002 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_38002))
            38003 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_38003))
            38005 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_38005))
            38006 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_38006))
            38007 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_38007))
            38008 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_38008))
            38011 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_38011))
            38012 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_38012))
            38013 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_38013))
            38014 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_38014))
            39001 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_39001))
            39101 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_39101))
            39102 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_39102))
            // 50006 is skipped between 50005 and 50007 and therefore falls to else.
            50001 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_50001))
            50002 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_50002))
            50003 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_50003))
            50004 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_50004))
            50005 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_50005))
            50007 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_50007))
            60000 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_60000))
            60001 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_60001))
            // The 10000 to 10006 run sits after 60001, well away from the other 100xx codes.
            // Moving it elsewhere in the when would not change which branch any code selects.
            10000 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10000))
            10001 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10001))
            10002 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10002))
            10003 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10003))
            10004 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10004))
            10005 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10005))
            10006 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10006))
            10031 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10031))
            10032 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10032))
            10033 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10033))
            10034 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10034))
            10035 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10035))
            10036 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10036))
            10040 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10040))
            10041 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10041))
            10042 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_10042))
            // 20000 to 20003 are the only 200xx codes mapped here; 20004, for instance, shows msg.
            20000 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_20000))
            20001 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_20001))
            20002 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_20002))
            20003 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_20003))
            // 35001 to 35006, 35041, 35042 and 35053 to 35055 appear here, apart from 35051,
            // 35070, 35080 and 35082 near the top. 35052 is listed in neither place, so it uses
            // the else branch.
            35001 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35001))
            35002 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35002))
            35003 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35003))
            35004 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35004))
            35005 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35005))
            35006 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35006))
            35041 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35041))
            35042 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35042))
            35053 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35053))
            35054 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35054))
            // After the last constant branch only else remains. Any code not matched above,
            // including 0 and negatives, toasts msg exactly as received, and on that path code
            // plays no further part.
            35055 -> ToastUtil.showToast(MyApplication.myApplication.currentActivity?.getString(R.string.code_35055))
            else -> {ToastUtil.showToast(msg)
            }
        }


    }

}
