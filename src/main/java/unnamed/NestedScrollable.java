/*
 * Contract for querying whether nested scrolling is enabled and for stopping it.
 */
package unnamed;

public interface NestedScrollable {
    public boolean isNestedScrollingEnabled();

    public void stopNestedScroll();
}
