/*
 * Uploads the feedback pictures once login succeeds. A cancelled login only runs the interface's
 * default handling.
 */
package com.cn.zennetro.zennetro.mine.fragments

import com.cn.zennetro.zennetro.interfaces.LoginListener

/**
 * @des 登录状态监听
 */
class UpPicLoginListener(private val fragment: SuggestionFragment) : LoginListener {
    override fun onLoginSuccess() {
        fragment.upPic()
    }

    override fun onLoginCancel() {
        super.onLoginCancel()
    }
}
