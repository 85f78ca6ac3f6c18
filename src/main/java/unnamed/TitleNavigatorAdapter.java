/*
 * Supplies a MagicIndicator CommonNavigator with one title view per string and a single line
 * indicator. The navigator asks getCount for the number of tabs and builds each tab through
 * getTitleView. As the page changes it calls onSelected and onDeselected on those views, which
 * swaps their text size between the two sp values. Clicks go to a listener that can be set or
 * replaced at any time.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.vallavan.hktk.videochat.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab titles whose selected title is drawn larger than the others (sizes in sp), with an
 * underline in the given LinePagerIndicator mode. A click on a title goes to the item click
 * listener with the title's index.
 */
public class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    private final Context context;
    private final List<String> titles;
    private final int selectedTextSize;
    private final int normalTextSize;
    private final int indicatorMode;
    /**
     * Read at click time, so it may be set after the views exist; while it is null, clicks do
     * nothing.
     */
    private OnItemClickListener itemClickListener;

    public TitleNavigatorAdapter(Context context, List<String> titles, int selectedTextSize, int normalTextSize,
                                 int indicatorMode) {
        this.context = context;
        this.titles = titles;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
        this.indicatorMode = indicatorMode;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as no tabs, so the navigator builds no titles.
        return this.titles == null ? 0 : this.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // ColorTransitionPagerTitleView blends between the normal and selected colours while
        // swiping. The overrides call super first to keep that colour handling, then add the size
        // switch.
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
            @Override
            public void onSelected(int selectedIndex, int totalCount) {
                super.onSelected(selectedIndex, totalCount);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, TitleNavigatorAdapter.this.selectedTextSize);
            }

            @Override
            public void onDeselected(int deselectedIndex, int totalCount) {
                super.onDeselected(deselectedIndex, totalCount);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, TitleNavigatorAdapter.this.normalTextSize);
            }
        };
        // Colours come from the adapter's own context; the context passed in is only used to build
        // the view.
        titleView.setNormalColor(ViewUtils.getColor(this.context, R.color.title_bar_nor_color));
        titleView.setSelectedColor(ViewUtils.getColor(this.context, R.color.timo_));
        // Every title starts at the normal size; the selected one grows only when the navigator
        // calls onSelected.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.normalTextSize);
        titleView.setText(this.titles.get(index));
        // index is captured per view, so each title reports its own position; for example, the
        // third title reports 2.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TitleNavigatorAdapter.this.itemClickListener != null) {
                    TitleNavigatorAdapter.this.itemClickListener.onItemClick(view, index);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(this.indicatorMode);
        indicator.setColors(ViewUtils.getColor(this.context, R.color.timo_));
        // A 3 dp line with a 1.5 dp corner radius, half its height, so both ends are fully
        // rounded.
        indicator.setLineHeight(DensityUtils.dp(3.0f));
        indicator.setRoundRadius(DensityUtils.dp(1.5f));
        return indicator;
    }
}
