/*
 * Names the kinds of endpoint a request can go to; DEFAULT is the only one.
 */
package unnamed;

public enum EndpointType {
    /** An XML endpoint that takes the request document as its content. */
    DEFAULT
}
