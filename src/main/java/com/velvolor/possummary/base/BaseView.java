/*
 * Contract through which a view is handed its presenter of type T.
 */
package com.velvolor.possummary.base;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
