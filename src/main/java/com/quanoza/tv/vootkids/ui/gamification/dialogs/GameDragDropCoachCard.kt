/*
 * Full-screen coach card that demonstrates a matching game on a grid of nine cards. onViewCreated
 * clears the onboarding flag and calls setupRecycler, which fills a CoachCardAdapter with the
 * cards from buildCards, starts a timed sequence and moves focus to the Got it button. The
 * sequence advances a step counter once per second and tells the adapter to update one card per
 * tick. Got it plays a sound and dismisses the dialog.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.data.model.GameCoachCardModel
import com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.CoachCardAdapter
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.SoundPlayer

open class GameDragDropCoachCard : BaseFullScreenDialogFragment() {

    @BindView(R.id.rc_options_container)
    lateinit var mLytOptionsContainer: RecyclerView

    @BindView(R.id.btn_got_it)
    lateinit var mBtnGotIt: View


    /**
     * Position in the demo sequence, where each value from 0 to 6 triggers one adapter update. It
     * is only ever incremented, so the sequence runs once per instance.
     */
    private var step: Int = 0
    private var flag: Boolean? = false

    private var adapter: CoachCardAdapter? = null

    private fun setupRecycler() {
        // Four columns lay out the nine cards in three rows of 4, 4 and 1.
        mLytOptionsContainer.layoutManager = GridLayoutManager(context, 4)
        adapter = CoachCardAdapter()
        adapter!!.setItems(buildCards())
        mLytOptionsContainer.adapter = adapter
        startStepAnimation()
        mBtnGotIt.requestFocus()
    }

    // Walks through the demo steps once per second, updating one card per step
    private fun startStepAnimation() {
        val handler = Handler()
        // The first step runs on the next message, and each later step runs 1000 ms after the one
        // before.
        handler.post(object : Runnable {
            override fun run() {
                when (step) {
                    0 -> adapter?.selectItem(0, 9991)
                    1 -> adapter?.selectItem(1, 9991)
                    2 -> adapter?.selectItem(1, 9992)
                    3 -> adapter?.selectItem(4, 9991)
                    4 -> adapter?.selectItem(5, 9991)
                    5 -> adapter?.selectItem(6, 9991)
                    6 -> {
                        adapter?.selectItem(6, 9993)
                        handler.removeCallbacks(this)
                    }
                }
                step++
                if (step <= 6) {
                    handler.postDelayed(this, 1000)
                } else {
                    handler.removeCallbacks(this)
                }
            }
        })
    }

    private fun buildCards(): ArrayList<GameCoachCardModel> {
        val cardList = ArrayList<GameCoachCardModel>()
        // Builds cards 0 to 8 inclusive, nine in all, each created with the same second value.
        for (i in 0..8) {
            cardList.add(GameCoachCardModel(i, 9994))

        }

        return cardList
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_game_drag_drop_coach_mark, container, false)
        // Only binds the views here. The grid is set up later through setupRecycler in
        // onViewCreated.
        ButterKnife.bind(this, v)
        return v
    }

    @OnClick(R.id.btn_got_it)
    protected fun onGotItButtonClick() {
        SoundPlayer.playSound(2)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppState.setOnboardingShown(false)
        setupRecycler()
    }
}
