/*
 * Runs a select-and-match game with answers in the top row and questions in the bottom row. The
 * click callbacks store the chosen indices in selectedPositions, checkAnswerMatch compares aId
 * values and starts the bottom card's blink, and onAnimationFinished marks the result and resets
 * focus. The fragment keeps no list of its own: each step fetches the banks again from its
 * arguments and sets flags on the returned models.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.data.responseModel.gamification.AnswerBank
import com.quanoza.tv.vootkids.data.responseModel.gamification.Option
import com.quanoza.tv.vootkids.data.responseModel.gamification.OptionBody
import com.quanoza.tv.vootkids.data.responseModel.gamification.QuestionBank
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectAndMatchTop.GameSelectMatchTopAdapter
import com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectAndMatchTop.GameSelectMatchTopItemClickListener
import com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectMatchBottom.GameSelectMatchBottomAdapter
import com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectMatchBottom.GameSelectMatchBottomItemClickListener
import com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectMatchBottom.GameSelectMatchBottomViewHolder

class GameSelectAndMatchFragment : BaseFragment(), GameSelectMatchTopItemClickListener,
        GameSelectMatchBottomItemClickListener {
    /**
     * Index 0 is the chosen top (answer) index and index 1 is the chosen bottom (question) index;
     * -1 means nothing has been chosen yet.
     */
    private var selectedPositions = intArrayOf(-1, -1)
    @BindView(R.id.rc_top)
    protected lateinit var rcTop: RecyclerView
    @BindView(R.id.rc_bottom)
    protected lateinit var rcBottom: RecyclerView
    private lateinit var option: Option

    override fun handleEvents(event: Any) {}

    private fun setupTopRecycler() {
        val list = GameSelectAndMatchData.getAnswerBank(arguments)
        if (list.isNotEmpty()) {
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rcTop.layoutManager = layoutManager
            // The cast needs the bank to be an ArrayList. The empty fallback never reaches this
            // line because of the isNotEmpty check.
            val gameSelectMatchAdapter = GameSelectMatchTopAdapter(list as ArrayList<AnswerBank>, this)
            rcTop.adapter = gameSelectMatchAdapter
            rcTop.requestFocus()
        }
    }

    private fun initOption() {
        option = Option()
        // option.position counts matched pairs, starting at zero.
        option.position = 0
    }

    private fun setupBottomRecycler() {
        val list = GameSelectAndMatchData.getQuestionBank(arguments)
        if (list.isNotEmpty()) {
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rcBottom.layoutManager = layoutManager
            val gameSelectMatchAdapter = GameSelectMatchBottomAdapter(list as ArrayList<QuestionBank>, this)
            rcBottom.adapter = gameSelectMatchAdapter
        }
    }


    override fun onTopItemClick(position: Int) {
        // Runs before selectedPositions[0] is updated, because selectTopItem reads the old index
        // to clear the previous highlight.
        selectTopItem(position)
        selectedPositions[0] = position
        // Every question becomes focusable so one can be picked, and onAnimationFinished turns
        // them all off again.
        GameSelectAndMatchData.setAllFocusable(GameSelectAndMatchData.getQuestionBank(arguments), true)
        rcBottom.adapter?.notifyDataSetChanged()
        // Handler() uses the calling thread's looper, so focus moves to the bottom row 100 ms
        // later rather than inside this call.
        Handler().postDelayed({
            rcBottom.requestFocus()
        }, 100)


    }

    /**
     * Choosing the same index twice clears the flag and then sets it again, so that answer stays
     * clicked.
     */
    fun selectTopItem(position: Int) {
        if (selectedPositions[0] != -1) {
            val answerModel = GameSelectAndMatchData.getAnswerBank(arguments)[selectedPositions[0]]
            if (answerModel.isItemClicked) {
                GameSelectAndMatchData.getAnswerBank(arguments)[selectedPositions[0]].isItemClicked = false
                rcTop.adapter?.notifyItemChanged(selectedPositions[0])
            }
        }
        GameSelectAndMatchData.getAnswerBank(arguments)[position].isItemClicked = true
        rcTop.adapter?.notifyItemChanged(position)
    }

    /**
     * On a match the pair is marked matched and unfocusable, focus goes back to the top row, and
     * the match count grows. On a miss both flags are cleared so the pair can be tried again.
     */
    override fun onAnimationFinished(matched: Boolean) {
        if (matched) {
            setPairMatched(true)
            setPairFocusable(false)
            rcTop.requestFocus()
            updateOptionPosition()
        } else {
            setPairMatched(false)
            setPairClicked(false)
        }
        rcTop.adapter?.notifyItemChanged(selectedPositions[0])
        GameSelectAndMatchData.setAllFocusable(GameSelectAndMatchData.getQuestionBank(arguments), false)
        rcBottom.adapter?.notifyDataSetChanged()
        // Together with the true value sent in onItemClick, this flag is true from a bottom click
        // until the animation ends.
        EventLogger.logEventWithValue(mRxBus, "dpad_disable_enable", false)
    }

    /**
     * This setter and the two below need both selectedPositions entries set, because an index of
     * -1 is out of range.
     */
    protected fun setPairFocusable(b: Boolean) {
        val answerModel = GameSelectAndMatchData.getAnswerBank(arguments)[selectedPositions[0]]
        answerModel.isFocusable = b
        val questionModel = GameSelectAndMatchData.getQuestionBank(arguments)[selectedPositions[1]]
        questionModel.isFocusable = b
    }

    private fun setPairMatched(b: Boolean) {
        val answerModel = GameSelectAndMatchData.getAnswerBank(arguments)[selectedPositions[0]]
        answerModel.isPairMatched = b
        val questionModel = GameSelectAndMatchData.getQuestionBank(arguments)[selectedPositions[1]]
        questionModel.isPairMatched = b
    }

    private fun setPairClicked(b: Boolean) {
        val answerModel = GameSelectAndMatchData.getAnswerBank(arguments)[selectedPositions[0]]
        answerModel.isItemClicked = b
        val questionModel = GameSelectAndMatchData.getQuestionBank(arguments)[selectedPositions[1]]
        questionModel.isItemClicked = b
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_game_select_match, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        ButterKnife.bind(this, v)
        setupTopRecycler()
        setupBottomRecycler()
        initOption()
    }

    /**
     * Example with three questions: the third match moves position from 2 to 3, and since 3 >= 3
     * the option event is posted. Any later call posts it again.
     */
    private fun updateOptionPosition() {
        val optionPosition = option.position
        option.position = optionPosition + 1
        if (option.position >= GameSelectAndMatchData.getQuestionBank(arguments).size) {
            EventLogger.logEventWithValue(mRxBus, "event_game_option_selected", option)
        }
    }

    override fun onItemClick(itemPosition: Int) {
        // Only the bottom index is stored here. checkAnswerMatch does nothing until a top item has
        // also been chosen.
        selectedPositions[1] = itemPosition
        checkAnswerMatch()
        EventLogger.logEventWithValue(mRxBus, "dpad_disable_enable", true)
    }

    private fun checkAnswerMatch() {
        if (selectedPositions[1] >= 0 && selectedPositions[0] >= 0) {
            val answerList = GameSelectAndMatchData.getAnswerBank(arguments)
            val questionList = GameSelectAndMatchData.getQuestionBank(arguments)
            // Requires the clicked bottom item to be laid out, because a missing view holder gives
            // null and this cast is non-null. The cast runs before the size check below.
            val bottomViewHolder = rcBottom.findViewHolderForAdapterPosition(selectedPositions[1]) as GameSelectMatchBottomViewHolder
            if (answerList.isNotEmpty() && questionList.isNotEmpty() && selectedPositions[0] < answerList.size && selectedPositions[1] < questionList.size) {
                // A pair matches when the top answer and the bottom question carry the same aId.
                if (answerList[selectedPositions[0]].aId == questionList[selectedPositions[1]].aId) {
                    bottomViewHolder.animateBlink(true)
                    SoundPlayer.playSound(13) // answer true
                } else {
                    bottomViewHolder.animateBlink(false)
                    SoundPlayer.playSound(14) // answer false

                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    companion object {
        fun newInstance(optionBody: OptionBody?): GameSelectAndMatchFragment {
            val fragment = GameSelectAndMatchFragment()
            val args = Bundle()
            // Callers need to pass a non-null body, because the getters cast this value to a
            // non-null OptionBody.
            args.putSerializable("extra_options_body", optionBody)
            fragment.arguments = args
            return fragment
        }
    }
}
