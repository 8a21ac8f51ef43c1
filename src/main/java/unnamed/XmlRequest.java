/*
 * Builds a request body as an XML string. getBody makes a new StringWriter, writes the root start
 * tag, calls writeBody and closes the root; writeBody here adds Udid, AppKey and Lang from the
 * Trackable, and a subclass override that skips super.writeBody() leaves them out. The element
 * writers all use that writer, so called before the first getBody they throw NullPointerException.
 */
package unnamed;

import com.jalriro.appexp.track.Trackable;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A request document: the root element named in the constructor, the device's identity when a
 * Trackable is set, then what writeBody of a subclass adds.
 */
public class XmlRequest {
    private final String rootName;
    private transient Trackable trackable = null;
    private transient StringWriter writer = null;

    public XmlRequest(String rootName) {
        this.rootName = rootName;
    }

    public void setTrackable(Trackable trackable) {
        this.trackable = trackable;
    }

    public void writeBody() throws IOException {
        if (trackable != null) {
            writeElement("Udid", trackable.getUdid(), false);
            writeElement("AppKey", trackable.getAppKey(), false);
            writeElement("Lang", trackable.getLanguage(), false);
        }
    }

    public String getBody() {
        writer = new StringWriter();
        try {
            writer.write("<" + rootName + ">");
            writeBody();
            writer.write("</" + rootName + ">");
        } catch (IOException e) {
            // A failing writeBody drops the whole body: the caller gets null, never a partial
            // document.
            return null;
        }
        return writer.toString();
    }

    public void startElement(String name) throws IOException {
        writer.write("<" + name + ">");
    }

    public void endElement(String name) throws IOException {
        writer.write("</" + name + ">");
    }

    public void writeValue(String name, String value) throws IOException {
        writeElement(name, value, false);
    }

    /**
     * Writes one element; with cdata the value is written as it is inside a CDATA section,
     * otherwise escaped.
     */
    public void writeElement(String name, String value, boolean cdata) throws IOException {
        startElement(name);
        if (value != null) {
            writer.write(cdata ? "<![CDATA[" + value + "]]>" : escape(value));
        }
        endElement(name);
    }

    private static String escape(String value) {
        // & is replaced first so the ampersands of the entities added next are not escaped again:
        // "a<b&c" becomes "a&lt;b&amp;c".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
