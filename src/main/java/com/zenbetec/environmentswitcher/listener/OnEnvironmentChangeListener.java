/*
 * A callback that carries the module whose environment changed, together with the environment
 * before the change and the one after it.
 */
package com.zenbetec.environmentswitcher.listener;

import com.zenbetec.environmentswitcher.bean.EnvironmentBean;
import com.zenbetec.environmentswitcher.bean.ModuleBean;

/**
 * Told by EnvironmentSwitcher when a module's environment changes; oldEnvironment is null when
 * none had been read before.
 */
public interface OnEnvironmentChangeListener {
    void onEnvironmentChanged(ModuleBean module, EnvironmentBean oldEnvironment,
            EnvironmentBean newEnvironment);
}
