/*
 * Holds the chat's pns flag, false until setPnsEnabled is called.
 */
package unnamed;

import java.io.Serializable;

public class ChatConfig implements Serializable {
    private boolean pnsEnabled = false;

    public boolean isPnsEnabled() {
        return pnsEnabled;
    }

    public void setPnsEnabled(boolean pnsEnabled) {
        this.pnsEnabled = pnsEnabled;
    }
}
