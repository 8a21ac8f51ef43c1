/*
 * Serializable holder for a config block of the app description: the strings xmppUrl, xmppHost,
 * xmppNs, xmppMuc and xmppGgs and the flags xmppHb, xmppByDevice and xmppAuthByApp. Each has a
 * setter, but only xmppUrl and xmppHost can be read back here; unset strings stay null and flags
 * false.
 */
package unnamed;

import java.io.Serializable;

/**
 * A config block of the app description.
 */
public class XmppConfig implements Serializable {
    private String xmppUrl;
    private String xmppHost;
    private String xmppNs;
    private String xmppMuc;
    private String xmppGgs;
    private boolean xmppHb;
    private boolean xmppByDevice;
    private boolean xmppAuthByApp;

    public String getXmppUrl() {
        return xmppUrl;
    }

    public void setXmppUrl(String xmppUrl) {
        this.xmppUrl = xmppUrl;
    }

    public String getXmppHost() {
        return xmppHost;
    }

    public void setXmppHost(String xmppHost) {
        this.xmppHost = xmppHost;
    }

    public void setXmppNs(String xmppNs) {
        this.xmppNs = xmppNs;
    }

    public void setXmppMuc(String xmppMuc) {
        this.xmppMuc = xmppMuc;
    }

    public void setXmppGgs(String xmppGgs) {
        this.xmppGgs = xmppGgs;
    }

    public void setXmppHb(boolean xmppHb) {
        this.xmppHb = xmppHb;
    }

    public void setXmppByDevice(boolean xmppByDevice) {
        this.xmppByDevice = xmppByDevice;
    }

    public void setXmppAuthByApp(boolean xmppAuthByApp) {
        this.xmppAuthByApp = xmppAuthByApp;
    }
}
