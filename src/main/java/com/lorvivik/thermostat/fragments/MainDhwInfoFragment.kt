/*
 * Shows a fixed info layout titled with the ecs_help_title string, and empties the options menu
 * while it is on screen.
 */
package com.lorvivik.thermostat.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.lorvivik.thermostat.R

class MainDhwInfoFragment : BaseFragment() {
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opting in makes onCreateOptionsMenu run for this fragment, where clearing removes the
        // items already placed in the shared menu.
        setHasOptionsMenu(true)
    }

    override fun getScreenName(): String {
        return getString(R.string.ecs_help_title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_dhw_info, container, false)
    }
}
