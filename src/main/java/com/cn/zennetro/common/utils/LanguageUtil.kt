/*
 * Picks the app's interface locale and produces Context objects whose resources use it. A language
 * code is either passed in or read back through getSavedLanguage. It becomes a Locale either
 * through getLocaleForLanguage (a supportLanguage lookup, then the system locale, then English) or
 * through applyLocale (the part before "_"). That locale is set on a configuration and passed to
 * createConfigurationContext, and getNewLocalContext also wraps the result with the app theme.
 * restartActivity and its extras variant persist the choice first, then relaunch an activity in a
 * cleared task.
 */
package com.cn.zennetro.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.appcompat.view.ContextThemeWrapper
import com.cn.zennetro.zennetro.R
import java.util.Locale

/**
 * func 应用语言的设置及本地语言动态切换
 * description:获取语言列表、显示语言列表。
 * 1.通过创建指定语言的上下文（context.createConfigurationContext）实现语言切换
 * 2.通过更新资源配置的方式来切换语言
 */
class LanguageUtil private constructor() {
    private val TAG = "LanguageUtil"

    /**
     * Two-letter language codes; the same strings key displayNames and supportLanguage.
     */
    val EN_CODE = "en"
    val ZH_CODE = "zh" //中文
    val JA_CODE = "ja"
    val KO_CODE = "ko"
    val DE_CODE = "de"
    val ES_CODE = "es"
    val FR_CODE = "fr"
    val ID_CODE = "id"
    val IT_CODE = "it"
    val NL_CODE = "nl"
    val PT_CODE = "pt"
    val RU_CODE = "ru"
    val TH_CODE = "th"
    val VI_CODE = "vi"
    val AR_CODE = "ar"
    val UR_CODE = "ur"

    /**
     * Maps each code to the language's name written in that language. It must stay below the code
     * fields because the anonymous map's init reads them; declared above, they would still be null
     * and the entries would collapse under one null key.
     */
    var displayNames: Map<String, String> = object : HashMap<String, String>() {
        init {
            put(EN_CODE, "English")
            put(ZH_CODE, "简体中文")
            put(JA_CODE, "日本語")
            put(KO_CODE, "한국어")
            put(DE_CODE, "Deutsch")
            put(ES_CODE, "España")
            put(FR_CODE, "Français")
            put(ID_CODE, "Indonesia")
            put(IT_CODE, "italiano")
            put(NL_CODE, "Nederlands")
            put(PT_CODE, "Português")
            put(RU_CODE, "Русский")
            put(TH_CODE, "แบบไทย")
            put(VI_CODE, "Tiếng Việt")
            put(AR_CODE, "العربية")
            put(UR_CODE, "اردو")
        }
    }

    private val prefKey: String = "language_key"

    /**
     * Some entries carry a country (zh gives zh_CN, ja gives ja_JP, ko gives ko_KR, fr gives
     * fr_FR) and the rest are language-only. The argument 4 is only the starting capacity; the map
     * grows to hold all sixteen.
     */
    private val supportLanguage: HashMap<String, Locale> =
        object : HashMap<String, Locale>(4) {
            init {
                put("en", Locale.ENGLISH)
                put("zh", Locale.SIMPLIFIED_CHINESE)
                put("ja", Locale.JAPAN)
                put("ko", Locale.KOREA)
                put("de", Locale.GERMAN)
                put("es", Locale("es", "", ""))
                put("fr", Locale.FRANCE)
                put("id", Locale("id", "", ""))
                put("it", Locale("it", "", ""))
                put("nl", Locale("nl", "", ""))
                put("pt", Locale("pt", "", ""))
                put("ru", Locale("ru", "", ""))
                put("th", Locale("th", "", ""))
                put("vi", Locale("vi", "", ""))
                put("ar", Locale("ar", "", ""))
                put("ur", Locale("ur", "", ""))
            }
        }

    private var prefsEditor: SharedPreferences.Editor? = null

