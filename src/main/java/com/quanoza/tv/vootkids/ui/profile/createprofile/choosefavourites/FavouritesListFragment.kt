/*
 * Shows a single paged row of favourite characters and loads more as focus reaches its end.
 * onViewCreated asks FavouritesPresenter for offset 0, and each response returns through
 * onFavouritesLoaded: it goes to the listener, is appended to the row, and then decides whether
 * more pages exist. Selecting the last item calls loadNextPage, which sets a loading flag, adds a
 * progress placeholder and requests the next offset. appendItems later swaps that placeholder for
 * real items, and items already in the profile's preferred characters are marked selected as they
 * arrive.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter

import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.base.BaseRowsFragment
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse.ChooseFavouritesResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse.FavouriteItem
import com.quanoza.tv.vootkids.ui.cards.presenter.TrayRowPresenter
import com.quanoza.tv.vootkids.util.DebugLog

class FavouritesListFragment : BaseRowsFragment(), FavouritesListView, BaseOnItemViewSelectedListener<Any> {

    private var rowsAdapter: ArrayObjectAdapter? = null
    private var mediaAdapter: BaseMediaListingAdapter? = null
    private var presenter: FavouritesPresenter? = null
    private var profile: Profile? = null
    private var listRow: ListRow? = null
    private var listener: FavouritesListener? = null

    /**
     * Running position given to each item across all pages, so a second page of eight starts at 8.
     */
    private var itemPosition : Int = 0

    /**
     * Receives each page's items before they are added to the row.
     */
    interface FavouritesListener {
        fun onItemsLoaded(items: List<FavouriteItem>)
    }

    companion object {

        fun newInstance(): FavouritesListFragment {
            return FavouritesListFragment()
        }
    }

    /**
     * Requests the next page when the adapter has more data and is not already loading.
     */
    private fun loadNextPage(listRow: ListRow, indexOf: Int) {
        val mediaAdapter = listRow.adapter as BaseMediaListingAdapter
        if (mediaAdapter.isLoadMoreData && !mediaAdapter.isPaginationLoading) {
            // The selected item is the last one, so its index plus one equals the number of loaded
            // items and is sent as the offset: after eight items, selecting index 7 requests
            // offset 8.
            val nextPageNumber = indexOf + 1
            mediaAdapter.pageIndex = mediaAdapter.size()
            mediaAdapter.isPaginationLoading = true
            // Posted rather than added directly, so the progress placeholder joins the adapter
            // after the current selection callback returns.
            Handler().post { mediaAdapter.add(HomeRowItem(true)) }
            val request = buildPageParams(nextPageNumber)
            presenter?.loadFavourites(request)
        }
    }

    private fun appendItems(items: List<FavouriteItem>?) {
        if (items != null && items.isNotEmpty()) {
            var favoritesItems = items
            for (item in favoritesItems) {
                // Items whose mId is in the profile's preferences.characters start selected; with
                // no profile or no characters, nothing is preselected.
                item.mPosition = itemPosition++

               if(profile!= null && profile?.preferences!= null && profile?.preferences?.characters!=null) {
                   if (profile?.preferences?.characters?.contains(item.mId)!!) {
                       item.mIsSelected = true
                   }
               }
        }
            // Example: eight items plus the placeholder give size 9; a new page of eight puts its
            // first item into slot 8 and appends the other seven, leaving 16 items and no
            // placeholder.
            mediaAdapter?.run {
                if (this.size() > 0) {
                    if (this[this.size() - 1] is HomeRowItem) {
                        val bannersLoader = this[this.size() - 1] as HomeRowItem
                        // Replace the trailing progress item with the first loaded item
                        if (bannersLoader.isProgressBar) {
                            val firstItem = favoritesItems[0]
                            this.replace(this.size() - 1, firstItem)
                            favoritesItems = items.subList(1, items.size)
                        }
                    }
                }
            }
            mediaAdapter?.addAllItems(favoritesItems)
        } else {
            // An empty page has nothing to put in the progress item's slot, so it is removed.
            mediaAdapter?.run {
                if (this.size() > 0 && (this[this.size() - 1] as? HomeRowItem)?.isProgressBar == true) this.removeItems(this.size() - 1, 1)
            }
        }

    }

    private fun buildPageParams(requestedPage: Int): Map<String, String> {
        // offSet is an item count rather than a page number, and limit asks for eight items per
        // request.
        return mapOf("limit" to "8", "offSet" to requestedPage.toString(), "sortBy" to "mostPopular")
    }



    private fun updateLoadMoreState(
            itemCount: Int,
            totalItems: Int?,
            mediaAdapter: BaseMediaListingAdapter
    ) {
        // Once isLoadMoreData is false, nothing here sets it back. An empty page stops paging. A
        // known total is compared with the adapter size: with a total of 20, 16 loaded keeps
        // paging and 20 stops. Without a total, a page shorter than pageSize counts as the last.
        if (mediaAdapter.isLoadMoreData) {
            if (itemCount == 0) {
                mediaAdapter.isLoadMoreData = false
            } else if (totalItems != null) {
                mediaAdapter.isLoadMoreData = mediaAdapter.size() < totalItems
            } else {
                val pageSize = mediaAdapter.pageSize
                mediaAdapter.isLoadMoreData = itemCount >= pageSize
            }
        }

        // Cleared on every call, so the next selection at the end of the row can request again.
        mediaAdapter.isPaginationLoading = false
    }

    private fun handleResponse(response: ChooseFavouritesResponse) {
        // Without assets or items, the method returns before updateLoadMoreState, so
        // isPaginationLoading keeps its value and the listener is not called.
        val assets = response.assets ?: return
        val items = assets.items ?: return
        listener?.onItemsLoaded(response.assets?.items!!)
        appendItems(items)
        updateLoadMoreState(items.size, response.assets?.totalItems, mediaAdapter!!)
    }

    private fun setupRows() {
        rowsAdapter = ArrayObjectAdapter(TrayRowPresenter(3, false))
        mediaAdapter = BaseMediaListingAdapter("profile_favourites")
        // Starts true so that the first selection at the end of the row can request a second page.
        mediaAdapter!!.isLoadMoreData = true
        setAdapter(rowsAdapter)
        listRow = ListRow(mediaAdapter)
        rowsAdapter!!.add(listRow)
    }

    private fun initPresenter() {
        presenter = FavouritesPresenter(this, mNetworkManager)
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        val listRow: ListRow = row as ListRow
        val mediaAdapter = listRow.adapter as BaseMediaListingAdapter
        if (mediaAdapter.size() > 0) {
            // Only the last item triggers loading; loadNextPage ignores repeats while a request is
            // pending.
            if (mediaAdapter.indexOf(item) == mediaAdapter.size() - 1) {
                DebugLog.logDebug("Pagination", "reached end")
                loadNextPage(listRow, mediaAdapter.indexOf(item))
            }
        }
    }

    fun setListener(listner: FavouritesListener) {
        this.listener = listner
    }

    override fun onFavouritesLoaded(response: ChooseFavouritesResponse?) {
        if (response != null) {
            handleResponse(response)
        }
    }

    override fun showProgressDialog(visibility: Boolean) {
        //not using this as in this fragment we are showing a progress bar view at bottom of page.
    }

    override fun onFavouritesRefreshed(response: ChooseFavouritesResponse?) {
    }

    override fun showNoInternetDialog() {
       // No error dialog or snackbar is shown here.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val argument = arguments
        // The profile passed under this key supplies the characters that appendItems uses to
        // preselect items.
        if (argument != null && argument.getSerializable("create_profile_name") is Profile) {
            profile = argument.getSerializable("create_profile_name") as Profile
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Runs before the base view is created, so the adapter, presenter and selection listener
        // exist before onViewCreated requests the first page.
        setupRows()
        initPresenter()
        onItemViewSelectedListener = this

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.loadFavourites(buildPageParams(0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
