/*
 * Carries one member id, set at construction and never changed.
 */
package unnamed;

public class UserRequest {
    private final String memberId;

    public UserRequest(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }
}
