// Stand-in for MagicIndicator (not served by the registry): only the members this app calls.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** Position helper used by pager indicators. */
public final class FragmentContainerHelper {

    private FragmentContainerHelper() {
    }

    /**
     * The title position at an index; outside the list, a position imitated by shifting the
     * first or last title by whole title widths (so an indicator can slide past the ends).
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData reference;
        int shift;
        if (index < 0) {
            reference = positionDataList.get(0);
            shift = index;
        } else {
            reference = positionDataList.get(positionDataList.size() - 1);
            shift = index - positionDataList.size() + 1;
        }
        int dx = shift * reference.width();
        PositionData result = new PositionData();
        result.mLeft = reference.mLeft + dx;
        result.mTop = reference.mTop;
        result.mRight = reference.mRight + dx;
        result.mBottom = reference.mBottom;
        result.mContentLeft = reference.mContentLeft + dx;
        result.mContentTop = reference.mContentTop;
        result.mContentRight = reference.mContentRight + dx;
        result.mContentBottom = reference.mContentBottom;
        return result;
    }
}
