// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.emoticon;

/**
 * One key of the emoticon panel. getTimestamp() (the app's name) is the key's event type:
 * 1 = delete key, 2 = blank key, anything else = insert getSubtitle().
 */
public class ChatItem {
    /** Key that inserts its text. */
    public static final int TYPE_TEXT = 0;
    /** Key that deletes one character. */
    public static final int TYPE_DELETE = 1;

    private final int timestamp;
    private final String subtitle;

    public ChatItem(int timestamp, String subtitle) {
        this.timestamp = timestamp;
        this.subtitle = subtitle;
    }

    /** The event type (see the class comment). */
    public int getTimestamp() {
        return this.timestamp;
    }

    /** The text the key inserts. */
    public String getSubtitle() {
        return this.subtitle;
    }
}
