/*
 * Adds styling spans for custom dictionary tags while Html.fromHtml builds the text, serving as
 * its Html.TagHandler. An opening tag stores the output length in tagStart, and its closing tag
 * styles the text from that offset to the current length. Unlike the Kai handlers, DEFAULT here
 * only bolds the text and keeps the current typeface. Most tags match in both cases through paired
 * labels, while up and down match only in lower case and DEFAULT only in upper case.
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
class DefaultFontLabel : Html.TagHandler {

    /**
     * The start offset is shared across all tags, so tags must not nest. An inner opening tag
     * would replace the outer tag's start.
     */
    private var tagStart = 0
    private var tagEnd = 0

    /**
     * editable must be non-null, or the !! throws. Example: KEY opening at length 2 and closing at
     * length 7 colors offsets 2 to 7. EXCLUSIVE_EXCLUSIVE leaves text added later at either edge
     * uncolored.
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
                    // Only a bold style is applied here, with no typeface span, so DEFAULT text
                    // keeps the view's font.
                    editable.setSpan(StyleSpan(Typeface.BOLD), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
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

            "nature", "NATURE" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    // This searches all text built so far rather than only the tagged range. Any
                    // earlier ◰ makes the span bold only, and otherwise it is bold italic.
                    if (!editable.toString().contains("◰"))
                        editable.setSpan(StyleSpan(Typeface.BOLD_ITALIC), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置粗斜体
                    else
                        editable.setSpan(StyleSpan(Typeface.BOLD), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            "SMALL", "small" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    // The int passed to AbsoluteSizeSpan is read as pixels, so the 6 dp value is
                    // converted first.
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 6f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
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
                    // down only reduces the size and, unlike up, does not raise or lower the
                    // baseline.
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 10f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
                }
            }
        }
    }

}
