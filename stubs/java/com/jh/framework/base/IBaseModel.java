// Stands in for the app framework's model type of a screen.
package com.jh.framework.base;

public interface IBaseModel {
}
