/*
 * Runs a skill's question screen. It takes the skill and an optional first response from the
 * intent, gets questions from QuestionPresenter, and shows each question's text, audio, lap
 * progress bars and an answer fragment chosen by type. The answer fragments send FlagValue events
 * to handleEvents. handleAnswerClicked locks the D-pad, gives feedback and submits after a delay.
 * onSubmitAnswerSuccess then shows a completion dialog, whose dismissal loads the next question or
 * finishes, or it loads the next question directly. The fields question, activeLap, bgColor and
 * skillId are refreshed from each response, and dialogShowing and paused decide when audio may
 * play.
 */
package com.quanoza.tv.vootkids.ui.gamification.question

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.PlayProgressEvents
import com.quanoza.tv.vootkids.analytics.tracking.constants.SourceConstants
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.data.responseModel.gamification.Level
import com.quanoza.tv.vootkids.data.responseModel.gamification.NextQuestionResponse
import com.quanoza.tv.vootkids.data.responseModel.gamification.Option
import com.quanoza.tv.vootkids.data.responseModel.gamification.Question
import com.quanoza.tv.vootkids.data.responseModel.gamification.SubmitAnswerResponse
import com.quanoza.tv.vootkids.data.responseModel.gamification.Trophy
import com.quanoza.tv.vootkids.ui.gamification.dialogs.GameCoachMarkDialog
import com.quanoza.tv.vootkids.ui.gamification.dialogs.GameDragDropCoachCard
import com.quanoza.tv.vootkids.ui.gamification.dialogs.LevelCompleteDialog
import com.quanoza.tv.vootkids.ui.gamification.dialogs.SkillCompleteDialog
import com.quanoza.tv.vootkids.ui.gamification.dialogs.StickerRevealDialog
import com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectAndMatchFragment
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.ProfileStateUtils
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.util.SoundPlayer
import app.common.model.FlagValue

class GameQuestionActivity : BaseActivity(), QuestionView {

    /**
     * Starts from the intent extra, and onNextQuestionSuccess replaces it with the question's
     * skill when that is non-empty, so later loads and submits use the server's id.
     */
    private var skillId: String? = null
    private var skillName: String? = null
    private var bgColor: String? = null
    /**
     * Made in initPresenter from onCreate and released in onDestroy; every server call goes
     * through it.
     */
    private var presenter: QuestionPresenter? = null
    /**
     * One player is reused for every question: prepareAudio resets it before loading the next
     * clip. onDestroy releases it and sets it to null, so a later prepareAudio does nothing.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Other classes can read it, but only onNextQuestionSuccess assigns it, with the first entry
     * of the response's question list.
     */
    var question: Question? = null
        private set

    /**
     * Holds the lap whose answered and minimum counts drive renderProgressBars. It comes from the
     * next-question response and is replaced by the first lap of a submit response.
     */
    private var activeLap: Lap? = null

    @BindView(R.id.img_avatar)
    lateinit var mImgAvatar: ImageView

    @BindView(R.id.lyt_progress_container)
    lateinit var mLytProgressContainer: ViewGroup

    @BindView(R.id.progress_image)
    lateinit var mProgressImage: LottieAnimationView

    @BindView(R.id.txt_question)
    lateinit var mTxtQuestion: TextView

    /**
     * Set while an answer is in flight and cleared when the next question arrives.
     * dispatchKeyEvent reads it.
     */
    private var dpadDisabled = false

    /**
     * True between onPause and onResume; the prepared listener in prepareAudio checks it before
     * starting playback.
     */
    private var paused = false

    /**
     * True while one of this activity's coach, sticker, level or skill dialogs is open; onResume
     * then leaves the audio paused.
     */
    private var dialogShowing = false

    /**
     * Makes the start play event go out only for the first next-question response of this
     * activity.
     */
    private var analyticsSent = false

    private var source: String? = null

    /**
     * Read from the intent and passed twice to trackPageView.
     */
    private var position = 0

