/*
 * Immutable result holder whose checks all depend on whether error is set; the retry and report
 * checks defer to the ErrorCode's own flags.
 */
package unnamed;

/**
 * What a loader made of one request: the request, and either the parsed data (none where the
 * reply held none) or an error.
 */
public class ParseResult<Q, R> {
    private final Q request;
    private final R data;
    private final ErrorCode error;

    public ParseResult(Q request, R data, ErrorCode error) {
        this.request = request;
        this.data = data;
        this.error = error;
    }

    public Q getRequest() {
        return request;
    }

    public R getData() {
        return data;
    }

    public ErrorCode getError() {
        return error;
    }

    /**
     * Without an error; the data may be null, where the reply held none.
     */
    public boolean isSuccess() {
        return error == null;
    }

    public boolean hasError() {
        return error != null;
    }

    public boolean hasError(String code) {
        // Matches by equals on the error's code, and is false when there is no error.
        return error != null && error.getCode().equals(code);
    }

    public boolean shouldRetry() {
        // False without an error; otherwise the ErrorCode decides.
        return error != null && error.isRetryable();
    }

    public boolean isReportable() {
        return error != null && error.isReportable();
    }
}
