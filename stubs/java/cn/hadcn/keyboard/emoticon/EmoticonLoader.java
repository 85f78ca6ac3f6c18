// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.emoticon;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Loads the built-in emoji set: the Unicode faces U+1F600..U+1F64F and a delete key. */
public class EmoticonLoader {
    private final Context context;
    private final List<Emoticon> emoticons = new ArrayList<>();

    public EmoticonLoader(Context context) {
        this.context = context;
    }

    /** The loaded sets; the same list is filled by {@link #load()}. */
    public List<Emoticon> getEmoticons() {
        return this.emoticons;
    }

    /** Fills the list once. */
    public void load() {
        if (!this.emoticons.isEmpty()) {
            return;
        }
        List<ChatItem> items = new ArrayList<>();
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            items.add(new ChatItem(ChatItem.TYPE_TEXT, new String(Character.toChars(cp))));
        }
        items.add(new ChatItem(ChatItem.TYPE_DELETE, "\u232B"));
        this.emoticons.add(new Emoticon(items));
    }
}
