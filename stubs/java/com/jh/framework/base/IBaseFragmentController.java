// Stands in for the app framework's controller type of a screen.
package com.jh.framework.base;

public interface IBaseFragmentController {
    void setmIBaseModel(IBaseModel model);
}
