/*
 * Shows the notice that an activation pin was reset and polls the thermostat list until the
 * current thermostat appears with an account type other than "delegate", then moves on. onResume
 * starts the polling, which retries every second after any error. onViewCreated injects the
 * fragment's dependencies, formats the texts and wires the hotline button to a call dialog. The
 * companion holds the steps of both flows and receives the fragment as a parameter so it can reach
 * its manager, activity and fragment manager.
 */
package com.lorvivik.thermostat.fragments.install

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.lorvivik.thermostat.R
import com.lorvivik.thermostat.activities.MainActivity
import com.lorvivik.thermostat.application.ThermostatApplication
import com.lorvivik.thermostat.datas.TelephonyManager
import com.lorvivik.thermostat.dialogs.AlertDialog
import com.lorvivik.thermostat.fragments.BaseFragment
import com.lorvivik.thermostat.models.thermostat.Thermostat
import com.lorvivik.thermostat.models.user.User
import com.lorvivik.thermostat.utils.NavigationUtils
import com.lorvivik.thermostat.utils.ResourceUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.reactivestreams.Publisher
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Fragment displayed when the pin was reset. The user can contact the hotline from here.
 */
class ActivationPinResetFragment : BaseFragment() {
    //region Main

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_activation_pin_reset, container, false)

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // With no thermostat manager nothing is fetched and the screen stays put.
        thermostatManager?.let {
            // Each fetched list either yields the owned thermostat or fails, and retryWhen
            // resubscribes one second after each failure. Fetch errors are retried the same way,
            // so polling goes on until a match is found or the lifecycle binding ends it.
            it.fetchThermostats()
                    .compose(bindToLifecycle())
                    .flatMap { thList -> findOwnedThermostat(this, thList) }
                    .retryWhen { list -> delayOneSecond(list) }
                    .subscribe({ navigateAfterActivation(this, it) }, { e -> onThermostatLoadError(e) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, before onResume subscribes and before the dialog's call step
        // uses telephonyManager.
        ThermostatApplication.from(requireContext()).applicationComponent.injectActivationPinResetFragment(this)
        // Format the reset message
        val messageText = requireView().findViewById<TextView>(R.id.pin_reset_message)!!
        messageText.text = HtmlCompat.fromHtml(getString(R.string.appairage_reset_message), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Call hotline support button
        val phoneButton = requireView().findViewById<Button>(R.id.contact_hotline_button)!!
        phoneButton.text = HtmlCompat.fromHtml(
                String.format("<u>%s</u>", getString(R.string.pin_alreadyused_contact_hotline_cta)),
                HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // A "partner" argument takes precedence over the partner label of the manager's current
        // thermostat.
        var partner: String? = arguments?.getString("partner")
        if (partner == null) {
            partner = thermostatManager?.getThermostat()?.partner?.partnerLabel
        }
        // With no partner from either source, the hotline button keeps its text but gets no click
        // listener.
        if (partner != null) {
            val activity = activity
            if (activity != null) {
                // The partner picks a string resource by name, so partner "abc" looks up
                // "hotline_abc".
                val phoneNumber = getString(ResourceUtils.getStringResourceId(activity, "hotline_$partner"))
                requireView().findViewById<Button>(R.id.contact_hotline_button)!!.setOnClickListener {
                    showCallHotlineDialog(this, phoneNumber, it)
                }
            }
        }
    }

    override fun getScreenName() = getString(R.string.activation_title)

    //endregion

    //region Getters / Setters
    @Inject
    lateinit var telephonyManager: TelephonyManager

    //endregion

    //region Companion
    companion object {

        private fun findOwnedThermostat(globalFragment: ActivationPinResetFragment, thList: Thermostat.List): Single<Thermostat> {
            for (thermostat in thList.results) {
                // A match needs the same id as the manager's current thermostat and a
                // non-"delegate" account type. The first match in list order wins.
                if (thermostat.id == globalFragment.thermostatManager?.getThermostat()?.id && User.getAccountType(thermostat.userAccessLevel) != "delegate") {
                    return Single.just(thermostat)
                }
            }
            // An empty list or a list with no match ends here, and this error drives the
            // one-second retry.
            return Single.error(Throwable("still delegate account"))
        }

        private fun delayOneSecond(list: Flowable<Throwable>): Publisher<*> {
            return list.delay(1, TimeUnit.SECONDS)
        }

        private fun navigateAfterActivation(globalFragment: ActivationPinResetFragment, thermostat: Thermostat) {
            // The match is applied before navigating, so the timezone read below comes from the
            // manager after this call.
            globalFragment.thermostatManager?.applyThermostat(thermostat, true)
            // Inside MainActivity the fragment only pops the back stack. Elsewhere, a known
            // timezone opens MainActivity, and a missing one continues the install flow with the
            // location screen.
            if (globalFragment.activity is MainActivity) {
                NavigationUtils.popLastBackStack(globalFragment.parentFragmentManager)
            } else {
                val timezone = globalFragment.thermostatManager?.getThermostat()?.timezone
                if (timezone != null) {
                    NavigationUtils.openActivity(globalFragment.requireActivity(), MainActivity::class.java)
                } else {
                    NavigationUtils.showFragment(globalFragment.parentFragmentManager, InstallLocationFragment::class.java)
                }
            }
        }

        private fun onThermostatLoadError(e: Throwable) {
            // Do nothing
        }

        /**
         * Display a dialog to warn user and suggest him to call support hotline
         */
        private fun showCallHotlineDialog(fragment: ActivationPinResetFragment, phoneNumber: String, v: View) {
            val dialog = AlertDialog.createDialogWithNegative(fragment.getString(R.string.help_alert_callhotline_title),
                    fragment.getString(R.string.help_alert_callhotline_message),
                    fragment.getString(R.string.global_call),
                    fragment.getString(R.string.global_cancel))
            // Each positive click starts a call to the hotline number. The subscription is
            // disposed when the fragment reaches STOP.
            dialog.positiveClicks
                    .flatMapCompletable { fragment.telephonyManager.callNumber(fragment, phoneNumber) }
                    .compose(fragment.bindUntilEvent<Any>(FragmentEvent.STOP))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ Timber.d("onClickPhone: succeed") }, { obj: Throwable -> obj.printStackTrace() })
            // The dialog class name is used as the fragment transaction tag.
            dialog.show(fragment.parentFragmentManager, AlertDialog::class.java.name)
        }
    }

    //endregion
}
