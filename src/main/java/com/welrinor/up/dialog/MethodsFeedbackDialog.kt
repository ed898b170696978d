package com.welrinor.up.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogMethodsFeedbackBinding
import com.welrinor.up.util.EMAIL_SUPPORT_UP
import com.welrinor.up.util.URL_INSTAGRAM_UP
import com.welrinor.up.util.URL_TELEGRAM_UP
import com.welrinor.up.util.URL_VK_UP
import com.welrinor.up.util.openUri

/**
 * Ways to reach the project (Profile's "Support"): a mail, or its Telegram, VK or Instagram page.
 * Each opens in the app that handles it and closes the dialog.
 */
class MethodsFeedbackDialog : BaseDialogFragment(R.layout.dialog_methods_feedback) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogMethodsFeedbackBinding.bind(view)
        binding.imgBtnFeedbackEmail.setOnClickListener {
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$EMAIL_SUPPORT_UP"))
            startActivity(Intent.createChooser(mail, getString(R.string.SendEmail)))
            dismiss()
        }
        mapOf(
            binding.imgBtnFeedbackTelegram to URL_TELEGRAM_UP,
            binding.imgBtnFeedbackVk to URL_VK_UP,
            binding.imgBtnFeedbackInstagram to URL_INSTAGRAM_UP
        ).forEach { (button, url) ->
            button.setOnClickListener {
                openUri(requireContext(), url)
                dismiss()
            }
        }
    }
}
