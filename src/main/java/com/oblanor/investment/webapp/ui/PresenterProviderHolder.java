package com.oblanor.investment.webapp.ui;

import javax.inject.Provider;

/**
 * Holds the WebAppPresenter provider for DaggerWebLoanComponent, which cannot name the
 * package-private presenter type.
 */
public class PresenterProviderHolder {

    public Provider<WebAppPresenter> presenterProvider;
}
