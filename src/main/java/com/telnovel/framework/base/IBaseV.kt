package com.telnovel.framework.base

import com.telnovel.framework.ICommContract
import com.telnovel.framework.http.ApiException

/**
 * +说明：页面操作基类
</br> */
interface IBaseV : ICommContract.ICommV {


    //统一处理网络请求错误
    fun handleHttpError(it: ApiException)
}
