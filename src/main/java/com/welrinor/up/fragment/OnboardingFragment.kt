package com.welrinor.up.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.FragmentOnboardingBinding
import com.welrinor.up.dialog.AuthDialog
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.view.ViewPagerNavigation

/**
 * The first-run tour: six pages in a pager with a progress bar. The first page offers sign-in
 * (AuthDialog); finishing the last page (or closing) marks onboarding as done and goes home.
 */
class OnboardingFragment : BaseFragment(R.layout.fragment_onboarding), ViewPagerNavigation {

    private var _binding: FragmentOnboardingBinding? = null
    private val binding get() = _binding!!

    private var currentPosViewPager = 0
    /**
     * currentPosViewPager outlives the view, so the indicator is restored to the last page when
     * the view is recreated.
     */
    private val callbackPreviewPager = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPosViewPager = position
            showProgress(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The callback is unregistered before the binding is cleared, since it writes to binding
        // and would fail after onDestroyView nulls it.
        binding.vPagerOnboarding.unregisterOnPageChangeCallback(callbackPreviewPager)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Firebase.analytics.logEvent("tutorial_open", null)
        binding.vPagerOnboarding.adapter = OnboardingPagerAdapter(childFragmentManager, lifecycle)
        // Child 0 of a ViewPager2 is its internal RecyclerView; setting overscroll on it removes
        // the edge glow when swiping.
        binding.vPagerOnboarding.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        binding.vPagerOnboarding.registerOnPageChangeCallback(callbackPreviewPager)

        // Must match OnboardingPagerAdapter's item count, or the progress and pages get out of step.
        binding.pBarOnboarding.max = PAGES_COUNT
        showProgress(currentPosViewPager)


        // Since this is an object collection, use a FragmentStateAdapter to maintain
        // Fragment objects and their states.

        showBottomBar(false)
        showProgressDayLayout(false)
        binding.btnBackOnboarding.setOnClickListener { binding.vPagerOnboarding.currentItem -= 1 }
        binding.btnCloseOnboarding.setOnClickListener { finishOnboarding() }
    }

    private fun showProgress(position: Int) {
        binding.pBarOnboarding.progress = position + 1
        binding.txtProgressOnboarding.text = "${position + 1}/$PAGES_COUNT"
        binding.btnBackOnboarding.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
    }

    override fun navigateToNextPage() {
        binding.vPagerOnboarding.currentItem += 1
    }

    /** The last page's finish (and the close button). */
    fun finishOnboarding() {
        // Marks the preview as seen before navigating home.
        App.prefEditor.putBoolean("preview_not_showed", true).apply()
        Firebase.analytics.logEvent("tutorial_close", null)
        Firebase.analytics.logEvent("tutorial_complete", null)
        parentActivity.navigateHome(false)
    }

    /** The first page's sign-in button. */
    fun showAuth() {
        // Guards against a click arriving after the fragment has detached, where
        // requireActivity would throw.
        if (activity != null) {
            requireActivity().showDialogFragment(AuthDialog())
        }
    }


    private class OnboardingPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        /**
         * One page per OnboardingPageFragment layout.
         */

        override fun createFragment(position: Int): Fragment =
            OnboardingPageFragment().apply { arguments = bundleOf(OnboardingPageFragment.ARG_POSITION to position) }

        override fun getItemCount(): Int {
            return PAGES_COUNT
        }
    }

    companion object {
        const val PAGES_COUNT = 6
    }
}
