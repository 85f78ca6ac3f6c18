/*
 * Builds its sections once in the constructor and answers all later lookups from them. Each run of
 * consecutive rows with the same first letter becomes one section with its first row as index, the
 * letter as title and its row count as weight. The bubble scroller reads titles and weights, while
 * the list uses the position conversions. A list not sorted by name gives the same letter more
 * than one section.
 */
package unnamed;

import com.vallavan.hktk.videochat.model.CountryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cdflynn.android.library.scroller.SectionScrollAdapter;

/**
 * Splits the country list into sections, one for each run of names that start with the same
 * letter, and maps list positions to sections and back for the bubble scroller and the list.
 */
public class SelectionProvider implements SectionScrollAdapter {
    /**
     * Ordered by first row because they are added in list order; getSectionForPosition depends on
     * that order.
     */
    private final List<Section> sections = new ArrayList<>();
    /**
     * Fixed at construction, so later changes to the country list do not change the range
     * getSection accepts.
     */
    private final int itemCount;

    /** The sections are built from the list as it is now; the list is expected to be filled. */
    public SelectionProvider(List<CountryBean> countries) {
        this.itemCount = countries.size();
        String lastTitle = null;
        int start = 0;
        for (int i = 0; i < countries.size(); i++) {
            String title = titleOf(countries.get(i));
            // A new section starts at each change of title; example: Albania, Algeria, Belgium
            // give A at 0 with weight 2 here, then B at 2 with weight 1 after the loop.
            if (lastTitle != null && !lastTitle.equals(title)) {
                this.sections.add(new Section(start, lastTitle, i - start));
                start = i;
            }
            lastTitle = title;
        }
        // Closes the last run; an empty list leaves lastTitle null and adds no sections.
        if (lastTitle != null) {
            this.sections.add(new Section(start, lastTitle, countries.size() - start));
        }
    }

    private static String titleOf(CountryBean country) {
        String name = country.getCountryName();
        if (name == null || name.isEmpty()) {
            return "#";
        }
        // Locale.ENGLISH keeps the upper-casing of letters such as i the same whatever the
        // device's locale.
        return name.substring(0, 1).toUpperCase(Locale.ENGLISH);
    }

    @Override
    public int getSectionCount() {
        return this.sections.size();
    }

    @Override
    public String getSectionTitle(int position) {
        return this.sections.get(position).getTitle();
    }

    @Override
    public int getSectionWeight(int position) {
        return this.sections.get(position).getWeight();
    }

    /** The section holding the row at position, or null when no row is there. */
    public Section getSection(int position) {
        // Without this check a row past the end would map to the last section; an empty list has
        // itemCount 0, so every position returns null here.
        if (position < 0 || position >= this.itemCount) {
            return null;
        }
        return this.sections.get(getSectionForPosition(position));
    }

    /** The first row of the section; an index out of range is clamped to the first or last section. */
    public int getPositionForSection(int section) {
        if (this.sections.isEmpty()) {
            return 0;
        }
        int index = Math.max(0, Math.min(section, this.sections.size() - 1));
        return this.sections.get(index).getIndex();
    }

    /** The section of the row at position; a position before the first row gives section 0. */
    public int getSectionForPosition(int position) {
        // Walks backwards so the first section found that starts at or before position is the one
        // covering it; the cost grows with the number of sections.
        for (int i = this.sections.size() - 1; i >= 0; i--) {
            if (position >= this.sections.get(i).getIndex()) {
                return i;
            }
        }
        // Reached only for a negative position or when there are no sections.
        return 0;
    }
}
