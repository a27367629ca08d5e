/*
 * Shows the subscription billing history as a vertical list, fed by a presenter that fetches the
 * data over the network. View creation binds the widgets, builds the presenter, installs the
 * layout manager and sets the heading texts, then starts the load. The presenter calls back into
 * this fragment to toggle the progress animation and to hand over the response, which becomes a
 * fresh adapter each time.
 */
package com.quanoza.tv.vootkids.ui.settings.subscriptionInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.base.BaseRecyClerViewAdapter
import com.quanoza.tv.vootkids.data.responseModel.profile.SubscriptionData
import com.quanoza.tv.vootkids.data.responseModel.profile.SubscriptionInfoResponse

class SubscriptionHistoryInfoFragment : BaseFragment(), SubscriptionInfoView {

    @BindView(R.id.txt_setting_heading)
    internal lateinit var mTxtHeader: TextView
    @BindView(R.id.txt_sub_title)
    internal lateinit var mSubTitle: TextView
    @BindView(R.id.subscription_list)
    internal lateinit var mRecyclerListView: RecyclerView

    @BindView(R.id.progress_img)
    internal lateinit var mProgressView: LottieAnimationView

    private var presenter: SubscriptionInfoPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.fragment_subscriptioninfo, container, false)
        // Binding must come first because loadSubscriptionInfo calls showProgressDialog before its
        // request starts, and that touches the bound progress view.
        ButterKnife.bind(this, rootView)
        initPresenter()
        setupRecyclerView()
        setHeaderTexts()
        presenter?.loadSubscriptionInfo()
        return rootView
    }

    private fun setHeaderTexts() {
        mTxtHeader.text = getString(R.string.subscription_info)
        mSubTitle.text = getString(R.string.billing_history)
    }

    private fun initPresenter() {
        presenter = SubscriptionInfoPresenter(this, mNetworkManager)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        mRecyclerListView!!.layoutManager = layoutManager
    }

    override fun showSubscriptionInfo(response: SubscriptionInfoResponse?) {
        val adapter: BaseRecyClerViewAdapter<*>
        var list: java.util.ArrayList<SubscriptionData>? = null
        // A null response or missing results leaves the list null, so the adapter shows zero rows.
        // The presenter passes null this way when a request fails.
        if (response != null) {
            val results = response.results
            if (results != null) {
                list = results.list
            }
        }
        adapter = SubscriptionAdapter(null, list)
        mRecyclerListView!!.adapter = adapter
        // Focus moves to the list so that key navigation starts on the rows.
        mRecyclerListView!!.requestFocus()
    }

    override fun showProgressDialog(showProgress: Boolean) {
        // GONE rather than INVISIBLE, so the hidden animation takes no layout space.
        mProgressView.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    override fun showNoInternetDialog() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
