/*
 * Holds the app's selectable backend environments and tracks which one is active, keeping that
 * choice in per-package SharedPreferences. A static block puts one App module with a release and a
 * test environment into the module list. getAppEnvironmentBean loads the saved choice into a
 * static cache the first time it is asked to check. setAppEnvironment writes a new choice to the
 * preferences, updates the cache and notifies registered listeners only when the choice differs.
 */
package com.zenbetec.environmentswitcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenbetec.environmentswitcher.bean.EnvironmentBean;
import com.zenbetec.environmentswitcher.bean.ModuleBean;
import com.zenbetec.environmentswitcher.listener.OnEnvironmentChangeListener;

import java.util.ArrayList;

/**
 * 环境切换
 */

public final class EnvironmentSwitcher {

    /**
     * Stays null until getAppEnvironmentBean runs with check true or setAppEnvironment runs, and
     * is shared by both methods.
     */
    private static EnvironmentBean sCurrentAppEnvironment;
    private static final ArrayList<OnEnvironmentChangeListener> ON_ENVIRONMENT_CHANGE_LISTENERS = new ArrayList<>();
    private static final ArrayList<ModuleBean> MODULE_LIST = new ArrayList<>();
    public static final ModuleBean MODULE_APP = new ModuleBean("App", "");
    public static final EnvironmentBean APP_RELEASE_ENVIRONMENT = new EnvironmentBean
            ("release", "https://api.service.example", "正式", MODULE_APP);
    public static final EnvironmentBean APP_TEST_ENVIRONMENT = new EnvironmentBean
            ("test", "", "测试", MODULE_APP);
    /**
     * Returned whenever check is false, and used as the fallback when no saved environment
     * matches.
     */
    private static final EnvironmentBean DEFAULT_APP_ENVIRONMENT = APP_RELEASE_ENVIRONMENT;

    static {
        // The default goes into the environment list first, so it is the first entry a module list
        // will show.
        MODULE_LIST.add(MODULE_APP);
        MODULE_APP.getEnvironments().add(DEFAULT_APP_ENVIRONMENT);
        MODULE_APP.getEnvironments().add(APP_TEST_ENVIRONMENT);
    }

    public static void addOnEnvironmentChangeListener
            (OnEnvironmentChangeListener onEnvironmentChangeListener) {
        ON_ENVIRONMENT_CHANGE_LISTENERS.add(onEnvironmentChangeListener);
    }

    public static final String getAppEnvironment(Context context, boolean check) {
        return getAppEnvironmentBean(context, check).getUrl();
    }

    public static final EnvironmentBean getAppEnvironmentBean(Context context, boolean check) {
        // With check false, neither preferences nor the cache are touched, so the result is always
        // the release environment.
        if (!check) {
            return DEFAULT_APP_ENVIRONMENT;
        }
        // The preferences are read only once per process, and later calls return the cached bean.
        if (sCurrentAppEnvironment == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context
                    .getPackageName() + ".environmentswitcher", Context.MODE_PRIVATE);
            final String url = sharedPreferences.getString("appEnvironmentUrl",
                    DEFAULT_APP_ENVIRONMENT.getUrl());
            final String name = sharedPreferences.getString("appEnvironmentName",
                    DEFAULT_APP_ENVIRONMENT.getName());
            final String alias = sharedPreferences.getString("appEnvironmentAlias",
                    DEFAULT_APP_ENVIRONMENT.getAlias());
            // A saved entry matches only if url, name and alias all equal one listed environment.
            // A stored triple that fits none of them leaves the cache null, and the default is
            // used.
            for (EnvironmentBean environment : MODULE_APP.getEnvironments()) {
                if (TextUtils.equals(environment.getUrl(), url) && TextUtils.equals(environment
                        .getName(), name) && TextUtils.equals(environment.getAlias(), alias)) {
                    sCurrentAppEnvironment = environment;
                    break;
                }
            }
            if (sCurrentAppEnvironment == null) {
                sCurrentAppEnvironment = DEFAULT_APP_ENVIRONMENT;
            }
        }
        return sCurrentAppEnvironment;
    }

    public static ArrayList<ModuleBean> getModuleList() {
        return MODULE_LIST;
    }

    private static void onEnvironmentChange(ModuleBean module, EnvironmentBean preEnvironment,
            EnvironmentBean currentEnvironment) {
        for (Object onEnvironmentChangeListener : ON_ENVIRONMENT_CHANGE_LISTENERS) {
            // A null listener fails this check and is skipped. The others are called on the
            // caller's thread in the order they were added.
            if (onEnvironmentChangeListener instanceof OnEnvironmentChangeListener) {
                ((OnEnvironmentChangeListener) onEnvironmentChangeListener)
                        .onEnvironmentChanged(module, preEnvironment, currentEnvironment);
            }
        }
    }

    public static void removeAllOnEnvironmentChangeListener() {
        ON_ENVIRONMENT_CHANGE_LISTENERS.clear();
    }

    public static void removeOnEnvironmentChangeListener
            (OnEnvironmentChangeListener onEnvironmentChangeListener) {
        ON_ENVIRONMENT_CHANGE_LISTENERS.remove(onEnvironmentChangeListener);
    }

    public static final void setAppEnvironment(Context context, EnvironmentBean
            environmentBean) {
        // commit() writes synchronously under the same file name that getAppEnvironmentBean reads.
        // The write happens even when the environment is unchanged.
        context.getSharedPreferences(context.getPackageName() + ".environmentswitcher",
                Context.MODE_PRIVATE)
                .edit()
                .putString("appEnvironmentUrl", environmentBean.getUrl())
                .putString("appEnvironmentName", environmentBean.getName())
                .putString("appEnvironmentAlias", environmentBean.getAlias())
                .commit();
        if (!environmentBean.equals(sCurrentAppEnvironment)) {
            // This is null if nothing was cached before, and listeners receive it as it is.
            EnvironmentBean preEnvironment = sCurrentAppEnvironment;
            sCurrentAppEnvironment = environmentBean;
            onEnvironmentChange(MODULE_APP, preEnvironment, sCurrentAppEnvironment);
        }
    }

}
