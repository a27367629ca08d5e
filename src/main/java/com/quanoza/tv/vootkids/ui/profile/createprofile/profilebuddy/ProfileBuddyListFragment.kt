/*
 * Shows the profile buddies as one horizontal leanback row. onCreate reads the optional Profile
 * and the buddy list from the arguments and re-enables first focus. onCreateView builds the row
 * adapter and fills it, giving each item its index and, when editing, preselecting the buddy whose
 * icon matches the profile's. A "profile_buddy_click" event moves
 * ProfileBuddyItem.selectedPosition and redraws the cards so the highlight follows. Selection
 * lives in ProfileBuddyItem's companion, so every instance shares it.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import app.common.model.FlagValue
import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.base.BaseRowsFragment
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.ui.cards.presenter.TrayRowPresenter

class ProfileBuddyListFragment : BaseRowsFragment() {

    private var rowsAdapter: ArrayObjectAdapter? = null
    private var mediaAdapter: BaseMediaListingAdapter? = null
    private var profile: Profile? = null
    private var buddyItems: MutableList<ProfileBuddyItem>? = null
    private var isCreateProfile: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // The flag is static and an earlier screen may have cleared it, so resetting it lets the
        // selected card take focus once on this screen.
        ProfileBuddyItem.focusEnabled = true
        if (arguments != null) {

            // Only a Profile is accepted here; otherwise isCreateProfile stays false, which
            // populateBuddies treats as editing, but profile stays null so nothing is preselected.
            if (arguments.getSerializable("create_profile_name") is Profile) {
                profile = arguments.getSerializable("create_profile_name") as Profile
                isCreateProfile = profile!!.mIsCreateProfile
            }

            val list = arguments.getSerializable("profile_buddy_item_list")
            // This copies the list, not the items, so the positions assigned in populateBuddies
            // land on the same objects the argument list holds.
            buddyItems = ArrayList(list as ArrayList<ProfileBuddyItem>)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setupAdapter must come first, because populateBuddies wraps mediaAdapter in a ListRow
        // and adds it to rowsAdapter.
        setupAdapter()
        populateBuddies()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun handleEvents(event: Any?) {
        super.handleEvents(event)
        if (event is FlagValue) {
            onBuddyEvent(event)
        }
    }

    private fun onBuddyEvent(event: FlagValue) {
        // mediaAdapter only exists after onCreateView, so events that arrive earlier are ignored.
        if (event.flag == "profile_buddy_click" && mediaAdapter != null) {
            val mProfileBuddyItem = event.value as ProfileBuddyItem
            ProfileBuddyItem.selectedPosition = mProfileBuddyItem.position
            // Every card is redrawn because the previously selected card also has to drop its
            // highlight, not just the newly chosen one.
            mediaAdapter?.notifyArrayItemRangeChanged(0, mediaAdapter!!.size())
        }
    }

    private fun setupAdapter() {
        rowsAdapter = ArrayObjectAdapter(TrayRowPresenter(2, false))
        mediaAdapter = BaseMediaListingAdapter("profile_buddy")
        setAdapter(rowsAdapter)
    }

    private fun populateBuddies() {
        val listRow: ListRow? = ListRow(mediaAdapter)
        // The row is added even when buddyItems is null or empty, which leaves an empty row.
        rowsAdapter?.add(listRow)
        var position = 0
        if (buddyItems != null && buddyItems!!.isNotEmpty()) {
            for (profileBuddyItem in buddyItems!!) {
                // Indexes follow list order, so the third buddy gets 2, the value bind compares
                // with selectedPosition.
                profileBuddyItem.position = position
                // When editing, preselect the buddy whose icon matches the profile's current one
                if (isCreateProfile != true && profile != null) {
                    if (profile!!.buddy?.icon == profileBuddyItem.icon) {
                        // If several icons match, the last one wins; in create mode
                        // selectedPosition keeps whatever value it already held.
                        ProfileBuddyItem.selectedPosition = position
                    }
                }
                position++
            }
            mediaAdapter?.addAllItems(buddyItems)
        }
    }

    companion object {
        fun newInstance(): ProfileBuddyListFragment {
            val fragment = ProfileBuddyListFragment()
            return fragment
        }
    }
}
