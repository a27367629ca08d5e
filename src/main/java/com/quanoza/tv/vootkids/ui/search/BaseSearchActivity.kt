/*
 * Drives a voice-search overlay from ViewMode events: handleEvents maps each of four codes to one
 * of the show or hide methods, and those methods toggle the bound layouts. The views are lateinit
 * fields bound by annotation, so a subclass must bind them before any event or show call reaches
 * these methods.
 */
package com.quanoza.tv.vootkids.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.events.payload.ViewMode

abstract class BaseSearchActivity : BaseActivity() {

    @BindView(R.id.lyt_voice_search)
    lateinit var mLytVoiceSearch: ViewGroup

    @BindView(R.id.lyt_listening)
    lateinit var mLytListening: ViewGroup

    @BindView(R.id.lyt_receiving_search_query)
    lateinit var mLytReceivingSearchQuery: ViewGroup

    @BindView(R.id.txt_receiving_search_query)
    lateinit var mTxtReceivingSearchQuery: TextView

    @BindView(R.id.lyt_searching)
    lateinit var mLytSearching: ViewGroup

    @BindView(R.id.txt_searching_search_query)
    lateinit var mTxtSearchingSearchQuery: TextView

    override fun handleEvents(`object`: Any?) {
        // The base handling runs first, then ViewMode events are checked; a code matching none of
        // the four branches changes nothing.
        super.handleEvents(`object`)

        if (`object` is ViewMode) {
            when (`object`.code) {
                ViewMode.modeOne -> {
                    showListening()
                }
                ViewMode.modeTwo -> {
                    // A null label is shown as empty text, which replaces any query shown before.
                    showReceivingSearchQuery(`object`.label ?: "")
                }
                ViewMode.modeThree -> {
                    showSearchingSearchQuery(`object`.label ?: "")
                }
                ViewMode.modeFour -> {
                    hideVoiceSearch()
                }
            }
        }
    }

    /**
     * Each show method sets all three inner layouts, so exactly one of listening, receiving or
     * searching is visible under the shown container.
     */
    open fun showListening() {
        mLytVoiceSearch.visibility = View.VISIBLE
        mLytListening.visibility = View.VISIBLE
        mLytReceivingSearchQuery.visibility = View.GONE
        mLytSearching.visibility = View.GONE
    }

    open fun showReceivingSearchQuery(searchQuery: String) {
        mLytVoiceSearch.visibility = View.VISIBLE
        mLytListening.visibility = View.GONE
        mLytReceivingSearchQuery.visibility = View.VISIBLE
        mLytSearching.visibility = View.GONE

        mTxtReceivingSearchQuery.text = searchQuery
    }

    open fun showSearchingSearchQuery(searchQuery: String) {
        mLytVoiceSearch.visibility = View.VISIBLE
        mLytListening.visibility = View.GONE
        mLytReceivingSearchQuery.visibility = View.GONE
        mLytSearching.visibility = View.VISIBLE

        mTxtSearchingSearchQuery.text = searchQuery
    }

    /**
     * Only the outer container is hidden; the inner layouts keep their last visibility and query
     * text.
     */
    open fun hideVoiceSearch() {
        mLytVoiceSearch.visibility = View.GONE
    }
}
