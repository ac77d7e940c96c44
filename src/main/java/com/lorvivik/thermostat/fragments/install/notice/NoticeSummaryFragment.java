/*
 * Builds the installation guide's list of steps. onViewCreated reads the optional receptorType and
 * thermostat id arguments and finds the matching thermostat. When onResult runs, that thermostat
 * and receptorType choose which Path summaries are added, and SummaryAdapter shows them numbered
 * from 1. Tapping a row opens its Path, or gateway pairing when the Path is null. In
 * WelcomeActivity with no receptorType, back and up ask before quitting, and quitting resets the
 * thermostat manager, the user and the stored credentials.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.activities.TutorialActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingPlugGatewayFragment;
import com.lorvivik.thermostat.fragments.install.notice.paths.InstallThermostatPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.PairingPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.Path;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorMultiEnergyPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorPairingDhwPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorPairingPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.UninstallPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.WiringPath;
import com.lorvivik.thermostat.fragments.welcome.WelcomeFragment;
import com.lorvivik.thermostat.models.ReceptorType;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.DividerItemDecoration;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class NoticeSummaryFragment extends BaseApiGetFragment<Object> implements BaseActionBarActivity.ActionBarFragment {
    /**
     * Set by the injection call at the start of onViewCreated; createRequest and onQuitConfirmed
     * depend on them.
     */
    ApiManager apiManager;
    User user;
    SharedPreferencesManager preferencesManager;

    @BindView(R.id.watch_video_button)
    Button mWatchVideoButton;
    @BindView(R.id.subtitle)
    TextView mSubtitle;
    @BindView(R.id.list)
    RecyclerView mList;
    private String thermostatId;
    private ReceptorType receptorType;
    private Thermostat thermostat;
    public static boolean showInstallHint = true;

    /**
     * The empty bundle means no receptorType and no thermostat id, so the full guide for the
     * current thermostat is shown.
     */
    public static NoticeSummaryFragment newInstance() {
        final Bundle args = new Bundle();
        final NoticeSummaryFragment fragment = new NoticeSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Injection runs before anything else so the injected fields are set for the rest of
        // setup.
        ThermostatApplication.from(requireContext()).getApplicationComponent().injectNoticeSummaryFragment(this);
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields null, which selects the full guide rather than the
            // receptor-only one.
            receptorType = (ReceptorType) getArguments().getSerializable("receptorType");
            thermostatId = getArguments().getString("thermostat", null);
        }
        // With no current thermostat, this.thermostat stays null, and onResult later returns
        // without building any steps.
        if (thermostatManager.getThermostat() == null) {
            return;
        }
        if (thermostatId == null) {
            thermostatId = thermostatManager.getThermostat().getId();
        }
        // The first thermostat with an equal id wins; if none matches, thermostat stays null and
        // onResult adds nothing.
        for (Thermostat thermostat : thermostatManager.getAllThermostats()) {
            if (thermostat.getId().equals(thermostatId)) {
                this.thermostat = thermostat;
                break;
            }
        }
        // The layout manager is set here so the adapter attached in onResult can lay out rows.
        mList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mList.addItemDecoration(new DividerItemDecoration(getContext()));
        setHasOptionsMenu(true);
        Drawable play = ContextCompat.getDrawable(getContext(), R.drawable.ic_play_video);
        // SRC_IN keeps the icon's shape and replaces its colors with the mode_none color; the icon
        // is then placed above the button text.
        play.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.mode_none), PorterDuff.Mode.SRC_IN));
        mWatchVideoButton.setCompoundDrawablesWithIntrinsicBounds(null, play, null, null);
    }

    @Override
    public String getScreenName() {
        return getString(hasReceptorType() ? R.string.notice_summary_install_receptor : R.string.drawer_menu_install_guide);
    }

    @Override
    protected Single<Object> createRequest() {
        // If a current thermostat exists and the user is logged in, a placeholder is emitted at
        // once; otherwise synchronization with stored credentials must complete first. The emitted
        // object carries nothing, and onResult does not read it.
        return thermostatManager.getThermostat() != null && user.isLogged() ? Single.just(new Object()) : apiManager.synchronizeWithStoredCredentials(thermostatManager).toSingleDefault(new Object());
    }

    @Override
    protected void handleError(final Throwable t) {
        super.handleError(t);
        // On an authentication error the screen is popped, but only while the fragment manager's
        // state is not saved, because FragmentManager rejects back stack changes after that.
        if (ApiManager.isAuthError(t) && !getParentFragmentManager().isStateSaved()) {
            NavigationUtils.popLastBackStack(getParentFragmentManager());
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Existing items are removed only inside MainActivity; elsewhere the menu is left
        // untouched.
        if (getActivity() instanceof MainActivity) {
            menu.clear();
        }
    }

    @Override
    protected void onResult(final Object o) {
        final List<Summary> paths = new ArrayList<>();
        if (thermostat == null) {
            return;
        }

        // The branches work out as follows. With receptorType set, the list is ReceptorPath plus
        // one pairing summary, 2 entries. Without it, a type id of 1 or a null type gives
        // Uninstall, Wiring and Pairing (3); a multi-energy thermostat gives MultiEnergy,
        // InstallThermostat and Pairing (3); and any other thermostat gives Receptor,
        // ReceptorPairing, InstallThermostat and Pairing (4).
        if ((thermostat.getType() != null && thermostat.getType().getTypeId() != 1) ||
                hasReceptorType()) {
            if (!thermostat.isMultiEnergy() || hasReceptorType()) {
                paths.add(ReceptorPath.buildSummary(requireContext(), thermostatId, receptorType));
                // Only the DHW receptor type uses the DHW pairing summary, which takes a partner
                // flag instead of the thermostat id and type.
                if (receptorType == ReceptorType.DHW) {
                    // If no thermostat matches the id, the label is null and isLorvivikFr is false.
                    final boolean isLorvivikFr = "lorvivik_fr".equals(findPartnerLabel());
                    paths.add(ReceptorPairingDhwPath.buildReceptorPairingDhwSummary(requireContext(), isLorvivikFr));
                } else {
                    paths.add(ReceptorPairingPath.buildReceptorPairingSummary(requireContext(), thermostatId, receptorType));
                }
            } else {
                // The help flag is false when arguments are absent or lack the key; the third
                // argument is always false here.
                boolean isLimitedToOutdoorSensorsOnly = getArguments() != null && getArguments().getBoolean("help", false);
                paths.add(ReceptorMultiEnergyPath.buildReceptorMultiEnergySummary(
                        requireContext(), thermostatId, false, isLimitedToOutdoorSensorsOnly));
            }

            // The receptor-only guide leaves out thermostat installation here and pairing below.
            if (!hasReceptorType()) {
                paths.add(InstallThermostatPath.createInstallThermostatSummary(requireContext()));
            }
        } else {
            paths.add(UninstallPath.buildSummary(requireContext()));
            paths.add(WiringPath.buildSummary(requireContext()));
        }

        if (!hasReceptorType()) {
            paths.add(PairingPath.createPairingSummary(requireContext()));
        }

        // The adapter keeps this list as is; each row's step number comes from its index.
        mList.setAdapter(new SummaryAdapter(paths));
        mWatchVideoButton.setVisibility(hasReceptorType() ? View.GONE : View.VISIBLE);
        if (hasReceptorType()) {
            // The receptor-only guide always has two steps, as traced above, so the count is
            // written directly.
            mSubtitle.setText(getString(R.string.notice_hib_summary_subtitle).replace("{phase_count}", "2"));
        } else {
            // For the full guide the placeholder takes the real step count, for example 4 for a
            // non-multi-energy thermostat whose type id is not 1.
            mSubtitle.setText(getString(R.string.notice_summary_subtitle).replace("{phase_count}", String.valueOf(paths.size())));
        }
    }

    /**
     * Repeats the id lookup to read the matching thermostat's partner label; returns null when the
     * manager is null or no id matches.
     */
    private String findPartnerLabel() {
        final List<Thermostat> thermostats = thermostatManager != null ?
                thermostatManager.getAllThermostats() : new ArrayList<>();
        for (Thermostat t : thermostats) {
            if (t.getId().equals(thermostatId)) {
                return t.getPartner().getPartnerLabel();
            }
        }
        return null;
    }

    /**
     * A non-null receptorType switches the screen into the receptor-only guide, which changes the
     * title, steps, subtitle, video button and quit handling.
     */
    private boolean hasReceptorType() {
        return receptorType != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice_summary, container, false);
    }

    @OnClick(R.id.watch_video_button)
    void onClickVideo() {
        NavigationUtils.openActivityWithBundle(requireActivity(), TutorialActivity.class, null, false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up shows the quit dialog only for the full guide inside WelcomeActivity; returning false
        // elsewhere leaves the item to other handlers.
        if (item.getItemId() == android.R.id.home && getActivity() instanceof WelcomeActivity && receptorType == null) {
            showQuitDialog();
            return true;
        }
        return false;
    }

    @SuppressLint("CheckResult")
    private void showQuitDialog() {
        final AlertDialog dialog = AlertDialog.createDialogWithModeColor("",
                getString(R.string.notice_dialog_quit),
                getString(R.string.global_quit),
                getString(R.string.global_cancel), false);
        // Confirmations are handled on the main thread and only until the fragment pauses, when
        // the subscription is disposed; the returned disposable is not kept because the lifecycle
        // binding ends it.
        dialog.getPositiveClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(this::onQuitConfirmed, Throwable::printStackTrace);
        dialog.show(getParentFragmentManager(), NoticeSummaryFragment.class.getName());
    }

    private void onQuitConfirmed(final Object data) {
        thermostatManager.reset();
        user.reset();
        preferencesManager.clearCredentials();
        // With an empty back stack, the welcome screen is shown again.
        if (getParentFragmentManager().getBackStackEntryCount() == 0) {
            NavigationUtils.popLastBackStack(getParentFragmentManager());
            NavigationUtils.showFragment(getParentFragmentManager(), WelcomeFragment.class);
        } else {
            NavigationUtils.popLastBackStack(getParentFragmentManager());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Uses the same condition as the up button, so both exits from the full guide in
        // WelcomeActivity go through the quit dialog.
        if (getActivity() instanceof WelcomeActivity && receptorType == null) {
            showQuitDialog();
            return true;
        }
        return false;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    /**
     * One guide step: its display text, the Path opened when tapped (null means gateway pairing),
     * and the row index set by the adapter during binding.
     */
    public static class Summary {
        private String text;
        private Path path;
        private int position;

        public Summary(String text, Path path) {
            this.text = text;
            this.path = path;
        }

        public Path getPath() {
            return path;
        }

        public String getText() {
            return text;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Static accessor the row uses to number itself; it reads whatever index the last bind
         * stored, which is 0 before any bind.
         */
        static int getPosition(Summary summary) {
            return summary.position;
        }
    }

    private class SummaryAdapter extends RecyclerView.Adapter<SummaryViewHolder> {

        private final List<Summary> items;

        SummaryAdapter(final List<Summary> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final SummaryViewHolder holder, final int position) {
            final Summary summary = items.get(position);
            // The index is stored before binding so the row can show it one-based; for example,
            // the third entry, position 2, shows "3".
            summary.setPosition(position);
            holder.bind(summary);
        }

        @Override
        public SummaryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new SummaryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_notice_summary_item, parent, false));
        }
    }

    /**
     * Inner, not static, so that onClick can use the enclosing fragment's
     * getParentFragmentManager.
     */
    class SummaryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.step)
        TextView mStep;
        @BindView(R.id.activity_title)
        TextView mTitle;

        Summary summary;

        SummaryViewHolder(final View itemView) {
            super(itemView);
            // Fills mStep and mTitle and installs the click handler through the row's binding
            // class.
            ButterKnife.bind(this, itemView);
        }

        void bind(final Summary summary) {
            this.summary = summary;
            mStep.setText(String.valueOf(Summary.getPosition(summary) + 1));
            mTitle.setText(summary.getText());
        }

        @SuppressLint("CheckResult")
        @OnClick(R.id.click_view)
        void onClick() {
            // A null Path opens PairingPlugGatewayFragment instead of a Path's own screens.
            if (summary.getPath() != null) {
                summary.getPath().show(getParentFragmentManager(), 0);
            } else {
                NavigationUtils.showFragment(getParentFragmentManager(), PairingPlugGatewayFragment.class);
            }
        }
    }
}
