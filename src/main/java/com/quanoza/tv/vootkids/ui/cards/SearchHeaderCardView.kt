/*
 * Builds the header row of the search screen (an edit box, a voice-search icon and two buttons)
 * and drives all of it from the SearchHeaderItem passed to setData. setData stores the item, and
 * refreshCard re-applies every visibility, colour, focus and listener from it, rebinding the text
 * watcher and editor-action listener each time. Typed text reaches onSearchTextChanged after a 500
 * ms debounce. That method writes the new query back into the shared item and emits SearchState
 * events on mRxBus, while the buttons and voice icon emit their own SearchState codes with the
 * current query. The item is also written here (searchQuery, isSearchresultInitialLaunch,
 * clearFocusOnResume), so it carries state across rebinds.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.os.Handler
import android.speech.SpeechRecognizer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange

import com.android.tvlogin.jio.model.PartnerUtils
import com.jakewharton.rxbinding.widget.RxTextView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.search.SearchHeaderItem
import com.quanoza.tv.vootkids.events.payload.SearchState
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DeviceUtils
import com.quanoza.tv.vootkids.util.ProfileStateUtils

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class SearchHeaderCardView constructor(context: Context) : BaseCard(context) {

    private val logTag = SearchHeaderCardView::class.java.name

    @BindView(R.id.edit_search)
    lateinit var mEditSearch: EditText
    @BindView(R.id.lyt_inner_container)
    lateinit var mLytInnerContainer: ViewGroup
    @BindView(R.id.img_voice_search)
    lateinit var mImgVoiceSearch: View
    @BindView(R.id.btn_surprise_me)
    lateinit var mBtnSurpriseMe: Button
    @BindView(R.id.btn_clear_recents)
    lateinit var mBtnClearRecents: Button
    @BindView(R.id.dummy_hiden_view_aftv)
    lateinit var mDummyView: LinearLayout

    @BindView(R.id.txt_no_results)
    lateinit var mTxtNoResults: TextView

    /**
     * Item last given to setData; while it is null every ?. comparison is false, so each method
     * takes its else branch (for example, the clear-recents button is hidden).
     */
    private var searchItem:SearchHeaderItem?=null
    /**
     * Latches to true on the first non-empty debounced text and is never reset in this class, so
     * empty text before any typing is ignored, but clearing the box after typing is still handled.
     */
    private var hasSearchText:Boolean =false
    private var searchEventPending : Boolean = false
    /**
     * Kept so bindSearchTextWatcher can cancel the previous stream before subscribing again;
     * without that, each setData would add another live text listener.
     */
    private var textChangeSubscription: Subscription? = null

    init {
        init(context)
    }

    /**
     * Acts only when AppHelper.isFireTvDevice() is true. Hiding also clears
     * isSearchresultInitialLaunch on the item, so showDummyOnInitialLaunch will not show the view
     * again on a later rebind of that item.
     */
    private fun setDummyViewVisible(visible: Boolean) {
        if (AppHelper.isFireTvDevice()) {
            if (visible) mDummyView?.visibility = View.VISIBLE
            else {
                searchItem?.isSearchresultInitialLaunch = false
                mDummyView?.visibility = View.GONE
            }
        }
    }



    /**
     * Posts to a new Handler on the calling thread's looper; after 500 ms it places the cursor
     * after the last character, using the text length at that moment.
     */
    private fun scheduleCursorToEnd() {
        Handler().postDelayed({ mEditSearch?.setSelection(mEditSearch.text.length) }, 500)
    }

    /**
     * One-shot: when the item asks for it, focus is cleared and re-requested on a later pass
     * through post. The flag is reset at once, so later refreshes skip this step.
     */
    private fun refocusOnResume() {
        if (searchItem?.clearFocusOnResume == true) {
            post {
                mEditSearch?.clearFocus()
                mEditSearch?.requestFocus()
            }
            searchItem?.clearFocusOnResume = false
        }
    }

    /**
     * Grows a focused view to 110% and returns it to 100% over 100 ms; shared by the focus
     * handlers of both buttons and the voice icon.
     */
    private fun animateFocusScale(v: View?, hasFocus: Boolean) {
        val scale = if (hasFocus) 1.1f else 1.0f
        v?.animate()?.scaleX(scale)?.scaleY(scale)?.setDuration(100)?.start()
    }

    /**
     * Replaces any earlier listener on each refresh. DONE hides the keyboard, moves the cursor and
     * consumes the action by returning true. PREVIOUS does the same steps but returns false, so
     * default handling still runs. Any other action is left unhandled.
     */
    private fun bindEditorActions() {
        mEditSearch?.setOnEditorActionListener { v, actionId, e ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboard()
                    scheduleCursorToEnd()
                    return@setOnEditorActionListener true
                }
                EditorInfo.IME_ACTION_PREVIOUS -> {
                    scheduleCursorToEnd()
                    hideKeyboard()
                    setDummyViewVisible(false)
                }
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Hides the dummy view, drops focus from the edit box and asks InputMethodManager to hide the
     * soft keyboard for its window; any exception is logged and swallowed, so callers carry on.
     */
    private fun hideKeyboard() {
        try {
            setDummyViewVisible(false)
            mEditSearch?.clearFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mEditSearch?.windowToken, 0)
        } catch (e: Exception) {
            DebugLog.logException(e)
        }
    }

    /**
     * With searchPageType 0 the button is shown with the blue selector; any other value, or no
     * item, hides it and sets the yellow selector. It also sets the surprise-me text colour, which
     * updateSurpriseMeButton then sets to the same value.
     */
    private fun updateClearRecentsButton() {
        mBtnClearRecents?.visibility =if(searchItem?.searchPageType==0){ View.VISIBLE}else{
            View.GONE}
        if (searchItem?.searchPageType == 0) {
            mBtnClearRecents?.setBackgroundResource(R.drawable.btn_selector_blue) } else {
            mBtnClearRecents?.setBackgroundResource(R.drawable.btn_selector_yellow) }
        mBtnSurpriseMe?.setTextColor(if (searchItem?.searchPageType == 0) {
            ContextCompat.getColor(mBtnSurpriseMe!!.context, R.color.white)
        } else {
            ContextCompat.getColor(mBtnSurpriseMe!!.context, R.color.dark_blue_grey)
        })
    }

    /**
     * Called once from init: stretches the inner container to the full screen width and queues a
     * cursor-to-end move for after the current pass.
     */
    private fun applyContainerWidth() {
        mLytInnerContainer.layoutParams.width = DeviceUtils.getScreenWidth(context)
        post { mEditSearch?.setSelection(mEditSearch.text.length) }
    }

    private fun updateNoResultsVisibility():Unit {
        if ( searchItem?.showNoResultsError==true)
            mTxtNoResults?.visibility =View.VISIBLE else  mTxtNoResults?.visibility = View
            .GONE
    }

    /**
     * Unsubscribes first, then sets the text before subscribing. RxTextView emits the current text
     * on subscribe, so the item's own query becomes the first value; after the debounce it reaches
     * onSearchTextChanged, which finds it equal and sends nothing.
     */
    private fun bindSearchTextWatcher():Unit {
        textChangeSubscription?.unsubscribe()
        mEditSearch?.setText(searchItem?.searchQuery)
        textChangeSubscription = mEditSearch?.let { RxTextView.textChanges(it)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{ sequence->onSearchTextChanged(sequence)}
        }
        // Runs after the current message: focus leaves the box while the no-results error shows
        // and is requested otherwise.
        Handler().post {
            if(searchItem?.showNoResultsError==true) mEditSearch?.clearFocus()
            else mEditSearch?.requestFocus()
            }
        }

                /**
                 * The button stays visible whenever the no-results error is on; otherwise it shows
                 * only for searchPageType 0. Background and text colour follow searchPageType
                 * alone: blue with white text for 0, yellow with dark blue grey otherwise.
                 */
                private fun updateSurpriseMeButton():Unit {
                    if(searchItem?.showNoResultsError==true) {mBtnSurpriseMe ?.visibility = View. VISIBLE}
                    else {mBtnSurpriseMe?.visibility = if(searchItem?.searchPageType == 0) {View.VISIBLE}else {View
                        .GONE}}
                    if (searchItem?.searchPageType == 0) {
                        mBtnSurpriseMe?.setBackgroundResource(R.drawable.btn_selector_blue)
                    } else {mBtnSurpriseMe?.setBackgroundResource(R.drawable.btn_selector_yellow)}
                    mBtnSurpriseMe?.setTextColor(if (searchItem?.searchPageType == 0) {
                ContextCompat.getColor(mBtnSurpriseMe!! .context, R.color.white)
            } else {
                ContextCompat.getColor(mBtnSurpriseMe!!.context, R.color.dark_blue_grey)
            })
        }

        /**
         * Receives debounced text on the main thread. Example: with stored query "cat", typing
         * "cats" stores "cats" and emits SearchState(0, "cats") once; a repeated "cats" matches
         * the stored query and emits nothing.
         */
        private fun onSearchTextChanged(text: CharSequence):Unit {
            DebugLog.logDebug(logTag, "onSearchTextChanged $text")
            if (text.isNotEmpty()) {hasSearchText = true}
            if (!hasSearchText) return
            DebugLog.logDebug(logTag,"onSearchTextChanged send  before event$text")
            val eventSent = searchItem?.searchQuery==text.toString()
            if (eventSent == false) {
                DebugLog.logDebug(logTag,"onSearchTextChanged send event")
                searchItem?.searchQuery= text.toString()
                searchEventPending = false
                setDummyViewVisible(true)
                mRxBus.emit(
                        SearchState(
                                0,
                                searchItem?.searchQuery ?: ""
                        )
                )
            }

            // Runs whether or not the block above emitted: in offline mode any non-null query
            // switches offline mode off and emits SearchState 0 again.
            if (ProfileStateUtils.getOfflineMode()) {
                if (searchItem?.searchQuery!= null) {
                    ProfileStateUtils.setOfflineMode(false)
                    mRxBus.emit(
                            SearchState(
                                    0,
                                    searchItem?.searchQuery ?: ""
                            )
                    )

                }
            }
        }

        /**
         * Called from setData for each SearchHeaderItem. It rebinds both listeners and re-derives
         * every visibility and focus from searchItem; showDummyOnInitialLaunch runs last, after
         * refocusOnResume may have queued its focus change.
         */
        private fun refreshCard():Unit {
            bindSearchTextWatcher()
            bindEditorActions()
            updateNoResultsVisibility()
            updateSurpriseMeButton()
            updateClearRecentsButton()
            updateVoiceSearchVisibility()
            refocusOnResume()
            setImeLabels()
            showDummyOnInitialLaunch()
        }

        /**
         * Writes backLabel and nextLabel strings into the edit box's input extras bundle, which
         * getInputExtras(true) creates if absent, for the input method to read.
         */
        private fun setImeLabels() {
            if (AppHelper.isFireTvDevice()) {
                val imeOptions = mEditSearch.getInputExtras(true)
                imeOptions.putString("backLabel", mEditSearch.getContext()?.getResources()?.getString(R.string.firetv_key_close))
                imeOptions.putString("nextLabel", mEditSearch.getContext()?.getResources()?.getString(R.string.firetv_key_search))
            }
        }

        /**
         * Shows the dummy view only when the query is non-empty, searchPageType is 1 and
         * isSearchresultInitialLaunch is true; an empty or missing query, or a null flag, leaves
         * the view as it is.
         */
        private fun showDummyOnInitialLaunch() {
            searchItem?.searchQuery?.let {
                if (!TextUtils.isEmpty(searchItem?.searchQuery) && searchItem?.searchPageType == 1) {
                    searchItem?.isSearchresultInitialLaunch?.let {
                        if (searchItem?.isSearchresultInitialLaunch == true) setDummyViewVisible(true)
                    }
                }
            }
        }

        /**
         * The icon shows only when the platform reports speech recognition available and the
         * PartnerUtils check returns false; otherwise it is gone.
         */
        private fun updateVoiceSearchVisibility() {
            if (SpeechRecognizer.isRecognitionAvailable(DroozerApplication.getAppContext()) &&
                    !PartnerUtils.isJioTV("androidTv")) mImgVoiceSearch?.visibility = View.VISIBLE
            else mImgVoiceSearch?.visibility = View.GONE
        }

        /**
         * Runs from the init block during construction: inflates search_header into this view,
         * binds the annotated fields, makes the card itself non-focusable, injects dependencies
         * and then sizes the container.
         */
        override fun init(context: Context?) {
            ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.search_header, this))
            isFocusable = false
            isFocusableInTouchMode = false
            DroozerApplication.getInstance().getAppComponent().injectSearchHeaderCardView(this)
            applyContainerWidth()
        }

        /**
         * Emits SearchState code 2 with the current query, or an empty string when there is no
         * item or query; the other two click handlers follow the same pattern with codes 1 and 3.
         */
        @OnClick(R.id.btn_clear_recents)
        protected fun onClearRecentsBtnClick(v: View?):Unit {
            mRxBus.emit(
                    SearchState(
                            2,
                            searchItem?.searchQuery ?: ""
                    )
            )
        }

        @OnFocusChange(R.id.btn_clear_recents)
        protected fun onClearRecentsFocusChange(v: View?, hasFocus: Boolean):Unit {
            animateFocusScale(v, hasFocus)
        }

        @OnClick(R.id.btn_surprise_me)
        protected fun onSurpriseMeBtnClick(v: View?):Unit {
            mRxBus.emit(
                    SearchState(
                            1,
                            searchItem?.searchQuery ?: ""
                    )
            )
        }

        @OnFocusChange(R.id.btn_surprise_me)
        protected fun onSurpriseMeFocusChange(v: View?, hasFocus: Boolean):Unit {
            animateFocusScale(v, hasFocus)
        }

        @OnFocusChange(R.id.img_voice_search)
        protected fun onVoiceSearchBtnFocusChange(v: View?, hasFocus: Boolean):Unit {
            animateFocusScale(v, hasFocus)
        }

        @OnClick(R.id.img_voice_search)
        protected fun onVoiceSearchClick(v: View?):Unit {
            mRxBus.emit(
                    SearchState(
                            3,
                            searchItem?.searchQuery ?: ""
                    )
            )
        }

        /**
         * Any other item, including null, is ignored and the previous state stays in place.
         */
        override fun setData(item: BaseItem?):Unit {
            when (item) {
                is SearchHeaderItem -> {
                    searchItem =item
                    refreshCard()
                }
            }
        }
    }
