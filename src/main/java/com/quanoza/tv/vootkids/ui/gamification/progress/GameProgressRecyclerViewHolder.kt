package com.quanoza.tv.vootkids.ui.gamification.progress

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanoza.atv.vootkids.R

/**
 * ViewHolder for each item in the game progress list
 * Maps views defined in layout resource
 * Either item_game_progress_top_bottom.xml or item_game_progress_bottom_top.xml
 * */
class GameProgressRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.img_top_link)
    lateinit var mImgTopLink: ImageView

    @BindView(R.id.img_icon)
    lateinit var mImgIcon: ImageView

    @BindView(R.id.btn_info)
    lateinit var mBtnInfo: Button

    @BindView(R.id.img_bottom_link)
    lateinit var mImgBottomLink: ImageView

    init {
        // Binding runs in the constructor, so all four lateinit views are set before any bind
        // call. Both item layouts must define every id; a missing required view makes binding
        // throw.
        ButterKnife.bind(this, itemView)
    }
}
