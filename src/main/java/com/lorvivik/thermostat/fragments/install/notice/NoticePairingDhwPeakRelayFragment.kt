/*
 * Shows a notice page whose call-to-action button, underlined and followed by " >", opens the
 * hot-water programming screen. onCreateView supplies the layout. onViewCreated then styles the
 * button and wires its click. getScreenName takes the header title from a string resource.
 */
package com.lorvivik.thermostat.fragments.install.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.text.HtmlCompat
import com.lorvivik.thermostat.R
import com.lorvivik.thermostat.fragments.MainDhwProgrammingFragment
import com.lorvivik.thermostat.utils.NavigationUtils

class NoticePairingDhwPeakRelayFragment : NoticeFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the view or the button is missing, so the layout must contain
        // R.id.ctaButton. The view is present here because onViewCreated runs after onCreateView
        // has returned it.
        val button = getView()?.findViewById<View>(R.id.ctaButton) as Button
        // The " >" is appended inside the <u> tags, so both the label and the arrow come out
        // underlined once the string is parsed below.
        val string = String.format("<u>%s >" + "</u>", getString(R.string.ecs_peakrelay_welcome_cta))
        button.text = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_COMPACT)
        (getView()?.findViewById<View>(R.id.ctaButton) as Button).setOnClickListener { openDhwProgramming(this) }
    }

    override fun getScreenName() = getString(R.string.ecs_peakrelay_welcome_headertitle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pairing_dhw_peak_realay, container, false)
    }

    /**
     * Pushes the programming screen through the manager that holds this fragment.
     */
    private fun openDhwProgramming(fragment: NoticePairingDhwPeakRelayFragment) {
        NavigationUtils.showFragment(fragment.parentFragmentManager, MainDhwProgrammingFragment::class.java)
    }
}
