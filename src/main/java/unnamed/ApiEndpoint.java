/*
 * Fixes the method to POST, so AsyncLoader writes the request document as the body.
 */
package unnamed;

/**
 * An XML endpoint: its request document is posted.
 */
public class ApiEndpoint extends ApiTask {

    public ApiEndpoint(String name, String url, EndpointType type) {
        super(name, url, RequestMethod.POST);
    }
}
