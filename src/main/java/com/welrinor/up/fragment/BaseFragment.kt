/*
 * Gives each screen fragment the activity-scoped view model and the host activity's bottom bar and
 * day-progress layout. When the view is created, it caches those views and sends the end-of-day
 * text to the view model. The show methods then toggle that cached chrome.
 */
package com.welrinor.up.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.activity.MainActivityViewModel

abstract class BaseFragment(layout: Int) : Fragment(layout) {

    // View Models
    val viewModelBase: MainActivityViewModel by activityViewModels()

    // Variáveis de controle dos AppBars e Layouts
    var mainBottomBar: BottomNavigationView? = null
    private var linLayoutProgressDay: LinearLayout? = null

    // Variáveis de dados
    lateinit var parentActivity: MainActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set only here, so parentActivity cannot be read before onViewCreated runs.
        parentActivity = activity as MainActivity

        mainBottomBar = parentActivity.findViewById(R.id.mainBottomBar)
        linLayoutProgressDay = parentActivity.findViewById(R.id.linLayoutProgressDay)

        val leftTimeEndDay = getString(R.string.leftTimeEndDay)
        // This runs on every view creation, so the view model gets the string once per fragment
        // view.
        viewModelBase.setProgressDayTime(leftTimeEndDay)
    }

    fun showBottomBar(show: Boolean) {
        // Before onViewCreated, or if the activity lacks this view, the safe call does nothing.
        mainBottomBar?.isVisible = show
    }

    fun showProgressDayLayout(show: Boolean) {
        linLayoutProgressDay?.isVisible = show
    }

}
