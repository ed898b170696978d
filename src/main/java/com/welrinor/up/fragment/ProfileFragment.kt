package com.welrinor.up.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.FragmentProfileBinding
import com.welrinor.up.dialog.AuthDialog
import com.welrinor.up.dialog.MethodsFeedbackDialog
import com.welrinor.up.dialog.PaywallDialogFragment
import com.welrinor.up.util.URL_TELEGRAM_UP
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.openStorePage
import com.welrinor.up.util.openUri
import com.welrinor.up.util.pushFragment
import com.welrinor.up.util.showDialogFragment

/**
 * The user's card (photo, name, sign-in, account), the PRO state and the entries to the paywall,
 * the level system, life balance, statistics, settings, rating, support and the Telegram link.
 */
class ProfileFragment(private val stackTag: String) : BaseFragment(R.layout.fragment_profile) {

    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomBar(false)

        binding.btnBackProfile.setOnClickListener { mainBottomBar?.let { backPressed(parentActivity, it) } }
        binding.butLoginAccount.setOnClickListener { requireActivity().showDialogFragment(AuthDialog()) }
        binding.butEditAccount.setOnClickListener { pushFragment(this, stackTag, AccountFragment(), true) }
        binding.btnPaywallProfile.setOnClickListener { requireActivity().showDialogFragment(PaywallDialogFragment()) }
        binding.btnLinLayoutProAccess.setOnClickListener { requireActivity().showDialogFragment(PaywallDialogFragment()) }
        binding.btnLinLayoutLevelSystem.setOnClickListener {
            pushFragment(this, stackTag, LevelSystemFragment(stackTag), true)
        }
        binding.btnLinLayoutLifeBalance.setOnClickListener { pushFragment(this, stackTag, LifeBalanceFragment(stackTag), true) }
        binding.btnLinLayoutStatistics.setOnClickListener { pushFragment(this, stackTag, StatisticsFragment(stackTag), true) }
        binding.btnLinLayoutSettingsApp.setOnClickListener { pushFragment(this, stackTag, SettingsFragment(stackTag), true) }
        binding.btnLinLayoutRateApp.setOnClickListener { openStorePage(requireContext()) }
        binding.btnLinLayoutSupport.setOnClickListener { requireActivity().showDialogFragment(MethodsFeedbackDialog()) }
        binding.btnLinLayoutTelegramLink.setOnClickListener { openUri(requireContext(), URL_TELEGRAM_UP) }

        binding.txtVersionApp.text = getString(R.string.applicationVersion, versionName())

        App.appState.observeActiveSubscribe(viewLifecycleOwner) { isActive ->
            binding.imgProStatusProfile.setImageResource(if (isActive) R.drawable.ic_pro_text_color else R.drawable.ic_pro_inactive_text)
            binding.btnPaywallProfile.isVisible = !isActive
        }
    }

    override fun onResume() {
        super.onResume()
        updateUser()
    }

    /**
     * Signed in: the name (or the e-mail when no name is set) and the photo; signed out: the
     * sign-in button.
     */
    private fun updateUser() {
        val user = App.auth.currentUser
        binding.butLoginAccount.isVisible = user == null
        binding.butEditAccount.isVisible = user != null
        binding.textViewNameUserProfile.text = when {
            user == null -> getString(R.string.LogInYourAccount)
            !user.displayName.isNullOrEmpty() -> user.displayName
            else -> user.email
        }
        if (user?.photoUrl != null) Glide.with(this).load(user.photoUrl).centerCrop().into(binding.userPhotoProfile)
        else binding.userPhotoProfile.setImageResource(R.drawable.icon_profile_solid)
    }

    private fun versionName(): String =
        requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName.orEmpty()
}
