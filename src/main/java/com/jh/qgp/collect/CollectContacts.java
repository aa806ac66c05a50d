/*
 * Action and page key strings of the kind that CoreApi.collectData joins into preference entry
 * names.
 */
package com.jh.qgp.collect;

/**
 * 访问记录的动作与页面
 */
public class CollectContacts {
    public static final String START = "start";
    public static final String STOP = "stop";
    public static final String ACTIVE_LIST = "active_list";
}
