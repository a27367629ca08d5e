/*
 * Adapts a list of QuestionBank entries to the bottom row of the select-and-match game. Each
 * holder shares the list and listener, so binding needs only a position and the holder reads the
 * entry's pairing, click and focus flags itself.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectMatchBottom

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.data.responseModel.gamification.QuestionBank
import java.util.ArrayList

class GameSelectMatchBottomAdapter(private var questionsList: ArrayList<QuestionBank>,
                                   private val bottomItemClickListener: GameSelectMatchBottomItemClickListener) : RecyclerView.Adapter<GameSelectMatchBottomViewHolder>() {
    private lateinit var context: Context

    override fun onBindViewHolder(holder: GameSelectMatchBottomViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameSelectMatchBottomViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_game_select_match_bottom, parent, false)
        context = parent.context
        return GameSelectMatchBottomViewHolder(rootView, context, questionsList, bottomItemClickListener)
    }

    override fun getItemCount(): Int {
        // An empty question list yields no rows, and the count changes only with the shared list.
        return questionsList.size
    }
}
