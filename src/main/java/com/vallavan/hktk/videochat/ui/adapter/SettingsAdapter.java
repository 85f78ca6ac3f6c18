/*
 * Binds SettingsListBean rows into item_list_appsettings, each showing a title. For items with
 * hasSwitch it also shows an iOS-style switch set to isCheck, whose changes are forwarded with the
 * bound item to the listener given through setListener.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.SettingsListBean;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsAdapter extends BaseQuickAdapter<SettingsListBean, BaseViewHolder> {

    /**
     * Read when the switch fires, not when the row binds, so a listener set after binding still
     * receives changes. While it is null, changes are dropped.
     */
    public OnSwitchChangedListener listener;

    public SettingsAdapter() {
        super(R.layout.item_list_appsettings);
    }

    @Override
    public void convert(BaseViewHolder helper, SettingsListBean item) {
        helper.setText(R.id.txt_appsettings_item_title, item.title);
        if (item.hasSwitch) {
            helper.setVisible(R.id.cb_appsettings_item, true);
            helper.<SwitchView>getView(R.id.cb_appsettings_item).setChecked(item.isCheck);
            helper.<SwitchView>getView(R.id.cb_appsettings_item).setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                    if (listener != null) {
                        listener.onSwitchChanged(isChecked, item);
                    }
                }
            });
        } else {
            // Rows without a switch make both the switch and the subtitle INVISIBLE, so they keep
            // their space. Switch rows never change the subtitle's visibility.
            helper.setVisible(R.id.cb_appsettings_item, false);
            helper.setVisible(R.id.subTitle, false);
        }
    }

    public void setListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(boolean isChecked, SettingsListBean item);
    }
}
