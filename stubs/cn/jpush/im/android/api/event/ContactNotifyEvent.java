// Stand-in for the JMessage IM SDK's contact event (friend invitations and removals).
package cn.jpush.im.android.api.event;

/**
 * Carries a contact notice's type, sender name, sender app key and reason, all fixed at
 * construction.
 */
public class ContactNotifyEvent {
    public enum Type { invite_received, invite_accepted, invite_declined, contact_deleted }

    private final Type type;
    private final String fromUsername;
    private final String fromUserAppKey;
    private final String reason;

    public ContactNotifyEvent(Type type, String fromUsername, String fromUserAppKey, String reason) {
        this.type = type;
        this.fromUsername = fromUsername;
        this.fromUserAppKey = fromUserAppKey;
        this.reason = reason;
    }

    public Type getType() {
        return type;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public String getfromUserAppKey() {
        return fromUserAppKey;
    }

    public String getReason() {
        return reason;
    }
}
