/*
 * Presenter for the FAQ page that keeps the view and API client passed to it; its resume, pause
 * and destroy hooks do nothing.
 */
package com.quanoza.tv.vootkids.ui.settings.faq;

import com.quanoza.tv.vootkids.base.BasePresenter;
import com.quanoza.tv.vootkids.network.VootApiClient;

class FaqPresenter implements BasePresenter {
    private final VootApiClient networkManager;
    private final FaqView view;

    public FaqPresenter(FaqView view, VootApiClient networkManager) {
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
