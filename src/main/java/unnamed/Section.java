/*
 * Plain holder of an index, title and weight, exposed through getters and printed by toString for
 * debugging.
 */
package unnamed;

public class Section {
    public int mIndex;
    public String mTitle;
    public int mWeight;

    /**
     * Values are stored as given, with no range or null checks.
     */
    public Section(int index, String title, int mWeight) {
        mIndex = index;
        mTitle = title;
        this.mWeight = mWeight;
    }

    public int getWeight() {
        return mWeight;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "Section{" +
                "mIndex=" + mIndex +
                ", mTitle='" + mTitle + '\'' +
                ", mWeight=" + mWeight +
                '}';
    }
}
