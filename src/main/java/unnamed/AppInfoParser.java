/*
 * Turns an XML about-app response into an AppHolder whose App carries its settings, links, store
 * URLs and config sections. execute stores the task and request and starts the parser, and
 * parseBody passes a response node to buildResult, which looks for App elements. parseApp maps
 * each child element to an App setter by its exact, case-sensitive name. It hands Config,
 * AppLinks, StoreURLs and StoreURLsX to nested parsers, which fill objects obtained from the App.
 * Unknown elements are ignored, and a repeated element overwrites the earlier value.
 */
package unnamed;

import com.jalriro.appexp.vo.App;
import com.jalriro.appexp.vo.AppLink;
import com.jalriro.appexp.vo.StoreURL;

import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppInfoParser extends XmlResponseParser {

    /**
     * Set by execute and read by getRequest and getBody; it is null until execute runs, so getBody
     * needs execute to be called first.
     */
    private AboutAppRequest request = null;

    @Override
    public Object parseBody(Node body) {
        return buildResult(body);
    }

    @Override
    public Object getRequestObject() {
        return getRequest();
    }

    /**
     * The request is stored before start so that getBody and getRequestObject already see it once
     * the parser runs.
     */
    public void execute(ApiTask task, AboutAppRequest req) {
        setTask(task);

        request = req;
        start();
    }

    public AboutAppRequest getRequest() {
        return request;
    }

    @Override
    public String getBody() {
        return request.getBody();
    }

    /**
     * Returns null when the node is null or has no children. Otherwise it returns a holder whose
     * App stays null if there is no App child. With several App children each one replaces the one
     * before, so the last is kept.
     */
    public AppHolder buildResult(Node response) {
        AppHolder h = null;

        if (response != null) {
            NodeList l = response.getChildNodes();
            if (l != null && l.getLength() > 0) {
                Node n = null;
                h = new AppHolder();
                // Every child is visited, not just the first, so App may appear after other
                // elements.
                for (int i = 0; i < l.getLength(); ++i) {
                    n = l.item(i);

                    // Text nodes between elements report the DOM name #text, so they fall through
                    // every name check here and in the parsers below.
                    if (n.getNodeName().equals("App")) {
                        h.setApp(parseApp(n));
                    }
                }
            }
        }

        return h;
    }

    /**
     * Returns null for a node without children, and buildResult then stores that null as the
     * holder's App.
     */
    private App parseApp(Node node) {
        App app = null;

        if (node != null) {
            NodeList list = node.getChildNodes();
            if (list != null && list.getLength() > 0) {

                // An App is created as soon as the node has children, even if none of them is
                // recognised.
                app = new App();

                Node n = null;
                String val = null;
                String name = null;
                for (int i = 0; i < list.getLength(); ++i) {
                    n = list.item(i);
                    name = n.getNodeName();

                    // A child's value is the node value of its first child: <Name>Demo</Name>
                    // gives Demo, <Name/> gives null, and a first child that is itself an element
                    // gives null under the DOM rules.
                    if (n.getChildNodes() != null && n.getChildNodes().getLength() > 0) {
                        val = n.getChildNodes().item(0).getNodeValue();
                    } else {
                        val = null;
                    }

                    if (name.equals("System")) {
                        app.setSystem(val);
                    } else if (name.equals("AppIdentifier")) {
                        app.setAppIdentifier(val);
                    } else if (name.equals("TrackId")) {
                        app.setTrackId(val);
                    } else if (name.equals("AppTrackId")) {
                        app.setAppTrackId(val);
                    } else if (name.equals("MinimumVersion")) {
                        app.setMinimumVersion(val);
                    } else if (name.equals("MinimumVersionURL")) {
                        app.setMinimumVersionURL(val);
                    } else if (name.equals("LatestVersion")) {
                        app.setLatestVersion(val);
                    } else if (name.equals("LatestVersionURL")) {
                        app.setLatestVersionURL(val);
                    } else if (name.equals("VersionPromptCount")) {
                        // An empty element leaves the number null; Integer.valueOf throws
                        // NumberFormatException for non-numeric text, and nothing here catches it.
                        // The same applies to ForumId and AppForumId.
                        app.setVersionPromptCount(val == null ? null : Integer.valueOf(val));
                    } else if (name.equals("Name")) {
                        app.setName(val);
                    } else if (name.equals("ImageURL")) {
                        // ImageURL is stored through setLogoURL; the element name and the setter
                        // name differ.
                        app.setLogoURL(val);
                    } else if (name.equals("Description")) {
                        app.setDescription(val);
                    } else if (name.equals("URL")) {
                        app.setUrl(val);
                    } else if (name.equals("ReleasedAt")) {
                        app.setReleasedAtXml(StringUtil.parseDate(val));
                    } else if (name.equals("JalriroURL")) {
                        app.setJalriroURL(val);
                    } else if (name.equals("ReleaseNotes")) {
                        app.setReleaseNotes(val);
                    } else if (name.equals("ForumId")) {
                        app.setForumId(val == null ? null : Integer.valueOf(val));
                    } else if (name.equals("AppForumId")) {
                        app.setAppForumId(val == null ? null : Integer.valueOf(val));
                    } else if (name.equals("Config")) {
                        // Config is parsed into the object that App.getConfig returns, so that
                        // getter must supply a non-null AppConfig; the section parsers then write
                        // into its sub-objects in place.
                        parseConfig(n, app.getConfig());
                    } else if (name.equals("AppLinks")) {
                        // The App itself is passed because the link is attached through
                        // addAppLinkX rather than through a list getter.
                        parseAppLinks(n, app);
                    } else if (name.equals("StoreURLs")) {
                        // StoreURLs and StoreURLsX fill two separate lists taken from the App, and
                        // each such element adds one entry to its list.
                        parseStoreUrls(n, app.getStoreURLs());
                    } else if (name.equals("StoreURLsX")) {
                        parseStoreUrls(n, app.getStoreURLsX());
                    }

                }
            }
        }

        return app;
    }

    /**
     * Builds a single AppLink from the fields directly inside one AppLinks element. The link is
     * added whenever the element has children, even if none of the names match, so two AppLinks
     * elements give two links.
     */
    private void parseAppLinks(Node node, App app) {
        if (node != null) {
            NodeList nodes = node.getChildNodes();
            if (nodes != null && nodes.getLength() > 0) {
                AppLink ape = new AppLink();

                Node n = null;
                String name = null;
                String value = null;
                for (int i = 0; i < nodes.getLength(); ++i) {
                    n = nodes.item(i);
                    name = n.getNodeName();

                    if (n.getChildNodes() != null && n.getChildNodes().getLength() > 0) {
                        value = n.getChildNodes().item(0).getNodeValue();
                    } else {
                        value = null;
                    }

                    if (name.equals("Context")) {
                        ape.setContext(value);
                    } else if (name.equals("Identifier")) {
                        ape.setIdentifier(value);
                    } else if (name.equals("DisplayOrder")) {
                        // Integer.parseInt throws NumberFormatException for a null value, as from
                        // an empty DisplayOrder, or for non-numeric text. Nothing here catches it,
                        // so it propagates out of parseApp and buildResult.
                        ape.setDisplayOrder(Integer.parseInt(value));
                    } else if (name.equals("Name")) {
                        ape.setName(value);
                    } else if (name.equals("Description")) {
                        ape.setDescription(value);
                    } else if (name.equals("AppURL")) {
                        ape.setAppURL(value);
                    } else if (name.equals("IconURL")) {
                        ape.setIconURL(value);
                    }
                }

                // addAppLinkX runs once per call, after the loop, so an exception inside the loop
                // means no link is added.
                app.addAppLinkX(ape);
            }
        }
    }

    /**
     * Adds one new StoreURL to the list before reading its fields. The list holds the same object,
     * so the setters below still show up in it.
     */
    private void parseStoreUrls(Node node, List<StoreURL> urls) {
        if (node != null) {
            NodeList nodes = node.getChildNodes();
            if (nodes != null && nodes.getLength() > 0) {
                StoreURL url = new StoreURL();
                urls.add(url);

                Node n = null;
                String name = null;
                String value = null;
                for (int i = 0; i < nodes.getLength(); ++i) {
                    n = nodes.item(i);
                    name = n.getNodeName();

                    if (n.getChildNodes() != null && n.getChildNodes().getLength() > 0) {
                        value = n.getChildNodes().item(0).getNodeValue();
                    } else {
                        value = null;
                    }

                    // Unmatched names, including #text nodes, leave the new entry untouched, so an
                    // entry can be added with no fields set.
                    if (name.equals("StoreId")) {
                        url.setStoreId(value);
                    } else if (name.equals("StoreType")) {
                        url.setStoreType(value);
                    } else if (name.equals("StoreName")) {
                        url.setStoreName(value);
                    } else if (name.equals("StoreDesc")) {
                        url.setStoreDesc(value);
                    } else if (name.equals("StoreURL")) {
                        url.setStoreURL(value);
                    } else if (name.equals("AppURL")) {
                        url.setAppURL(value);
                    }
                }
            }
        }
    }

    /**
     * Each recognised section name goes to its own parser together with the matching sub-object
     * from config, so the config getters must return non-null objects.
     */
    private void parseConfig(Node node, AppConfig config) {
        if (node != null) {
            NodeList list = node.getChildNodes();
            if (list != null && list.getLength() > 0) {
                Node n = null;
                String name = null;
                for (int i = 0; i < list.getLength(); ++i) {
                    n = list.item(i);
                    name = n.getNodeName();

                    if (name.equals("Basic")) {
                        parseBasic(n, config.getBasic());
                    } else if (name.equals("GeoLoc")) {
                        parseGeoLoc(n, config.getGeoLoc());
                    } else if (name.equals("Tracker")) {
                        parseTracker(n, config.getTracker());
                    } else if (name.equals("Ads")) {
                        parseAds(n, config.getAds());
                    } else if (name.equals("Xmpp")) {
                        parseXmpp(n, config.getXmpp());
                    } else if (name.equals("Buddies")) {
                        parseBuddies(n, config.getBuddies());
                    } else if (name.equals("AppChats")) {
                        parseAppChats(n, config.getAppChats());
                    } else if (name.equals("Facebook")) {
                        parseFacebook(n, config.getFacebook());
                    }
                }
            }
        }
    }

    /**
     * As in parseApp, this and the config parsers below read a child's first child as its value;
     * an empty child gives null.
     */
    private void parseBasic(Node node, BasicConfig config) {
        if (node != null) {
            NodeList list = node.getChildNodes();
            if (list != null && list.getLength() > 0) {
                Node n = null;
                String name = null;
                String value = null;
                for (int i = 0; i < list.getLength(); ++i) {
                    n = list.item(i);

                    name = n.getNodeName();
                    value = n.hasChildNodes() ? n.getFirstChild().getNodeValue() : null;

                    if (name.equals("VersionPromptCount")) {
                        // Unlike the null check around VersionPromptCount in parseApp, parseInt
                        // here throws NumberFormatException for an empty or non-numeric element.
                        // The same holds for every parseInt in these section parsers.
                        config.setVersionPromptCount(Integer.parseInt(value));
                    } else if (name.equals("RetryInterval")) {
                        // Scaled by 1000 before it is stored, so RetryInterval 30 is stored as
                        // 30000. The product uses int arithmetic, so inputs above 2147483 wrap
                        // around.
                        config.setRetryInterval(Integer.parseInt(value) * 1000);
                    } else if (name.equals("ReloadInterval")) {
                        config.setReloadInterval(Integer.parseInt(value) * 1000);
                    } else if (name.equals("EnforceEmail")) {
                        // Boolean.valueOf yields true only for the text true, in any letter case;
                        // null, an empty element or any other text gives false. Every
                        // Boolean.valueOf call below behaves the same way.
                        config.setEnforceEmail(Boolean.valueOf(value));
                    } else if (name.equals("CircleIdentifiers")) {
                        // CircleIdentifiers is kept as the raw text, without splitting.
                        config.setCircleIdentifiers(value);
                    }
                }
            }
        }
    }

    private void parseGeoLoc(Node node, GeoLocConfig config) {
        if (node != null) {
            NodeList list = node.getChildNodes();
            if (list != null && list.getLength() > 0) {
                Node n = null;
                String name = null;
                String value = null;
                for (int i = 0; i < list.getLength(); ++i) {
                    n = list.item(i);

                    name = n.getNodeName();
                    value = n.hasChildNodes() ? n.getFirstChild().getNodeValue() : null;

                    if (name.equals("Loc")) {
                        config.setLoc(value);
                    } else if (name.equals("Interval")) {
                        // Interval is scaled by 1000 as in parseBasic, so 60 becomes 60000, while
                        // Distance below is stored unscaled.
                        config.setInterval(Integer.parseInt(value) * 1000);
                    } else if (name.equals("Distance")) {
                        config.setDistance(Integer.parseInt(value));
                    }
                }
            }
        }
    }

    private void parseTracker(Node node, TrackerConfig config) {
        if (node != null) {
            NodeList list = node.getChildNodes();
            if (list != null && list.getLength() > 0) {
                Node n = null;
                String name = null;
                String value = null;
                for (int i = 0; i < list.getLength(); ++i) {
                    n = list.item(i);

                    name = n.getNodeName();
                    value = n.hasChildNodes() ? n.getFirstChild().getNodeValue() : null;

                    if (name.equals("TrackId")) {
                        config.setTrackId(value);
                    } else if (name.equals("Interval")) {
                        // Interval and EventsInterval are both scaled by 1000, so EventsInterval 5
                        // becomes 5000.
                        config.setInterval(Integer.parseInt(value) * 1000);
                    } else if (name.equals("EventsInterval")) {
                        config.setEventsInterval(Integer.parseInt(value) * 1000);
                    } else if (name.equals("PageAsEvent")) {
                        // PageAsEvent follows the Boolean.valueOf rule, so only the text true, in
                        // any case, turns it on.
                        config.setPageAsEvent(Boolean.valueOf(value));
                    }
                }
            }
        }
    }

    private void parseAds(Node node, AdsConfig config) {
        if (node != null) {
            NodeList list = node.getChildNodes();
            if (list != null && list.getLength() > 0) {
                Node n = null;
                String name = null;
                String value = null;
                for (int i = 0; i < list.getLength(); ++i) {
                    n = list.item(i);

                    name = n.getNodeName();
                    value = n.hasChildNodes() ? n.getFirstChild().getNodeValue() : null;

                    if (name.equals("Interval")) {
                        // Only Interval is numeric here and is scaled by 1000; the boolean element
                        // follows the Boolean.valueOf rule and the two ids are stored as given.
                        config.setInterval(Integer.parseInt(value) * 1000);
                    } else if (name.equals("SkipAdWhirl")) {
                        config.setSkipAdWhirl(Boolean.valueOf(value));
                    } else if (name.equals("AdWhirlId")) {
                        config.setAdWhirlId(value);
                    } else if (name.equals("AdMobId")) {
                        config.setAdMobId(value);
                    }
                }
            }
        }
    }

    private void parseXmpp(Node node, XmppConfig config) {
        if (node != null) {
            NodeList list = node.getChildNodes();
            if (list != null && list.getLength() > 0) {
                Node n = null;
                String name = null;
                String value = null;
                for (int i = 0; i < list.getLength(); ++i) {
                    n = list.item(i);

                    name = n.getNodeName();
                    value = n.hasChildNodes() ? n.getFirstChild().getNodeValue() : null;

                    // Five elements are stored as plain text and three go through Boolean.valueOf.
                    // An empty flag element, or any text other than true, sets the flag to false;
                    // an absent element leaves the existing value.
                    if (name.equals("XmppURL")) {
                        config.setXmppUrl(value);
                    } else if (name.equals("XmppHost")) {
                        config.setXmppHost(value);
                    } else if (name.equals("XmppNS")) {
                        config.setXmppNs(value);
                    } else if (name.equals("XmppMuc")) {
                        config.setXmppMuc(value);
                    } else if (name.equals("XmppGgs")) {
                        config.setXmppGgs(value);
                    } else if (name.equals("XmppHB")) {
                        config.setXmppHb(Boolean.valueOf(value));
                    } else if (name.equals("XmppByDevice")) {
                        config.setXmppByDevice(Boolean.valueOf(value));
                    } else if (name.equals("XmppAuthByApp")) {
                        config.setXmppAuthByApp(Boolean.valueOf(value));
                    }
                }
            }
        }
    }

    private void parseBuddies(Node node, BuddiesConfig config) {
        if (node != null) {
            NodeList list = node.getChildNodes();
            if (list != null && list.getLength() > 0) {
                Node n = null;
                String name = null;
                String value = null;
                for (int i = 0; i < list.getLength(); ++i) {
                    n = list.item(i);

                    name = n.getNodeName();
                    value = n.hasChildNodes() ? n.getFirstChild().getNodeValue() : null;

                    // Enabled follows the Boolean.valueOf rule; Interval is scaled by 1000, so 120
                    // becomes 120000.
                    if (name.equals("Enabled")) {
                        config.setEnabled(Boolean.valueOf(value));
                    } else if (name.equals("Interval")) {
                        config.setInterval(Integer.parseInt(value) * 1000);
                    }
                }
            }
        }
    }

    private void parseAppChats(Node node, AppChatsConfig config) {
        if (node != null) {
            NodeList list = node.getChildNodes();
            if (list != null && list.getLength() > 0) {
                Node n = null;
                String name = null;
                String value = null;
                for (int i = 0; i < list.getLength(); ++i) {
                    n = list.item(i);

                    name = n.getNodeName();
                    value = n.hasChildNodes() ? n.getFirstChild().getNodeValue() : null;

                    // Same rules as parseBuddies, with MineByUser also read as a boolean.
                    if (name.equals("Enabled")) {
                        config.setEnabled(Boolean.valueOf(value));
                    } else if (name.equals("Interval")) {
                        config.setInterval(Integer.parseInt(value) * 1000);
                    } else if (name.equals("MineByUser")) {
                        config.setMineByUser(Boolean.valueOf(value));
                    }
                }
            }
        }
    }

    private void parseFacebook(Node node, FacebookConfig config) {
        if (node != null) {
            NodeList list = node.getChildNodes();
            if (list != null && list.getLength() > 0) {
                Node n = null;
                String name = null;
                String value = null;
                for (int i = 0; i < list.getLength(); ++i) {
                    n = list.item(i);

                    name = n.getNodeName();
                    value = n.hasChildNodes() ? n.getFirstChild().getNodeValue() : null;

                    // All three values are stored as text without conversion, so no element here
                    // can throw.
                    if (name.equals("AppId")) {
                        config.setAppId(value);
                    } else if (name.equals("AppKey")) {
                        config.setAppKey(value);
                    } else if (name.equals("AppPermission")) {
                        config.setAppPermission(value);
                    }
                }
            }
        }
    }
}
