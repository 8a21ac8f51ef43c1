/*
 * Carries the member id of a logout request; the id is null when no one is signed in.
 */
package unnamed;

public class LogoutRequest {
    private final String memberId;

    public LogoutRequest(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }
}
