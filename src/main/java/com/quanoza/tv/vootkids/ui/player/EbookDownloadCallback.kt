/*
 * Handles the reply to an ebook download-info request: every outcome first hides the presenter's
 * progress dialog, success hands the details to the view, failure records a Firebase Performance
 * trace tagged with the link, and HTTP errors pick a view reaction by status code.
 */
package com.quanoza.tv.vootkids.ui.player

import com.google.firebase.perf.FirebasePerformance
import com.quanoza.tv.vootkids.data.responseModel.ebook.DownloadEbookDetails
import com.quanoza.tv.vootkids.network.ResponseCallback
import retrofit2.HttpException

class EbookDownloadCallback(
    private val link: String?,
    private val presenter: PlayerPresenter2
) : ResponseCallback<DownloadEbookDetails>() {

    override fun onSuccess(response: DownloadEbookDetails?) {
        presenter.view.showProgressDialog(false)
        presenter.view.showEbookDetails(response)
    }

    override fun onFailure(response: DownloadEbookDetails?) {
        val trace = FirebasePerformance.getInstance().newTrace("dwnld_failed")
        trace.start()
        // The trace is started and stopped at once, so it marks the event rather than timing it;
        // the link attribute is added only when non-null.
        link?.let { trace.putAttribute("dwnld_link", it) }
        trace.stop()
        presenter.view.showProgressDialog(false)
    }

    override fun onError(e: Throwable) {
        val view = presenter.view
        view.showProgressDialog(false)
        when (e) {
            is HttpException -> {
                // A missing response gives a null code, and it matches no branch; any other code,
                // such as 500, and any non-HTTP error only hide the dialog.
                when (e.response()?.code()) {
                    400, 404 -> view.showLoader()
                    403 -> view.onPlaybackError()
                }
            }
        }
    }
}
