/*
 * Shows one heating system plan, taking its title and image from the fragment arguments, and
 * relabels the next button as the next step.
 */
package com.lorvivik.thermostat.fragments.install.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.lorvivik.thermostat.R

class NoticeReceptorUkHeatingSystemPlan : BaseNoticeFragment() {

	@BindView(R.id.activity_title)
	lateinit var title: TextView
	@BindView(R.id.heating_system_plan)
	lateinit var image: ImageView

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		arguments?.let {
			val string = it.getString("title")
			// A missing title leaves the layout's own text.
			string?.let { title -> this.title.text = title }
        }
		arguments?.let {
			// getInt returns 0 when the key is absent, and only positive ids are loaded, so a page
			// without an image argument keeps the layout's image.
			val imageResId = it.getInt("image")
			if (imageResId > 0) {
                image.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageResId))
            }
        }
		mNextButton?.setText(R.string.global_next_step)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_notice_receptor_uk_heating_system_plan, container, false)
	}

	companion object
}
