/*
 * Presenter for the help and support menu that stores the view and API client it is given; its
 * resume, pause and destroy hooks are empty.
 */
package com.quanoza.tv.vootkids.ui.settings.helpSupport;

import com.quanoza.tv.vootkids.base.BasePresenter;
import com.quanoza.tv.vootkids.network.VootApiClient;

class HelpSupportPresenter implements BasePresenter {
    private final VootApiClient networkManager;
    private HelpSupportView view;

    public HelpSupportPresenter(HelpSupportView view, VootApiClient networkManager) {
        this.view = view;
        this.networkManager = networkManager;

    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }
}
