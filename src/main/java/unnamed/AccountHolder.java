/*
 * Holds a member's loyalty account for serialization, with getters only; no code here sets the
 * fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * A member's loyalty account: level, points and badges.
 */
public class AccountHolder implements Serializable {
    /**
     * Null unless filled in, so callers check it before reading the level, points or badges.
     */
    private Account account = null;

    public Account getAccount() {
        return account;
    }

    public static class Account implements Serializable {
        private String levelName;
        private int points;
        private String badgeSummary;

        public String getLevelName() {
            return levelName;
        }

        public int getPoints() {
            return points;
        }

        public String getBadgeSummary() {
            return badgeSummary;
        }
    }
}
