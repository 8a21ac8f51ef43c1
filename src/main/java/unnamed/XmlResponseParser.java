/*
 * Turns an XML reply string into a result for AsyncLoader: empty or unparsable text gives null, a
 * root named Error gives an ErrorCode, and any other root is cleared of blank text and passed to
 * the subclass's parseBody(Node).
 */
package unnamed;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * An AsyncLoader for XML replies: hands the document's root element to parseBody(Node). A root
 * named Error carries the server's error: its attributes code and retry, its text the message.
 */
public abstract class XmlResponseParser extends AsyncLoader {

    public abstract Object parseBody(Node root);

    @Override
    public Object parseBody(String response) {
        if (StringUtil.isEmpty(response)) {
            return null;
        }
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(response))).getDocumentElement();
        } catch (Exception e) {
            return null;
        }
        dropBlankText(root);
        if (root.getNodeName().equals("Error")) {
            // getAttribute returns an empty string for a missing attribute, so a reply without
            // retry gives false.
            return new ErrorCode(root.getAttribute("code"), root.getTextContent(),
                    Boolean.parseBoolean(root.getAttribute("retry")));
        }
        return parseBody(root);
    }

    /**
     * Removes the whitespace between elements, so that every child is an element or its text.
     */
    private static void dropBlankText(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            // The next sibling is read before any removal, because a removed node no longer links
            // to its siblings.
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty()
                    && node.getChildNodes().getLength() > 1) {
                node.removeChild(child);
            } else {
                dropBlankText(child);
            }
            child = next;
        }
    }
}
