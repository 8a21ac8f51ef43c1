/*
 * A MessageController type with nothing added, implemented by SubscriptionController.
 */
package unnamed;

public interface SubscriptionContract extends MessageController {
}
