// Stand-in for bubble-scroll (not served by the registry): only the members this app needs.
package cdflynn.android.library.scroller;

/** The sections a BubbleScroller shows. */
public interface SectionScrollAdapter {

    int getSectionCount();

    /** The short title (e.g. a letter) shown for a section. */
    String getSectionTitle(int position);

    /** Relative size of a section; the scroller gives it that share of its height. */
    int getSectionWeight(int position);
}
