/*
 * Pairs a product serial with an optional partner string for JSON through Gson. The constructors
 * let a caller set the serial alone or both values, and any field left unset stays null.
 */
package com.lorvivik.thermostat.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProduct {
    @Expose
    @SerializedName("partner")
    private String partner;
    @Expose
    @SerializedName("product_serial")
    private String productSerial;

    public String getPartner() {
        return partner;
    }

    public String getProductSerial() {
        return productSerial;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setProductSerial(String productSerial) {
        this.productSerial = productSerial;
    }

    public UserProduct() {
    }

    /**
     * With this constructor, partner stays null.
     */
    public UserProduct(String serial) {
        this.productSerial = serial;
    }

    public UserProduct(String serial, String partner) {
        this.productSerial = serial;
        this.partner = partner;
    }
}
