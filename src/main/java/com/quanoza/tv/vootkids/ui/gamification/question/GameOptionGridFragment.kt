/*
 * Shows a quiz's answer options as a two-column vertical grid and grades the first option the user
 * picks. newInstance packs the option list and the correct option's position into the arguments,
 * onCreate installs the grid presenter, and onViewCreated reads the arguments back and fills the
 * adapter. When handleEvents receives an option-selected FlagValue, it compares the option's
 * position with correctAnswer and calls one of the two marking methods. Those methods write
 * answerStatus onto every Option in the adapter and then ask for all items to be redrawn; the
 * answered flag stops any later selection from grading again.
 */
package com.quanoza.tv.vootkids.ui.gamification.question

import android.os.Bundle
import android.view.View

import androidx.leanback.widget.VerticalGridPresenter

import app.common.model.FlagValue

import com.quanoza.tv.vootkids.base.BaseGridFragment
import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.data.responseModel.gamification.Option
import com.quanoza.tv.vootkids.ui.cards.presenter.CardPresenterSelector

class GameOptionGridFragment : BaseGridFragment() {

    private var options: java.util.ArrayList<Option>? = null
    private var adapter: BaseMediaListingAdapter? = null
    private val columnCount = 2
    /**
     * Stays -1 when no answer is given, so in that case any option whose position is not -1 is
     * graded as wrong.
     */
    private var correctAnswer = -1
    private var answered = false

    companion object Factory {
        fun newInstance(options: ArrayList<Option>?, answer: Int?): GameOptionGridFragment {
            val fragment = GameOptionGridFragment()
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the presenter is set up here; the adapter is attached later, in onViewCreated, once
        // the arguments have been read.
        setupGridPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // Must run after readArguments, because it reads options; if options is still null, no
        // adapter is attached.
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
                    // Example: with correctAnswer 2, picking position 2 marks it 1 and the rest 4,
                    // while picking position 0 goes to markWrongOption.
                    if ((eventsListener.value as Option).position == correctAnswer)
                        markSelectedOption(eventsListener.value as Option)
                    else markWrongOption(eventsListener.value as Option)
                }
            }
        }
    }

    private fun setupGridPresenter() {
        // In leanback, the first argument is the focus zoom factor and the second, false, turns
        // off the focus dimmer.
        val gridPresenter = VerticalGridPresenter(3, false)
        gridPresenter.setNumberOfColumns(columnCount)
        gridPresenter.setShadowEnabled(false)
        setGridPresenter(gridPresenter)
    }

    private fun setupAdapter() {
        options?.let {
            // An empty list leaves adapter null and the grid with nothing attached.
            if (it.isEmpty()) return
            adapter = BaseMediaListingAdapter(CardPresenterSelector(null))
            setAdapter(adapter)
            adapter?.addAll(0, it)
        }
    }

    // Answer status: 1 = chosen and correct, 4 = any other option
    private fun markSelectedOption(selected: Option?) {
        // The statuses are written onto the Option objects held in the adapter, so each card reads
        // its new status when it is rebound.
        for (`object` in adapter!!.allItems) {
            val mediaType = `object` as Option
            if (selected != null && mediaType.position == selected.position) {
                mediaType.answerStatus = 1
            } else mediaType.answerStatus = 4
        }
        adapter?.notifyItemRangeChanged(0, adapter?.size()!!)
    }

    // Answer status: 3 = chosen and wrong, 2 = the correct option, 4 = any other option
    private fun markWrongOption(selected: Option?) {
        for (`object` in adapter!!.allItems) {
            val mediaType = `object` as Option
            // Example: with correctAnswer 2 and position 0 picked, position 0 gets 3, position 2
            // gets 2 and position 1 gets 4.
            if (selected != null && mediaType.position == selected.position) {
                mediaType.answerStatus = 3
            } else if (mediaType.position == correctAnswer) mediaType.answerStatus = 2
            else mediaType.answerStatus = 4
        }
        adapter?.notifyItemRangeChanged(0, adapter?.size()!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
