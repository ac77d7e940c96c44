/*
 * Default row plus a button labelled with the title and tinted with the item color. A tap starts
 * the installed app whose package name is the link, and opens its store page when that fails. When
 * the link contains "http", it is opened as a URL instead.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.app.Activity;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.models.help.Item;
import com.lorvivik.thermostat.utils.NavigationUtils;

class ExternalLinkViewHolder extends DefaultViewHolder {

    private Activity activity;

    @BindView(R.id.button) Button mButton;

    private final ColorFilter defaultFilter;

    ExternalLinkViewHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        // Kept so an item without a color can restore the layout's filter on a recycled button.
        defaultFilter = mButton.getBackground().getColorFilter();
    }

    @Override
    public void bind(Item item) {
        super.bind(item);
        mButton.setText(getTranslatedString(item.getTitle()));

        if (item.getColor() != 0) {
            Drawable background = mButton.getBackground();
            // mutate gives this button its own drawable state, so the tint does not spread to
            // other views sharing the background. SRC_IN keeps the shape and replaces its color.
            background.mutate();
            background.setColorFilter(
                new PorterDuffColorFilter(
                    0xff000000 | item.getColor(), PorterDuff.Mode.SRC_IN));
            mButton.setBackground(background);
        } else {
            mButton.getBackground().setColorFilter(defaultFilter);
        }
    }

    @OnClick(R.id.button)
    void onClick() {
        if (!item.getLink().contains("http")) {
            try {
                getItemContext()
                    .startActivity(
                        getItemContext()
                            .getPackageManager()
                            .getLaunchIntentForPackage(item.getLink()));
            } catch (Exception e) {
                // getLaunchIntentForPackage returns null for an app that is not installed.
                // Starting that fails, and the catch opens the store page with the link as the id.
                NavigationUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=" + item.getLink());
            }
        } else {
            NavigationUtils.openUrl(activity, item.getLink());
        }
    }
}
