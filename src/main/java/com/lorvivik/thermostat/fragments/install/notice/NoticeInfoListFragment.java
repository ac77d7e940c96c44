/*
 * Shows one notice step as a title, an optional subtitle and a vertical list with dividers. Each
 * row pairs a text from itemInfos with an icon from itemMedias in pathBundle. BeforeStartAdapter
 * reads both arrays at the same position and takes its row count from the texts. It colors a row
 * as a warning when its icon is the warning drawable.
 */
package com.lorvivik.thermostat.fragments.install.notice;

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

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.DividerItemDecoration;

public class NoticeInfoListFragment extends BaseNoticeFragment {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.subtitle)
    TextView mSubtitle;
    @BindView(R.id.title)
    TextView mTitle;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        this.mList.addItemDecoration(new DividerItemDecoration(getContext()));
        String title = this.pathBundle.getString("title");
        String subtitle = this.pathBundle.getString("subtitle", null);
        this.mTitle.setText(title);
        if (subtitle != null) {
            this.mSubtitle.setText(subtitle);
            this.mSubtitle.setVisibility(View.VISIBLE);
        } else {
            // Invisible, not gone, so the subtitle keeps its space and the list does not move up when
            // there is no subtitle.
            this.mSubtitle.setVisibility(View.INVISIBLE);
        }
        // itemMedias needs an entry for every text, since the adapter indexes both arrays by the
        // same position.
        String[] infos = this.pathBundle.getStringArray("itemInfos");
        int[] medias = this.pathBundle.getIntArray("itemMedias");
        this.mList.setAdapter(new BeforeStartAdapter(infos, medias));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice_before_start, container, false);
    }

    /**
     * The holder binds its text view itself when created, so the text is ready for
     * onBindViewHolder.
     */
    static class BeforeStartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;

        BeforeStartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class BeforeStartAdapter extends RecyclerView.Adapter<BeforeStartViewHolder> {
        private int[] iconIds;
        private String[] titles;

        BeforeStartAdapter(String[] titles, int[] iconIds) {
            this.titles = titles;
            this.iconIds = iconIds;
        }

        @Override
        public int getItemCount() {
            return this.titles.length;
        }

        @Override
        public void onBindViewHolder(BeforeStartViewHolder holder, int position) {
            holder.text.setText(this.titles[position]);
            // The icon goes to the left of the text; its id is passed straight to getDrawable, so
            // it has to name a drawable.
            holder.text.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(NoticeInfoListFragment.this.getContext(), this.iconIds[position]), null, null, null);
            // Both branches set the color because holders are reused: a row that showed a warning
            // would otherwise keep the warning color when rebound to a normal item.
            if (this.iconIds[position] == R.drawable.ic_notice_warning) {
                holder.text.setTextColor(ContextCompat.getColor(NoticeInfoListFragment.this.getContext(), R.color.warning));
            } else {
                holder.text.setTextColor(ContextCompat.getColor(NoticeInfoListFragment.this.getContext(), R.color.text_color));
            }
        }

        @Override
        public BeforeStartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BeforeStartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_notice_info_item, parent, false));
        }
    }
}
