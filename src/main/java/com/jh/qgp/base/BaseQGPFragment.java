/*
 * Subclasses supply a model, a controller and three view hooks. This class calls them at fixed
 * lifecycle points, so subclasses never invoke them directly.
 */
package com.jh.qgp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;

/**
 * 页面基类：onCreate 先取模型再取控制器，并把模型交给控制器；视图建好后依次
 * getViews、setViews、setListeners。
 */
public abstract class BaseQGPFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IBaseModel model = getIBaseModel();
        IBaseFragmentController controller = getIBaseController();
        // A subclass may return a null controller; the model is still fetched but is handed to
        // nobody.
        if (controller != null) {
            controller.setmIBaseModel(model);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run after onCreateView has produced the fragment's view, and in a fixed order, so
        // setListeners always comes after setViews.
        getViews();
        setViews();
        setListeners();
    }

    public EventControler getEventControler() {
        return EventControler.getDefault();
    }

    public abstract IBaseModel getIBaseModel();

    public abstract IBaseFragmentController getIBaseController();

    public abstract void getViews();

    public abstract void setViews();

    public abstract void setListeners();
}
