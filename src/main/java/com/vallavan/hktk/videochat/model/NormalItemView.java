/*
 * Provides one bottom-bar tab for the pagerbottomtabstrip library, built from the item_bottom_tab
 * layout with an icon, a title and a message marker. The tab bar drives it through setChecked and
 * setHasMessage, while initialize or the drawable setters supply the two icons it swaps between.
 * Call initialize before the first setChecked; otherwise the stored drawables are null and the
 * icon is cleared.
 */
package com.vallavan.hktk.videochat.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.vallavan.hktk.videochat.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 带描述文字和图片的实现类
 */
public class NormalItemView extends BaseTabItem {

    private ImageView mIcon;
    private  final TextView mTitle;
    private  final View mMessages;

    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;

    /**
     * Both colours start as the same 0x56 alpha black, so the title colour only changes on
     * selection once setTextCheckedColor or setTextDefaultColor gives them different values.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;

    public NormalItemView(Context context) {
        this(context, null);
    }

    public NormalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this view makes the three findViewById lookups below search the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.item_bottom_tab, this, true);
        mIcon =  this.findViewById(R.id.icon);
        mTitle =  this.findViewById(R.id.title);
        mMessages =  this.findViewById(R.id.messages);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void initialize(@DrawableRes int drawable, @DrawableRes int checkedDrawable, String text){

        this.mDefaultDrawable = getResources().getDrawable(drawable);
        this.mCheckedDrawable = getResources().getDrawable(checkedDrawable);
        this.mTitle.setText(text);
    }


    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            // Drawables and colours are read at each toggle, so setter changes show on the next
            // setChecked call, not at once.
            mIcon.setImageDrawable(mCheckedDrawable);
            mTitle.setTextColor(mCheckedTextColor);
        } else {
            mIcon.setImageDrawable(mDefaultDrawable);
            mTitle.setTextColor(mDefaultTextColor);
        }
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        if (hasMessage) {
            mMessages.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the tab layout does not
            // shift when messages arrive.
            mMessages.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setMessageNumber(int number) {
    }

    @Override
    public String getTitle() {
        return mTitle.getText().toString();
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        mDefaultDrawable = drawable;
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        mCheckedDrawable = drawable;
    }

    /**
     * 设置文字选中时的颜色
     */
    public void setTextCheckedColor(@ColorInt int color) {
        mCheckedTextColor = color;
    }

    /**
     * 设置文字默认时的颜色
     */
    public void setTextDefaultColor(@ColorInt int color) {
        mDefaultTextColor = color;
    }
}
