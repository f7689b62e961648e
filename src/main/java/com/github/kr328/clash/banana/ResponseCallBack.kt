package com.github.kr328.clash.banana

/**
 * The answer of a GET read as [T] by OkHttpUtils.getDataAsynFromNet: onFail gets the message of
 * a network failure or of a body that is not [T].
 */
interface ResponseCallBack<T> {
    /**
     * [data] is nullable, so implementers must check it.
     */
    fun onSuccess(data: T?)
    fun onFail(msg: String?)
}
