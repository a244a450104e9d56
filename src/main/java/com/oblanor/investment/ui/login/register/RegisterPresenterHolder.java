/*
 * Holds a publicly assignable provider of RegisterPresenter; nothing here sets it.
 */
package com.oblanor.investment.ui.login.register;

public final class RegisterPresenterHolder {
  public javax.inject.Provider<RegisterPresenter> provider;
}
