/*
 * Hosts the search screen: onCreate inflates and binds the layout, puts voice-search launches
 * straight into the searching state, then adds a SearchFragment built from the launching intent's
 * extras. Progress events toggle a Lottie indicator, and pressing back returns the fragment's
 * current query to the caller as the activity result.
 */
package com.quanoza.tv.vootkids.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import app.common.model.FlagValue
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem

class SearchActivity : BaseSearchActivity() {

    @BindView(R.id.progress_image)
    lateinit var mProgressImage: LottieAnimationView

    private var resultsFragment: SearchFragment? = null

    override fun isBackgroundMusicRequired(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // Binding must come before handleVoiceSearchIntent, which writes to the lateinit views
        // inherited from BaseSearchActivity.
        ButterKnife.bind(this)

        handleVoiceSearchIntent()
        addResultsFragment()
    }

    private fun handleVoiceSearchIntent() {
        if (intent?.getBooleanExtra("extra_is_voice_search", false) == true) {
            // A missing query extra is shown as empty text.
            val query = intent?.getStringExtra("extra_search_query") ?: ""
            showSearchingSearchQuery(query)
        }
    }

    override fun handleEvents(`object`: Any?) {
        super.handleEvents(`object`)

        if (`object` is FlagValue) {
            if (`object`.flag == "show_progress_indicator") {
                // The flag's value is cast directly, so the sender must put a Boolean there.
                val show = `object`.value as Boolean
                mProgressImage.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }

    private fun addResultsFragment() {
        val query = intent?.getStringExtra("extra_search_query")
        val trays = intent?.getSerializableExtra("extra_search_tray_items") as ArrayList<HomePageItem>?
        val isVoiceSearch = intent?.getBooleanExtra("extra_is_voice_search", false)
        // A missing launched extra defaults to true, and a missing voice extra defaults to false.
        val queryLaunched = intent?.getBooleanExtra("is_search_result_launched", true)
        resultsFragment = SearchFragment.newInstance(1, query, trays, isVoiceSearch, (queryLaunched == true))
        replaceFragment(resultsFragment, R.id.rows_container, resultsFragment?.javaClass?.simpleName)
    }

    override fun onBackPressed() {
        // Back never calls the superclass; it always finishes with RESULT_OK and the fragment's
        // current query, which is null if no fragment was created.
        val intent = Intent()
        intent.putExtra("extra_search_query", resultsFragment?.getSearchQuery())
        setResult(Activity.RESULT_OK, intent)

        finish()
    }
}
