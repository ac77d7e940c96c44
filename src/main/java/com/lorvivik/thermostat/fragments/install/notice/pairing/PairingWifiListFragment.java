/*
 * Lists the Wi-Fi networks passed in the fragment arguments so the user can pick one during
 * pairing, or switch to manual SSID entry. onViewCreated unwraps the Parceler-wrapped list stored
 * under wifiListKey into a WifiAdapter, whose rows show the SSID and a signal strength icon.
 * Picking a row hands the SSID to the target fragment when that fragment is a
 * PairingWifiPasswordFragment, then pops this screen off the back stack.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.models.Wifi;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.DividerItemDecoration;

import java.util.List;

import org.parceler.Parcels;

public class PairingWifiListFragment extends BasePairingFragment {

    /**
     * Bundle key under which the caller must put the Parcels-wrapped list of Wifi.
     */
    static String wifiListKey = "wifList";

    @BindView(R.id.pairing_wifi_list)
    RecyclerView mList;
    @BindView(R.id.pairing_wifi_list_manual)
    Button mManualButton;

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pairing_wifi_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mList.addItemDecoration(new DividerItemDecoration(getContext()));
        final Bundle bundle = getArguments();
        // Without arguments, no adapter is set and the list shows nothing.
        if (bundle != null) {
            mList.setAdapter(new WifiAdapter(Parcels.unwrap(bundle.getParcelable(wifiListKey))));
        }

        // The label is wrapped in an underline tag and parsed as HTML, so the button text is shown
        // underlined.
        mManualButton.setText(HtmlCompat.fromHtml("<u>" + getString(R.string.appairage_autoconnect_switch_to_manual) + "</u>",
                                                HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    @OnClick(R.id.pairing_wifi_list_manual)
    void onClickManual() {
        NavigationUtils.showFragment(getParentFragmentManager(), PairingWifiSsidPasswordFragment.class);
    }

    final class WifiViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pairing_wifi_info_name)
        TextView mName;

        /**
         * The network this row currently shows, kept so onClick can pass its SSID on.
         */
        private Wifi wifi;

        WifiViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(Wifi wifi) {
            this.wifi = wifi;

            mName.setText(wifi.getSsid());

            LevelListDrawable drawable = (LevelListDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.wifi_signal);
            // Buckets strength by RSSI in dBm: above -70 gives level 3, above -80 gives 2, above
            // -90 gives 1, and anything else gives 0. For example, -75 fails the first test and
            // passes the second, giving level 2. The bounds are exclusive, so exactly -70 also
            // gives level 2.
            drawable.setLevel(wifi.getRssi() > -70 ? 3 : wifi.getRssi() > -80 ? 2 : wifi.getRssi() > -90 ? 1 : 0);
            // Puts the icon at the end side of the name, after the text in the reading direction.
            mName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }

        @OnClick
        void onClick() {
            // Only a PairingWifiPasswordFragment receives the chosen SSID. The back stack is
            // popped once in every case.
            Fragment fragment = PairingWifiListFragment.this.getTargetFragment();
            if (fragment instanceof PairingWifiPasswordFragment) {
                ((PairingWifiPasswordFragment) fragment).setCurrentSsid(wifi.getSsid());
            }

            NavigationUtils.popBackStackImmediate(PairingWifiListFragment.this.getParentFragmentManager());
        }
    }

    final class WifiAdapter extends RecyclerView.Adapter<WifiViewHolder> {

        private List<Wifi> wifis;

        WifiAdapter(List<Wifi> wifis) {
            this.wifis = wifis;
        }

        @Override
        public int getItemCount() {
            return wifis.size();
        }

        @Override
        public void onBindViewHolder(WifiViewHolder holder, int position) {
            // Rebinding a recycled holder replaces its wifi, so a click uses the network the row
            // currently shows.
            holder.bind(wifis.get(position));
        }

        @Override
        public WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row to its parent itself.
            return new WifiViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_pairing_wifi_item, parent, false));
        }
    }

}