    companion object {

        private var instance: LanguageUtil? = null
        /**
         * EN_KEY and ZH_KEY are compile-time constants inlined here, so declaring them below does
         * not leave these keys null.
         */
        private var languageNames: Map<String, String> = object : HashMap<String, String>() {
            init {
                put(EN_KEY, "English")
                put(ZH_KEY, "简体中文")
            }
        }
        //语言标签
        private const val PREF_KEY_LANGUAGE = "language_key"

        //中文语言标签
        private const val ZH_KEY: String = "zh_ "
        private const val EN_KEY: String = "en_ "

        var appPrefs: SharedPreferences? = null
            private set
        var appPrefsEditor: SharedPreferences.Editor? = null
            private set

        /**
         * The check is repeated inside a lock on the class, so racing first calls create one
         * object; the context argument is not read.
         */
        @SuppressLint("StaticFieldLeak")
        fun getInstance(context: Context): LanguageUtil? {
            if (instance == null) {
                synchronized(LanguageUtil::class.java) {
                    if (instance == null) {
                        instance = LanguageUtil()
                    }
                }
            }
            return instance
        }

        fun getLanguageNames(): Map<String, String> {
            return languageNames
        }

        /**
         * 获取当前语言
         */
        fun getCurrentLanguage(mContext: Context): String {
            // The first entry of this context's locale list reflects any override on that context,
            // e.g. a zh_CN configuration gives "zh".
            val locale = mContext.resources.configuration.locales[0]
            return locale.language
        }

        fun setLanguageNames(languageNames: Map<String, String>) {
            Companion.languageNames = languageNames
        }
    }

    /**
     * 获取本配置语言
     */
    private fun getLocale(resources: Resources): Locale {
        val locale = resources.configuration.locales[0]
        return locale!!
    }

