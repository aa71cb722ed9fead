/*
 * Callback contract an asynchronous task uses to report start, completion and cancellation.
 */
package com.raltador.picashmerchantss.util

interface AsyncCallback {

    fun onTaskComplete(response: String, data: Any)

    fun onPreExecute()

    fun onTaskCancelled()

}
