/*
 * Holds a help screen's Gson-mapped content: a title, a description with a left-alignment flag, a
 * logo, a rating flag and an ordered list of Item pages. Gson or the setters fill the fields, and
 * the getters read them back. Only getPages adds behaviour, and it never returns null.
 */
package com.lorvivik.thermostat.models.help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Help {
    @Expose private String description;
    @Expose private boolean descriptionAlignLeft;
    @Expose private String logo;
    /**
     * Read from and written to the JSON key "open_rating"; the other fields use their own names as
     * keys.
     */
    @Expose @SerializedName("open_rating") private boolean openRating;
    @Expose private List<Item> pages;
    @Expose private String title;

    public String getDescription() {
        return this.description;
    }

    public String getLogo() {
        return this.logo;
    }

    public List<Item> getPages() {
        // When no pages were set, a fresh empty list is returned but not stored. Items added to it
        // are lost, and each call gives a new list.
        if (this.pages == null) {
            return new ArrayList<>();
        }
        return this.pages;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isDescriptionAlignLeft() {
        return this.descriptionAlignLeft;
    }

    public boolean isOpenRating() {
        return this.openRating;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionAlignLeft(boolean descriptionAlignLeft) {
        this.descriptionAlignLeft = descriptionAlignLeft;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOpenRating(boolean openRating) {
        this.openRating = openRating;
    }

    public void setPages(List<Item> pages) {
        this.pages = pages;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
