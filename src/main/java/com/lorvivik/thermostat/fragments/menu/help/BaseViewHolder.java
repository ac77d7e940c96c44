/*
 * Base holder for help list rows: it binds annotated views, keeps the row's Item, and turns
 * resource names from item data into drawables or text. Subclasses call super.bind first, so item
 * is set before their own binding runs and before their click handlers read it.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.models.help.Item;
import com.lorvivik.thermostat.utils.ResourceUtils;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.top_divider) @Nullable View topDivider;
    /**
     * Null until the first bind, and replaced on each bind as the holder is recycled.
     */
    Item item;

    BaseViewHolder(View itemView) {
        super(itemView);
        // ButterKnife binds against the runtime class, so subclass fields are also set once this
        // constructor returns.
        ButterKnife.bind(this, itemView);
    }

    protected Context getItemContext() {
        return itemView.getContext();
    }

    /**
     * Returns null both for an empty name and for a name that resolves to no drawable (id 0).
     */
    protected Drawable getIconDrawable(@Nullable String iconResource) {
        if (TextUtils.isEmpty(iconResource)) return null;

        @DrawableRes
        int drawableId = ResourceUtils.getDrawableResourceId(itemView.getContext(), iconResource);

        return drawableId == 0 ? null : ContextCompat.getDrawable(getItemContext(), drawableId);
    }

    protected String getTranslatedString(@Nullable String value) {
        if (TextUtils.isEmpty(value)) return null;

        @StringRes
        int stringId = ResourceUtils.getStringResourceId(itemView.getContext(), value);

        // An unknown key falls back to the value itself, so literal text in the data shows as
        // written.
        return stringId == 0 ? value : itemView.getContext().getString(stringId);
    }

    public void bind(Item item) {
        this.item = item;
        if (topDivider != null) {
            // GONE rather than INVISIBLE, so a hidden divider takes no space.
            topDivider.setVisibility(item.isTopDivider() ? View.VISIBLE : View.GONE);
        }
    }
}
