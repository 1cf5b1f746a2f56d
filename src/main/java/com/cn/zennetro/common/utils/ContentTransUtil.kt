/*
 * Turns markup strings into styled text for a TextView. convertMarkup rewrites the raw string into
 * HTML-like text. Each setter passes that result to Html.fromHtml in compact mode with its own tag
 * handler, which receives the custom tags the framework does not know. The setters differ only in
 * the handler they supply, and two of them pick between two handlers by looking for pinyin tags in
 * the unconverted input. Every setter leaves the TextView's current text unchanged when the
 * content is null or empty.
 */
package com.cn.zennetro.common.utils

import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.cn.zennetro.common.views.htmltext.CNLabel
import com.cn.zennetro.common.views.htmltext.CollectionTitleKaiLabel
import com.cn.zennetro.common.views.htmltext.DefaultFontLabel
import com.cn.zennetro.common.views.htmltext.ENLabel
import com.cn.zennetro.common.views.htmltext.KaiLabel
import com.cn.zennetro.common.views.htmltext.NormalLabel
import com.cn.zennetro.common.views.htmltext.XiHeiLabel

/**
 * 内容转换类
 */
object ContentTransUtil {
    /**
     * 标记转换
     */
    fun convertMarkup(html: String): String {
        // The outer DEFAULT element spans the whole string, so the tag handler gets one opening
        // and one closing tag around all of the content.
        val source = "<DEFAULT>$html</DEFAULT>"
        // Only the exact "<br/>" spelling becomes a space. Sup and sub tags, in upper or lower
        // case, are renamed to up and down with a trailing space. Each NUM tag holding 1 to 20
        // becomes one circled digit glyph. Every NUM pattern includes the closing tag, so
        // "<NUM>1</NUM>" cannot match inside "<NUM>10</NUM>", and the order of these replacements
        // does not matter. Newlines become empty paragraphs last, so no earlier pattern sees them.
        return source.replace("<br/>", " ")
            .replace("<SUP>".toRegex(), "<up> ").replace("<sup>".toRegex(), "<up> ")
            .replace("</SUP>".toRegex(), "</up> ").replace("</sup>".toRegex(), "</up> ")
            .replace("<SUB>".toRegex(), "<down> ").replace("<sub>".toRegex(), "<down> ")
            .replace("</SUB>".toRegex(), "</down> ").replace("</sub>".toRegex(), "</down> ")
            .replace("</NATURE>", "</NATURE> ")
            .replace("<NATURE>YS.</NATURE>", "<NATURE>◰</NATURE> ")
            .replace("<NUM>1</NUM>", "❶ ").replace("<NUM>2</NUM>", "❷ ")
            .replace("<NUM>3</NUM>", "❸ ").replace("<NUM>4</NUM>", "❹ ")
            .replace("<NUM>5</NUM>", "❺ ").replace("<NUM>6</NUM>", "❻ ")
            .replace("<NUM>7</NUM>", "❼ ").replace("<NUM>8</NUM>", "❽ ")
            .replace("<NUM>9</NUM>", "❾ ").replace("<NUM>10</NUM>", "❿ ")
            .replace("<NUM>11</NUM>", "⓫ ").replace("<NUM>12</NUM>", "⓬ ")
            .replace("<NUM>13</NUM>", "⓭ ").replace("<NUM>14</NUM>", "⓮ ")
            .replace("<NUM>15</NUM>", "⓯ ").replace("<NUM>16</NUM>", "⓰ ")
            .replace("<NUM>17</NUM>", "⓱ ").replace("<NUM>18</NUM>", "⓲ ")
            .replace("<NUM>19</NUM>", "⓳ ").replace("<NUM>20</NUM>", "⓴ ")
            .replace("<NUM>21</NUM>", "$ ")
            .replace("\n", "<p></p>")
    }

