/*
 * A WebView whose text-selection menu shows only titles listed in menuTitles, plus items it adds
 * itself. Both startActionMode overloads wrap the system callback. On each prepare, the wrapper
 * adds the custom items and hides unlisted ones. Clicking a listed title runs JavaScript that
 * reads the page selection and passes it, with the title, through ActionSelectInterface to the
 * ActionSelectListener. The menu then closes after a delay.
 */
package com.cn.zennetro.common.views

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.zennetro.R

/**
 * 自定义webView
 */
class MyWebView : WebView {
    /**
     * Holds the mode that last received custom items, so finishActionMode can close it after a
     * custom click.
     */
    private var actionMode: ActionMode? = null

    private var selectListener: ActionSelectListener? = null

    /**
     * The same name registers ActionSelectInterface and is called by the script in
     * evaluateSelectedText, so the two always match.
     */
    val interfaceName = "CustomMenuJSInterface"

    //菜单
    private val menuTitles = mutableListOf<String>()
    //额外允许显示的菜单
    private val extraTitles = mutableListOf<String>()


    /**
     * Each constructor calls setupMenu, so the bridge and default titles exist before any menu
     * opens.
     */
    constructor(context: Context) : super(context) {
        // 添加自定义JS调用接口
        setupMenu()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupMenu()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setupMenu()
    }


    override fun startActionMode(callback: ActionMode.Callback?): ActionMode {
        // The !! throws if the system passes a null callback.
        return super.startActionMode(buildCustomCallback(callback!!))
    }

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode {
        return super.startActionMode(buildCustomCallback(callback!!), type)
    }

    /**
     * 添加自定义的按钮
     */
    private fun addCustomMenuItems(mode: ActionMode?): ActionMode? {
        mode?.let {
            val menu = mode.menu
            // 获取当前 WebView 的 ActionMode 自带菜单中的某一个按钮对应的 groupId
            var groupId: Int = 0
            // The last item titled like the copy string sets the group; with no match, custom
            // items go into group 0.
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                val title = item.title
                if (resources.getString(R.string.fu_zhi) == title) {
                    groupId = item.groupId
                }
            }
            // 添加自定义ActionMode中的按钮
            for (i in 0 until menuTitles.size) {
                val intent = Intent()
                // onPrepareActionMode keeps an id-0 item visible only if its intent names the app
                // package, as set here.
                intent.setComponent(
                    ComponentName(
                        getContext().packageName,
                        ""
                    )
                )
                val customItem = menu.add(groupId, 0, 0, menuTitles[i])
                customItem.intent = intent
            }
            actionMode = mode
        }
        return mode
    }


    /**
     * 自定义 ActionMode.Callback,需要在 WebView 的自带菜单上新增菜单按钮的需要使用自定义Callback
     */
    private fun buildCustomCallback(callback: ActionMode.Callback): ActionMode.Callback {
        return object : ActionMode.Callback2() {
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                if (TextUtils.isEmpty(item.title)) {
                    return callback.onActionItemClicked(mode, item)
                }
                val title = item.title.toString()
                //自定义菜单处理
                if (menuTitles.contains(title)) {
                    // Returning true keeps the original callback out. The built-in copy item also
                    // has a listed title, so it is handled here too.
                    try {
                        //取消选择
                        evaluateSelectedText(title)
                        postDelayed({ finishActionMode() }, 200)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                // Unlisted titles reach the listener with empty text before the original callback
                // handles them.
                selectListener?.onSelected(title, "")
                return callback.onActionItemClicked(mode, item)
            }

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                return callback.onCreateActionMode(mode, menu)
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                callback.onDestroyActionMode(mode)
            }

            override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
                // Only a Callback2 can supply the content rectangle; otherwise the default is
                // used.
                if (callback is ActionMode.Callback2) {
                    callback.onGetContentRect(mode, view, outRect)
                } else {
                    super.onGetContentRect(mode, view, outRect)
                }
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                // The original result is ignored and true is always returned.
                callback.onPrepareActionMode(mode, menu)
                addCustomMenuItems(mode)
                // 只显示允许的菜单按钮
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    if (!isAllowedItem(item)) {
                        item.isVisible = false
                        continue
                    }
                    if (item.itemId == 0) {
                        val intent = item.intent
                        val componentName = intent?.component
                        if (componentName == null || context.packageName != componentName.packageName) {
                            item.isVisible = false
                        } else {
                            item.isVisible = true
                        }
                    } else {
                        item.isVisible = true
                    }
                }
                return true
            }
        }
    }

    //获取网页中选中的文本
    open fun evaluateSelectedText(title: String) {
        LogUtil.logDebug("getSelectedData title == $title")
        // The title sits inside a double-quoted JS string. No result callback is given, so the
        // selected text arrives only through ActionSelectInterface.callback.
        evaluateJavascript(
            "javascript:(function getSelectedText() {" + "var txt;" + "var title = \"" + title + "\";" + "if (window.getSelection) {" +
                    "txt = window.getSelection().toString();" + "} else if (window.document.getSelection) {" +
                    "txt = window.document.getSelection().toString();" + "} else if (window.document.selection) {" +
                    "txt = window.document.selection.createRange().text;}" + interfaceName + ".callback(txt,title);})()", null
        )
    }

    /**
     * 添加自定义的菜单
     */
    open fun setupMenu() {
        // After registering the bridge, both lists are reset to copy and dictionary lookup,
        // undoing any setSearchModel change.
        addJavascriptInterface(ActionSelectInterface(this), interfaceName)
        extraTitles.clear()
        menuTitles.clear()
        val fuzhi = resources.getString(R.string.fu_zhi)
        menuTitles.add(fuzhi)
        val ciDianChaXun = resources.getString(R.string.ci_dian_cha_xun)
        menuTitles.add(ciDianChaXun)
    }

    private fun isAllowedItem(item: MenuItem?): Boolean {
        // A null item counts as an empty title; a non-null item with a null title throws.
        val title = if (item == null) "" else item.title!!
        if (extraTitles.contains(title)) {
            return true
        }
        return menuTitles.contains(title)
    }

    private fun finishActionMode() {
        actionMode?.finish()
        actionMode = null
    }

    fun setActionSelectListener(listener: ActionSelectListener?) {
        this.selectListener = listener
    }

    fun setSearchModel(searchModel: Boolean) {
        // With search true and one title, dictionary lookup is appended. With search false and two
        // titles, index 1 is removed. Any other size is left alone.
        if (searchModel) {
            if (menuTitles.size == 1) {
                val ciDianChaXun = resources.getString(R.string.ci_dian_cha_xun)
                menuTitles.add(ciDianChaXun)
            }
        } else {
            if (menuTitles.size == 2) {
                menuTitles.removeAt(1)
            }
        }
    }


    /**
     * 响应JS回调接口
     */
    inner class ActionSelectInterface(var webView: MyWebView) {
        /**
         * Methods marked this way run on a WebView background thread, so the listener is called
         * off the UI thread.
         */
        @JavascriptInterface
        fun callback(value: String, title: String) {
            selectListener?.onSelected(title, value)
        }
    }
}
