/*
 * Reuses ItemActivity's list, refresh and click handling for the hot questions. It changes only
 * the injection target and the title.
 */
package com.oblanor.investment.ui.me.help.hot;

import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.ui.me.help.item.ItemActivity;

/**
 * 热门问题: the help list of ItemActivity, filled by HotPresenter. It takes no extras, so the
 * list asks for hot questions number 1.
 */
public class HotActivity extends ItemActivity {

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // The static type picks the HotActivity injector, which sets a HotPresenter.
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Runs after super, so this fixed title replaces the title extra that ItemActivity set,
        // which is null here.
        titleText.setText("热门问题");
    }
}
