/*
 * HTTP method for an API call, which decides where the body goes.
 */
package unnamed;

public enum RequestMethod {
    /** The body goes in the query string, as the parameter q. */
    GET,
    /** The body goes in the request's content. */
    POST
}
