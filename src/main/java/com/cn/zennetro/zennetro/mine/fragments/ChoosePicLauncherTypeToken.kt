package com.cn.zennetro.zennetro.mine.fragments

import com.cn.zennetro.common.pic.models.PhotoBean
import com.google.gson.reflect.TypeToken

/**
 * @des 反馈界面选择图片之后返回结果的解析类型
 */
class ChoosePicLauncherTypeToken : TypeToken<ArrayList<PhotoBean>>()
