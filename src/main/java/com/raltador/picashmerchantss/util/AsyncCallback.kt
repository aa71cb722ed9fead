package com.raltador.picashmerchantss.util

interface AsyncCallback {

    abstract fun onTaskComplete(response: String, data: Any)

    abstract fun onPreExecute()

    abstract fun onTaskCancelled()

}
