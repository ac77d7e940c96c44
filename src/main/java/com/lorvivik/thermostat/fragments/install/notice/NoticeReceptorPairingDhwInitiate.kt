/*
 * A notice page in an install path that inflates its own layout. On next, it continues the path
 * with the bundle stored under "extraBundle" in its arguments.
 */
package com.lorvivik.thermostat.fragments.install.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import butterknife.Optional
import com.lorvivik.thermostat.R

class NoticeReceptorPairingDhwInitiate : BaseNoticeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notice_receptor_pairing_dhw_initiate, container, false)
    }

    @OnClick(R.id.next_button)
    @Optional
    override fun onClickNext() {
        path.showNext(parentFragmentManager, currentIndex, arguments?.getBundle("extraBundle"), popOffset)
    }
}
