// Stand-in for bubble-scroll (not served by the registry): only the members this app calls, under the names it uses.
package cdflynn.android.library.scroller;

/** Told when the user taps or drags over a BubbleScroller. */
public interface ScrollerListener {

    /** A tap on a section. */
    void onSectionSelected(int sectionPosition);

    /** A drag: percentage runs from 0 (top) to 1 (bottom); sectionPosition is the section under it. */
    void onScrollerScrolled(float percentage, int sectionPosition);
}
