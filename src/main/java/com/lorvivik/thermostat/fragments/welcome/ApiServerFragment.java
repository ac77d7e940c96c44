/*
 * Shows the server choices as a vertical RecyclerView list. onViewCreated injects dependencies,
 * reads the stored server index once into selectedServerId, and installs an adapter with one
 * Server per entry of the titles array, using each entry's position as its id. Each row compares
 * its id with that snapshot, so the current server shows as disabled and accent-colored. Tapping
 * any other row persists its id and leaves the screen at once.
 */
package com.lorvivik.thermostat.fragments.welcome;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the API servers named in R.array.api_titles. Picking one stores its index in preferences
 * and goes back one screen.
 */
public class ApiServerFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerView mList;

    /**
     * Filled by the injector inside onViewCreated and null before that, so nothing may read it
     * earlier.
     */
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * A snapshot taken once per view creation. Rows compare against it, and a tap does not update
     * it.
     */
    private int selectedServerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_api_server, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before the next line, which reads sharedPreferencesManager.
        ThermostatApplication.from(requireContext()).getApplicationComponent().injectApiServerFragment(this);
        selectedServerId = sharedPreferencesManager.getServerUrlsIndex();
        mList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mList.setAdapter(new ServerAdapter());
    }

    private class ServerAdapter extends RecyclerView.Adapter<ServerViewHolder> {

        /**
         * Built once in the constructor. A server's list position equals its id; for example, the
         * third title gets id 2.
         */
        private List<Server> servers;

        ServerAdapter() {
            servers = new ArrayList<>();
            // Safe to call getContext() here because the adapter is only created from
            // onViewCreated, while the fragment is attached.
            TypedArray titles = getContext().getResources().obtainTypedArray(R.array.api_titles);
            int listCount = titles.length();
            for (int i = 0; i < listCount; i++) servers.add(new Server(i, titles.getString(i)));
            // Frees the TypedArray once every title has been copied into a Server, as the
            // resources API requires.
            titles.recycle();
        }

        @Override
        public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_server_item, parent, false);
            return new ServerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ServerViewHolder holder, int position) {
            holder.bind(servers.get(position));
        }

        @Override
        public int getItemCount() {
            return servers.size();
        }
    }

    class ServerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        private Server server;

        ServerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(Server server) {
            this.server = server;
            title.setText(server.getTitle());
            // Both the enabled state and the color are set on every bind, because recycled holders
            // carry the previous row's state. For example, with selectedServerId 1, row 1 is
            // disabled and accent-colored, while rows 0 and 2 are enabled and use the normal text
            // color.
            itemView.setEnabled(selectedServerId != server.getId());
            title.setTextColor(selectedServerId == server.getId()
                ? ContextCompat.getColor(getContext(), R.color.color_accent)
                : ContextCompat.getColor(getContext(), R.color.text_color));
        }

        @OnClick
        void onClick() {
            // Persists the id of the server bound most recently to this holder, then pops the back
            // stack without waiting.
            sharedPreferencesManager.setServerUrlsIndex(server.getId());
            NavigationUtils.popBackStackImmediate(getParentFragmentManager());
        }
    }

    /**
     * Pairs an array position with its display title. It has no setters, so a Server never changes
     * after construction.
     */
    private static class Server {

        private int id;
        private String title;

        Server(int id, String title) {
            this.id = id;
            this.title = title;
        }

        int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    @Override
    public String getScreenName() {
        // A fixed literal, not read from resources.
        return "Serveurs";
    }
}
