/*
 * Asks whether the UK boiler has a heating programmer and branches the install on the answer. Yes
 * sets the shared install-hint flag and continues the current path. No opens a separate
 * no-programmer path from its start. The info button, given a tinted info icon, opens a programmer
 * info path.
 */
package com.lorvivik.thermostat.fragments.install.notice

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import butterknife.BindView
import butterknife.OnClick
import com.lorvivik.thermostat.R
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorBoilerUkNoProgrammer
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorBoilerUkProgrammerInfoPath

class NoticeReceptorUkHeatingProgrammer : BaseNoticeFragment(), RadioGroup.OnCheckedChangeListener {

	@BindView(R.id.yes_no_radio_group)
	lateinit var mRadioGroup: RadioGroup
	@BindView(R.id.radio_yes)
	lateinit var mYes: RadioButton
	@BindView(R.id.have_programmer)
	lateinit var mProgrammerButton: Button

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Clearing before the listener is attached means the page opens with no answer, and this
		// clear triggers no callback.
		mRadioGroup.clearCheck()
		mRadioGroup.setOnCheckedChangeListener(this)
		val drawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modes_info_small)
		if (drawable != null) {
			// mutate gives this drawable its own state, so the tint does not spread to other uses
			// of the same resource.
			val mutableDrawable = drawable.mutate()
			mutableDrawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.mode_none), PorterDuff.Mode.SRC_IN)
			mProgrammerButton.setCompoundDrawablesRelativeWithIntrinsicBounds(mutableDrawable, null, null, null)
		}
		val underlineText = String.format("<u>%s</u>", getString(R.string.notice_receptor_uk_heating_programmer_info))
		mProgrammerButton.text = HtmlCompat.fromHtml(underlineText, HtmlCompat.FROM_HTML_MODE_COMPACT)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_notice_receptor_uk_heating_programmer, container, false)
	}

	@SuppressLint("CheckResult")
	override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
		// The listener is detached first because clearCheck would otherwise call back into this
		// method with checkedId -1. onViewCreated attaches the listener again when the view is
		// rebuilt.
		mRadioGroup.setOnCheckedChangeListener(null)
		mRadioGroup.clearCheck()
		if (checkedId == mYes.id) {
			// The flag lives on NoticeSummaryFragment's companion, so it outlives this page and
			// feeds the showNextStep test in NoticeReceptorPairingWake. Nothing here sets it back
			// to false.
			NoticeSummaryFragment.showInstallHint = true
			path.showNext(parentFragmentManager, currentIndex, null, 0)

		} else {
			val path = ReceptorBoilerUkNoProgrammer.createReceptorBoilerUkNoProgrammerPath(requireContext())
			path.show(parentFragmentManager, 0)
		}
	}

	@OnClick(R.id.have_programmer)
	fun onClickHaveProgrammerButton() {
		val buildBoilerUkProgrammerInfoPath = ReceptorBoilerUkProgrammerInfoPath.buildBoilerUkProgrammerInfoPath(requireContext())
		buildBoilerUkProgrammerInfoPath.show(parentFragmentManager, 0, null, 1)
	}
}
