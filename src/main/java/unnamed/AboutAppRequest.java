/*
 * Request for the about-app call, which passes its fixed name to BaseRequest.
 */
package unnamed;

public class AboutAppRequest extends BaseRequest
{

    public AboutAppRequest()
    {
        super("AboutAppQ");
    }

}
