/*
 * Holds the success flag that ItemStatusLoader sets from res; it is false until set.
 */
package unnamed;

public class ItemStatusResult {
    private boolean success = false;

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
