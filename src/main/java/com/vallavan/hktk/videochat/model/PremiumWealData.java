/*
 * Pairs a drawable and a string resource id; the field annotations let lint check what is assigned
 * to them.
 */
package com.vallavan.hktk.videochat.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class PremiumWealData {

    @DrawableRes
    public int iconResId;
    @StringRes
    public int descResId;

    public PremiumWealData(int iconResId, int descResId) {
        this.iconResId = iconResId;
        this.descResId = descResId;
    }
}
