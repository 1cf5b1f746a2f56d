package com.cn.zennetro.common.net

/**
 * Relative request paths for the server API, kept in one place so each endpoint string is defined
 * once. None starts with a slash, so each is joined onto a base address elsewhere. Account and
 * user endpoints sit under "zennetro/", while feedback, version and language endpoints use the
 * versioned "common/v1/" prefix.
 */
class ApiAddress {
    /**
     * Declared as const val in a companion object, these are compile-time constants: they can be
     * used as annotation arguments and read as ApiAddress.NAME without an instance.
     */
    companion object {
        /**
         * 验证token是否有效
         */
        const val VALID_TOKEN = "zennetro/login/tokenValid"

        /**
         * 获取验证码
         */
        const val SEND_VERIFY_CODE = "zennetro/verifyCode/sendVerifyCode"

        /**
         * 注册
         */
        const val REGISTER = "zennetro/login/register"

        /**
         * 密码登录
         */
        const val LOGIN_BY_PASSWORD = "zennetro/login/loginByPassword"

        /**
         * 验证登录
         */
        const val LOGIN_BY_VERIFY_CODE = "zennetro/login/loginByVerifyCode"

        /**
         * 三方登录
         */
        const val LOGIN_BY_THIRD = "zennetro/login/loginByThird"

        /**
         * 退出登录
         */
        const val LOG_OUT = "zennetro/login/logOut"

        /**
         * 获取账号信息
         */
        const val QUERY_USER = "zennetro/userBase/queryUser"

        /**
         * 注销账号
         */
        const val LOG_OFF = "zennetro/login/logoff"

        /**
         * 第三方注销账号
         */
        const val THIRD_LOG_OFF = "zennetro/login/thirdLogoff"

        /**
         * 忘记密码
         */
        const val FORGET_PASSWORD = "zennetro/login/forgetPassword"

        /**
         * 修改密码
         */
        const val EDIT_PASSWORD = "zennetro/login/editPassword"

        /**
         * 用户基础资料设置
         */
        const val EDIT_BASE_JSON = "zennetro/userBase/editBaseJson"

        /**
         * 手机号码修改/绑定
         */
        const val EDIT_PHONE = "zennetro/userBind/editPhone"

        /**
         * 邮箱修改/绑定
         */
        const val EDIT_EMAIL = "zennetro/userBind/editEmail"

        /**
         * 验证账号是否正确
         */
        const val VERIFY_CURRENT_ACCOUNT = "zennetro/userBind/verifyCurrentAccount"

        /**
         * 建议反馈 - 上传图片
         */
        const val UPLOAD_FEEDBACK_PIC = "common/v1/feedback/uploadPic"

        /**
         * 建议反馈 - 提交
         */
        const val FEEDBACK_ADD = "common/v1/feedback/add"

        /**
         * 最新版本信息查询
         */
        const val VERSION_LAST = "common/v1/version/last"

        /**
         * 获取版本下载地址
         */
        const val VERSION_DOWNLOAD_ADDRESS = "common/v1/version/downloadAddress"

        /**
         * 获取语系包列表
         */
        const val ITEM_LANGUAGE_LIST = "common/v1/itemLanguage/list"
    }
}