    /**
     * First response passed in through the intent. When it is present, loadNextQuestion uses it
     * instead of calling the presenter.
     */
    private var nextQuestionResponse: NextQuestionResponse? = null

    /**
     * Set to true when either coach dialog is shown and never reset. While it is true,
     * onNextQuestionSuccess skips the question-presented event and the dialog's dismiss handler
     * sends it instead.
     */
    private var coachMarkShown: Boolean? = false

    /**
     * Delay between feedback for the chosen option and the submit call, so the sound and the
     * correct or wrong text can be seen first.
     */
    private val answerDelayMillis: Long = 3000

    /**
     * Shared by the general coach mark and the drag-drop coach card.
     */
    private val coachMarkTag = "gameCoachMark"

    private val stickerRevealTag = "stickerReveal"

    private val levelCompleteTag = "levelComplete"

    private val skillCompleteTag = "skillComplete"

    /**
     * Builds the buddy image URL from the skill slug. Only URLs that end in .png are rewritten.
     * For example, a URL of ".../buddy.png" with skillName "Fun Maths" becomes
     * ".../buddy/fun-maths.png". String.replace changes every ".png" occurrence, not only the last
     * one. With no buddy URL saved, nothing is loaded.
     */
    private fun loadAvatar() {
        val c = DroozerApplication.getContext()
        var imgUrl = SessionPrefs.getChildBuddyUrl(c)
        if (imgUrl != null) {
            if (imgUrl.endsWith(".png")) {
                if (skillSlug == "") {
                    imgUrl = imgUrl.replace(
                        ".png",
                        "${skillSlug}.png"
                    )
                } else {
                    imgUrl = imgUrl.replace(
                        ".png",
                        "/${skillSlug}.png"
                    )
                }
            }
            val width = resources.getDimension(R.dimen.gamification_question_avatar_width).toInt()
            val height = resources.getDimension(R.dimen.gamification_question_avatar_height).toInt()
            ImageLoader.loadImage(mImgAvatar, imgUrl, width = width, height = height)
        }
    }

    /**
     * Runs once from onCreate. Every later load goes straight to presenter.loadNextQuestion.
     */
    private fun loadNextQuestion() {
        if (nextQuestionResponse == null) {
            presenter?.loadNextQuestion(skillId)
        } else {
            onNextQuestionSuccess(nextQuestionResponse)
        }
    }

    /**
     * Stamps each option with its list index, the option count and the question type (10 when the
     * type is null). handleAnswerClicked compares the stamped position with answer[0], so the
     * answer is an index into optionList. The !! throws on a null list, so callers check first, as
     * showAnswerFragment does.
     */
    private fun assignOptionPositions() {
        val optionList = question?.optionList!!
        val totalAnswers = optionList.size
        for (pos in optionList.indices) {
            optionList[pos].position = pos
            optionList[pos].totalAnswers = totalAnswers
            optionList[pos].type = question?.type ?: 10
        }
    }

    /**
     * Does nothing until the general coach mark has been recorded. When it is missing, the coach
     * mark's dismiss handler calls this again. The clip is prepared on a new thread because
     * prepareAudio uses the blocking prepare().
     */
    private fun playQuestionAudio() {
        if (!TextUtils.isEmpty(question?.audioUrl)) {
            val c = DroozerApplication.getContext()
            if (SessionPrefs.isGameCoachMarkShown(c)) {
                // Select-and-match audio waits until its own coach card has been seen
                if (question?.type == 40) {
                    if (!SessionPrefs.isSelectGameCoachMarkShown(c)) {
                        return
                    }
                }
                Thread(Runnable { prepareAudio() }).start()
            }
        }
    }

    private fun showQuestionText() {
        val text = question?.question ?: ""
        mTxtQuestion.text = text
    }

