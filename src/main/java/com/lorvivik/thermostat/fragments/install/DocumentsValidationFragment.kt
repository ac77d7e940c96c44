/*
 * Runs the consent step of the thermostat install: it shows the pin, the email and two acceptance
 * texts built from the fragment arguments, and enables the validate button only while every
 * visible consent checkbox is ticked. createSaveRequest sends the document validation and, when a
 * pin is given, links the product and selects the matching thermostat. navigateBack then chooses
 * the next screen from the host activity, the account status and the thermostat state. The
 * argument keys "documents", "pin", "email", "partner" and "standalone" are read again at several
 * points, so they must stay in the bundle for the fragment's whole life.
 */
package com.lorvivik.thermostat.fragments.install

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.lorvivik.thermostat.R
import com.lorvivik.thermostat.activities.MainActivity
import com.lorvivik.thermostat.activities.WelcomeActivity
import com.lorvivik.thermostat.application.ThermostatApplication
import com.lorvivik.thermostat.fragments.BaseApiPutFragment
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment
import com.lorvivik.thermostat.models.thermostat.Document
import com.lorvivik.thermostat.models.thermostat.Thermostat
import com.lorvivik.thermostat.models.user.User
import com.lorvivik.thermostat.utils.NavigationUtils
import io.reactivex.Completable
import io.reactivex.CompletableSource
import javax.inject.Inject

/**
 * Acts as the checked-change listener for both consent checkboxes, so ticking either one goes
 * through onCheckedChanged and rechecks the button.
 */
class DocumentsValidationFragment : BaseApiPutFragment(), CompoundButton.OnCheckedChangeListener {

    companion object

    /**
     * Filled by the injection call in onViewCreated; navigateBack reads userAccountStatus, so it
     * must not run before the view has been created.
     */
    @Inject
    lateinit var user: User 

