/*
 * Tappable help row showing a title with an optional left icon, a right icon or arrow, an item
 * color and a caps style. bind enables the row only when the item has data, a link or text.
 * onClick routes on the same fields: text-only items open HtmlTextFragment, "http" links open a
 * view intent, and anything else opens the fragment class named by the link, or HelpFragment when
 * the link is empty. All in-app navigation uses the fragmentManager given at construction.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.models.help.Item;
import com.lorvivik.thermostat.utils.NavigationUtils;

import timber.log.Timber;

class ButtonViewHolder extends BaseViewHolder {

    private final FragmentManager fragmentManager;
    /**
     * When false, item colors are ignored and the layout's text colors are always used.
     */
    private final boolean useItemColor;

    @BindView(R.id.text) TextView mText;

    /**
     * Holds the last right-hand drawable set; a bind that sets none leaves the previous value
     * here.
     */
    Drawable iconRightDrawable;

    /**
     * Colors and typeface are captured from the layout once, so a recycled row can return to its
     * original look when the next item has no color or caps flag.
     */
    private final ColorStateList defaultTextColors;

    private final Typeface defaultTypeface;

    ButtonViewHolder(FragmentManager fragmentManager, View itemView) {
        this(fragmentManager, itemView, true);
    }

    ButtonViewHolder(FragmentManager fragmentManager, View itemView, boolean useItemColor) {
        super(itemView);
        this.useItemColor = useItemColor;
        this.fragmentManager = fragmentManager;
        // mText is already bound here because the superclass constructor ran the binding.
        defaultTypeface = mText.getTypeface();
        defaultTextColors = mText.getTextColors();
    }

    @Override
    public void bind(Item item) {
        super.bind(item);

        // if there is no data to pass down, no link to follow and no text to show, we have no way
        // to display new information for the help page, so we disable this  button
        itemView.setEnabled(
            !TextUtils.isEmpty(item.getData())
                || !TextUtils.isEmpty(item.getLink())
                || !TextUtils.isEmpty(item.getText()));

        String text = getTranslatedString(item.getTitle());
        mText.setText(item.isCaps() ? text.toUpperCase() : text);
        if (item.isCaps()) mText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        else mText.setTypeface(defaultTypeface);

        if (useItemColor && item.getColor() != 0) {
            // OR-ing in 0xff000000 makes an RGB value opaque, e.g. 0x3366CC becomes 0xFF3366CC. A
            // color of 0 counts as unset, so the layout colors come back.
            mText.setTextColor(0xff000000 | item.getColor());
        } else {
            mText.setTextColor(defaultTextColors);
        }

        Drawable iconLeftDrawable = null;
        if (!TextUtils.isEmpty(item.getIcon())) {
            iconLeftDrawable = getIconDrawable(item.getIcon());
        }

        Drawable rightDrawable = null;
        // An explicit right icon wins; otherwise enabled rows get the arrow and disabled rows get
        // no right icon.
        if (!TextUtils.isEmpty(item.getIconRight())) {
            rightDrawable = getIconDrawable(item.getIconRight());
            iconRightDrawable = rightDrawable;
        } else if (itemView.isEnabled()) {
            rightDrawable =
                ContextCompat.getDrawable(getItemContext(), R.drawable.ic_arrow_temp_right);
            iconRightDrawable = rightDrawable;
        }

        mText.setCompoundDrawablesWithIntrinsicBounds(
            iconLeftDrawable, null, rightDrawable, null);
    }

    @OnClick
    void onClick() {
        // Checks run in order: with neither link nor data the item is shown as text. A link at
        // index 0 starting with "http" (https too) opens outside the app. Everything else becomes
        // a fragment.
        if (TextUtils.isEmpty(item.getLink()) && TextUtils.isEmpty(item.getData())) {
            // it's a text to print
            Bundle bundle = new Bundle();
            bundle.putString("title", item.getTitle());
            bundle.putString("text", item.getText());
            NavigationUtils.showFragmentWithArguments(
                fragmentManager, HtmlTextFragment.class, bundle);
        } else if (item.getLink() != null && item.getLink().indexOf("http") == 0) {
            // it's an internet hyperlink
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
            getItemContext().startActivity(i);
        } else {
            // it's a fragment to display
            try {
                // The target fragment gets the row color, the data string and help=true. With link
                // "" and data "x", HelpFragment opens with data "x".
                Bundle b = new Bundle();
                b.putInt("color", item.getColor());
                b.putString("data", item.getData());
                b.putBoolean("help", true);
                NavigationUtils.showFragmentWithArguments(
                    fragmentManager,
                    !TextUtils.isEmpty(item.getLink())
                        ? (Class<? extends BaseFragment>) Class.forName(item.getLink())
                        : HelpFragment.class,
                    b);
            } catch (Exception e) {
                // A non-empty link must be a fully qualified class name; if loading it or
                // navigating throws, the tap is only logged.
                Timber.d(e);
            }
        }
    }
}
