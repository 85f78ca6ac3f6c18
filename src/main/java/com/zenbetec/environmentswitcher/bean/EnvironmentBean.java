/*
 * An unchanging value for one server environment, with a link back to the module that owns it.
 */
package com.zenbetec.environmentswitcher.bean;

import java.io.Serializable;

/**
 * One server environment of a module: its name, base URL and display alias.
 */
public class EnvironmentBean implements Serializable {
    private final String name;
    private final String url;
    private final String alias;
    /**
     * Because module is serialized with the environment, writing one environment also writes its
     * module and, through that module's list, all of its sibling environments.
     */
    private final ModuleBean module;

    public EnvironmentBean(String name, String url, String alias, ModuleBean module) {
        this.name = name;
        this.url = url;
        this.alias = alias;
        this.module = module;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public String getAlias() {
        return this.alias;
    }

    public ModuleBean getModule() {
        return this.module;
    }
}
