/*
 * Fills the optional title, description and index views from an item and skips any view the layout
 * lacks. Title and index take the item color when it is nonzero. Otherwise they fall back to
 * layout colors captured at construction. The title keeps a 10dp bottom gap only while a
 * description is shown.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.models.help.Item;
import com.lorvivik.thermostat.utils.MetricsUtils;

class DefaultViewHolder extends BaseViewHolder {

    @BindView(R.id.title) @Nullable TextView mTitle;
    @BindView(R.id.description) @Nullable TextView mDescription;
    @BindView(R.id.index) @Nullable TextView mIndex;

    /**
     * Read once before any bind, so recycled rows can restore the layout colors.
     */
    @Nullable private final ColorStateList mTitleLayoutColors;
    @Nullable private final ColorStateList mIndexLayoutColors;

    DefaultViewHolder(View itemView) {
        super(itemView);
        mTitleLayoutColors = mTitle != null ? mTitle.getTextColors() : null;
        mIndexLayoutColors = mIndex != null ? mIndex.getTextColors() : null;
    }

    @Override
    public void bind(Item item) {
        super.bind(item);

        if (mTitle != null) {
            // Reapplied on every bind because the branches below may have zeroed it for the
            // previous item.
            mTitle.setPadding(
                0, 0, 0, MetricsUtils.dpToPx(getItemContext().getResources(), 10.0F));
            String title = getTranslatedString(item.getTitle());
            // An empty or missing title hides the view, since getTranslatedString returns null for
            // empty input.
            if (!TextUtils.isEmpty(title)) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(title);
                if (item.getColor() != 0) {
                    mTitle.setTextColor(0xff000000 | item.getColor());
                } else {
                    mTitle.setTextColor(mTitleLayoutColors);
                }
            } else {
                mTitle.setVisibility(View.GONE);
            }
        }

        if (mDescription != null) {
            String description = getTranslatedString(item.getDescription());
            if (!TextUtils.isEmpty(description)) {
                mDescription.setVisibility(View.VISIBLE);
                mDescription.setText(description);
            } else {
                // With no description visible, the gap under the title would be empty space, so it
                // is removed.
                if (mTitle != null) {
                    mTitle.setPadding(0, 0, 0, 0);
                }
                mDescription.setVisibility(View.GONE);
            }
        } else {
            if (mTitle != null) {
                mTitle.setPadding(0, 0, 0, 0);
            }
        }

        if (mIndex != null) {
            // Zero or a negative value hides the number; index 3, for example, shows "3" in the
            // item color.
            if (item.getIndex() > 0) {
                mIndex.setVisibility(View.VISIBLE);
                mIndex.setText(String.valueOf(item.getIndex()));
                if (item.getColor() != 0) {
                    mIndex.setTextColor(0xff000000 | item.getColor());
                } else {
                    mIndex.setTextColor(mIndexLayoutColors);
                }
            } else {
                mIndex.setVisibility(View.GONE);
            }
        }
    }
}
