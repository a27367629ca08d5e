/*
 * Base AndroidViewModel whose init block injects the shared VootApiClient, so subclasses can use
 * mNetworkManager from construction on.
 */
package com.quanoza.tv.vootkids.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.network.VootApiClient
import javax.inject.Inject

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var mNetworkManager: VootApiClient

    init {
        DroozerApplication.getInstance().appComponent.inject(this)
    }

}
