/*
 * Waits for the user's account activation, confirming it from an incoming link when one opened the
 * activity, then routes to the next install step. createRequest builds the request chain; onResult
 * moves on only once the account status is Activated, and the valid button, shown for In progress
 * or Activated accounts, triggers the same routing directly. Routing depends on whether the
 * thermostat manager already holds a thermostat, on its display temperature and on the
 * thermostat's timezone.
 */
package com.lorvivik.thermostat.fragments.install

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.lorvivik.thermostat.R
import com.lorvivik.thermostat.activities.MainActivity
import com.lorvivik.thermostat.application.ThermostatApplication
import com.lorvivik.thermostat.fragments.BaseApiGetFragment
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment
import com.lorvivik.thermostat.fragments.install.notice.paths.ActivationPath
import com.lorvivik.thermostat.models.user.User
import com.lorvivik.thermostat.utils.NavigationUtils
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import javax.inject.Inject

class ActivationEmailFragment : BaseApiGetFragment<User>() {
    @Inject
    lateinit var user: User
    /**
     * Null when the fragment has no arguments or no partner entry; a non-null value selects a
     * partner activation path.
     */
    val partner: String?
        get() = arguments?.getString("partner")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before user is read just below, or the lateinit property throws.
        ThermostatApplication.from(requireContext()).applicationComponent.injectActivationEmailFragment(this)

        val validButton: Button = requireView().findViewById<Button>(R.id.valid_button)!!
        validButton.visibility = if (user.userAccountStatus == "In progress" || user.userAccountStatus == "Activated") View.VISIBLE else View.GONE
        validButton.setOnClickListener { view1: View ->
            onValidButtonClick(
                this,
                view1
            )
        }
    }

    override fun onBackPressed(): Boolean {
        NavigationUtils.popLastBackStack(parentFragmentManager)
        return true
    }

    override fun getScreenName(): String {
        return getString(R.string.activation_title)
    }

    /**
     * A failed stored-credential sync is swallowed so confirmation and the account fetch still
     * run. Completable.defer reads the activity intent at subscription time, not when the chain is
     * built. Any later error clears the intent data, so a retry skips confirming the same link,
     * and hides loading.
     */
    override fun createRequest(): Single<User> {
        return apiManager.synchronizeWithStoredCredentials(thermostatManager)
            .onErrorComplete()
            .andThen(Completable.defer { getConfirmationSource(this) })
            .andThen(apiManager.userAccount)
            .doOnError { throwable: Throwable -> onRegistrationError(this, throwable) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_activation_email, container, false)
    }

    /**
     * Any other status, for example In progress, leaves the screen as it is.
     */
    override fun onResult(user: User) {
        if ("Activated" == user.userAccountStatus) {
            navigateNext()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            NavigationUtils.popLastBackStack(parentFragmentManager)
            return true
        }
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }

    /**
     * Intentionally empty; createRequest's doOnError already resets the link and calls
     * hideLoading.
     */
    override fun handleError(throwable: Throwable) {
    }

    private fun navigateNext() {
        // With no thermostat yet, a partner goes through its activation path and anyone else goes
        // to country selection.
        if (thermostatManager!!.thermostat == null) {
            val partner = partner
            if (partner != null) {
                val context = context
                if (context != null) {
                    val path = ActivationPath.createActivationPath(context, partner)
                    path.show(parentFragmentManager, 0, null, 1)
                }
            } else {
                NavigationUtils.showFragmentWithSharedElements(
                    parentFragmentManager,
                    ActivationCountryFragment::class.java, null, true, null, 0,
                    false,
                    true
                )
            }
        } else {
            val temperature = thermostatManager!!.displayTemperature
            // Only a display temperature above zero passes, so 21.5 goes on to the timezone check
            // while null, 0 or -3 go to the notice summary; NaN also passes because it fails the
            // <= 0 test.
            if (temperature != null && !(temperature.toFloat() <= 0f)) {
                // A null or empty timezone sends the user to location setup first; otherwise the
                // main activity opens.
                if (TextUtils.isEmpty(thermostatManager!!.thermostat.timezone)) {
                    NavigationUtils.showFragment(
                        parentFragmentManager,
                        InstallLocationFragment::class.java
                    )
                } else {
                    NavigationUtils.openActivity(requireActivity(), MainActivity::class.java)
                }
            } else {
                NavigationUtils.showFragment(parentFragmentManager, NoticeSummaryFragment::class.java)
            }
        }
    }

    companion object {
        private fun onValidButtonClick(fragment: ActivationEmailFragment, v: View?) {
            fragment.navigateNext()
        }

        // Confirms the registration when the activity was opened from an activation link
        private fun getConfirmationSource(fragment: ActivationEmailFragment): CompletableSource {
            val activity = fragment.activity
            if (activity != null) {
                val intent = activity.intent
                if (intent != null) {
                    val data = intent.data
                    // Only a link with this host is confirmed, and the whole URI string is sent.
                    if (data != null && "links.thermostat.example" == data.host) {
                        return fragment.apiManager.confirmRegistration(data.toString())
                    }
                }
            }
            // With no activity, intent, data or matching host, completing at once lets the chain
            // go straight on to the account fetch.
            return Completable.complete()
        }

        private fun onRegistrationError(fragment: ActivationEmailFragment, throwable: Throwable) {
            fragment.activity?.intent?.data = null
            fragment.hideLoading()
        }
    }
}
