/*
 * Shows a quiz's answer options as one horizontal row of cards and grades the first option picked.
 * It uses the same argument keys, the same answered flag and the same marking rules as the grid
 * version. The difference is that the options adapter is wrapped in a ListRow inside a rows
 * adapter presented by TrayRowPresenter. Arguments are read in onViewCreated before the rows are
 * built, and each selection event goes through handleEvents to markSelectedOption or
 * markWrongOption, which rewrite answerStatus on every Option.
 */
package com.quanoza.tv.vootkids.ui.gamification.question

import android.os.Bundle
import android.view.View

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow

import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.base.BaseRowsFragment
import com.quanoza.tv.vootkids.data.responseModel.gamification.Option
import com.quanoza.tv.vootkids.ui.cards.presenter.TrayRowPresenter

import app.common.model.FlagValue

class GameOptionRowsFragment : BaseRowsFragment() {

    private var options: java.util.ArrayList<Option>? = null
    private var adapter: BaseMediaListingAdapter? = null
    /**
     * Set from the arguments; when newInstance got a null answer it is -1, which matches no option
     * unless an option's position is -1.
     */
    private var correctAnswer = -1
    private var answered = false

    companion object Factory {
        fun newInstance(options: ArrayList<Option>?, answer: Int?): GameOptionRowsFragment {
            val fragment = GameOptionRowsFragment()
            val args = Bundle()
            args.putSerializable("extra_options", options)
            args.putInt("extra_correct_answer", answer ?: -1)
            fragment.arguments = args
            return fragment
        }
    }

    private fun readArguments() {
        arguments?.let {
            options = it.getSerializable("extra_options") as ArrayList<Option>?
            correctAnswer = it.getInt("extra_correct_answer")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be read first, since setupAdapter builds the row from options.
        readArguments()
        setupAdapter()
    }

    override fun handleEvents(eventsListener: Any?) {
        super.handleEvents(eventsListener)
        if (eventsListener is FlagValue) {
            when {
                eventsListener.flag == "event_game_option_selected"
                        && eventsListener.value != null && eventsListener.value is Option -> {
                    // Only the first selection counts
                    if (answered) return
                    answered = true
                    // Only position is compared, so two options with the same position would both
                    // be treated as the chosen one.
                    if ((eventsListener.value as Option).position == correctAnswer)
                        markSelectedOption(eventsListener.value as Option)
                    else markWrongOption(eventsListener.value as Option)
                }
            }
        }
    }

    private fun setupAdapter() {
        options?.let {
            if (it.isEmpty()) return
            // The outer adapter holds exactly one ListRow, and the option cards live in the inner
            // adapter.
            val rowsAdapter = ArrayObjectAdapter(TrayRowPresenter(3, false))
            adapter = BaseMediaListingAdapter("search_header")
            setAdapter(rowsAdapter)
            // The items are filled in before the row is added, so the row shows all options when
            // it first appears.
            adapter?.addAllItems(it)
            rowsAdapter.add(ListRow(adapter))
        }
    }

    // Answer status: 1 = chosen and correct, 4 = any other option
    private fun markSelectedOption(selected: Option?) {
        for (`object` in adapter!!.allItems) {
            val mediaType = `object` as Option
            if (selected != null && mediaType.position == selected.position) {
                mediaType.answerStatus = 1
            } else mediaType.answerStatus = 4
        }
        // Only the inner options adapter is notified; the single ListRow in the outer adapter is
        // left unchanged.
        adapter?.notifyItemRangeChanged(0, adapter?.size()!!)
    }

    // Answer status: 3 = chosen and wrong, 2 = the correct option, 4 = any other option
    private fun markWrongOption(selected: Option?) {
        for (`object` in adapter!!.allItems) {
            val mediaType = `object` as Option
            if (selected != null && mediaType.position == selected.position) {
                // Example: with correctAnswer 1 and position 2 picked, position 2 gets 3, position
                // 1 gets 2 and the others get 4.
                mediaType.answerStatus = 3
            } else if (mediaType.position == correctAnswer) mediaType.answerStatus = 2
            else mediaType.answerStatus = 4
        }
        adapter?.notifyItemRangeChanged(0, adapter?.size()!!)
    }
}
