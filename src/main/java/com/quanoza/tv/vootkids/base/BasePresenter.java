/*
 * Lifecycle calls a presenter receives: resume, pause and destroy.
 */
package com.quanoza.tv.vootkids.base;

public interface BasePresenter {

  void resume();

  void pause();

  void destroy();
}
