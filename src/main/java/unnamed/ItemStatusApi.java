/*
 * Controller contract for sending one item's status change.
 */
package unnamed;

public interface ItemStatusApi extends ControllerApi<ItemStatusRequest, ItemStatusResult> {

    void requestStatus(String uuid, String status);
}
