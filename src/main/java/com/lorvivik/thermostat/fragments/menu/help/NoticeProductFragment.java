/*
 * Walks the user through the pages of the product notice read from R.raw.help_notice_product, one
 * page per fragment instance. Each instance reads its index from the "pageIndex" argument and
 * shows that page's title, description and optional image. The next button pushes a new instance
 * with the index increased, so the pages stack up in the back stack. On the last page the page
 * stack is popped, or, when "skip" is set, onClickSkip leaves the walkthrough towards programming
 * setup, the main activity or the previous screen.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingPeakRelayFragment;
import com.lorvivik.thermostat.models.help.Help;
import com.lorvivik.thermostat.models.help.Item;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.utils.ResourceUtils;

import javax.inject.Inject;

public class NoticeProductFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.info)
    TextView mInfo;

    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.next_button)
    Button mNextButton;

    @BindView(R.id.skip_button)
    Button mSkipButton;

    @Inject
    Gson gson;

    private Help help;
    private int pageIndex;

    @Override
    public void onResume() {
        super.onResume();
        // Only an AnimationDrawable image is started here and stopped in onPause; other drawables are
        // left alone.
        if (mImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mImage.getDrawable()).start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mImage.getDrawable()).stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectNoticeProductFragment(this);

        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // Parsing JSON config file
        help = ResourceUtils.parseRawJson(getContext(), gson, R.raw.help_notice_product, Help.class);

        pageIndex = 0;
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("pageIndex", 0);
        }

        // The skip button is offered only on the first page and only when the caller passed
        // skip=true.
        boolean skip = pageIndex == 0 && getArguments() != null && getArguments().getBoolean("skip", false);

        // The first page always says discover, even if it is also the last; the last page says
        // finish; others say next step. With 4 pages, indexes 0 to 3 get discover, next, next,
        // finish.
        mNextButton.setText(pageIndex == 0 ? R.string.global_discover : pageIndex == help.getPages().size() - 1 ? R.string.global_finish : R.string.global_next_step);
        mSkipButton.setVisibility(skip ? View.VISIBLE : View.GONE);

        Item item = help.getPages().get(pageIndex);

        // Page title and description are string-resource names resolved by name; data, when
        // present, names a drawable.
        mTitle.setText(ResourceUtils.getStringResourceId(getContext(), item.getTitle()));
        mInfo.setText(ResourceUtils.getStringResourceId(getContext(), item.getDescription()));
        if (!TextUtils.isEmpty(item.getData())) {
            mImage.setImageDrawable(ContextCompat.getDrawable(getContext(), ResourceUtils.getDrawableResourceId(getContext(), item.getData())));
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.notice_product);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, final MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice_product, container, false);
    }

    @OnClick(R.id.next_button)
    void onClickNext() {
        boolean finish = help.getPages().size() - 1 == pageIndex;
        if (finish) {
            if (getArguments() != null && getArguments().getBoolean("skip", false)) {
                onClickSkip();
            } else {
                // Pops pageIndex + 1 back stack entries, e.g. 3 when finishing on index 2.
                NavigationUtils.popBackStackCount(getParentFragmentManager(), pageIndex + 1);
            }
        } else {
            // The arguments are cloned so flags such as skip carry over to the next page while
            // only pageIndex changes; this is why skip is still seen on the last page.
            Bundle args = getArguments() != null ? (Bundle) getArguments().clone() : new Bundle();
            args.putInt("pageIndex", pageIndex + 1);
            NavigationUtils.showFragmentWithBackStack(getParentFragmentManager(), NoticeProductFragment.class, args, true);
        }
    }

    @OnClick(R.id.skip_button)
    void onClickSkip() {
        // Expects the thermostat manager to hold a thermostat; its partner decides whether a
        // programming survey follows, in the peak-relay variant when that partner has one.
        if (thermostatManager.getThermostat().getPartner().hasProgrammingSurvey(getContext())) {
            if (thermostatManager.getThermostat().getPartner().hasPeakRelay(getContext())) {
                NavigationUtils.showFragment(getParentFragmentManager(), ProgrammingPeakRelayFragment.class);
            } else {
                NavigationUtils.showFragment(getParentFragmentManager(), ProgrammingFragment.class);
            }
        } else {
            // Without a survey, inside WelcomeActivity the main activity is opened with the
            // newThermostat intent extra forwarded (false when absent) and the welcome activity
            // finished; elsewhere only the last back stack entry is popped.
            if (getActivity() instanceof WelcomeActivity) {
                Bundle bundle = new Bundle();
                if (getActivity() != null && getActivity().getIntent() != null) {
                    bundle.putBoolean("newThermostat", getActivity().getIntent().getBooleanExtra("newThermostat", false));
                }
                NavigationUtils.openActivityAndFinish(getActivity(), MainActivity.class, bundle);
            } else {
                NavigationUtils.popLastBackStack(getParentFragmentManager());
            }
        }
    }
}
