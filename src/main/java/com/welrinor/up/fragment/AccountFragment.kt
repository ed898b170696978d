/*
 * Shows the current Firebase user's name, e-mail and photo, and edits them. Each edit runs as a
 * coroutine in the view's lifecycle scope: it shows progress, awaits the Firebase task or the
 * ImageRepository call, shows a toast, and then refreshes the photo. A photo is picked through the
 * GetContent contract, then decoded, compressed and uploaded on the IO dispatcher. Its returned
 * URL is then set on the user. Because the binding is cleared in onDestroyView, the code that runs
 * after an await checks _binding or uses context? before touching the UI.
 */
package com.welrinor.up.fragment

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.firebase.auth.UserProfileChangeRequest
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.api.ApiResult
import com.welrinor.up.api.ErrorType
import com.welrinor.up.databinding.FragmentAccountBinding
import com.welrinor.up.dialog.NewPasswordDialog
import com.welrinor.up.dialog.PasswordConfirmDialog
import com.welrinor.up.repository.ImageRepository
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.compressImage
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * The signed-in user's account, opened from Profile: name and e-mail, the profile photo (kept on
 * the backend through ImageRepository), the password, deleting the account and signing out.
 */
class AccountFragment : BaseFragment(R.layout.fragment_account) {

    /**
     * Set only between onCreateView and onDestroyView. Outside that window the binding getter
     * throws.
     */
    private var _binding: FragmentAccountBinding? = null
    private val binding get() = _binding!!

    private val imageRepository = ImageRepository()

    /**
     * Registered while the fragment is being built, because activity-result launchers must exist
     * before the fragment starts. A cancelled pick delivers null and does nothing.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::uploadPhoto) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomBar(false)

        val user = App.auth.currentUser
        binding.eTextNameUser.setText(user?.displayName)
        binding.eTextEmailUser.setText(user?.email)
        showPhoto()

        // Going back needs the main bottom bar; without it the button does nothing.
        binding.btnBackAccount.setOnClickListener { mainBottomBar?.let { backPressed(parentActivity, it) } }
        binding.btnSaveUser.setOnClickListener { saveUser() }
        binding.btnAddUserPhoto.setOnClickListener { pickPhoto.launch("image/*") }
        binding.btnRemoveUserPhoto.setOnClickListener { removePhoto() }
        binding.btnChangePassword.setOnClickListener { requireActivity().showDialogFragment(NewPasswordDialog()) }
        binding.btnDeleteAccount.setOnClickListener { requireActivity().showDialogFragment(PasswordConfirmDialog()) }
        binding.btnSignOutAccount.setOnClickListener { viewModelBase.signOut() }
    }

    /** The name is required; the e-mail changes only when it was edited. */
    private fun saveUser() {
        val user = App.auth.currentUser ?: return
        val name = binding.eTextNameUser.text?.toString()?.trim().orEmpty()
        val email = binding.eTextEmailUser.text?.toString()?.trim().orEmpty()
        // An empty or blank name stops here with a toast, before progress is shown.
        if (name.isEmpty()) return requireContext().toast(R.string.PleaseEnterName)
        showProgress(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns any thrown Firebase error into a failure flag instead of ending
            // the coroutine.
            val nameSaved = runCatching { user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(name).build()).await() }.isSuccess
            // The e-mail is only tried after the name is saved, and an unchanged e-mail counts as
            // saved without a call.
            val emailSaved = nameSaved && (email == user.email || runCatching { user.updateEmail(email).await() }.isSuccess)
            // Name fails: FailTryAgain, and the e-mail is left alone. Name saved and e-mail
            // unchanged or updated: SuccessSaved. Name saved but updateEmail fails:
            // errorChangingEmail.
            context?.toast(if (!nameSaved) R.string.FailTryAgain else if (emailSaved) R.string.SuccessSaved else R.string.errorChangingEmail)
            showProgress(false)
        }
    }

    /** Uploads the picked image as a JPEG, replacing the previous photo, and sets its URL on the user. */
    private fun uploadPhoto(uri: Uri) {
        val user = App.auth.currentUser ?: return
        val resolver = requireContext().contentResolver
        showProgress(true)
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // If the stream can't be opened or the data can't be decoded, bitmap is null. Then
                // result is null too, which leads to the generic failure toast.
                val bitmap = resolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
                try {
                    // The current photo URL is passed along, so the repository gets the old photo
                    // to replace.
                    bitmap?.let { imageRepository.uploadProfileImage(user.uid, it.compressImage().toByteArray(), user.photoUrl?.toString()) }
                } catch (_: ImageRepository.FileTooLargeException) {
                    null
                }
            }
            when (result) {
                is ApiResult.Success ->
                    if (runCatching { user.updateProfile(UserProfileChangeRequest.Builder().setPhotoUri(result.data.toUri()).build()).await() }.isFailure) context?.toast(R.string.FailTryAgain)
                is ApiResult.Error -> context?.toast(errorText(result.type))
                null -> context?.toast(R.string.FailTryAgain)
            }
            showProgress(false)
            // showPhoto reads the user's photoUrl again, so it shows whatever the profile update
            // left.
            if (_binding != null) showPhoto()
        }
    }

    /** Deletes the stored photo; the user's photo URL is cleared unless the backend can't be asked. */
    private fun removePhoto() {
        val user = App.auth.currentUser ?: return
        // Without a photo URL there is nothing to delete, so no progress is shown.
        val url = user.photoUrl?.toString() ?: return
        showProgress(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // When the delete call fails, the user's photo URL stays as it was.
            when (val result = imageRepository.deleteImageByUrl(url)) {
                is ApiResult.Success ->
                    if (runCatching { user.updateProfile(UserProfileChangeRequest.Builder().setPhotoUri(null).build()).await() }.isFailure) context?.toast(R.string.FailTryAgain)
                is ApiResult.Error -> context?.toast(errorText(result.type))
            }
            showProgress(false)
            if (_binding != null) showPhoto()
        }
    }

    private fun showPhoto() {
        val url = App.auth.currentUser?.photoUrl
        if (url != null) Glide.with(this).load(url).centerCrop().into(binding.imgUserProfile)
        else binding.imgUserProfile.setImageResource(R.drawable.icon_profile_solid)
        binding.btnRemoveUserPhoto.isVisible = url != null
        binding.txtAddUserPhoto.setText(if (url != null) R.string.ChangePhoto else R.string.choosePhoto)
    }

    private fun showProgress(show: Boolean) {
        // Safe to call after the view is gone; it then does nothing.
        val b = _binding ?: return
        b.pBarSaveAccount.isVisible = show
        b.iconSaveAccount.isVisible = !show
        b.btnSaveUser.isEnabled = !show
    }

    /**
     * Every error type other than SERVER is shown as a connection error.
     */
    private fun errorText(type: ErrorType) = if (type == ErrorType.SERVER) R.string.server_error else R.string.connection_error
}
