/*
 * Keeps a state number in each GameCoachCardModel and shows the cards in a RecyclerView.
 * selectItem records the chosen position and state, rewrites every model's state in
 * updateItemStates, then rebinds all rows through GameCoachCardViewHolder. setItems must run
 * before the list is laid out, because items is lateinit.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.data.model.GameCoachCardModel

class CoachCardAdapter : RecyclerView.Adapter<GameCoachCardViewHolder>() {
    /**
     * Holds the caller's own list, so updateItemStates changes the caller's models directly.
     */
    private lateinit var items: ArrayList<GameCoachCardModel>
    private var hasPendingUpdate = false
     private var selectedPosition: Int = 0
     private var selectedState: Int = 9994

    override fun onBindViewHolder(holder: GameCoachCardViewHolder, position: Int) {
        // The second argument is the adapter-wide selectedState, not the row position; the holder
        // checks it against the model's own state.
        holder.bind(items[position],selectedState)
    }

    /**
     * Matches on item.position, not list index. The selected model takes selectedState unless it
     * holds 9992, in which case it drops to 9994. Other models drop to 9994 unless they hold 9992,
     * and a 9992 model becomes 995 only when selectedState is 995. Example: selectItem(1, 9991) on
     * states [9994, 9994, 9992] gives [9994, 9991, 9992].
     */
    private fun updateItemStates() {

        for (item in items) {

            if (selectedPosition == item.position) {
                if (item.state != 9992){

                item.state =selectedState

                }
                else{
                    item.state =9994 }
            } else if(item.state != 9992){

                item.state=9994
            }
            else if ((item.state == 9992 && selectedState == 995)) {
                item.state=995 }


            val stateLog = "updateItemsstate" + item.state + "position" + item.position
            }

    }

    fun selectItem(adapterPosition: Int, state: Int) {
        hasPendingUpdate = true
        selectedState =state
        selectedPosition = adapterPosition
        updateItemStates()
        // Every model's state may have changed, so all rows are rebound.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameCoachCardViewHolder {
        return GameCoachCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_game_coach_card, parent, false), parent.context)
    }

    fun setItems(items: ArrayList<GameCoachCardModel>) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }


}
