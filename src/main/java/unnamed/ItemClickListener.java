/*
 * Callback interface that receives the position of a tapped item.
 */
package unnamed;

public interface ItemClickListener {
    void onItemClick(int position);
}
