package unnamed;

public class ProgressDialog extends Loading {
}
