/*
 * A serializable value object for the app description from the back end: version and store fields,
 * a config, store URL lists and a list of links. Links are found two ways: getAppLinks collects
 * every link of one context sorted by display order, and getLink returns the first link of one
 * context and identifier. Many fields have only setters, so they are filled by whatever parses the
 * description and are read nowhere in this class.
 */
package com.jalriro.appexp.vo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import unnamed.AppConfig;

import java.io.Serializable;

/**
 * The app description that the back end serves.
 */
public class App implements Serializable {
    private String system;
    private String appIdentifier;
    private String trackId;
    private String appTrackId;
    private String minimumVersion;
    private String minimumVersionURL;
    private String latestVersion;
    private String latestVersionURL;
    private Integer versionPromptCount;
    private String name;
    private String logoURL;
    private String description;
    private String url;
    private Date releasedAtXml;
    private String jalriroURL;
    private String releaseNotes;
    private Integer forumId;
    private Integer appForumId;

    public void setSystem(String system) {
        this.system = system;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setAppTrackId(String appTrackId) {
        this.appTrackId = appTrackId;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public void setMinimumVersionURL(String minimumVersionURL) {
        this.minimumVersionURL = minimumVersionURL;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setLatestVersionURL(String latestVersionURL) {
        this.latestVersionURL = latestVersionURL;
    }

    public void setVersionPromptCount(Integer versionPromptCount) {
        this.versionPromptCount = versionPromptCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setReleasedAtXml(Date releasedAtXml) {
        this.releasedAtXml = releasedAtXml;
    }

    public void setJalriroURL(String jalriroURL) {
        this.jalriroURL = jalriroURL;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setForumId(Integer forumId) {
        this.forumId = forumId;
    }

    public void setAppForumId(Integer appForumId) {
        this.appForumId = appForumId;
    }

    /**
     * These are created with the object and are final, so getConfig and the list getters never
     * return null. The getters return the fields themselves, so callers change these lists in
     * place.
     */
    private final AppConfig config = new AppConfig();
    private final List<AppLink> appLinks = new ArrayList<AppLink>();
    private final List<StoreURL> storeURLs = new ArrayList<StoreURL>();
    private final List<StoreURL> storeURLsX = new ArrayList<StoreURL>();

    public AppConfig getConfig() {
        return config;
    }

    public List<StoreURL> getStoreURLs() {
        return storeURLs;
    }

    public List<StoreURL> getStoreURLsX() {
        return storeURLsX;
    }

    /**
     * Appends without checking for a link with the same context and identifier; if there is one,
     * getLink returns whichever was added first.
     */
    public void addAppLinkX(AppLink link) {
        appLinks.add(link);
    }

    /**
     * The links whose context is filter, in display order; null when there are none.
     */
    public List<AppLink> getAppLinks(String filter) {
        List<AppLink> result = new ArrayList<AppLink>();
        for (AppLink link : appLinks) {
            // A link without a context never matches, even when filter is null.
            if (link.getContext() != null && link.getContext().equals(filter)) result.add(link);
        }
        // Collections.sort is stable, so links with equal display order keep the order they were
        // added in. Example: A, B and C added with orders 2, 1 and 2 come out as B, A, C.
        Collections.sort(result, new Comparator<AppLink>() {
            @Override
            public int compare(AppLink a, AppLink b) {
                return Integer.compare(a.getDisplayOrder(), b.getDisplayOrder());
            }
        });
        // Callers must check for null; an empty list is never returned.
        return result.isEmpty() ? null : result;
    }

    /**
     * The URL of the link of context context and identifier identifier, or null.
     */
    public String getLink(String context, String identifier) {
        for (AppLink link : appLinks) {
            // context and identifier must not be null, since equals is called on them. A link with
            // a null context or identifier never matches, and the first match wins.
            if (context.equals(link.getContext()) && identifier.equals(link.getIdentifier())) return link.getAppURL();
        }
        return null;
    }

    public String getWebLink(String identifier) {
        // Uses the "web" context, under which AppLink groups the web links.
        return getLink("web", identifier);
    }

    /**
     * The app's web pages are under its URL.
     */
    public String getWebBaseURL() {
        // Returns the same value as getUrl, so null when no url was set.
        return getUrl();
    }
}
