/*
 * Base activity that plays a fade animation when it opens and when it finishes, lets content draw
 * under the system bars, and wraps the base context in a locale built from the stored
 * "languageMode" value before resources are created.
 */
package com.cn.zennetro.zennetro.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.cn.zennetro.common.utils.AppUtil
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LanguageUtil
import com.cn.zennetro.zennetro.R

open class BaseActivity : AppCompatActivity() {
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun attachBaseContext(newBase: Context?) {
        var languageMode = DataStoreUtil.getData("languageMode", "IT")
        // The "SanXing" channel only changes the fallback: a saved languageMode still wins, and ZH
        // replaces IT when nothing is saved.
        if (AppUtil.getDistributeChannel().equals("SanXing")) {
            languageMode = DataStoreUtil.getData("languageMode", "ZH")
        }

        // A null base context skips the language wrapper and goes straight to the superclass.
        if (newBase != null) {
            super.attachBaseContext(
                LanguageUtil.getInstance(this)?.setLanguage(newBase, languageMode)
            )
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
