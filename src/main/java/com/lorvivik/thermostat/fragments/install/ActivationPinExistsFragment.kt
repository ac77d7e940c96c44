/*
 * Tells the user that a PIN is already in use, showing it in dash-separated groups of four, and
 * offers an underlined hotline button. When a partner argument is present, the button opens a call
 * confirmation dialog whose positive clicks dial that partner's hotline number through the
 * injected TelephonyManager; without one the button gets no click handler.
 */
package com.lorvivik.thermostat.fragments.install

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.lorvivik.thermostat.R
import com.lorvivik.thermostat.application.ThermostatApplication
import com.lorvivik.thermostat.datas.TelephonyManager
import com.lorvivik.thermostat.dialogs.AlertDialog
import com.lorvivik.thermostat.fragments.BaseFragment
import com.lorvivik.thermostat.utils.ResourceUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class ActivationPinExistsFragment : BaseFragment() {
    @Inject
    lateinit var telephonyManager: TelephonyManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before any click, since onHotlineClick reads the lateinit telephonyManager.
        ThermostatApplication.from(requireContext()).applicationComponent.injectActivationPinExistsFragment(this)

        val pinTextView: TextView = requireView().findViewById<TextView>(R.id.pin_text)!!

        // A missing key gives an empty string; missing arguments give null, which leaves the text
        // null.
        val pinString: String? = arguments?.getString("pin", "")
        // Shows the pin in groups of four digits separated by dashes
        val formattedPinString = pinString?.chunked(4)?.joinToString("-")
        // For example 12345678 becomes 1234-5678 and 123456 becomes 1234-56; an empty pin yields
        // an empty string.
        pinTextView.text = formattedPinString

        val contactHotlineButton: Button = requireView().findViewById<Button>(R.id.hotline_button)!!

        // The call-to-action text is inserted without escaping, so any markup in it is rendered
        // along with the underline.
        val underlined =
            String.format("<u>%s</u>", getString(R.string.pin_alreadyused_contact_hotline_cta))
        contactHotlineButton.text = HtmlCompat.fromHtml(underlined, HtmlCompat.FROM_HTML_MODE_COMPACT)

        val partner: String? = arguments?.getString("partner")
        if (partner != null) {
            val context: FragmentActivity? = activity
            if (context != null) {
                // The resource name is built from the partner, so partner abc looks up
                // hotline_abc.
                val phoneNumber: String =
                    getString(ResourceUtils.getStringResourceId(context, "hotline_$partner"))
                // This is the same hotline_button view as contactHotlineButton.
                val contactInfoButton: Button = requireView().findViewById<Button>(R.id.hotline_button)!!
                contactInfoButton.setOnClickListener { view1: View? ->
                    onHotlineClick(this, phoneNumber, view1)
                }
            }
        }
    }

    override fun getScreenName(): String {
        return getString(R.string.activation_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_activation_pin_exists, container, false)
    }

    companion object {
        private fun onHotlineClick(fragment: ActivationPinExistsFragment, phoneNumber: String, v: View?) {
            val dialog: AlertDialog = AlertDialog.createDialogWithNegative(
                fragment.getString(R.string.help_alert_callhotline_title),
                fragment.getString(R.string.help_alert_callhotline_message),
                fragment.getString(R.string.global_call),
                fragment.getString(
                    R.string.global_cancel
                )
            )
            // Each positive click becomes a callNumber Completable; binding to STOP disposes the
            // whole stream when the fragment stops, and the log callbacks run on the main thread.
            dialog.positiveClicks.flatMapCompletable { o ->
                callHotline(
                    fragment,
                    phoneNumber,
                    o
                )
            }
                .compose(fragment.bindUntilEvent<Any>(FragmentEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { logCallSucceeded() },
                    { throwable: Throwable -> logCallError(throwable) })
            // Subscribing first means clicks from the moment the dialog appears reach the handler.
            dialog.show(fragment.parentFragmentManager, AlertDialog::class.java.name)
        }

        private fun callHotline(
            fragment: ActivationPinExistsFragment,
            phoneNumber: String,
            o: Any
        ): CompletableSource {
            return fragment.telephonyManager
                .callNumber(fragment, phoneNumber)
        }

        private fun logCallSucceeded() {
            Timber.d("onClickPhone: succeed")
        }

        private fun logCallError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
