/*
 * Describes a web view screen's page and its chrome. setStartPage turns a bare page name into an
 * asset URL when local is set and clears any tracked URL. getLoadUrl prefers the tracked URL,
 * while getBaseUrl, hasQuery and getData read the plain URL's query. Bars, title and navigation
 * show by default, and fullscreen is off.
 */
package unnamed;

import java.io.Serializable;

/**
 * What a web view screen opens and how: its URL (a local page is one of the app's assets), the
 * URL with tracking when one is set, the error page, its title and bars.
 */
public class BrowserParams implements Serializable {
    public static final String ASSETS = "file:///android_asset/";

    private String title = null;
    private String appName = null;
    private String url = null;
    private String trackedUrl = null;
    private String errorPage = null;
    /**
     * Must be set before setStartPage, which reads it; setting it later leaves a URL already set
     * as it is.
     */
    private boolean local = false;
    private boolean showNavigation = true;
    private boolean showBar = true;
    private boolean showTitle = true;
    private boolean fullscreen = false;

    public BrowserParams(String title) {
        this.title = title;
    }

    public BrowserParams(String title, String appName, String url, String errorPage) {
        this.title = title;
        this.appName = appName;
        this.url = url;
        this.errorPage = errorPage;
    }

    /**
     * A page that is no URL is taken from the assets when this is local.
     */
    public void setStartPage(String page) {
        url = local && !StringUtil.isUrl(page) ? ASSETS + page : page;
        // A new start page drops the tracked URL, which belonged to the previous page.
        trackedUrl = null;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // Unlike setStartPage, keeps the tracked URL and takes the URL as given.
        this.url = url;
    }

    /**
     * The URL to load: the tracked one when set.
     */
    public String getLoadUrl() {
        return trackedUrl != null ? trackedUrl : url;
    }

    public void setTrackedUrl(String trackedUrl) {
        this.trackedUrl = trackedUrl;
    }

    public boolean hasQuery() {
        return url != null && url.indexOf('?') >= 0;
    }

    public String getBaseUrl() {
        // page?x=1 gives page; a URL without ? is returned whole, and null stays null.
        return hasQuery() ? url.substring(0, url.indexOf('?')) : url;
    }

    /**
     * The app command's JSON, from the URL's data parameter.
     */
    public String getData() {
        return StringUtil.getQueryParameter(url, "data");
    }

    /**
     * The error page; one without a scheme is one of the app's assets.
     */
    public String getErrorPage() {
        return errorPage == null || errorPage.contains("://") ? errorPage : ASSETS + errorPage;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppName() {
        return appName;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setShowNavigation(boolean showNavigation) {
        this.showNavigation = showNavigation;
    }

    public boolean isShowBar() {
        return showBar;
    }

    public void setShowBar(boolean showBar) {
        this.showBar = showBar;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
