/*
 * Shows languages as a single-choice list in one of three layouts: types 0 and 2 as radio rows and
 * type 1 as image grid cells. A row click stores its position and rebinds every row. During
 * rebinding, the selected row sets its checked look and reports its code and name to the listener.
 * Because the report happens on bind, the listener can hear the same selection more than once, for
 * example each time that row is bound again.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.LanguageInfo;

import java.util.List;

import unnamed.ViewExtKt;

public class LanguageChooseListAdapter extends BaseMultiItemQuickAdapter<LanguageInfo,BaseViewHolder> {

    /**
     * Stays -1 until a row is clicked, and while it is -1 the listener is never called.
     */
    public int selectedPosition = -1;
    public interface OnLanguageSelectedListener {

        /**
         * 选择了一种语言
         * @param code 语言code
         */
        void onLanguageSelected(String code, String language);
    }
    public OnLanguageSelectedListener listener;
    /**
     * The listener must be non-null once a row can be selected, because binding the selected row
     * calls it.
     */
    public LanguageChooseListAdapter(List<LanguageInfo> data, Context mContext, OnLanguageSelectedListener listener) {
        super(data);
        addItemType(0, R.layout.item_language_choose);
        addItemType(2,R.layout.item_language_choose_dialog);
        addItemType(1,R.layout.item_language_choose_grid);
        this.mContext = mContext;
        this.listener = listener;
    }

    public final void bindListItem(BaseViewHolder helper, LanguageInfo data) {
        helper.setText(R.id.language, data.languageName);
        // The click handler captures this bind-time position. setSelectedPosition rebinds all
        // rows, so the captured positions are refreshed after each change.
        int position = helper.getAdapterPosition();
        if (position == selectedPosition) {
            ViewExtKt.setBackgroundRes(helper.getView(R.id.radioBtn),R.drawable.ic_radiobtn_selected);
            listener.onLanguageSelected(data.languageCode, data.languageName);
        } else {
            ViewExtKt.setBackgroundRes(helper.getView(R.id.radioBtn),R.drawable.ic_language_check);
        }
        helper.itemView.setOnClickListener(view -> {
            setSelectedPosition(position);
        });
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public final void bindGridItem(BaseViewHolder helper, LanguageInfo data) {
        String title = extractBracketText(data.languageName);
        // For "Deutsch (German)" the title is "German", and the subtitle, after "(German)" is
        // removed and the text trimmed, is "Deutsch". A name without brackets gives the whole name
        // for both.
        String subTitle = data.languageName.replace("(" + title + ")", "");
        ViewExtKt.setText((TextView) helper.getView(R.id.title), title.trim());
        ViewExtKt.setText((TextView) helper.getView(R.id.subTitle), subTitle.trim());
        ViewExtKt.setImageUrl((ImageView) helper.getView(R.id.background), data.background);
        int position = helper.getAdapterPosition();
        if (position == selectedPosition) {
            ViewExtKt.setVisibility(helper.getView(R.id.grid_selected), View.VISIBLE);
            listener.onLanguageSelected(data.languageCode, data.languageName);
        } else {
            ViewExtKt.setVisibility(helper.getView(R.id.grid_selected), View.GONE);
        }
        helper.itemView.setOnClickListener(view -> {
            setSelectedPosition(position);
        });
    }

    public final String extractBracketText(String input) {
        // Only the first "(" and the first ")" count, so "a (b) (c)" yields "b". Empty brackets,
        // or a ")" before the "(", return the whole input.
        int startBracketIndex = input.indexOf("(");
        int endBracketIndex = input.indexOf(")");
        if (startBracketIndex != -1 && endBracketIndex != -1 && startBracketIndex <= endBracketIndex) {
            String subString = input.substring(startBracketIndex + 1, endBracketIndex);
            if(TextUtils.isEmpty(subString)) return input;
            return subString;
        } else {
            return input;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, LanguageInfo item) {
        // Type 2 binds the same way as type 0, and only their layouts differ. Any other type binds
        // nothing.
        switch (helper.getItemViewType()){
            case 0:
            case 2:
                //列表
                bindListItem(helper,item);
                break;
            case 1:
                bindGridItem(helper,item);
                //网格
                break;
        }
    }
}
