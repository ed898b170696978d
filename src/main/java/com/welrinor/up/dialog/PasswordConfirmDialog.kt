package com.welrinor.up.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.EmailAuthProvider
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.api.ApiResult
import com.welrinor.up.api.ErrorType
import com.welrinor.up.databinding.DialogPasswordConfirmBinding
import com.welrinor.up.repository.ImageRepository
import com.welrinor.up.util.userReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Deletes the signed-in account once its password is confirmed: the user's images on the backend,
 * the user's node in the remote store, then the account; MainActivity then clears the local data
 * as after a sign-out.
 */
class PasswordConfirmDialog : BaseDialogFragment(R.layout.dialog_password_confirm) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogPasswordConfirmBinding.bind(view)
        fun info(text: Int) {
            binding.txtInfoConfirmPassword.visibility = View.VISIBLE
            binding.txtInfoConfirmPassword.setText(text)
        }
        binding.btnConfirmPassword.setOnClickListener {
            binding.txtInfoConfirmPassword.visibility = View.INVISIBLE
            val user = App.auth.currentUser ?: return@setOnClickListener
            val password = binding.eTextConfirmPassword.text?.toString().orEmpty()
            if (password.isEmpty()) return@setOnClickListener info(R.string.AddMissingInfo)
            lifecycleScope.launch {
                val reauthError = runCatching { user.reauthenticate(EmailAuthProvider.getCredential(user.email.orEmpty(), password)).await() }.exceptionOrNull()
                if (reauthError != null)
                    return@launch info(if (reauthError is FirebaseNetworkException) R.string.connection_error else R.string.WrongPass)
                val images = ImageRepository()
                val photoDeleted = user.photoUrl?.let { images.deleteImageByUrl(it.toString()) } ?: ApiResult.Success(true)
                val failed = listOf(photoDeleted, images.deleteUserImagesGoals(user.uid)).firstOrNull { it is ApiResult.Error }
                if (failed is ApiResult.Error)
                    return@launch info(if (failed.type == ErrorType.SERVER) R.string.server_error else R.string.connection_error)
                val deleteError = runCatching {
                    userReference?.removeValue()?.await()
                    user.delete().await()
                }.exceptionOrNull()
                if (deleteError != null)
                    return@launch info(if (deleteError is FirebaseNetworkException) R.string.connection_error else R.string.server_error)
                viewModelBase.completedLogOut()
                dismissAllowingStateLoss()
            }
        }
    }
}