    /**
     * Parses the HTML, swaps every URLSpan for a clickable span from makeLinkClickable, and sets
     * LinkMovementMethod, without which taps never reach the spans.
     */
    private fun setTextWithLinks(textView: TextView, htmlText: String) {
        val spannedText = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val spannable = SpannableStringBuilder(spannedText)
        val spans = spannable.getSpans(0, spannedText.length, URLSpan::class.java)
        for (span in spans) {
            makeLinkClickable(spannable, span)
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The button is enabled only when each consent is either ticked or has its container not
     * VISIBLE. For example, with the cgv container hidden and the cgu box shown but unticked, it
     * stays disabled at 0.5 alpha.
     */
    private fun updateButtonState() {
        val btnValidate: Button = requireView().findViewById<Button>(R.id.validate_button)!!
        val cgv: CheckBox = requireView().findViewById<CheckBox>(R.id.cgv_checkbox)!!
        var enabled = false
        // A section only has to be accepted when it is shown
        if (cgv.isChecked || requireView().findViewById<View>(R.id.cgv_container)!!.visibility != View.VISIBLE) {
            val cgu: CheckBox = requireView().findViewById<CheckBox>(R.id.cgu_checkbox)!!
            if (cgu.isChecked || requireView().findViewById<View>(R.id.cgu_container)!!.visibility != View.VISIBLE) {
                enabled = true
            }
        }
        btnValidate.isEnabled = enabled
        val btnValidate2: Button = requireView().findViewById<Button>(R.id.validate_button)!!
        // Fades the button to half opacity when it is disabled, so the alpha always follows
        // isEnabled.
        btnValidate2.alpha = (if (btnValidate2.isEnabled) 1f else 0.5f)
    }

    override fun getScreenName(): String {
        return getString(R.string.activation_title)
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun hasUnsavedChanges(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_documents_validations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "documents" argument gives an empty list, so both consent texts then take the
        // no-link branches below.
        val documents: ArrayList<Document> = arguments?.getParcelableArrayList("documents") ?: ArrayList()
        ThermostatApplication.from(requireContext()).applicationComponent.injectDocumentsValidationFragment(this)
        val pin = arguments?.getString("pin")
        if (pin != null) {
            val pinTextView = requireView().findViewById<TextView>(R.id.pin_text)!!
            // Groups the pin in fours, so "123456789012" shows as "1234-5678-9012", and a
            // ten-character pin ends with a short group: "1234-5678-90".
            pinTextView.text = String.format(
                "${requireContext().getString(R.string.rgpd_pin)} %s",
                pin.chunked(4).joinToString("-")
            )
        }
        val email = arguments?.getString("email")
        if (email != null) {
            val emailTextView = requireView().findViewById<TextView>(R.id.email_text)!!
            emailTextView.text = String.format(
                "${requireContext().getString(R.string.rgpd_email)} %s",
                email
            )
        }
        // The document typed "CGS" drives the cgv text; replace swaps every literal "cgv" in the
        // resource string for the document URL, which fills the href placeholder.
        val cgv = documents.firstOrNull { it.documentType == "CGS" }
        if (cgv != null) {
            val cgvTextView = requireView().findViewById<TextView>(R.id.cgv_text)!!
            val cgvText = requireContext().getString(R.string.rgpd_accept_cgv).replace("cgv", cgv.url)
            setTextWithLinks(cgvTextView, cgvText)
        } else {
            val cgvTextView = requireView().findViewById<TextView>(R.id.cgv_text)!!
            val cgvText = requireContext().getString(R.string.rgpd_accept_cgv)
                .replace("<a href=\"cgv\">", "")
                .replace("</a>", "")
            cgvTextView.text = HtmlCompat.fromHtml(cgvText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        val cbCgv = requireView().findViewById<CheckBox>(R.id.cgv_checkbox)!!
        cbCgv.setOnCheckedChangeListener(this)
        // The document typed "DATA" fills the cgu text in the same way as the cgv one above.
        val cgu = documents.firstOrNull { it.documentType == "DATA" }
        if (cgu != null) {
            val cguTextView = requireView().findViewById<TextView>(R.id.cgu_text)!!
            val cguText = requireContext().getString(R.string.rgpd_accept_cgu).replace("cgu", cgu.url)
            setTextWithLinks(cguTextView, cguText)
        } else {
            val cguTextView = requireView().findViewById<TextView>(R.id.cgu_text)!!
            val cguText = requireContext().getString(R.string.rgpd_accept_cgu)
                .replace("<a href=\"cgu\">", "")
                .replace("</a>", "")
            cguTextView.text = HtmlCompat.fromHtml(cguText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        val cbCgu = requireView().findViewById<CheckBox>(R.id.cgu_checkbox)!!
        cbCgu.setOnCheckedChangeListener(this)

        // Runs once after both listeners are set, so the button starts in the right state before
        // any box is toggled.
        updateButtonState()
        val btnValidate = requireView().findViewById<Button>(R.id.validate_button)!!
        btnValidate.setOnClickListener { btn: View -> onValidButtonClick(btn) }
    }

    override fun onBackPressed(): Boolean {
        // In standalone mode back goes to MainActivity.goBack and reports true; otherwise it
        // returns false.
        if (arguments?.getBoolean("standalone", false) == true) {
            val mainActivity = activity as? MainActivity
            mainActivity?.goBack()
            return true
        }
        return false
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        updateButtonState()
    }

    private fun onValidButtonClick(btn: View) {
        save()
    }

    /**
     * The last back-stack entry is popped first. After that, the first matching branch wins, so
     * the MainActivity check outranks the account, temperature and timezone checks.
     */
    override fun navigateBack() {
        NavigationUtils.popLastBackStack(parentFragmentManager)
        when {
            activity is MainActivity -> {
                if (arguments?.getBoolean("standalone", false) == true) {
                    NavigationUtils.popBackStackImmediate(parentFragmentManager)
                } else {
                    val bundle = Bundle()
                    bundle.putBoolean("newThermostat", true)
                    NavigationUtils.openActivityWithBundle(requireActivity(), WelcomeActivity::class.java, bundle, true)
                }
            }
            // An account whose status is anything but "Activated" goes to the activation email
            // screen, with the partner argument passed along.
            user.userAccountStatus != "Activated" -> {
                val bundle = Bundle()
                bundle.putString("partner", arguments?.getString("partner"))
                NavigationUtils.showFragmentWithSharedElements(parentFragmentManager, ActivationEmailFragment::class.java, bundle, true, null, 0, false, true)
            }
            // A missing display temperature, or one at or below zero (such as "0", which becomes
            // 0f), sends the user to the notice summary.
            thermostatManager != null && (thermostatManager!!.displayTemperature == null || thermostatManager!!.displayTemperature.toFloat() <= 0f) ->
                NavigationUtils.showFragment(parentFragmentManager, NoticeSummaryFragment::class.java)
            // A selected thermostat with an empty or null timezone still needs its install
            // location.
            thermostatManager != null && TextUtils.isEmpty(thermostatManager!!.thermostat.timezone) ->
                NavigationUtils.showFragment(parentFragmentManager, InstallLocationFragment::class.java)
            activity != null -> NavigationUtils.openActivity(requireActivity(), MainActivity::class.java)
        }
    }

    /**
     * Validation always runs first. Without a pin the chain then completes. With a pin,
     * addUserProduct runs only when no thermostat is selected yet, and then the thermostat list is
     * fetched and the one matching the pin is selected.
     */
    override fun createSaveRequest(): Completable {
        return apiManager.validateDocuments(
            arguments?.getParcelableArrayList<Document>("documents") ?: ArrayList()
        ).andThen(
            if (arguments?.getString("pin") != null)
                (if (thermostatManager?.thermostat == null)
                    apiManager.addUserProduct(
                        arguments?.getString("pin"),
                        arguments?.getString("partner")
                    )
                else Completable.complete())
                    .andThen(
                        thermostatManager?.fetchThermostats()?.flatMapCompletable { response -> selectPinThermostat(response) }
                    )
            else Completable.complete()
        )
    }

    /**
     * Picks the result whose id equals the pin; when none matches, nothing is selected and the
     * chain still completes normally.
     */
    private fun selectPinThermostat(response: Thermostat.List): CompletableSource {
        val selectedResult = response.results.find { it.id == arguments?.getString("pin") }
        if (selectedResult != null) {
            thermostatManager?.selectThermostat(selectedResult)
        }
        return Completable.complete()
    }

    /**
     * Puts a ClickableSpan on the same range with the same flags as the URLSpan and then removes
     * the URLSpan, so only the custom click handler stays on the link text.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val uri = Uri.parse(span.url)
                    // Giving the PDF MIME type makes only PDF handlers match the intent; when none
                    // is installed, startActivity throws ActivityNotFoundException and the catch
                    // below runs.
                    intent.setDataAndType(uri, "application/pdf")
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    // No PDF viewer installed: open the document in the online viewer
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/viewer?url=" + span.url))
                    startActivity(browserIntent)
                }
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears every menu item, so this screen shows no options of its own.
        menu.clear()
    }

    /**
     * Home in standalone mode goes to MainActivity.goBack, as onBackPressed does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (arguments?.getBoolean("standalone", false) == true) {
                    val mainActivity = activity as? MainActivity
                    mainActivity?.goBack()
                    return true
                }
            }
        }
        // Any other item, or home outside standalone mode, pops one screen.
        return NavigationUtils.popBackStackImmediate(parentFragmentManager)
    }
}
