/*
 * The contract is to set the buddy and the listener, then start and stop listening.
 */
package unnamed;

/**
 * Listens to the XMPP messages of one buddy while started.
 */
public interface MessageController {
    void setBuddy(Buddy buddy);

    void setMessageListener(MessageListener listener);

    void start();

    void stop();
}
