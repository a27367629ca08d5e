/*
 * Stores the parent zone view and API client passed in by the activity's createPresenter; its
 * destroy, pause and resume hooks do nothing.
 */
package com.quanoza.tv.vootkids.ui.parentZone;

import com.quanoza.tv.vootkids.base.BasePresenter;
import com.quanoza.tv.vootkids.network.VootApiClient;

public class ParentZonePresenter implements BasePresenter {
    private final ParentZoneView view;
    private final VootApiClient networkManager;

    public ParentZonePresenter(ParentZoneView data, VootApiClient manager) {
        view = data;
        networkManager = manager;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
