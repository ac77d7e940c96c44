package com.lorvivik.thermostat.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing the titles it was built with. A tap on a row emits that title through getClicks
 * and closes the dialog.
 */
public class ListDialog extends BaseDialog {

    /**
     * Completed in onDestroy, which ends every subscription to it.
     */
    private final PublishSubject<String> clicks = PublishSubject.create();

    @BindView(R.id.list)
    ListView mList;

    public static ListDialog newInstance(List<String> titles) {
        ListDialog dialog = new ListDialog();

        Bundle args = new Bundle();
        // Copied into an ArrayList, the list type a Bundle can hold.
        args.putStringArrayList("titles", new ArrayList<>(titles));
        args.putBoolean("modeColor", false);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);

        List<String> titles = getArguments().getStringArrayList("titles");
        mList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        mList.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void onDestroy() {
        clicks.onComplete();
        super.onDestroy();
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.dialog_list, parent);
    }

    /**
     * Emits the title of the tapped row.
     */
    public Observable<String> getClicks() {
        return clicks;
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clicks.onNext((String) parent.getItemAtPosition(position));
        dismiss();
    }
}
