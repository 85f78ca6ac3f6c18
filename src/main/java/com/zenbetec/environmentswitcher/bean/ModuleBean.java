/*
 * A named module that owns a growing list of its environments. Only that list changes after
 * construction.
 */
package com.zenbetec.environmentswitcher.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A part of the app whose server address can be switched, with the environments it may use.
 */
public class ModuleBean implements Serializable {
    private final String name;
    private final String alias;
    /**
     * Starts empty. The order in which environments are added is the order the switch screen lists
     * them in.
     */
    private final ArrayList<EnvironmentBean> environments = new ArrayList<>();

    public ModuleBean(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    public String getName() {
        return this.name;
    }

    public String getAlias() {
        return this.alias;
    }

    /**
     * The live list, so EnvironmentSwitcher registers the environments by adding to it.
     */
    public ArrayList<EnvironmentBean> getEnvironments() {
        return this.environments;
    }
}
