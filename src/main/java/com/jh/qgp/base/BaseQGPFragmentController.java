/*
 * Subclasses receive their model only through setmIBaseModel, which BaseQGPFragment calls in
 * onCreate, so mModel stays null until then.
 */
package com.jh.qgp.base;

import android.content.Context;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;

/**
 * 控制器基类：持有模型、事件总线和任务执行器。
 */
public class BaseQGPFragmentController<M extends IBaseModel> implements IBaseFragmentController {
    protected M mModel;
    protected EventControler mEventHandler = EventControler.getDefault();
    protected ConcurrenceExcutor excutor = ConcurrenceExcutor.getInstance();
    protected Context mContext;

    public BaseQGPFragmentController(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setmIBaseModel(IBaseModel model) {
        // Because of erasure this cast checks nothing at runtime. A model of the wrong type fails
        // later, where mModel is used as M.
        mModel = (M) model;
    }
}