    /**
     * 设置中文类型的内容
     */
    fun setCnText(content: String?, textView: TextView) {
        // TextUtils.isEmpty covers both null and "", which is what makes the later content!! safe
        // to reach.
        if (!TextUtils.isEmpty(content)) {
            // Html.fromHtml always gets convertMarkup's output, never the raw content, so the
            // handler sees up, down and DEFAULT rather than the source tag names.
            textView.text = Html.fromHtml(
                convertMarkup(content!!),
                Html.FROM_HTML_MODE_COMPACT,
                null,
                CNLabel()
            )
        }
    }

    /**
     * 设置默认字体的内容，没有额外的处理
     */
    fun setDefaultFontText(content: String?, textView: TextView) {
        if (!TextUtils.isEmpty(content)) {
            // This follows the same path as setCnText, and only the handler passed in differs.
            val spanned = Html.fromHtml(
                convertMarkup(content!!),
                Html.FROM_HTML_MODE_COMPACT,
                null,
                DefaultFontLabel()
            )
            textView.text = spanned
        }
    }

    /**
     * 设置英文类型的内容，没有额外的处理
     */
    fun setEnText(content: String?, textView: TextView) {
        if (!TextUtils.isEmpty(content)) {
            val spanned = Html.fromHtml(
                convertMarkup(content!!),
                Html.FROM_HTML_MODE_COMPACT,
                null,
                ENLabel()
            )
            textView.text = spanned
        }
    }

    /**
     * 设置中文楷体
     *
     */
    fun setKaiText(content: String?, textView: TextView) {
        if (!TextUtils.isEmpty(content)) {
            val spanned = Html.fromHtml(
                convertMarkup(content!!),
                Html.FROM_HTML_MODE_COMPACT,
                null,
                KaiLabel()
            )
            textView.text = spanned
        }
    }

    /**
     * 设置楷体或者细黑体
     *
     */
    fun setKaiOrXiHeiText(content: String?, textView: TextView) {
        if (!TextUtils.isEmpty(content)) {
            // The check runs on the raw content and is case sensitive, so "<PY>" does not count.
            // `or` evaluates both contains calls.
            val hasPinyin = content!!.contains("<pinyin>") or content.contains("<py>")
            // For example, "<py>ni</py>" is rendered with XiHeiLabel, while text with no pinyin
            // tag is rendered with KaiLabel.
            if (hasPinyin) {
                val spanned = Html.fromHtml(
                    convertMarkup(content),
                    Html.FROM_HTML_MODE_COMPACT,
                    null,
                    XiHeiLabel()
                )
                textView.text = spanned
            } else {
                val spanned = Html.fromHtml(
                    convertMarkup(content),
                    Html.FROM_HTML_MODE_COMPACT,
                    null,
                    KaiLabel()
                )
                textView.text = spanned
            }
        }
    }

    /**
     * 设置普通字体或者细黑体的内容
     *
     */
    fun setNormalOrXiHeiText(content: String?, textView: TextView) {
        if (!TextUtils.isEmpty(content)) {
            // This uses the same pinyin rule as setKaiOrXiHeiText, but content without pinyin
            // falls back to NormalLabel instead of KaiLabel.
            val hasPinyin = content!!.contains("<pinyin>") or content.contains("<py>")
            if (hasPinyin) {
                val spanned = Html.fromHtml(
                    convertMarkup(
                        content
                    ), Html.FROM_HTML_MODE_COMPACT, null, XiHeiLabel()
                )
                textView.text = spanned
            } else {
                val spanned = Html.fromHtml(
                    convertMarkup(
                        content
                    ), Html.FROM_HTML_MODE_COMPACT, null, NormalLabel()
                )
                textView.text = spanned
            }
        }
    }

    /**
     * 设置合集标题的内容
     *
     */
    fun setCollectionTitleText(content: String?, textView: TextView) {
        if (!TextUtils.isEmpty(content)) {
            // There is no pinyin branch here, so CollectionTitleKaiLabel handles every non-empty
            // title.
            val spanned = Html.fromHtml(
                convertMarkup(content!!),
                Html.FROM_HTML_MODE_COMPACT,
                null,
                CollectionTitleKaiLabel()
            )
            textView.text = spanned
        }
    }
}
