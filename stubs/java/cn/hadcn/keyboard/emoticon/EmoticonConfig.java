// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.emoticon;

import java.util.ArrayList;
import java.util.List;

/** The emoticon sets an EmoticonLayout shows. */
public final class EmoticonConfig {
    private final List<Emoticon> emoticons;

    private EmoticonConfig(List<Emoticon> emoticons) {
        this.emoticons = emoticons;
    }

    public List<Emoticon> getEmoticons() {
        return this.emoticons;
    }

    /** Builds a config. */
    public static final class Builder {
        private List<Emoticon> emoticons = new ArrayList<>();

        /** Sets the sets to show (the list is kept, not copied). */
        public Builder setEmoticons(List<Emoticon> emoticons) {
            this.emoticons = emoticons;
            return this;
        }

        public EmoticonConfig build() {
            return new EmoticonConfig(this.emoticons);
        }
    }
}
