/*
 * Flattens every module and its environments into one ListView and lets a tap on an environment
 * select it. rows is filled once in onCreate. EnvironmentAdapter draws module rows as headers and
 * environment rows with their URL and a mark. After each choice the whole list is redrawn, so the
 * mark moves to the new current environment.
 */
package com.zenbetec.environmentswitcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetec.environmentswitcher.bean.EnvironmentBean;
import com.zenbetec.environmentswitcher.bean.ModuleBean;

import java.util.ArrayList;

/**
 * 环境切换页面: lists each module with its environments and marks the one in use. Tapping an
 * environment selects it through EnvironmentSwitcher.setAppEnvironment, which stores it and tells
 * the listeners.
 */
public class EnvironmentSwitchActivity extends Activity {
    /**
     * Module rows and environment rows, in display order.
     */
    private final ArrayList<Object> rows = new ArrayList<>();
    private EnvironmentAdapter adapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, EnvironmentSwitchActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs a new task, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.environment_switcher_activity);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        // Rows keep the module order, each module followed by its environments. Two modules with
        // two environments each give [M1, E1, E2, M2, E3, E4], six rows.
        for (ModuleBean module : EnvironmentSwitcher.getModuleList()) {
            this.rows.add(module);
            this.rows.addAll(module.getEnvironments());
        }
        this.adapter = new EnvironmentAdapter();
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Object row = this.rows.get(position);
            if (row instanceof EnvironmentBean) {
                EnvironmentSwitcher.setAppEnvironment(this, (EnvironmentBean) row);
                // setAppEnvironment changes which environment is current, and the redraw asks
                // getAppEnvironmentBean again for every visible row.
                this.adapter.notifyDataSetChanged();
            }
        });
    }

    private final class EnvironmentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return EnvironmentSwitchActivity.this.rows.size();
        }

        @Override
        public Object getItem(int position) {
            return EnvironmentSwitchActivity.this.rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep ListView from handing a module row's recycled view to an
            // environment row, or the other way round. That is why getView can reuse convertView
            // without checking its layout.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position) instanceof ModuleBean ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Module rows are disabled, so they take no taps and show no selection highlight; the
            // click listener's type check covers the same case.
            return getItem(position) instanceof EnvironmentBean;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object row = getItem(position);
            if (row instanceof ModuleBean) {
                View view = convertView != null ? convertView : getLayoutInflater()
                        .inflate(R.layout.environment_switcher_item_module, parent, false);
                // An empty alias falls back to the module's name.
                ModuleBean module = (ModuleBean) row;
                ((TextView) view.findViewById(R.id.tv_name)).setText(module.getAlias().isEmpty()
                        ? module.getName() : module.getAlias());
                return view;
            }
            View view = convertView != null ? convertView : getLayoutInflater()
                    .inflate(R.layout.environment_switcher_item_environment, parent, false);
            EnvironmentBean environment = (EnvironmentBean) row;
            ((TextView) view.findViewById(R.id.tv_name)).setText(environment.getAlias());
            ((TextView) view.findViewById(R.id.tv_url)).setText(environment.getUrl());
            EnvironmentBean current = EnvironmentSwitcher.getAppEnvironmentBean(
                    EnvironmentSwitchActivity.this, true);
            // The current environment is compared by reference, so only the row holding the very
            // object the switcher returns carries the mark.
            view.findViewById(R.id.iv_mark).setVisibility(
                    environment == current ? View.VISIBLE : View.INVISIBLE);
            return view;
        }
    }
}
