/*
 * Styles custom markup tags while Html parses text: an opening tag records the current text
 * length, and the closing tag spans from that offset to the new length. The offsets are fields
 * shared by all tags, so a tag nested inside another overwrites the outer start. Unlisted tags get
 * no span here.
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

class XiHeiLabel : Html.TagHandler {
    /**
     * Offset into the editable where the most recent opening tag began; every supported opening
     * tag resets it.
     */
    var tagStart = 0
    var tagEnd = 0
    override fun handleTag(opening: Boolean, tag: String?, editable: Editable?, xmlReader: XMLReader?) {
        when (tag) {
            "key", "KEY" -> if (opening) {
                // The closing tag styles only the text appended since this offset: with "ab"
                // already present, <key>cd</key> colors offsets 2 to 4.
                tagStart = editable!!.length
            } else {
                tagEnd = editable!!.length
                editable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF5E5A")),
                    tagStart,
                    tagEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            "nature", "NATURE" -> if (opening) {
                tagStart = editable!!.length
            } else {
                tagEnd = editable!!.length
                // Searches the whole text built so far, not just the tagged range, for this
                // character. If it is absent the range becomes bold italic; if it is present the
                // range is only bold.
                if (!editable.toString().contains("\u25f0")) {
                    editable.setSpan(
                        StyleSpan(Typeface.BOLD_ITALIC),
                        tagStart,
                        tagEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    editable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        tagStart,
                        tagEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            "py", "pinyin" -> if (opening) {
                tagStart = editable!!.length
            } else {
                tagEnd = editable!!.length
                // Applies the typeface returned by MyApplication through the custom span.
                editable.setSpan(
                    CustomTypefaceSpan(MyApplication.getPinyinTypeface()),
                    tagStart,
                    tagEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            "small", "SMALL" -> if (opening) {
                tagStart = editable!!.length
            } else {
                tagEnd = editable!!.length
                // The size is converted from dp to pixels here, so the span sets an absolute pixel
                // size.
                editable.setSpan(
                    AbsoluteSizeSpan(
                        ScreenUtil.dpToPx(MyApplication.getAppContext(), 6f)
                    ), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            "up" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    editable.setSpan(SuperscriptSpan(), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The superscript and the smaller size cover the same range, so the raised
                    // text is also smaller.
                    editable.setSpan(AbsoluteSizeSpan(
                        ScreenUtil.dpToPx(MyApplication.getAppContext(), 10f)), tagStart, tagEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            "down" -> {
                if (opening) {
                    tagStart = editable!!.length
                } else {
                    tagEnd = editable!!.length
                    // Only the size changes here; no subscript span is added, so the text stays on
                    // the baseline.
                    editable.setSpan(AbsoluteSizeSpan(
                        ScreenUtil.dpToPx(MyApplication.getAppContext(), 10f)), tagStart, tagEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
