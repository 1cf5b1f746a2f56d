/*
 * Adds styling spans for custom dictionary tags while Html.fromHtml builds the text, serving as
 * its Html.TagHandler. An opening tag records the output length in tagStart, and the closing tag
 * styles the text from there to the new length, so each tag must open before it closes. Here
 * DEFAULT uses the pinyin typeface rather than Kai, the same as pinyin and py. Most tags match in
 * both cases, but up and down match only in lower case and DEFAULT only in upper case.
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
class ENLabel : Html.TagHandler {

    /**
     * Every tag shares this start offset, so tags must not nest: an inner opening tag overwrites
     * the outer tag's start.
     */
    private var tagStart = 0
    private var tagEnd = 0

    /**
     * editable must be non-null, or the !! throws NullPointerException. Example: DEFAULT opening
     * at length 4 and closing at length 10 gives offsets 4 to 10 the pinyin typeface.
     * EXCLUSIVE_EXCLUSIVE keeps text appended at either edge outside the span.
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
                    // DEFAULT gets the same typeface as pinyin and py below.
                    editable.setSpan(CustomTypefaceSpan(MyApplication.getPinyinTypeface()), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字体
                }
            }

            "KEY", "key" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    editable.setSpan(ForegroundColorSpan(Color.parseColor("#FF5E5A")), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置颜色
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
                    // down only sets the size and, unlike up, adds no superscript shift.
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 10f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
                }
            }

            "pinyin", "py" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    editable.setSpan(CustomTypefaceSpan(MyApplication.getPinyinTypeface()), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字体
                }
            }

            "nature", "NATURE" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    // The whole text built so far is checked, not just the tagged part. Any
                    // earlier ◰ gives bold, and otherwise the text is bold italic.
                    if (!editable.toString().contains("◰"))
                        editable.setSpan(StyleSpan(Typeface.BOLD_ITALIC), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置粗斜体
                    else
                        editable.setSpan(StyleSpan(Typeface.BOLD), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            "small", "SMALL" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    // AbsoluteSizeSpan reads the int as pixels, so the 6 dp value is converted
                    // first.
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 6f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
                }
            }

        }
    }

}
