/*
 * Replaces the paint's typeface with the given one during both measuring and drawing, so measured
 * widths match the drawn text, and imitates any style the old typeface had that the new one lacks.
 */
package com.cn.zennetro.common.views.htmltext

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface) :
    MetricAffectingSpan() {
    override fun updateMeasureState(p: TextPaint) {
        applyToPaint(p)
    }

    override fun updateDrawState(tp: TextPaint) {
        applyToPaint(tp)
    }

    fun applyToPaint(paint: TextPaint) {
        val oldStyle: Int
        // A paint with no typeface set has none (null), which draws as normal style.
        val old: Typeface? = paint.typeface
        oldStyle = old?.style ?: Typeface.NORMAL

        // 原字体有而新字体没有的样式，用伪粗体/斜切模拟
        val fake = oldStyle and typeface.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = typeface
    }

    fun getTypeface(): Typeface {
        return typeface
    }
}
