package com.raltador.picashmerchantss.util

abstract class AsyncCallback {

    abstract fun onTaskComplete(response: String, data: Any?)

    abstract fun onPreExecute()

    abstract fun onTaskCancelled()

}
