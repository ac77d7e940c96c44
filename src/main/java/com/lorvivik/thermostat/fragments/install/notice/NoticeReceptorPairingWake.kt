/*
 * Shows the pairing step that wakes a receptor and decides where its next button leads.
 * onViewCreated resolves the thermostat id and receptor type and computes showNextStep, which
 * relabels the button; onClickNext reads the same flag. On next, the page does one of three
 * things: it pops back to the guide it came from, it refreshes the thermostat list behind a
 * waiting dialog and then advances (DHW receptor), or it advances directly. The error button opens
 * the receptor LED page.
 */
package com.lorvivik.thermostat.fragments.install.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.text.HtmlCompat
import butterknife.BindView
import butterknife.OnClick
import com.lorvivik.thermostat.R
import com.lorvivik.thermostat.application.ThermostatApplication
import com.lorvivik.thermostat.dialogs.WaitingDialog
import com.lorvivik.thermostat.models.ReceptorType
import com.lorvivik.thermostat.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class NoticeReceptorPairingWake : BaseNoticeFragment() {

    /**
     * Comes from the arguments, or else from the current thermostat. It is only used to look up
     * the partner label.
     */
    private var thermostatId: String? = null

    private var receptorType: ReceptorType? = null

    private var waitingDialog: WaitingDialog? = null

    @BindView(R.id.error_button)
    lateinit var errorButton: Button

    /**
     * Set once in onViewCreated and read again in onClickNext, so the button label and the action
     * it triggers stay in agreement.
     */
    private var showNextStep = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThermostatApplication.from(requireContext()).applicationComponent.injectNoticeReceptorPairingWake(this)

        thermostatId = arguments?.getString("thermostatId", null)

        if (thermostatId == null) {
            thermostatId = thermostatManager?.getThermostat()?.id
        }

        // A missing argument, or one that is not a ReceptorType, gives null. The finish branch
        // treats null as the thermostat's own guide.
        receptorType = arguments?.getSerializable("receptor") as? ReceptorType

        // Only a multi-energy thermostat paired to a boiler, with partner "lorvivik_en" and the
        // install hint flag set, goes on to a further step.
        showNextStep = isMultiEnergyThermostat()
                && receptorType == ReceptorType.BOILER
                && "lorvivik_en" == getPartnerLabelOfThermostat()
                && NoticeSummaryFragment.showInstallHint

        // Example: a BOILER receptor on a thermostat that is not multi-energy leaves showNextStep
        // false, so the button reads finish. A DHW receptor keeps its label because that type
        // still advances.
        if (!showNextStep && receptorType != ReceptorType.DHW) {
            mNextButton?.setText(R.string.global_finish)
        }

        val underlineText = String.format("<u>%s</u>", getString(R.string.notice_receptor_pairing_uk_error))
        errorButton.text = HtmlCompat.fromHtml(underlineText, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notice_receptor_pairing_wake, container, false)
    }

    @OnClick(R.id.error_button)
    fun onClickErrorButton() {
        NavigationUtils.showFragment(parentFragmentManager, NoticePairingReceptorLedFragment::class.java)
    }

    override fun onClickNext() {
        if (!showNextStep && receptorType != ReceptorType.DHW) {
            // Finish goes back to the guide the path was opened from: five entries through the
            // receptor choice and the receptor's guide, or only this path's pages for the
            // thermostat's own guide, which passes no receptor type.
            NavigationUtils.popBackStackCount(parentFragmentManager, if (receptorType == null) currentIndex + 1 else 5)
        } else if (receptorType == ReceptorType.DHW) {
            // The forced refresh runs only for DHW. Success and error both advance, and doFinally
            // closes the dialog in either case. If thermostatManager is null, the whole chain is
            // skipped and the page does not advance.
            thermostatManager?.fetchThermostatsForced(true)
                ?.compose(bindToLifecycle())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe { showWaitingOnSubscribe(this) }
                ?.doFinally { dismissWaitingOnTerminate(this) }
                ?.subscribe(
                    { proceedAfterSave(this) },
                    { proceedAfterSaveError(this) }
                )
        } else {
            super.onClickNext()
        }
    }

    /**
     * Null when no thermostat matches thermostatId, which makes the "lorvivik_en" check false.
     */
    private fun getPartnerLabelOfThermostat(): String? {
        return thermostatManager?.getAllThermostats()?.firstOrNull {
            it.id == thermostatId
        }?.let { it.partner.partnerLabel }
    }

    /**
     * Matches on pathBundle["thermostatId"], not on the thermostatId field, so the id must be in
     * the path bundle. When nothing matches, the result is false.
     */
    private fun isMultiEnergyThermostat(): Boolean {
        return thermostatManager?.getAllThermostats()?.firstOrNull {
            it.id == pathBundle["thermostatId"]
        }?.isMultiEnergy ?: false
    }

    private fun showWaitingOnSubscribe(fragment: NoticeReceptorPairingWake): Unit = with(fragment) {
        showWaitingDialog()
    }

    private fun dismissWaitingOnTerminate(fragment: NoticeReceptorPairingWake): Unit = with(fragment) {
        dismissWaitingDialog()
    }

    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
    }

    /**
     * Both handlers continue with the base onClickNext, so a failed refresh moves on exactly like
     * a successful one.
     */
    private fun proceedAfterSave(fragment: NoticeReceptorPairingWake): Unit = with(fragment) {
        super.onClickNext()
    }

    private fun proceedAfterSaveError(fragment: NoticeReceptorPairingWake): Unit = with(fragment) {
        super.onClickNext()
    }

    private fun showWaitingDialog() {
        // A new dialog is created on each subscribe and kept in waitingDialog, so
        // dismissWaitingDialog closes the latest one. The class name serves as its tag.
        waitingDialog = WaitingDialog.newInstanceWithModeColor(false)
        waitingDialog?.show(
            parentFragmentManager,
            NoticeReceptorPairingWake::class.java.name
        )
    }

    companion object
}
