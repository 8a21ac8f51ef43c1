/*
 * Holds mutable alert settings that start disabled with no bounds.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An alert's settings: on or off, and its optional high and low bounds.
 */
public class AlertConfig implements Serializable {
    private boolean enabled = false;
    /**
     * Null means no high bound; BigDecimal keeps the bound's decimal places exactly.
     */
    private BigDecimal high = null;
    private BigDecimal low = null;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public BigDecimal getHigh() {
        return high;
    }

    public void setHigh(BigDecimal high) {
        this.high = high;
    }

    public BigDecimal getLow() {
        return low;
    }

    public void setLow(BigDecimal low) {
        this.low = low;
    }
}
