/*
 * Adds styling spans for custom dictionary-text tags while Html.fromHtml builds the text, serving
 * as its Html.TagHandler. Each opening tag stores the current output length in tagStart, and the
 * matching closing tag styles the text from that point to the new length, so each tag must open
 * before it closes. Tag names match case-sensitively: only DEFAULT, KEY, SMALL and NATURE in upper
 * case and up and down in lower case are handled, and any other tag is ignored.
 */
package com.cn.zennetro.common.views.htmltext

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.MyApplication
import org.xml.sax.XMLReader

/**
 * 解析字典原文中的标签
 */
class CNLabel : Html.TagHandler {

    /**
     * Start offset of the tag being read. It is shared by every tag, so tags handled here must not
     * nest, because an inner opening tag replaces the outer one's start.
     */
    private var tagStart = 0
    private var tagEnd = 0

    /**
     * editable must be non-null, since the !! throws NullPointerException otherwise. Example: if
     * the output is "a: " (length 3) when KEY opens and "a: abc" (length 6) when it closes, the
     * color covers offsets 3 to 6. EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge
     * outside the span.
     */
    override fun handleTag(opening: Boolean, tag: String?, editable: Editable?, reader: XMLReader?) {
        /*
         * 各标签部分，须对应原文中的标签（除去标签内的“/”）
         */
        when (tag) {
            "DEFAULT" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    editable.setSpan(CustomTypefaceSpan(MyApplication.getKaiTypeface()), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字体
                }
            }

            "KEY" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    editable.setSpan(ForegroundColorSpan(Color.parseColor("#FF5E5A")), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置颜色
                }
            }

            "SMALL" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    // AbsoluteSizeSpan with an int takes pixels, so the dp value is converted
                    // first.
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 6f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
                }
            }

            "NATURE" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    // This checks the whole text built so far, not just the tagged part. Any ◰
                    // earlier in the output makes the span bold only, and otherwise it is bold
                    // italic.
                    if (!editable.toString().contains("◰"))
                        editable.setSpan(StyleSpan(Typeface.BOLD_ITALIC), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置粗斜体
                    else
                        editable.setSpan(StyleSpan(Typeface.BOLD), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            "up" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    editable.setSpan(SuperscriptSpan(), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置上标
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 10f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
                }
            }

            "down" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    // Unlike up, down only sets the size and does not shift the baseline.
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 10f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
                }
            }
        }
    }
}
