/*
 * Supplies a tab strip's title views and line indicator from a list of strings. Each title
 * inflates a layout, sets its text and swaps between a selected and a deselected color. Each title
 * also gets a TitleClickListener that reports its position back to the adapter's
 * OnItemClickListener. The indicator's height and offsets are stored as integers and run through
 * DensityUtils.dpToPx when the indicator is built.
 */
package unnamed;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CommonNavigatorAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    /**
     * The color lookups in the title listeners use this context, not the one passed to
     * getTitleView.
     */
    public Context context;
    public List<String> titles;
    public final int xOffset;
    public final int yOffset;
    public final int lineHeight;
    /**
     * Stays null until setItemClickListener is called; until then clicks are dropped, because
     * TitleClickListener checks for null first.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int positon);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The argument order is line height, then x offset, then y offset, which differs from the
     * field order.
     */
    public CommonNavigatorAdapter(Context context, List<String> titles, int lineHeight, int xOffset,
                                  int yOffset) {
        this.context = context;
        this.titles = titles;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.lineHeight = lineHeight;
    }

    @Override
    public int getCount() {
        // A null list counts as no titles, so the strip shows nothing instead of failing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.item_area_title);
        final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
        // position must be below getCount, or get throws.
        titleText.setText(titles.get(position));
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(CommonNavigatorAdapter.this.context.getResources().getColor(R.color.child_title_bar_selected_color2));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(CommonNavigatorAdapter.this.context.getResources().getColor(R.color.color_99_white));
            }

            // Left empty, so the color changes only on selection, with no blending while the pager
            // scrolls.
            @Override
            public void onLeave(int index, int totalCount, float fraction, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float fraction, boolean leftToRight) {

            }
        });
        commonPagerTitleView.setOnClickListener(new TitleClickListener(this, position));
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        float height = DensityUtils.dpToPx(context, lineHeight);
        indicator.setLineHeight(height);
        // The corner radius is twice the converted height; a height of 6 px gives a radius of 12
        // px.
        indicator.setRoundRadius(2 * height);
        indicator.setYOffset(DensityUtils.dpToPx(context, yOffset));
        indicator.setXOffset(DensityUtils.dpToPx(context, xOffset));
        indicator.setColors(Color.parseColor("#FFEEF0"));
        return indicator;
    }

    /**
     * TitleClickListener uses these static accessors to reach the listener and the context.
     */
    public static OnItemClickListener getItemClickListener(CommonNavigatorAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static Context getContext(CommonNavigatorAdapter adapter) {
        return adapter.context;
    }
}
