/*
 * Models a type or subtype as an integer id and a label. The alternate JSON keys let this one
 * class read both a type object and a subtype object.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Type {
    @Expose
    @SerializedName(value = "typeId", alternate = {"subtypeId"})
    private int typeId;
    @Expose
    @SerializedName(value = "typeLabel", alternate = {"subtypeLabel"})
    private String typeLabel;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    /**
     * Valid only when the label is non-null and non-empty; the id is not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(typeLabel);
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }
}
