/*
 * Item holder that fills a colour into its HTML texts: after the default binding, the item's
 * colour as six hex digits replaces {color} in the translated description and in the fixed if-text
 * string.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.models.help.Item;

public class TahomaCreateSmartWantViewHolder extends DefaultViewHolder {

    @BindView(R.id.if_text)
    TextView mIfText;

    TahomaCreateSmartWantViewHolder(@NonNull final View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final Item item) {
        super.bind(item);
        // Alpha is masked off and the RGB part padded to six uppercase digits, e.g. 0xFF00A0FF
        // gives "00A0FF" and 0 gives "000000".
        String format = String.format( "%06X", (0xFFFFFF & item.getColor()));
        mDescription.setText(Html.fromHtml(getTranslatedString(item.getDescription()).replace("{color}", format)));
        mIfText.setText(Html.fromHtml(getItemContext().getString(R.string.help_tahoma_create_smart_3_if).replace("{color}", format)));
    }
}
