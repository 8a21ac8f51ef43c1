/*
 * Each controller owns one Subscription named after PLATFORM; start and stop pass its email and
 * the buddy's id to the subclass's address hooks.
 */
package unnamed;

import javax.inject.Inject;

/**
 * A MessageController that subscribes a platform to its buddy's messages while started.
 */
public abstract class SubscriptionController implements SubscriptionContract {
    public static final String PLATFORM = "CamTalk";

    /**
     * Set by field injection, so the field is null until the object is injected.
     */
    @Inject SubscriptionService service = null;

    protected Subscription platform = new Subscription(PLATFORM);
    private Buddy buddy = null;

    protected abstract void addAddress(String email, String user);

    protected abstract void removeAddress(String email, String user);

    public SubscriptionService getService() {
        return service;
    }

    @Override
    public void setBuddy(Buddy buddy) {
        this.buddy = buddy;
    }

    @Override
    public void setMessageListener(MessageListener listener) {
        platform.setListener(listener);
    }

    @Override
    public void start() {
        // The buddy must be set before start; without one, the user passed is null.
        addAddress(platform.getEmail(), buddy == null ? null : buddy.getId());
    }

    @Override
    public void stop() {
        removeAddress(platform.getEmail(), buddy == null ? null : buddy.getId());
    }
}
