/*
 * Fills three text views with the info strings for the three plans, each parsed as HTML so that
 * markup in the string resources renders instead of showing as raw tags.
 */
package com.lorvivik.thermostat.fragments.install.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import butterknife.BindView
import com.lorvivik.thermostat.R

class NoticeReceptorUkHeatingSystemPlanInfo : BaseNoticeFragment() {

	@BindView(R.id.y_plan_text)
	lateinit var yPlanText: TextView
	@BindView(R.id.c_plan_text)
	lateinit var cPlanText: TextView
	@BindView(R.id.s_plan_text)
	lateinit var sPlanText: TextView

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// FROM_HTML_MODE_COMPACT separates block elements with single line breaks rather than
		// blank lines, which keeps each plan's text tight.
		yPlanText.text = HtmlCompat.fromHtml(getString(R.string.notice_receptor_uk_heating_system_plan_y_info), HtmlCompat.FROM_HTML_MODE_COMPACT)
		cPlanText.text = HtmlCompat.fromHtml(getString(R.string.notice_receptor_uk_heating_system_plan_c_info), HtmlCompat.FROM_HTML_MODE_COMPACT)
		sPlanText.text = HtmlCompat.fromHtml(getString(R.string.notice_receptor_uk_heating_system_plan_s_info), HtmlCompat.FROM_HTML_MODE_COMPACT)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_notice_receptor_uk_heating_system_plan_info, container, false)
	}
}
