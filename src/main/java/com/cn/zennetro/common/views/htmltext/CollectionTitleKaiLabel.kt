/*
 * Adds styling spans for custom dictionary tags while Html.fromHtml builds the text, serving as
 * its Html.TagHandler. An opening tag records the output length in tagStart, and the closing tag
 * styles the text from there to the current length. Most tags are matched in both lower and upper
 * case through paired labels, but up and down match only in lower case and DEFAULT only in upper
 * case. DEFAULT text gets the Kai typeface plus bold, and pinyin text gets its own typeface.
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
class CollectionTitleKaiLabel : Html.TagHandler {

    /**
     * One start offset is shared by all tags, so tags must not nest: an inner opening tag
     * overwrites the start that the outer closing tag will use.
     */
    private var tagStart = 0
    private var tagEnd = 0

    /**
     * editable must be non-null, or the !! throws. Example: when pinyin opens at length 5 and
     * closes at length 9, offsets 5 to 9 get the pinyin typeface. EXCLUSIVE_EXCLUSIVE stops text
     * appended later at either edge from joining the span.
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
                    // This second span over the same range makes DEFAULT text both Kai and bold.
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

            "key", "KEY" -> {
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
                    // AbsoluteSizeSpan with an int takes pixels, so the 6 dp value is converted
                    // first.
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 6f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
                }
            }

            "nature", "NATURE" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    // The whole text built so far is searched, not just this tag's content. Any
                    // earlier ◰ gives bold, and otherwise the text is bold italic.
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
                    // down only shrinks the text and adds no subscript shift.
                    editable.setSpan(AbsoluteSizeSpan(ScreenUtil.dpToPx(MyApplication.getAppContext(), 10f)), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //对span设置字号
                }
            }
        }
    }

}
