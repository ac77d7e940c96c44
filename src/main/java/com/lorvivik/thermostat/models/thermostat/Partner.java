/*
 * Holds a partner's id and label, and turns the label into Android resource names to fetch
 * per-partner settings: a currency, a hotline number and three feature switches. Each lookup
 * appends the label to a fixed prefix, asks ResourceUtils for the resource id, and treats id 0 as
 * no such resource. The feature checks return true when no label is set, and false when a label is
 * set but its resource is absent, so a labelled partner must declare each feature it offers.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvivik.thermostat.utils.ResourceUtils;

import java.util.Currency;

/**
 * Partner of the thermostat, whose label selects partner-specific resources (currency, hotline, features).
 */
public class Partner {

    /**
     * Read from either the camelCase or the snake_case JSON key, and written under the camelCase
     * one.
     */
    @SerializedName(value = "partnerId", alternate = "partner_id")
    @Expose
    private int partnerId;

    @SerializedName(value = "partnerLabel", alternate = "partner_label")
    @Expose
    private String partnerLabel;

    /**
     * With label xyz this looks up the string resource currency_xyz; Currency.getInstance throws
     * IllegalArgumentException if that string is not an ISO 4217 code.
     */
    public Currency getCurrency(final Context context) {
        final int idResource = ResourceUtils.getStringResourceId(context, "currency_" + partnerLabel);
        return idResource != 0 ? Currency.getInstance(context.getResources().getString(idResource)) : null;
    }

    public String getHotlineNumber(final Context context) {
        if (TextUtils.isEmpty(partnerLabel)) {
            return null;
        }

        final int idResource = ResourceUtils.getStringResourceId(context, "hotline_" + partnerLabel);
        return idResource != 0 ? context.getString(idResource) : null;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getPartnerLabel() {
        return partnerLabel;
    }

    public boolean hasCoaching(final Context context) {
        if (TextUtils.isEmpty(partnerLabel)) {
            return true;
        }

        final int idResource = ResourceUtils.getBoolResourceId(context, "coaching_" + partnerLabel);
        return idResource != 0 && context.getResources().getBoolean(idResource);
    }

    public boolean hasPeakRelay(final Context context) {
        if (TextUtils.isEmpty(partnerLabel)) {
            return true;
        }

        final int idResource = ResourceUtils.getBoolResourceId(context, "peak_relay_" + partnerLabel);
        return idResource != 0 && context.getResources().getBoolean(idResource);
    }

    public boolean hasProgrammingSurvey(final Context context) {
        if (TextUtils.isEmpty(partnerLabel)) {
            return true;
        }

        final int idResource = ResourceUtils.getBoolResourceId(context, "programming_survey_" + partnerLabel);
        return idResource != 0 && context.getResources().getBoolean(idResource);
    }

    /**
     * A non-empty label is also what switches the feature checks from their default of true to
     * resource lookups.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(partnerLabel);
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerLabel(String partnerLabel) {
        this.partnerLabel = partnerLabel;
    }
}
