/*
 * Shows a progress dialog in the NewDialog style whose content is the inflated binding, so
 * setMessage can change its msg text at any time after construction.
 */
package com.raltador.picashmerchantss.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.raltador.picashmerchantss.R
import com.raltador.picashmerchantss.databinding.CustomProgressDialogBinding

class CustomProgressDialog(context: Context) : Dialog(context, R.style.NewDialog) {
    private val binding = CustomProgressDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
    }

    fun setMessage(message: String) {
        binding.msg.text = message
    }
}
