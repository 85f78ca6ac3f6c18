// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.emoticon;

import java.util.List;

/** A set of emoticon keys (one page of the panel). */
public class Emoticon {
    private final List<ChatItem> items;

    public Emoticon(List<ChatItem> items) {
        this.items = items;
    }

    public List<ChatItem> getItems() {
        return this.items;
    }
}
