package unnamed;

public class DialogUtil extends Dialogs {
}
