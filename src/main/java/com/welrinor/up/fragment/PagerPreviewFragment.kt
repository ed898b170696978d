package com.welrinor.up.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.PagerPreviewFragmentBinding
import com.welrinor.up.dialog.AuthDialog
import com.welrinor.up.util.showDialogFragment

class PagerPreviewFragment : BaseFragment(R.layout.pager_preview_fragment) {

    private var _binding: PagerPreviewFragmentBinding? = null
    private val binding get() = _binding!!

    private var currentPosViewPager = 0
    /**
     * currentPosViewPager outlives the view, so the indicator is restored to the last page when
     * the view is recreated.
     */
    private val callbackPreviewPager = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPosViewPager = position
            binding.pageIndicatorPreview.selection = position

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PagerPreviewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The callback is unregistered before the binding is cleared, since it writes to binding
        // and would fail after onDestroyView nulls it.
        binding.viewPagerPreview.unregisterOnPageChangeCallback(callbackPreviewPager)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Firebase.analytics.logEvent("tutorial_open", null)
        binding.viewPagerPreview.adapter = MyAdapter(childFragmentManager, lifecycle)
        // Child 0 of a ViewPager2 is its internal RecyclerView; setting overscroll on it removes
        // the edge glow when swiping.
        binding.viewPagerPreview.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        binding.viewPagerPreview.registerOnPageChangeCallback(callbackPreviewPager)

        // Must match MyAdapter's item count of 3, or the indicator and pages get out of step.
        binding.pageIndicatorPreview.setCount(3)  // specify total count
        binding.pageIndicatorPreview.selection = currentPosViewPager // specify position


        // Since this is an object collection, use a FragmentStateAdapter to maintain
        // Fragment objects and their states.

        showBottomBar(false)
        showProgressDayLayout(false)
        binding.btnOnboardingWithoutLogin.setOnClickListener {
            // Marks the preview as seen before navigating home.
            App.prefEditor.putBoolean("preview_not_showed", true).apply()
            Firebase.analytics.logEvent("tutorial_close", null)
            Firebase.analytics.logEvent("tutorial_complete", null)
            parentActivity.navigateHome(false)
        }
        binding.btnLoginOrSignUp.setOnClickListener {
            // Guards against a click arriving after the fragment has detached, where
            // requireActivity would throw.
            if (activity != null) {
                requireActivity().showDialogFragment(AuthDialog())
            }
        }
    }


    private class MyAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        /**
         * Positions 0..2 are the only ones createFragment handles; raising this without adding a
         * case makes createFragment throw on the null fragment.
         */
        private val intItems = 3

        override fun createFragment(position: Int): Fragment {
            var fragment: Fragment? = null
            when (position) {
                0 -> {
                    fragment = PreviewFirstFragment()
                }

                1 -> {
                    fragment = PreviewSecondFragment()
                }

                2 -> {
                    fragment = PreviewThirdFragment()
                }
            }
            return fragment!!
        }

        override fun getItemCount(): Int {
            return intItems
        }
    }
}
