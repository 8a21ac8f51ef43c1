package unnamed;

public class ApiTaskX extends ApiTask {

    public ApiTaskX(String name, String url, RequestMethod method) {
        super(name, url, method);
    }
}
