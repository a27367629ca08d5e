/*
 * Reads the serialized OptionBody kept in a fragment's arguments and returns its question or
 * answer list. It returns an empty list when the bundle or the nested list is null.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch

import android.os.Bundle

import com.quanoza.tv.vootkids.data.responseModel.gamification.AnswerBank
import com.quanoza.tv.vootkids.data.responseModel.gamification.OptionBody
import com.quanoza.tv.vootkids.data.responseModel.gamification.QuestionBank

class GameSelectAndMatchData {
    companion object {
        fun getQuestionBank(bundle: Bundle?): List<QuestionBank> {
            if (bundle != null) {
                // A non-null bundle must hold a non-null OptionBody under this key, because the
                // cast does not allow null.
                val optionBody = bundle.getSerializable("extra_options_body") as OptionBody
                val questions = optionBody.questions
                questions?.questionBank?.let { return it }
            }
            return emptyList()
        }

        fun getAnswerBank(bundle: Bundle?): List<AnswerBank> {
            if (bundle != null) {
                val optionBody = bundle.getSerializable("extra_options_body") as OptionBody
                val answers = optionBody.answers
                answers?.answerBank?.let { return it }
            }
            return emptyList()
        }

        /**
         * Sets isFocusable on every model in place and returns the same list.
         */
        fun setAllFocusable(questionModels: List<QuestionBank>, focusable: Boolean): List<QuestionBank> {
            for (questionModel in questionModels) {
                questionModel.isFocusable = focusable
            }
            return questionModels
        }
    }
}
