/*
 * Empty marker returned when the sign-in service confirms the logout.
 */
package unnamed;

public class LogoutResponse {
}
