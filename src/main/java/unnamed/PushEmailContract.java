/*
 * Extends SubscriptionContract without adding any methods.
 */
package unnamed;

public interface PushEmailContract extends SubscriptionContract {

}
