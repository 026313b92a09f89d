/*
 * Contract for presenters with two lifecycle calls, subscribe and unsubscribe, both left to
 * implementations.
 */
package com.velvolor.possummary.base;

public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
