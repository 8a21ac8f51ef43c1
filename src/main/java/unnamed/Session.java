/*
 * Gson-shaped model of a signed-in user, read from the service's JSON and stored by SsoController;
 * Member holds the profile fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

/**
 * A signed-in user as the sign-in service describes it: the member and the loyalty account.
 */
public class Session implements Serializable {
    /**
     * Gson builds the object through the implicit no-argument constructor, so member stays a blank
     * Member when the JSON has no member key.
     */
    private Member member = new Member();
    private AccountHolder account = null;

    public Member getMember() {
        return member;
    }

    public AccountHolder getAccount() {
        return account;
    }

    public static class Member implements Serializable {
        private String id;
        private String name;
        private String displayName;
        private String nickname;
        private String signature;
        private String email;
        private long joined;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public Date getJoinDate() {
            // joined is in epoch milliseconds and 0 means unset, so JSON without joined gives
            // null.
            return joined == 0 ? null : new Date(joined);
        }
    }
}
