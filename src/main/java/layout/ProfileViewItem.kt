/*
 * bindProfile stores the Profile, marks the tile selected or not and fills its name and avatar;
 * onClick later posts that same Profile through rxBus with EventLogger. The views are inflated and
 * rxBus injected in init, which runs from the constructor, so both are ready before any bind or
 * click.
 */
package layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.events.EventRelay
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.ImageLoader

/**
 * Tile of the profile grid: a profile (avatar and name) or, for a Profile flagged isProfile, the
 * "new profile" tile. A click posts event_profile_item_click or event_new_profile_click.
 */
class ProfileViewItem(context: Context) : BaseCard(context), View.OnClickListener {

    lateinit var rxBus: EventRelay

    private lateinit var mProfileImage: ImageView

    private lateinit var mProfileName: DroozerTextView

    private var profile: Profile? = null

    init {
        init(context)
    }

    override fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.viewitem_profile, this)
        // The !! throws at construction if the inflated layout lacks either view id.
        mProfileImage = findViewById<ImageView>(R.id.profile_image)!!
        mProfileName = findViewById<DroozerTextView>(R.id.profile_name)!!
        setOnClickListener(this)
        DroozerApplication.getInstance().appComponent.inject(this)
    }

    fun bindProfile(profile: Profile, selected: Boolean) {
        this.profile = profile
        isSelected = selected
        // isProfile is nullable; only true selects the new-profile tile, so false or null shows
        // the profile's own name and image.
        if (profile.isProfile == true) {
            mProfileName.setText(R.string.new_profile_uppercase_text)
            mProfileImage.setImageResource(R.drawable.ic_profiles)
        } else {
            mProfileName.text = profile.name
            ImageLoader.loadImage(mProfileImage, profile.imgUrl)
        }
    }

    /**
     * Binding goes only through bindProfile; the generic BaseItem path sets nothing.
     */
    override fun setData(item: BaseItem) {}

    override fun onClick(v: View?) {
        // A click before bindProfile has no profile and posts nothing.
        val item = profile ?: return
        if (item.isProfile == true) {
            EventLogger.logEventWithValue(rxBus, "event_new_profile_click", item)
        } else {
            EventLogger.logEventWithValue(rxBus, "event_profile_item_click", item)
        }
    }
}
