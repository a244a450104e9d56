/*
 * A presenter for the hot questions that reuses ItemPresenter and changes only how loadHelp builds
 * its request.
 */
package com.oblanor.investment.ui.me.help.hot;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.ui.me.help.item.ItemPresenter;

import javax.inject.Inject;

/**
 * Loads the hot questions through their own request, common/help/?hot=id.
 */
public class HotPresenter extends ItemPresenter {

    @Inject
    HotPresenter(ApiClient apiService) {
        super(apiService);
    }

    /**
     * The type is not sent: this request asks for hot questions only.
     */
    @Override
    public void loadHelp(int id, String type) {
        // The id decides which hot list is fetched; ItemActivity passes 1 when no id extra was
        // given.
        showHelp(apiService.getHelp(id));
    }
}
