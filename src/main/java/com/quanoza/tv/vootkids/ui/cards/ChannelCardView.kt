/*
 * Shows a channel logo card for a home-row item and posts that item on the bus when clicked.
 * setData keeps the item only if it is a HomeRowItem, then loads its imgURL as a square image
 * sized from channel_image_size. Focus changes on the card itself are routed to onFocusChange,
 * which switches between the focus background image and the channel_background drawable.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnFocusChange
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.events.payload.HomeRowState
import com.quanoza.tv.vootkids.util.ImageLoader

class ChannelCardView : BaseCard, View.OnFocusChangeListener, View.OnClickListener {


    @BindView(R.id.img_channel)
    lateinit var mImgChannel: ImageView

    @BindView(R.id.lyt_container)
    lateinit var mLytContainer: ViewGroup

    @BindView(R.id.lyt_container_image)
    lateinit var mLytContainerImage: ViewGroup

    @BindView(R.id.img_focus_background)
    lateinit var mImgFocusBackground: ImageView

    private var item: HomeRowItem? = null


    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Binds the fields from card_channel before the component injection runs. Both the card and
     * its container send clicks to onClick.
     */
    override fun init(context: Context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.card_channel, this))
        isClickable = true
        mLytContainer.setOnClickListener(this)
        this.setOnClickListener(this)
        DroozerApplication.getInstance().getAppComponent().inject(this)
    }

    /**
     * Any other BaseItem type is ignored, leaving the previous item and image in place.
     */
    override fun setData(baseItem: BaseItem) {
        if (baseItem is HomeRowItem) {
            this.item = baseItem
            updateChannelImage()
        }
    }

    private fun updateChannelImage() {
        val size = context.getResources().getDimension(R.dimen.channel_image_size).toInt()
        ImageLoader.loadImage(
            mImgChannel, item?.imgURL, R.drawable.bg_placeholder, width = size, height = size
        )
    }

    /**
     * Posts the bound item, which is null until a HomeRowItem has been set.
     */
    override fun onClick(view: View) {
        mRxBus.post(HomeRowState(item))
    }

    @OnFocusChange
    override fun onFocusChange(view: View?, focused: Boolean) {
        // When focused, the highlight image is shown and the image container's background is
        // cleared. When unfocused, the highlight is hidden and channel_background is restored.
        if (focused) {
            mImgFocusBackground.visibility = View.VISIBLE
            mLytContainerImage.setBackgroundColor(Color.TRANSPARENT)
        } else {
            mImgFocusBackground.visibility = View.GONE
            mLytContainerImage.setBackgroundResource(R.drawable.channel_background)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        onFocusChange(null, gainFocus)
    }
}