    /**
     * Wrap with locale
     * 包装
     */
    fun getNewLocalContext(newBase: Context): Context {
        // Any exception while building the localized context or the wrapper is printed, and the
        // unwrapped base is returned in its old language.
        return try {
            val context = createLocalizedContext(newBase)
            val resources = context?.resources
            val configuration = resources?.configuration
            // setTo copies every field of the localized configuration over any override applied to
            // the wrapper, so the override keeps the saved locale but also loses its own differing
            // values.
            object : ContextThemeWrapper(context, R.style.Theme_ZenneTro) {
                override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
                    overrideConfiguration.setTo(configuration)
                    super.applyOverrideConfiguration(overrideConfiguration)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            newBase
        }
    }

    /**
     * 获取系统语言语言
     * @return
     */
    private fun getSystemLocale(): Locale {
        // System-wide resources follow the device setting even after the app has overridden its
        // own locale.
        val locales = Resources.getSystem().configuration.locales
        return locales[0]!!
    }

    /**
     * 语言储存在sp
     */
    @SuppressLint("ApplySharedPref")
    private fun saveLanguage(context: Context?, language: String?) {
        // commit writes synchronously; while prefsEditor is null the safe calls skip both put and
        // commit, and the context argument is not read.
        prefsEditor?.putString(prefKey, language)?.commit()
    }

    /**
     * 获取已保存的语言，更新context中的语言。
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    fun applySavedLanguage(c: Context): Context {
        // applyLocale builds the locale straight from the code, so a saved "zh" gives Locale("zh")
        // rather than the zh_CN entry of supportLanguage.
        return applyLocale(c, getSavedLanguage(c))
    }


    /**
     * 设置语言及修改语言的方法
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    fun setLanguage(c: Context, language: String): Context {
        LogUtil.logDebugWithThrowable("LanguageUtil", "language == $language")
        // The returned context uses the language passed here, not a value read back from storage.
        saveLanguage(c, language)
        return applyLocale(c, language)
    }

    /**
     * 持久化保存语言
     */
    @SuppressLint("ApplySharedPref")
    fun persistLanguageSync(context: Context, language: String?) {
        // Stored where the app keeps the interface language; putData writes before it returns.
        DataStoreUtil.putData("languageMode", language)
    }

    /**
     * 全局切换
     */
    fun restartActivity(
        language: String?,
        activity: Activity,
        activityClass: Class<*>?
    ) {
        // The language is written before the new activity starts, so that activity can read it.
        persistLanguageSync(activity.applicationContext, language)
        // CLEAR_TASK combined with NEW_TASK removes every activity of the current task, so none
        // built with the old language stays on the back stack.
        val intent = Intent(activity, activityClass)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    fun restartActivityWithExtras(
        language: String?,
        activity: Activity,
        activityClass: Class<*>?,
        extras: Bundle?
    ) {
        persistLanguageSync(activity.applicationContext, language)
        val intent = Intent(activity, activityClass)
        // A null bundle adds nothing; otherwise the caller's extras reach the relaunched activity.
        if (extras != null) intent.putExtras(extras)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.finish()
    }


    /**
     * 更新配置中的语言
     *
     * @param context
     * @param newLanguage
     */
    fun updateConfigurationLocale(context: Context, newLanguage: String) {
        // Unlike applyLocale, this changes the context's own resources in place through
        // updateConfiguration and resolves the code through getLocaleForLanguage's fallbacks.
        val resources = context.resources
        val configuration = resources.configuration
        val locale = getLocaleForLanguage(newLanguage)
        configuration.setLocales(LocaleList(locale))
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * 切换本地语言
     *
     * @param context
     * @param language
     * @return Context
     */
    private fun updateLocaleLegacy(context: Context, language: String?): Context {

        // Only the configuration object is changed; the same context is returned and
        // updateConfiguration is not called.
        val resources = context.resources
        val configuration: Configuration = resources.configuration
        //准备修改语言
        val locale = getLocaleForLanguage(language)
        LogUtil.logDebugWithThrowable("LanguageUtil", "updateLocalApiLow==== " + locale!!.language)
        configuration.setLocales(LocaleList(locale))
        return context
    }

    /**
     * 更新本地语言
     * 1.创建执行语言的locale
     * 2.更新语言的本地配置，并将语言列表更新为当前需要更新的语言列表
     * @param context
     * @param language
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private fun applyLocale(context: Context, language: String): Context {
        val resources = context.resources
        // Only the part before the first underscore is kept, e.g. "zh_CN" becomes Locale("zh",
        // ""); a code without an underscore is used whole.
        val localeStr = language.split(Regex("_")).toTypedArray()
        val locale = Locale(localeStr[0], "")
        //1.获取本地语言的配置
        val configuration = resources.configuration
        configuration.setLocale(locale)
        //2.更新语言列表
        configuration.setLocales(LocaleList(locale))
        // The configuration context carries the locale; the caller attaches it as its base.
        return context.createConfigurationContext(configuration)
    }

    /**
     * 创建已保存语言的上下文（默认简体中文）
     * Create localized context
     */
    fun createLocalizedContext(context: Context): Context? {
        // Simplified Chinese is used when nothing is stored.
        val language: String = getSavedLanguage(context)
        return createLanguageContext(context, language)
    }

    /**
     * Create context for language
     */
    fun createContextForLanguage(context: Context, language: String): Context? {
        return createLanguageContext(context, language)
    }

    /**
     * Create language context
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private fun createLanguageContext(context: Context, languageCode: String): Context? {
        // Unsupported codes become the system locale or English, and the configuration carries
        // only that single locale.
        val configuration = context.resources.configuration
        val locale = getLocaleForLanguage(languageCode)
        LogUtil.logDebugWithThrowable("LanguageUtil", "current Language locale = $locale")
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }

    /**
     * Get current locale
     */
    fun getCurrentLocale(context: Context): Locale? {
        val language: String = getSavedLanguage(context)
        // This follows the same fallback order as getLocaleForLanguage. The saved value defaults
        // to ZH_CODE when nothing is stored.
        if (supportLanguage.containsKey(language)) return supportLanguage[language]
        val systemLocale = getSystemLocale()
        for (tag in supportLanguage.keys) {
            val supportedLocale: Locale = supportLanguage[tag]!!
            if (TextUtils.equals(supportedLocale.language, systemLocale.language)) {
                // The system locale itself is returned, with its country, not the supportLanguage
                // entry.
                return systemLocale
            }
        }
        return Locale.ENGLISH
    }

    /**
     * 返回所保存的偏好设置
     */
    fun getSavedLanguage(c: Context): String {
        // The app stores "ZH", "IT" or "EN" under languageMode; the lower-case code is returned, and
        // ZH_CODE when nothing is stored.
        return DataStoreUtil.getData("languageMode", ZH_CODE).lowercase()
    }

    /**
     * 获取语言代号对应的Locale。
     *
     * @param language The language
     * @return Locale
     */
    private fun getLocaleForLanguage(language: String?): Locale? {
        // No null key is stored, so containsKey(null) is false and a null language goes to the
        // fallback.
        if (supportLanguage.containsKey(language)) {
            return language?.let { supportLanguage.get(it) }
        }
        val systemLocale = getSystemLocale()
        // Only language codes are compared: a system de_AT matches the de entry and is returned as
        // de_AT, while a system sv_SE matches nothing and English is returned.
        for (tag in supportLanguage.keys) {
            val supportedLocale: Locale = supportLanguage[tag]!!
            if (TextUtils.equals(supportedLocale.language, systemLocale.language)) {
                return systemLocale
            }
        }
        return Locale.ENGLISH
    }
}
