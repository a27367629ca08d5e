/*
 * Adapts a list of AnswerBank entries to the top row of the select-and-match game. Every holder
 * receives the same list and listener, so binding passes only a position and the holder reads that
 * entry's flags itself. Changes the caller makes to the entries appear on the next rebind.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectAndMatchTop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.data.responseModel.gamification.AnswerBank
import java.util.ArrayList

class GameSelectMatchTopAdapter(private var answerList: ArrayList<AnswerBank>,
                                private val topItemClickListener: GameSelectMatchTopItemClickListener) : RecyclerView.Adapter<GameSelectMatchTopViewHolder>() {
    private lateinit var context: Context

    override fun onBindViewHolder(holder: GameSelectMatchTopViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameSelectMatchTopViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_game_select_match_top, parent, false)
        context = parent.context
        return GameSelectMatchTopViewHolder(rootView, context, answerList, topItemClickListener)
    }

    override fun getItemCount(): Int {
        // Row count follows the shared list, so an empty list shows no rows.
        return answerList.size
    }
}
