/*
 * Keeps a small stack of WebViews that already hold the same HTML shell, so a screen can take one
 * without waiting for the page to load. schedulePreload registers a one-shot idle handler on the
 * calling thread's looper, and that handler pushes at most one new view while the stack holds
 * fewer than two. obtain pops from the stack or builds a fresh view when it is empty, then points
 * the view's MutableContextWrapper at the caller's context. createWebView and loadTemplate load
 * the buildHtml page under the same base URL.
 */
package com.cn.zennetro.common.utils

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import android.webkit.WebView
import com.cn.zennetro.common.views.MyWebView
import com.cn.zennetro.zennetro.MyApplication
import java.util.Stack

class PreloadWebView {
    companion object {
        /**
         * Lazily created singleton; the private setter means only getInstance assigns it.
         */
        private var instance: PreloadWebView? = null
            private set

        /**
         * Double-checked creation: the outer check skips the lock once the instance exists, and
         * the inner check stops two threads that both passed the outer check from each creating
         * one.
         */
        fun getInstance(): PreloadWebView? {
            if (instance == null) {
                synchronized(MyApplication::class.java) {
                    if (instance == null) {
                        instance = PreloadWebView()
                    }
                }
            }
            return instance
        }

        /**
         * Lives in the companion, so every instance shares it; the last view pushed is the first
         * one obtain hands out.
         */
        private val pool: Stack<WebView>? = Stack()
        /**
         * Limit checked only by prefillPool; obtain still creates new views whenever the stack is
         * empty.
         */
        private const val maxPoolSize = 2

        // Runs while the main looper is idle; returning false removes the handler afterwards
        private fun prefillPool(preloadWebView: PreloadWebView): Boolean {
            // Adds one view per idle run, so filling both slots takes two schedulePreload calls.
            if (pool!!.size < maxPoolSize) {
                pool.push(preloadWebView.createWebView())
            }
            // Returning false removes the idle handler after this single run.
            return false
        }
    }

    fun createWebView(): MyWebView {
        // The wrapper starts around the application context; obtain later swaps its base context
        // for the caller's without re-creating the view.
        val webView = MyWebView(MutableContextWrapper(MyApplication.myApplication))
        webView.settings.javaScriptEnabled = true
        val html = buildHtml()
        // The base URL under android_asset/txt/ makes relative ../css and ../js paths resolve to
        // files in assets.
        webView.loadDataWithBaseURL(
            "file:///android_asset/txt/",
            html,
            "text/html",
            "utf-8",
            null
        )
        return webView
    }

    fun buildHtml(): String {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"../css/yihanhanyi.css" +
                "\">\n" +
                "</head>\n" +
                "<body class=\"font_m\"><header></header><article></article><footer></footer>" +
                "<script type=\"text/javascript\" src=\"" + "../js/jquery-3.7.1.min.js" + "\"></script>" +
                "<script type=\"text/javascript\" src=\"" + "../js/yihanhanyi.js" + "\" ></script>\n" +
                "</body>\n" +
                "</html>\n"
    }


    /**
     * Both paths return a view whose wrapper now wraps the given context; a pooled view has the
     * template loaded already, while a new one has just started loading it.
     */
    fun obtain(context: Context?): MyWebView? {
        if (pool != null && !pool.isEmpty()) {
            val webView =
                pool.pop() as MyWebView
            val mutableContextWrapper =
                webView.context as MutableContextWrapper
            mutableContextWrapper.setBaseContext(context)
            return webView
        }
        val webView = createWebView()
        val mutableContextWrapper =
            webView.context as MutableContextWrapper
        mutableContextWrapper.setBaseContext(context)
        return webView
    }

    /**
     * Loads the same shell page and base URL as createWebView into the given view, replacing what
     * it showed; null is ignored.
     */
    fun loadTemplate(webView: MyWebView?) {
        if (webView == null) {
            return
        }
        val html = buildHtml()
        webView.loadDataWithBaseURL(
            "file:///android_asset/txt/",
            html,
            "text/html",
            "utf-8",
            null
        )
    }

    fun schedulePreload() {
        // Looper.myQueue uses the current thread's queue, so this must be called on a thread with
        // a Looper; the view is built when that queue next goes idle.
        Looper.myQueue().addIdleHandler { prefillPool(this) }
    }
}
