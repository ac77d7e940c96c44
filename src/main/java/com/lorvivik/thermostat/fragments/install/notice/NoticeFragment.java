/*
 * Shows one notice step as a title over a swipeable set of pages. onViewCreated reads parallel
 * arrays of page texts, links, images and warning flags from pathBundle and hands them to a Pager,
 * which creates one NoticePageFragment per text. The page indicator is shown, and page changes
 * listened for, only when there is more than one page. A link tap on a page travels from its
 * listener through the Pager to onPageLinkClicked.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rd.PageIndicatorView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;

public class NoticeFragment extends BaseNoticeFragment implements ViewPager.OnPageChangeListener {
    /**
     * Set only in onViewCreated; onResume relies on it to skip indicator work for single-page or
     * empty steps.
     */
    private boolean hasMultiplePages;
    @BindView(R.id.indicator)
    PageIndicatorView mPageIndicatorView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public void onResume() {
        super.onResume();
        if (this.hasMultiplePages) {
            refreshIndicator();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = this.pathBundle.getString("title");
        this.mTitle.setText(title);
        String[] infos = this.pathBundle.getStringArray("pageInfos");
        String[] links = this.pathBundle.getStringArray("pageLinks");
        int[] medias = this.pathBundle.getIntArray("pageMedias");
        boolean[] warnings = this.pathBundle.getBooleanArray("pageWarnings");
        // Without a texts array no adapter is set, the indicator keeps its layout visibility and
        // hasMultiplePages stays false.
        if (infos != null) {
            // For example, three texts show the indicator and one text hides it.
            this.mPageIndicatorView.setVisibility(infos.length > 1 ? View.VISIBLE : View.GONE);
            this.mViewPager.setAdapter(createPager(infos, links, medias, warnings));
            this.mPageIndicatorView.setViewPager(this.mViewPager);
            boolean z = infos.length > 1;
            this.hasMultiplePages = z;
            if (z) {
                this.mViewPager.addOnPageChangeListener(this);
            }
        }
    }

    protected Pager createPager(String[] infos, String[] links, int[] medias, boolean[] warnings) {
        // Uses the child fragment manager because the pages live inside this fragment's view
        // pager; being protected, this method lets a subclass supply its own Pager.
        return new Pager(getChildFragmentManager(), infos, links, medias, warnings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice, container, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        refreshIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void refreshIndicator() {
    }

    /**
     * Receives the index of the page whose link was tapped; it does nothing here, so a subclass
     * can override it to react.
     */
    protected void onPageLinkClicked(int page) {
    }

    /**
     * newInstance stores a page's content in its arguments, and onViewCreated reads it back from
     * there, together with the position reported on link taps.
     */
    public static class NoticePageFragment extends BaseFragment {
        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.info)
        TextView mInfo;
        @BindView(R.id.link)
        Button mLink;
        private OnClickLinkListener linkListener;
        /**
         * Index of this page in the pager, echoed back to the listener on link taps.
         */
        private int position;

        interface OnClickLinkListener {
            void onLinkClick(int page);
        }

        private void onLinkClicked(View view) {
            if (this.linkListener != null) {
                this.linkListener.onLinkClick(this.position);
            }
        }

        public static NoticePageFragment newInstance(int position, String info, String link, int media, boolean warning) {
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putString("info", info);
            args.putString("link", link);
            args.putInt("media", media);
            args.putBoolean("warning", warning);
            NoticePageFragment fragment = new NoticePageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            this.position = getArguments().getInt("position");
            String info = getArguments().getString("info");
            if (!TextUtils.isEmpty(info)) {
                // Text containing a bold tag is rendered as HTML and anything else as plain text;
                // an empty or missing text leaves the layout's text in place.
                if (info.contains("<b>")) {
                    this.mInfo.setText(Html.fromHtml(info));
                } else {
                    this.mInfo.setText(info);
                }
            }
            String link = getArguments().getString("link");
            if (!TextUtils.isEmpty(link) && this.mLink != null) {
                this.mLink.setVisibility(View.VISIBLE);
                // The link text is wrapped in an underline tag, so a link of Help shows as
                // underlined Help.
                this.mLink.setText(HtmlCompat.fromHtml(String.format("<u>%s</u>", link), HtmlCompat.FROM_HTML_MODE_COMPACT));
                Button button = this.mLink;
                button.setOnClickListener(v -> onLinkClicked(v));
            } else if (this.mLink != null) {
                this.mLink.setVisibility(View.GONE);
            }
            boolean warning = getArguments().getBoolean("warning", false);
            // Warning pages get the warning icon to the left of the text, top-start alignment and
            // the warning color; other pages keep the layout's styling.
            if (warning) {
                this.mInfo.setGravity(Gravity.START | Gravity.TOP);
                this.mInfo.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_notice_warning), null, null, null);
                this.mInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.warning));
            }
            int media = getArguments().getInt("media", -1);
            // A media of 0 leaves the image view as laid out.
            if (media != 0) {
                this.mImage.setImageDrawable(ContextCompat.getDrawable(getContext(), media));
            }
        }

        /**
         * Set by Pager right after it creates the page; with no listener, link taps are ignored.
         */
        public void setOnLinkClickListener(OnClickLinkListener listener) {
            this.linkListener = listener;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_notice_page, container, false);
        }

        @Override
        public String getScreenName() {
            return null;
        }
    }

    class Pager extends FragmentPagerAdapter {
        String[] infos;
        String[] links;
        int[] medias;
        boolean[] warnings;

        Pager(FragmentManager fm, String[] infos, String[] links, int[] medias, boolean[] warnings) {
            super(fm);
            this.infos = infos;
            this.links = links;
            this.medias = medias;
            this.warnings = warnings;
        }

        @Override
        public int getCount() {
            // The texts array sets the page count, and the other arrays are read at the same
            // positions, so media needs an entry for every text.
            return this.infos.length;
        }

        @Override
        public Fragment getItem(int position) {
            String info = this.infos[position];
            // A missing links array gives every page a null link, so no link button is shown.
            String link = this.links != null ? this.links[position] : null;
            int media = this.medias[position];
            // The warnings array may be shorter than the texts. With three texts and one flag,
            // page 0 uses that flag and pages 1 and 2 get false.
            boolean warning = this.warnings != null && this.warnings.length >= position + 1 && this.warnings[position];
            NoticePageFragment fragment = NoticePageFragment.newInstance(position, info, link, media, warning);
            // Routes the page's link tap back to the enclosing fragment with the page index.
            fragment.setOnLinkClickListener(new NoticePageFragment.OnClickLinkListener() {
                @Override
                public final void onLinkClick(int i) {
                    NoticeFragment.this.onPageLinkClicked(i);
                }
            });
            return fragment;
        }
    }
}
