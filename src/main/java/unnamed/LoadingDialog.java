package unnamed;

public class LoadingDialog extends Loading {
}
