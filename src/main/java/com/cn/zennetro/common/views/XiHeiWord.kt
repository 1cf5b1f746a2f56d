/*
 * Text view whose setTypeface ignores the typeface it is given and applies
 * MyApplication.getPinyinTypeface() instead.
 */
package com.cn.zennetro.common.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.cn.zennetro.zennetro.MyApplication

/**
 * 细黑字体
 */
class XiHeiWord : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setTypeface(tf: Typeface?) {
        // In the layout editor the call returns without setting any typeface, so MyApplication is
        // never consulted there.
        if (isInEditMode) {
            return
        }
        super.setTypeface(MyApplication.getPinyinTypeface())
    }

}
