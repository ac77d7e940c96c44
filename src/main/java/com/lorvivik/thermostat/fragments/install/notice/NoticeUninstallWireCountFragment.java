/*
 * Asks how many wires were removed using a three-choice radio group. The notice path moves forward
 * as soon as a choice is made, and the choice is passed on as wireCount in a fresh extras bundle.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;

public class NoticeUninstallWireCountFragment extends BaseNoticeFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.text_view_wire_2)
    TextView mWire2;
    @BindView(R.id.text_view_wire_3)
    TextView mWire3;
    @BindView(R.id.text_view_wire_4)
    TextView mWire4;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = pathBundle.getString("title");
        mTitle.setText(title);

        // One template fills all three labels, with each "{count}" replaced by 2, 3 or 4.
        String wireInfos = getString(R.string.notice_uninstall_locate_wire_count);
        mWire2.setText(wireInfos.replace("{count}", "2"));
        mWire3.setText(wireInfos.replace("{count}", "3"));
        mWire4.setText(wireInfos.replace("{count}", "4"));

        // Starts unchecked so that any tap, even on the count picked earlier, fires a change.
        mRadioGroup.clearCheck();
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice_uninstall_wire_count, container, false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The listener is removed before clearCheck. Otherwise clearCheck would call back here
        // with no checked id, and findViewById would return null before getTag.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.clearCheck();

        Bundle extras = new Bundle();
        // Each radio button's tag must be a numeric string such as "3". A non-numeric tag throws
        // NumberFormatException.
        extras.putInt("wireCount", Integer.valueOf(group.findViewById(checkedId).getTag().toString()));
        path.showNext(getFragmentManager(), currentIndex, extras, 0);
    }
}
