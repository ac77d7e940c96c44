/*
 * Lets the user pick one of three heating system plans and opens the guide path built for that
 * choice, starting at index 0. A choice in the radio group drives onCheckedChanged. The info
 * button, given a tinted info icon, opens a path describing the plans.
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
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorBoilerUkPlanCPath
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorBoilerUkPlanInfoPath
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorBoilerUkPlanSPath
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorBoilerUkPlanYPath

class NoticeReceptorUkHeatingSystem : BaseNoticeFragment(), RadioGroup.OnCheckedChangeListener {

	@BindView(R.id.radio_group)
	lateinit var mRadioGroup: RadioGroup
	@BindView(R.id.y)
	lateinit var mY: RadioButton
	@BindView(R.id.c)
	lateinit var mC: RadioButton
	@BindView(R.id.s)
	lateinit var mS: RadioButton
	@BindView(R.id.plan_info_button)
	lateinit var mPlanInfoButton: Button

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Clearing before the listener is attached starts the page with no plan selected, and this
		// clear triggers no callback.
		mRadioGroup.clearCheck()
		mRadioGroup.setOnCheckedChangeListener(this)
		val drawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modes_info_small)
		if (drawable != null) {
			// mutate keeps the tint from affecting other uses of this drawable resource.
			val mutableDrawable = drawable.mutate()
			mutableDrawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.mode_none), PorterDuff.Mode.SRC_IN)
			mPlanInfoButton.setCompoundDrawablesRelativeWithIntrinsicBounds(mutableDrawable, null, null, null)
		}
		val underlineText = String.format("<u>%s</u>", getString(R.string.notice_receptor_uk_heating_system_plan_info))
		mPlanInfoButton.text = HtmlCompat.fromHtml(underlineText, HtmlCompat.FROM_HTML_MODE_COMPACT)
	}

	override fun onCreateView(inflater: LayoutInflater,
	                          container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {

		return inflater.inflate(R.layout.fragment_notice_receptor_uk_heating_system, container, false)
	}

	@SuppressLint("CheckResult")
	override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
		// Detaching first stops clearCheck from calling back into this method with checkedId -1.
		// onViewCreated attaches the listener again when the view is rebuilt.
		mRadioGroup.setOnCheckedChangeListener(null)
		mRadioGroup.clearCheck()
		// Each branch builds a new path with requireContext and shows it from index 0. An id that
		// matches none of the three buttons does nothing.
		if (checkedId == mY.id) {
			ReceptorBoilerUkPlanYPath.buildBoilerUkPlanYPath(requireContext()).show(parentFragmentManager, 0)

		} else if (checkedId == mC.id) {
			ReceptorBoilerUkPlanCPath.createReceptorBoilerUkPlanCPath(requireContext()).show(parentFragmentManager, 0)

		} else if (checkedId == mS.id) {
			ReceptorBoilerUkPlanSPath.buildBoilerUkPlanSPath(requireContext()).show(parentFragmentManager, 0)
		}
	}

	@OnClick(R.id.plan_info_button)
	fun onClickPlanInfoButton() {
		// Unlike the plan paths, this one is shown with null and 1 as extra arguments, the same
		// pair the programmer info button passes.
		ReceptorBoilerUkPlanInfoPath.createReceptorBoilerUkPlanInfoPath(requireContext()).show(parentFragmentManager, 0, null, 1)
	}
}
