/*
 * A serializable link entry of the app description, matched by context and identifier and ordered
 * by displayOrder. Name, description and icon URL have setters but no getters here.
 */
package com.jalriro.appexp.vo;

import java.io.Serializable;

/**
 * A link of the app description. Its context groups it: the links tab shows those of its filter, "web" holds the web links and "api" the back end's.
 */
public class AppLink implements Serializable {
    private String context;
    private String identifier;
    /**
     * Stays 0 when never set, so in getAppLinks an unset link sorts before any link with a
     * positive order.
     */
    private int displayOrder;
    private String name;
    private String description;
    private String appURL;
    private String iconURL;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppURL() {
        return appURL;
    }

    public void setAppURL(String appURL) {
        this.appURL = appURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }
}
