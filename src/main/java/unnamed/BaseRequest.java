/*
 * Declares an XmlRequest that adds nothing but its root element name.
 */
package unnamed;

public class BaseRequest extends XmlRequest {

    public BaseRequest(String rootName) {
        super(rootName);
    }
}
