/*
 * Holds the view passed to attachView so subclasses can call back.
 */
package com.jd360.jd360.base;

public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }
}
