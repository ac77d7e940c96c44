/*
 * Shows a yes/no radio question during installation and sends the install flow one of two ways
 * depending on the answer. onViewCreated clears the group and registers the fragment as its
 * listener. The first selection detaches the listener, clears the group again and stores the
 * answer in NoticeSummaryFragment.showInstallHint. A yes then continues along the current path,
 * and any other answer opens a newly built ReceptorBoilerPath.
 */
package com.lorvivik.thermostat.fragments.install.notice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import butterknife.BindView

import com.lorvivik.thermostat.R
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorBoilerPath

class NoticeReceptorUkHotWaterTank : BaseNoticeFragment(), RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.radio_group)
    lateinit var mRadioGroup: RadioGroup

    @BindView(R.id.yes)
    lateinit var mYes: RadioButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing before the listener is attached keeps a restored selection from triggering
        // navigation.
        mRadioGroup.clearCheck()
        mRadioGroup.setOnCheckedChangeListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_notice_receptor_uk_hot_water_tank, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Detach the listener first so clearing the selection does not trigger another callback
        mRadioGroup.setOnCheckedChangeListener(null)
        // Clearing the group means the question shows with nothing selected if the user comes back
        // to this screen.
        mRadioGroup.clearCheck()
        // Any checked id other than the yes button's goes to the ReceptorBoilerPath branch.
        if (checkedId == mYes.id) {
            // The flag is a static field on NoticeSummaryFragment, and both branches set it, so an
            // earlier answer is always overwritten.
            NoticeSummaryFragment.showInstallHint = true
            path.showNext(parentFragmentManager, currentIndex, null, 0)
        } else {
            NoticeSummaryFragment.showInstallHint = false
            // Leaves the current path and shows a new ReceptorBoilerPath, built with true,
            // starting at index 0.
            ReceptorBoilerPath.createReceptorBoilerPath(context, true).show(parentFragmentManager, 0)
        }
    }
}
