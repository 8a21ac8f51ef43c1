/*
 * An immutable error value that results carry; the constants name the codes made here for no
 * network, a failed connection and an unreadable reply.
 */
package unnamed;

import java.io.Serializable;

/**
 * An error that a request ended with: its code, its message and whether trying again may help.
 */
public class ErrorCode implements Serializable {
    public static final String E_NO_NETWORK = "E_NO_NETWORK";
    public static final String E_NETWORK = "E_NETWORK";
    public static final String E_PARSE = "E_PARSE";

    private final String code;
    private final String message;
    private final boolean retryable;

    public ErrorCode(String code, String message, boolean retryable) {
        this.code = code;
        this.message = message;
        this.retryable = retryable;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRetryable() {
        return retryable;
    }

    /**
     * Errors that the device itself caused (no network, no connection) are not reported.
     */
    public boolean isReportable() {
        // Only the two network codes are held back: E_PARSE and any code from a reply, such as
        // E_DELETE, count as reportable.
        return !E_NO_NETWORK.equals(code) && !E_NETWORK.equals(code);
    }

    @Override
    public String toString() {
        // Gives, for example, "E_PARSE: Unparsable reply".
        return code + ": " + message;
    }
}
