/*
 * Carries nothing; getting one at all stands for a successful delete.
 */
package unnamed;

public class DeleteResponse {
}
