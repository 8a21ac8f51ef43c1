/*
 * Mutable holder that pairs a platform name with a subscription email and the MessageListener that
 * SubscriptionService.dispatch hands messages to; email and listener start null.
 */
package unnamed;

/**
 * A platform's subscription to the messages of one buddy: the platform's name and the address
 * that the messages are for.
 */
public class Subscription {
    private final String name;
    private String email = null;
    private MessageListener listener = null;

    public Subscription(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public MessageListener getListener() {
        return listener;
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public Subscription getSubscription() {
        // Returns this same object, not a copy.
        return this;
    }
}
