// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.emoticon;

/** Told about each tapped emoticon key. */
public interface OnEmoticonClickListener {
    void onEmoticonClick(ChatItem item);
}
