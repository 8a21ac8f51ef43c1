/*
 * Keeps a platform-specific e-mail subscription in step with the controller's lifecycle. start
 * derives and saves the platform address before the base start, and stop removes the subscription
 * before the base stop. Address changes are passed to the service together with the platform's
 * subscription.
 */
package unnamed;

import javax.inject.Inject;

public class PushEmailController extends SubscriptionController implements PushEmailContract {

    @Inject
    public PushEmailController() {

    }

    @Override
    public void start() {
        applyPlatformEmail();
        super.start();
    }

    @Override
    public void stop() {
        unsubscribe();
        super.stop();
    }

    @Override
    protected void addAddress(String email, String user) {
        getService().addAddress(email, user, platform.getSubscription());
    }

    @Override
    protected void removeAddress(String email, String user) {
        getService().removeAddress(email, user, platform.getSubscription());
    }

    public void applyPlatformEmail() {
        if (platform != null && getService().getAccount() != null && getService().getAccount().getEmail() != null) {
            String userEmail = getService().getAccount().getEmail();
            // insert "-<platform name>" in front of the domain part
            int idx = userEmail.indexOf("@");
            String baseEmail = userEmail.substring(0, idx) + "-" + platform.getName().toLowerCase();
            baseEmail += "@" + userEmail.substring(idx + 1);

            platform.setEmail(baseEmail);
            saveEmail();
        }
    }

    private void saveEmail() {
        if (platform != null) {
            getService().save(platform.getSubscription());
        }
    }

    public void unsubscribe() {
        removeEmail();
    }

    private void removeEmail() {
        if (platform != null) {
            getService().remove(platform.getSubscription());
        }
    }

}
