/*
 * Fills one parent-zone statistics row with a skill title, answer and attempt counts, and one
 * trophy image picked from the skill's levels and trophies. bindData sets the texts and then calls
 * bindTrophies. bindTrophies chooses a Level and its matching Trophy. loadTrophyForStatus turns a
 * numeric status into the locked or unlocked URL, and loadTrophyImage loads that URL into
 * mScoreImg at sizes read from dimension resources. ButterKnife binds the views in the
 * constructor, so nothing may touch them before it runs.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.Level
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.Skill
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.Statistic
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.Trophy
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.ImageLoader

class ActiviesParentZoneCardView : RecyclerView.ViewHolder {


    @BindView(R.id.correct_score_tv)
    lateinit var mCorrectScore: DroozerTextView

    @BindView(R.id.total_score_tv)
    lateinit var mTotlaScore: DroozerTextView

    @BindView(R.id.price_image_view)
    lateinit var mScoreImg: ImageView

    @BindView(R.id.title_tv)
    lateinit var mtitle: DroozerTextView

    constructor(view: View) : super(view) {
        ButterKnife.bind(this, view)
    }


    /**
     * A null skill or count passes null to setText, which TextView shows as empty text.
     */
    fun bindData(data: Statistic) {
        mtitle.text = data.skill?.name
        mCorrectScore.text = data.answerCount?.toString()
        mTotlaScore.text = data.attemptCount?.toString()
        bindTrophies(data)
    }

    /**
     * There are two paths. When levels and trophies are both non-empty, the first level with
     * status 30, or else the last level, is matched to a trophy whose levelNum equals that level's
     * refCode. Otherwise every trophy whose levelNum equals statistic.level is loaded with status
     * 10. A null skill loads nothing.
     */
    private fun bindTrophies(statistic: Statistic) {
        val skill = statistic.skill
        skill?.let { skill: Skill ->
            val levelsList = skill.levels
            levelsList?.let { levels: List<Level> ->
                if (levels.isNotEmpty() && skill.trophy != null && skill.trophy?.isNotEmpty()!!) {
                    val levelsSize = skill.levels?.size
                    skill.levels?.let {
                        // Search for current level
                        // It should be just one status 30 else the last
                        var levelMatchedTrophy: Level? = null
                        // Example: for level statuses [20, 30, 10] with a trophy for the second
                        // level's refCode, the unlocked image loads. If no trophy matches the
                        // status-30 level, the loop goes on and tries the last level too.
                        it.forEachIndexed { index, level ->
                            //Current level found, load the matching trophy
                            if (level.status != null && level.status == 30 ||
                                    index == levelsSize?.minus(1)
                            ) {
                                levelMatchedTrophy = level
                                // A skill with exactly one level is always passed status 10, the
                                // locked image, whatever that level's own status is.
                                skill.trophy?.firstOrNull {
                                    it.levelNum != null && it.levelNum == levelMatchedTrophy?.refCode
                                }?.let { trophy ->
                                    loadTrophyForStatus(
                                            trophy,
                                            if (levelsSize == 1) 10 else levelMatchedTrophy?.status
                                    )
                                    // Returning at the first matched trophy stops later levels
                                    // from loading over it.
                                    return
                                }
                            }
                        }
                    }
                    // This is reached when no chosen level matched a trophy. The level-number
                    // fallback below is then skipped and the image is left unchanged.
                    return
                }
            }
            //Levels or trophies are unavailable, go back to level number approach
            statistic.level?.let { levelNum ->
                skill.trophy?.forEach { trophy ->
                    if (trophy.levelNum != null && trophy.levelNum == levelNum) {
                        loadTrophyForStatus(trophy, 10)
                    }
                }
            }
        }
    }

    /**
     * Only 10, 20 and 30 load anything, and 20 and 30 share the unlocked URL. A null or any other
     * status leaves the image as it was.
     */
    private fun loadTrophyForStatus(trophy: Trophy, status: Int?) {
        when (status) {
            10 -> {
                loadTrophyImage(trophy.lockedUrl)
            }
            20 -> {
                loadTrophyImage(trophy.unlockedUrl)
            }
            30 -> {
                loadTrophyImage(trophy.unlockedUrl)
            }
        }
    }

    private fun loadTrophyImage(url: String?) {
        val width = DroozerApplication.getAppContext().resources.getDimension(R.dimen.parent_zone_trofy_width).toInt()
        val height = DroozerApplication.getAppContext().resources.getDimension(R.dimen.parent_zone_trofy_height).toInt()
        ImageLoader.loadImage(
                mScoreImg,
                url,
                width = width,
                height = height
        )
    }


}
