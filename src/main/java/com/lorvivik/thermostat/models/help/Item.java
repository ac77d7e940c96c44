/*
 * Describes one entry of a help screen as mapped by Gson: texts, icons, a link, a colour, a view
 * type, an index and several display flags. Every member is a plain accessor except
 * getAccountLevel, which supplies a default, and the topDivider field, which starts as true.
 * Instances come from Gson, from the no-argument constructor plus setters, or from the
 * four-argument constructor that fills title, description, alignment and icon.
 */
package com.lorvivik.thermostat.models.help;

import com.google.gson.annotations.Expose;

public class Item {
    @Expose private String accountLevel;
    @Expose private boolean caps;
    @Expose private int color;
    @Expose private String data;
    @Expose private String description;
    @Expose private boolean descriptionAlignLeft;
    @Expose private String icon;
    @Expose private String iconRight;
    @Expose private int index;
    @Expose private String link;
    @Expose private String text;
    @Expose private boolean tintIcon;
    @Expose private boolean tintText;
    @Expose private String title;
    /**
     * Both constructors run this initializer, so an item keeps its divider unless the JSON or
     * setTopDivider sets false.
     */
    @Expose private boolean topDivider = true;
    @Expose private int viewType;

    /**
     * Gson uses a no-argument constructor when one exists, so field initializers such as
     * topDivider = true take effect for parsed items.
     */
    public Item() {
    }

    public String getAccountLevel() {
        // A missing level, whether never set or set to null, reads as "child"; callers never
        // receive null from this getter.
        if (this.accountLevel == null) {
            return "child";
        }
        return this.accountLevel;
    }

    public int getColor() {
        return this.color;
    }

    public String getData() {
        return this.data;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getIconRight() {
        return this.iconRight;
    }

    public int getIndex() {
        return this.index;
    }

    public String getLink() {
        return this.link;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public int getViewType() {
        return this.viewType;
    }

    public boolean isCaps() {
        return this.caps;
    }

    public boolean isDescriptionAlignLeft() {
        return this.descriptionAlignLeft;
    }

    public boolean isTintIcon() {
        return this.tintIcon;
    }

    public boolean isTintText() {
        return this.tintText;
    }

    public boolean isTopDivider() {
        return this.topDivider;
    }

    public void setAccountLevel(String accountLevel) {
        this.accountLevel = accountLevel;
    }

    public void setCaps(boolean caps) {
        this.caps = caps;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionAlignLeft(boolean descriptionAlignLeft) {
        this.descriptionAlignLeft = descriptionAlignLeft;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconRight(String iconRight) {
        this.iconRight = iconRight;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTintIcon(boolean tintIcon) {
        this.tintIcon = tintIcon;
    }

    public void setTintText(boolean tintText) {
        this.tintText = tintText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopDivider(boolean topDivider) {
        this.topDivider = topDivider;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Sets only the four given fields. The rest keep their defaults: color, index and viewType are
     * 0, the other flags are false, and topDivider is true.
     */
    public Item(String title, String description, boolean descriptionAlignLeft, String icon) {
        this.title = title;
        this.description = description;
        this.descriptionAlignLeft = descriptionAlignLeft;
        this.icon = icon;
    }
}
