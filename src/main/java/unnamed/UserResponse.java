/*
 * Carries one Session, set at construction and never changed.
 */
package unnamed;

public class UserResponse {
    private final Session session;

    public UserResponse(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
