/*
 * Shows a scrollable help screen built from a JSON file in the raw resources. onViewCreated picks
 * the file named by the "data" argument, or falls back to R.raw.help, parses it with Gson into a
 * Help and hands it to HelpAdapter. The adapter filters the pages by the user's access level and
 * the "showInstallGuide" argument. It can put a header row built from the Help itself in front,
 * and it maps each item's view type to a layout and a view holder. An optional "color" argument is
 * stored in the fragment and pushed onto each bound page item, and FirstLastItemSpacesDecoration
 * pads the first and last rows.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.datas.TelephonyManager;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.models.help.Help;
import com.lorvivik.thermostat.models.help.Item;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HelpFragment extends BaseFragment {
    @BindView(R.id.help_list)
    RecyclerView mList;

    @Inject
    Gson gson;

    @Inject
    User user;

    @Inject
    TelephonyManager telephonyManager;

    @Inject
    AppRatingManager appRatingManager;

    private Help help;

    /**
     * Colour from the "color" argument; 0 means none was given, and then items keep their own
     * colour.
     */
    private int color;

    /**
     * Static accessor the inner adapter uses to read color from its enclosing fragment.
     */
    static int getColor(HelpFragment fragment) {
        return fragment.color;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs first so gson, user and the managers are set before the parsing and
        // adapter setup below read them.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectHelpFragment(this);


        super.onViewCreated(view, savedInstanceState);

        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Parsing JSON config file
        Bundle bundle = getArguments();
        // With arguments present the thermostat name starts hidden; only the fallback branch below
        // can show it again.
        if (bundle != null) {
            mThermostatName.setVisibility(View.GONE);

            // data is the name of a raw JSON resource, not an id; it is resolved by name and
            // parsed only when the lookup returns a non-zero id.
            String data = bundle.getString("data", null);
            color = bundle.getInt("color", 0);
            if (data != null) {
                int ref = ResourceUtils.getRawResourceId(getContext(), data);
                if (ref != 0) {
                    help = ResourceUtils.parseRawJson(getContext(), gson, ref, Help.class);
                }
            }
        }
        // Falls back to the default help file when there were no arguments, no data name, an
        // unknown resource name, or the parse gave null.
        if (help == null) {
            // The thermostat name is shown only when a thermostat is known and its display
            // temperature is present and above zero.
            if (thermostatManager.getThermostat() != null &&
                    thermostatManager.getDisplayTemperature() != null
                    && thermostatManager.getDisplayTemperature() > 0) {
                mThermostatName.setVisibility(View.VISIBLE);
            }
            help = ResourceUtils.parseRawJson(getContext(), gson, R.raw.help, Help.class);
        }

        // Passing false gives the first row top padding and the last row bottom padding of
        // screen_padding.
        mList.addItemDecoration(new FirstLastItemSpacesDecoration(getResources().getDimensionPixelSize(R.dimen.screen_padding), false));

        mList.setAdapter(new HelpAdapter(getHelp()));
        setHasOptionsMenu(true);
    }

    @Override
    public String getScreenName() {
        // The title may be a string-resource name: if it resolves, the localised string is
        // returned, otherwise the raw title text; null when there is no help or no title.
        if (getHelp() == null || TextUtils.isEmpty(getHelp().getTitle())) {
            return null;
        }
        int stringId = ResourceUtils.getStringResourceId(getContext(), getHelp().getTitle());
        if (stringId != 0) {
            return getString(stringId);
        }
        return getHelp().getTitle();
    }

    public Help getHelp() {
        return help;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, final MenuInflater inflater) {
        // Clears every item already in the options menu so this screen shows none.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    /**
     * Adapter over the filtered help pages with an optional header row at position 0; every
     * position after the header is shifted down by one to index items.
     */
    class HelpAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private final List<Item> items = new ArrayList<>();
        private final Help help;

        public HelpAdapter(Help help) {
            this.help = help;

            // Install guide entries are kept unless the caller passes showInstallGuide=false.
            boolean showInstallGuide = true;
            if (getArguments() != null) {
                showInstallGuide = getArguments().getBoolean("showInstallGuide", true);
            }

            // Pages keep file order; a page is dropped when the user lacks its account level, or
            // when it links to the notice summary screen and showInstallGuide is false.
            for (Item item : help.getPages()) {
                if (user.hasAccess(item.getAccountLevel())) {
                    if (!"com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment".equals(item.getLink())
                            || showInstallGuide) {
                        items.add(item);
                    }
                }
            }
        }

        /**
         * Maps an adapter position to an index in items: with a header, position 3 becomes index
         * 2; without one the position is used as is.
         */
        private int adjustPosition(int position) {
            return hasHeader() ? position - 1 : position;
        }

        /**
         * A header row exists when the Help has a non-empty logo or description; a title alone
         * does not create one.
         */
        private boolean hasHeader() {
            return !TextUtils.isEmpty(help.getLogo()) || !TextUtils.isEmpty(help.getDescription());
        }

        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Layout chosen from the item view type
            int layoutType = R.layout.view_help_default_item;
            // Types 1, 3, 4 and 14 share the button layout; unlisted types keep the default item
            // layout.
            switch (viewType) {
                case 1:
                case 3:
                case 4:
                case 14:
                    layoutType = R.layout.view_help_button_item;
                    break;
                case 2:
                    layoutType = R.layout.view_help_button_large_bold_item;
                    break;
                case 7:
                    layoutType = R.layout.view_help_external_link_item;
                    break;
                case 6:
                    layoutType = R.layout.view_help_header_item;
                    break;
                case 9:
                    layoutType = R.layout.view_help_tahoma_add_item;
                    break;
                case 8:
                    layoutType = R.layout.view_help_tahoma_add_configuration_item;
                    break;
                case 10:
                    layoutType = R.layout.view_help_tahoma_add_heat_controller_item;
                    break;
                case 12:
                    layoutType = R.layout.view_help_tahoma_create_smart_item;
                    break;
                case 13:
                    layoutType = R.layout.view_help_tahoma_create_want_item;
                    break;
                case 11:
                    layoutType = R.layout.view_help_completed_item;
                    break;
                case 5:
                    layoutType = R.layout.view_help_my_smartphone_item;
                    break;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutType, parent, false);
            // The holder class is chosen separately from the layout: types without a branch here,
            // such as 5, 8 to 12 or unknown ones, get a DefaultViewHolder over whatever layout was
            // inflated above.
            if (viewType == 1) {
                return new ButtonViewHolder(getParentFragmentManager(), view, false);
            } else if (viewType == 2) {
                return new ButtonViewHolder(getParentFragmentManager(), view, true);
            } else if (viewType == 3) {
                return new ModeColorButtonViewHolder(getParentFragmentManager(), view, thermostatManager);
            } else if (viewType == 4) {
                return new TelephonyButtonViewHolderButton(getParentFragmentManager(), view, thermostatManager, HelpFragment.this, telephonyManager);
            } else if(viewType == 14) {
                return new TutorialButtonViewHolderButton(getParentFragmentManager(), view, thermostatManager, getActivity());
            } else if (viewType == 6) {
                return new HeaderViewHolder(view);
            } else if (viewType == 7) {
                return new ExternalLinkViewHolder(getActivity(), view);
            } else if (viewType == 13) {
                return new TahomaCreateSmartWantViewHolder(view);
            } else {
                return new DefaultViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // The header row is an Item built from the Help itself; the rating dialog request runs
            // each time this row is bound.
            if (position == 0 && hasHeader()) {
                holder.bind(new Item(
                        getHelp().getTitle(),
                        getHelp().getDescription(),
                        getHelp().isDescriptionAlignLeft(),
                        getHelp().getLogo()));
                if (getHelp().isOpenRating()) {
                    appRatingManager.showRatingDialog(getParentFragmentManager());
                }
            } else {
                Item item = items.get(adjustPosition(position));
                // A non-zero fragment colour is written into the Item before binding, so holders
                // that check the item colour, such as ModeColorButtonViewHolder, keep this preset
                // colour.
                if (getColor(HelpFragment.this) != 0) {
                    item.setColor(getColor(HelpFragment.this));
                }
                holder.bind(item);

                // Only the first page row can keep a visible top divider; every other row has it
                // hidden.
                if (holder.topDivider != null) {
                    if (adjustPosition(position) == 0
                            && holder.topDivider.getVisibility() == View.VISIBLE) {
                        holder.topDivider.setVisibility(View.VISIBLE);
                    } else {
                        holder.topDivider.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Must agree with onBindViewHolder and getItemCount on when the header exists, or
            // every position would be shifted against items.
            if (position == 0 && hasHeader()) {
                // Header view type
                return 6;
            } else {
                return items.get(adjustPosition(position)).getViewType();
            }
        }

        @Override
        public int getItemCount() {
            // Example: 4 filtered pages plus a description give 5 rows.
            return items.size() + (hasHeader() ? 1 : 0);
        }
    }

    /**
     * Adds vertical spacing only to the first and last adapter rows; rows in between keep zero
     * offsets.
     */
    public static class FirstLastItemSpacesDecoration extends RecyclerView.ItemDecoration {

        private final int firstSpacing;
        private final int lastSpacing;

        /**
         * Constructor to create the decoration item
         *
         * @param spacing   the spacing to use
         * @param inversion true to invert the spacing process
         */
        FirstLastItemSpacesDecoration(final int spacing, final boolean inversion) {
            // With inversion the spacing moves to the inner side: the first row gets it below and
            // the last row above.
            if (inversion) {
                firstSpacing = 0;
                lastSpacing = spacing;
            } else {
                firstSpacing = spacing;
                lastSpacing = 0;
            }
        }

        @Override
        public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
            // Last row: with spacing 16 and no inversion, bottom becomes 16 and top 0.
            if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                outRect.bottom = firstSpacing;
                outRect.top = lastSpacing;
            }
            // Checked after the last-row case, so in a single-row list the first-row offsets win:
            // top 16, bottom 0.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.bottom = lastSpacing;
                outRect.top = firstSpacing;
            }
        }
    }
}
