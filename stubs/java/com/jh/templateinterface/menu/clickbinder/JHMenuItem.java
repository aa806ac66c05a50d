// Stands in for the app template's menu item.
package com.jh.templateinterface.menu.clickbinder;

import java.io.Serializable;

public class JHMenuItem implements Serializable {
    private String name;
    private boolean defaultLoad;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefaultLoad() {
        return defaultLoad;
    }

    public void setDefaultLoad(boolean defaultLoad) {
        this.defaultLoad = defaultLoad;
    }
}