    /**
     * A bad colour string makes Color.parseColor throw; the error is logged and the default
     * background stays. mutate() keeps the tint on this view's drawable instead of the shared
     * drawable state.
     */
    private fun tintQuestionBackground() {
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                mTxtQuestion.background.mutate().setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_ATOP)
            } catch (e: Exception) {
                DebugLog.logException(e)
            }

        }
    }

    private fun showGameCoachMark() {
        val context = DroozerApplication.getContext()
        // The flag is saved before the dialog shows, so the coach mark appears once per stored
        // session state, even if the dialog is dismissed early.
        // After the state is saved the dialog can't be shown; the flag stays unset for a later answer.
        if (supportFragmentManager.isStateSaved || SessionPrefs.isGameCoachMarkShown(context)) {
            return
        }
        coachMarkShown = true
        SessionPrefs.saveGameCoachMarkShown(context, true)
        val dialogFragment = GameCoachMarkDialog()
        dialogFragment.show(supportFragmentManager, coachMarkTag)
        dialogShowing = true
        dialogFragment.setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                dialogShowing = false
                Handler().post {
                    if (skillName != null) {
                        AnalyticsFacade.trackSkillQuestionPresented(skillName, question?.question)
                    }
                    playQuestionAudio()
                }
            }
        })
    }

    /**
     * The parameter is the lap list from the submit response and hides the activeLap field. With a
     * null or empty list, no dialog appears and the next question loads at once.
     */
    private fun showStickerReveal(activeLap: ArrayList<Lap>?) {
        if (activeLap != null && activeLap.size > 0) {
            val dialogFragment = StickerRevealDialog.newInstance(activeLap, bgColor)
            dialogFragment.show(supportFragmentManager, stickerRevealTag)
            dialogShowing = true
            dialogFragment.setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
                override fun onDismiss() {
                    dialogShowing = false
                    presenter?.loadNextQuestion(skillId)
                }
            })
        } else {
            presenter?.loadNextQuestion(skillId)
        }
    }

    /**
     * Falls back to loading the next question when there is no level or no trophy. Otherwise the
     * first trophy whose levelNum appears in the level's refCode, ignoring case, gives its
     * unlocked image to the dialog. For example, refCode "L3" with levelNum "3" matches. Trophies
     * with a null levelNum are skipped by the continue.
     */
    private fun showLevelComplete(level: Level?, trophies: List<Trophy>?) {
        if (level == null || trophies == null || trophies.isEmpty()) {
            presenter?.loadNextQuestion(skillId)
            return
        }
        for (trophy in trophies) {
            if (level.refCode?.contains(trophy.levelNum ?: continue, ignoreCase = true) == true) {
                level.trophyUrl = trophy.getUnlockedAnimationImage()
                break
            }
        }
        val dialogFragment = LevelCompleteDialog.newInstance(level, bgColor)
        dialogFragment.show(supportFragmentManager, levelCompleteTag)
        dialogShowing = true
        dialogFragment.setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                dialogShowing = false
                presenter?.loadNextQuestion(skillId)
            }
        })
    }

    private fun showNoQuestionsError() {
        DialogUtils.showErrorDialog(
            supportFragmentManager, getString(R.string.no_questions_error_title),
            getString(R.string.no_questions_error_message)
        ).setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                finish()
            }
        })
    }

    /**
     * Same pattern as showGameCoachMark, but it uses the select-game flag that playQuestionAudio
     * checks for type 40 questions.
     */
    private fun showDragDropCoach() {
        val context = DroozerApplication.getContext()
        if (supportFragmentManager.isStateSaved || SessionPrefs.isSelectGameCoachMarkShown(context)) {
            return
        }
        coachMarkShown = true
        SessionPrefs.saveSelectGameCoachMarkShown(context, true)
        val dialogFragment = GameDragDropCoachCard()
        dialogFragment.show(supportFragmentManager, coachMarkTag)
        dialogShowing = true
        dialogFragment.setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                dialogShowing = false
                Handler().post {
                    if (skillName != null) {
                        AnalyticsFacade.trackSkillQuestionPresented(skillName, question?.question)
                    }
                    playQuestionAudio()
                }
            }
        })
    }

    /**
     * Unlike showLevelComplete, the dialog is shown even with no level or trophies, as when
     * onNextQuestionSuccess sees the skill already cleared. Dismissing it always finishes the
     * activity.
     */
    private fun showSkillComplete(level: Level?, trophies: List<Trophy>?) {
        if (level != null && trophies != null && !trophies.isEmpty()) {
            for (trophy in trophies) {
                if (level.refCode?.contains(trophy.levelNum ?: continue, ignoreCase = true) == true) {
                    level.trophyUrl = trophy.getUnlockedAnimationImage()
                    break
                }
            }
        }
        val dialogFragment = SkillCompleteDialog.newInstance(level, skillName, bgColor)
        dialogFragment.show(supportFragmentManager, skillCompleteTag)
        dialogShowing = true
        dialogFragment.setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                dialogShowing = false
                finish()
            }
        })
    }

    /**
     * Type 40 shows the select-and-match fragment only when hasOptions passes. Types 10, 20 and 30
     * need a non-empty option list and answer list. Type 10 uses the grid and types 20 and 30 use
     * rows, and any other type gets no answer fragment. showGameCoachMark runs before the option
     * check, so the coach mark can still appear when no fragment follows.
     */
    private fun showAnswerFragment() {
        if (question?.type == 40) {
            if (this.hasOptions()) {
                val fragment = GameSelectAndMatchFragment.newInstance(question?.optionBody)
                replaceFragment(fragment, R.id.lyt_answer_container, fragment.javaClass.simpleName)
                showDragDropCoach()
            }
        } else {
            showGameCoachMark()
            if (question?.optionList == null || question?.optionList?.size == 0 || question?.answer == null || question?.answer?.size == 0) {
                return
            }
            assignOptionPositions()
            if (question?.type == 10) {
                val fragment = GameOptionGridFragment.newInstance(question?.optionList, question?.answer?.get(0))
                replaceFragment(fragment, R.id.lyt_answer_container, fragment.javaClass.simpleName)
            } else if (question?.type == 20 || question?.type == 30) {
                val fragment = GameOptionRowsFragment.newInstance(question?.optionList, question?.answer?.get(0))
                replaceFragment(fragment, R.id.lyt_answer_container, fragment.javaClass.simpleName)
            }
        }
    }

    /**
     * Draws one bar for each required answer, green for answered and blue for the rest. For
     * example, a 300px full width, a 3px margin and minAnswerCount 5 give (300 - 3*5) / 5 = 57px
     * bars. With answeredCount 2, the first two are green. The container is cleared first, so each
     * call redraws from scratch. A count of zero or less leaves it empty.
     */
    private fun renderProgressBars() {
        mLytProgressContainer.removeAllViews()
        if (activeLap != null) {
            val totalAnswers = activeLap?.minAnswerCount ?: 0
            val answeredCount = activeLap?.answeredCount ?: 0
            if (totalAnswers <= 0) {
                return
            }
            val fullWidth = resources.getDimension(R.dimen.gamification_question_progress_full_width).toInt()
            val margin = resources.getDimension(R.dimen.size_3dp).toInt()
            val barWidth = (fullWidth - margin * totalAnswers) / totalAnswers
            val height = resources.getDimension(com.zendanor.readersdk.R.dimen.size_9dp).toInt()
            val params = LinearLayout.LayoutParams(barWidth, height)
            params.setMargins(margin, 0, margin, 0)
            for (count in 0 until totalAnswers) {
                val bar = ImageView(this)
                bar.layoutParams = params
                if (count < answeredCount) {
                    bar.setBackgroundResource(R.drawable.green_rounded_rectangle_progress_indicator)
                } else {
                    bar.setBackgroundResource(R.drawable.blue_rounded_rectangle_progress_indicator)
                }
                mLytProgressContainer.addView(bar)
            }
        }
    }

    private fun setDpadDisabled(disabled: Boolean) {
        dpadDisabled = disabled
    }

    /**
     * Counts the laps whose status is 20 or 30; a null list counts as 0.
     */
    private fun countCompletedLaps(laps: List<Lap>?): Int {
        var completedCount = 0
        if (laps != null) {
            for (lap in laps) {
                if (lap.status == 20
                    || lap.status == 30
                ) {
                    ++completedCount
                }
            }
        }
        return completedCount
    }

    /**
     * Returns -1 when the active level has no laps or the list is empty. Otherwise it returns
     * countCompletedLaps on the same list.
     */
    private fun completedLapCount(response: NextQuestionResponse?): Int? {
        val laps = response?.data?.activeLevel?.lapList
        return if (!laps.isNullOrEmpty()) {
            this.countCompletedLaps(response?.data?.activeLevel?.lapList)
        } else -1
    }

    /**
     * Must run before loadAvatar and loadNextQuestion, which read skillName, skillId and the
     * serialized first response set here.
     */
    private fun readIntentExtras() {
        val intent = intent
        skillId = intent?.getStringExtra("extra_skill_id")
        skillName = intent?.getStringExtra("extra_skill_name")
        bgColor = intent?.getStringExtra("extra_bg_color")
        source = intent?.getStringExtra("extra_source")
        position = intent?.getIntExtra("extra_position", 0) ?: 0
        if (intent != null && intent.hasExtra("extra_next_question")) {
            nextQuestionResponse =
                    intent.getSerializableExtra("extra_next_question") as NextQuestionResponse?
        }
    }

    /**
     * Trims, lowercases and turns each space into a hyphen, so "  Fun Maths " becomes "fun-maths".
     * A null name gives "".
     */
    private val skillSlug: String
        get() = if (skillName == null) {
            ""
        } else skillName!!.trim().lowercase().replace(" ", "-")

    /**
     * Null when the response has no active level or lap list, and that null is what analytics
     * receives.
     */
    private fun countLaps(response: NextQuestionResponse?): Int? {
        return response?.data?.activeLevel?.lapList?.size
    }

    /**
     * Locks the D-pad at once, so repeated presses can't submit twice. The lock lasts until
     * onNextQuestionSuccess clears it. Type 40 gets no sound or text here. Other types play sound
     * 13 and show the correct-answer text when the option's position equals answer[0], and
     * otherwise play sound 14 and show the wrong-answer text. The submit is skipped if the
     * activity is finishing when the delay ends.
     */
    private fun handleAnswerClicked(option: Option) {
        dpadDisabled = true
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.pause()
        }
        if (question?.type != 40) {
            if (option.position == question?.answer?.get(0)) {
                SoundPlayer.playSound(13)
                mTxtQuestion.setText(R.string.correct_answer)
            } else {
                SoundPlayer.playSound(14)
                mTxtQuestion.setText(R.string.wrong_answer)
            }
        }
        DebugLog.logMessage("handleAnswerClicked")
        Handler().postDelayed({
            if (!isFinishing) {
                DebugLog.logMessage("handleAnswerClicked in post")
                presenter?.submitAnswer(skillId, question?.id, option.position, question?.type)
            }
        }, answerDelayMillis)
    }

    /**
     * Runs on the background thread from playQuestionAudio. The prepared listener starts playback
     * only while the activity isn't paused. Any failure in reset, setDataSource or prepare is
     * logged and the question stays silent.
     */
    private fun prepareAudio() {
        try {
            mediaPlayer?.let {
                it.reset()
                it.setDataSource(question?.audioUrl)
                it.prepare()
                it.setOnPreparedListener { player ->
                    if (!paused) {
                        player.start()
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog.logException(e)
        }

    }

    private fun initMediaPlayer() {
        mediaPlayer = MediaPlayer()
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        mediaPlayer?.setAudioAttributes(audioAttributes)
    }

    private fun initPresenter() {
        presenter = QuestionPresenter(this, mNetworkManager)
    }

    /**
     * Returns false only for a null question, or for a question bank or answer bank that is
     * present but empty. A missing (null) bank still counts as having options.
     */
    private fun hasOptions(): Boolean {
        if (question == null) {
            return false
        }
        if (question?.optionBody?.questions?.questionBank != null && question?.optionBody?.questions?.questionBank?.isEmpty() == true) {
            return false
        }
        return if (question?.optionBody?.answers?.answerBank != null && question?.optionBody?.answers?.answerBank?.isEmpty() == true) {
            false
        } else true
    }

    /**
     * Clears the D-pad lock, then branches. A cleared skill shows the completion dialog. A
     * response with data but no questions, or with no data at all, shows the no-questions error,
     * which finishes the activity when dismissed. Otherwise it takes the first question and
     * updates skillId, activeLap and bgColor from the response before drawing. Progress bars
     * appear only when a source is set and it isn't the my-learning source.
     */
    override fun onNextQuestionSuccess(response: NextQuestionResponse?) {
        dpadDisabled = false
        if (response?.data?.isSkillCleared == true) {
            showSkillComplete(null, null)
        } else if (response?.data != null) {
            val questionList = response.data?.questionList
            if (questionList != null && questionList.isNotEmpty()) {
                question = questionList[0]
                if (!TextUtils.isEmpty(question?.skill)) {
                    skillId = question?.skill
                }
                activeLap = response.data?.activeLap
                if (!TextUtils.isEmpty(response.data?.activeLevel?.bgColor)) {
                    bgColor = response.data?.activeLevel?.bgColor
                }
                showQuestionText()
                playQuestionAudio()
                if (source != null && source != SourceConstants.fromMyLearning()) {
                    renderProgressBars()
                }
                showAnswerFragment()
                if (!coachMarkShown!!) {
                    AnalyticsFacade.trackSkillQuestionPresented(skillName, question?.question)
                }
            } else {
                showNoQuestionsError()
            }
        } else {
            showNoQuestionsError()
        }
        // Runs for every response, including error cases, but the flag limits the start event to
        // the first.
        if (!analyticsSent) {
            sendLearnEvent(PlayProgressEvents.start(), response)
            analyticsSent = true
        }
    }

    /**
     * Strips every "L" from the level refCode, so "L3" is sent as "3". Lap counts come from
     * countLaps and completedLapCount, which gives -1 when there are no laps.
     */
    private fun sendLearnEvent(playEvent: String, response: NextQuestionResponse?) {
        val refCode = response?.data?.activeLevel?.refCode?.replace("L", "")
        AnalyticsFacade.trackPageView(
            "Learn", position,
            skillName, source,
            countLaps(response),
            completedLapCount(response),
            refCode,
            playEvent,
            response?.data?.activeLap?.lapId,
            position
        )
    }

    // Swallows D-pad keys while an answer is being processed
    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only these five D-pad keys are consumed while locked. Back and other keys still pass to
        // the default handling.
        if (dpadDisabled && (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || event.keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
        ) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Screens opened from my learning finish after one submit. Otherwise the checks run in order:
     * skill cleared, then level status 30, then active lap status 30, then a plain next-question
     * load. Each completion case marks rewards for refresh and redraws the bars with the updated
     * lap before its dialog opens. The next load then happens in the dialog's dismiss handler.
     */
    override fun onSubmitAnswerSuccess(response: SubmitAnswerResponse?) {
        if (source != null && source == SourceConstants.fromMyLearning()) {
            finish()
            return
        }
        val laps = response?.data?.activeLap
        if (!laps.isNullOrEmpty()) {
            activeLap = laps[0]
        }
        if (response?.data?.isSkillCleared == true) {
            ProfileStateUtils.setRewardsRefreshPending(true)
            renderProgressBars()
            showSkillComplete(response?.data?.activeLevel, response?.data?.trophy)
        } else if (response?.data?.activeLevel?.status == 30) {
            ProfileStateUtils.setRewardsRefreshPending(true)
            renderProgressBars()
            showLevelComplete(response?.data?.activeLevel, response?.data?.trophy)
        } else if (activeLap?.status == 30) {
            ProfileStateUtils.setRewardsRefreshPending(true)
            renderProgressBars()
            showStickerReveal(response?.data?.activeLap)
        } else {
            presenter?.loadNextQuestion(skillId)
        }
    }

    /**
     * Answer fragments report here through FlagValue. An Option value submits an answer. The dpad
     * flag's value is cast to Boolean, and any other type throws.
     */
    override fun handleEvents(event: Any?) {
        super.handleEvents(event)
        if (event !is FlagValue) {
            return
        }
        if (event.flag == "event_game_option_selected" && event.value is Option) {
            handleAnswerClicked(event.value as Option)
        } else if (event.flag == "dpad_disable_enable") {
            setDpadDisabled(event.value as Boolean)
        }
    }

    override fun onNextQuestionFailure(response: NextQuestionResponse?) {
        // While the network is disconnected, no error dialog is shown and the activity stays open.
        if (ProfileStateUtils.isNetworkDisconnected()) {
            return
        }
        // Dismissing the error finishes the activity, so a failed load ends the question screen.
        DialogUtils.showErrorDialog(
            supportFragmentManager, getString(R.string.something_up),
            getString(R.string.generic_error_message)
        ).setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                finish()
            }
        })
    }

    /**
     * Records the exit with the current question text, which is null before any question loads,
     * before the default back handling.
     */
    override fun onBackPressed() {
        AnalyticsFacade.trackSkillQuestionCrossed(skillName, question?.question)
        super.onBackPressed()
    }

    /**
     * ButterKnife.bind must come before any use of a bound view. The media player and presenter
     * are created before loadNextQuestion, which may show a question and prepare audio at once.
     * When the first response came in the intent, onNextQuestionSuccess has already run by the
     * time tintQuestionBackground runs, so it tints with that level's bgColor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_question)
        ButterKnife.bind(this)
        initPresenter()
        initMediaPlayer()
        readIntentExtras()
        loadAvatar()
        loadNextQuestion()
        tintQuestionBackground()
    }

    override fun onDestroy() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        presenter?.destroy()
        super.onDestroy()
    }

    /**
     * Sets paused before pausing, so a clip that finishes preparing later doesn't start in the
     * background.
     */
    override fun onPause() {
        paused = true
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Audio resumes only when no dialog is covering the question and the question has audio
        // (a player with no clip set is in its idle state and cannot start).
        if (!dialogShowing && !TextUtils.isEmpty(question?.audioUrl)) {
            mediaPlayer?.start()
        }
    }

    /**
     * Mirrors onNextQuestionFailure. Dismissing the error finishes the activity, and the answered
     * question is not resubmitted.
     */
    override fun onSubmitAnswerFailure(response: SubmitAnswerResponse?) {
        if (ProfileStateUtils.isNetworkDisconnected()) {
            return
        }
        DialogUtils.showErrorDialog(
            supportFragmentManager, getString(R.string.something_up),
            getString(R.string.generic_error_message)
        ).setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                finish()
            }
        })
    }

    /**
     * Dismissing this dialog also finishes the activity.
     */
    override fun showNoInternetDialog() {
        if (ProfileStateUtils.isNetworkDisconnected()) {
            return
        }
        DialogUtils.showErrorDialog(
            supportFragmentManager, getString(R.string.no_internet_error_title),
            getString(R.string.no_internet_error_message)
        ).setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                finish()
            }
        })
    }

    /**
     * Shows the Lottie view while loading. GONE also removes it from the layout when hidden.
     */
    override fun showProgressDialog(show: Boolean) {
        mProgressImage.visibility = if (show) View.VISIBLE else View.GONE
    }
}
