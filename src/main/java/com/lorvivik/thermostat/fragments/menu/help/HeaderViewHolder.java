/*
 * Default row that also shows a logo drawn from the item's icon name and, when the item asks for
 * it, left-aligns the description text.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.models.help.Item;

class HeaderViewHolder extends DefaultViewHolder {

    @BindView(R.id.logo) ImageView mLogo;

    HeaderViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void bind(Item item) {
        super.bind(item);

        if (item.isDescriptionAlignLeft()) mDescription.setGravity(Gravity.LEFT);

        // An empty or unresolvable icon name gives null, which hides the logo without leaving
        // space.
        Drawable drawable = getIconDrawable(item.getIcon());

        if (drawable != null) {
            mLogo.setVisibility(View.VISIBLE);
            mLogo.setImageDrawable(drawable);
        } else {
            mLogo.setVisibility(View.GONE);
        }
    }
}
