/*
 * Adds styling spans for custom dictionary tags while Html.fromHtml builds the text, serving as
 * its Html.TagHandler. An opening tag stores the output length in tagStart, and the closing tag
 * styles the text from that offset to the current length. DEFAULT text gets the Kai typeface
 * without bold. Here up and down use the same small size as small, not the larger size other
 * handlers use. Most tags match in both cases, while up and down match only in lower case.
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
class KaiLabel : Html.TagHandler {

    /**
     * One start offset serves all tags, so tags must not nest. An inner opening tag replaces the
     * outer tag's start.
     */
    private var tagStart = 0
    private var tagEnd = 0

    /**
     * editable must be non-null, or the !! throws. Example: small opening at length 8 and closing
     * at length 12 resizes offsets 8 to 12. EXCLUSIVE_EXCLUSIVE keeps text added later at either
     * edge out of the span.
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

            "pinyin", "py" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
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

            "small", "SMALL" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 6f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
                }
            }

            "nature", "NATURE" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    // This searches all text built so far, not only this tag's range. Any earlier
                    // ◰ gives bold, and otherwise the text is bold italic.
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
                    // The size is 6 dp here, the same as small, rather than the 10 dp used by the
                    // other handlers.
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 6f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
                }
            }

            "down" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    // down only shrinks the text and adds no baseline shift.
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 6f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
                }
            }

        }
    }

}
