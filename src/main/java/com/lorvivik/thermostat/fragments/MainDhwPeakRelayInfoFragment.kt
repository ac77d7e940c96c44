/*
 * Shows an info text tinted with the colour of the mode named by the manager's dhwProgramming.
 * After injection it paints the colour once, then repaints on each programming-change event until
 * the view is destroyed. The options menu is emptied and the title comes from
 * programmingpreview_header_title.
 */
package com.lorvivik.thermostat.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorvivik.thermostat.R
import com.lorvivik.thermostat.application.ThermostatApplication
import com.lorvivik.thermostat.datas.ThermostatManager
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class MainDhwPeakRelayInfoFragment : BaseFragment() {
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before thermostatManager is read below.
        ThermostatApplication.from(requireContext()).applicationComponent.injectMainDhwPeakRelayInfoFragment(this)

        setHasOptionsMenu(true)
        // Delivery is switched to the main thread because the handler updates a view. The
        // subscription is disposed at DESTROY_VIEW, so requireView is never reached without a
        // view. If thermostatManager is null, no subscription is made.
        thermostatManager?.observeDhwProgrammingChanges()?.observeOn(AndroidSchedulers.mainThread())
                ?.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                ?.subscribe(
                        Consumer { programmingChanged: ThermostatManager.ProgrammingChanged ->
                            onProgrammingChanged(
                                    this,
                                    programmingChanged
                            )
                        },
                        Consumer { throwable: Throwable -> onProgrammingError(throwable) })

        // Paints the current colour right away, since the subscription only reacts to later
        // changes.
        refreshTextColor()
    }

    override fun getScreenName(): String {
        return getString(R.string.programmingpreview_header_title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_dhw_peak_relay_info, container, false)
    }

    /**
     * The event's contents are not read; each change simply re-reads dhwProgramming through
     * refreshTextColor.
     */
    private fun onProgrammingChanged(
        fragment: MainDhwPeakRelayInfoFragment,
        programmingChanged: ThermostatManager.ProgrammingChanged
    ) {
        fragment.refreshTextColor()
    }

    /**
     * Under RxJava rules an error ends the subscription, so later programming changes no longer
     * recolour the text.
     */
    private fun onProgrammingError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    // Tints the info text with the colour of the current DHW programming mode
    private fun refreshTextColor() {
        // Requires thermostatManager to be set; with no dhwProgramming the text keeps whatever
        // colour it already has.
        val dhwProgramming = thermostatManager!!.dhwProgramming ?: return
        // The colour comes from the mode matching the programming's modeType, through
        // getColor(true).
        requireView().findViewById<TextView>(R.id.info_text)!!.setTextColor(
            thermostatManager!!.getMode(
                dhwProgramming.modeType
            ).getColor(true)
        )
    }
}
