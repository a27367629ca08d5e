/*
 * Starts the app's screens from any Context: playback, program info, games, parent zone, app
 * update and the subscription-expired alert. openItem records a card click first. It then chooses
 * between playing an item, showing its info page and sending the user to the subscription screen.
 * The game screens require SessionPrefs.isActiveSubscription and otherwise open the same
 * subscription screen with a post-login event.
 */
package com.quanoza.tv.vootkids.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quanoza.tv.vootkids.analytics.events.contentTypeName
import com.quanoza.tv.vootkids.analytics.events.postLoginEventWithFlag
import com.quanoza.tv.vootkids.analytics.events.subscriptionEventFor
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.analytics.mixpanel.models.SubscriptionEventData
import com.quanoza.tv.vootkids.data.responseModel.gamification.NextQuestionResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity
import com.quanoza.tv.vootkids.ui.gamification.progress.GameProgressActivity
import com.quanoza.tv.vootkids.ui.gamification.question.GameQuestionActivity
import com.quanoza.tv.vootkids.ui.parentZone.ParentZoneActivity
import com.quanoza.tv.vootkids.ui.player.PlayerActivity
import com.quanoza.tv.vootkids.ui.programInfo.ProgramInfoActivity
import com.quanoza.tv.vootkids.ui.splashscreen.AppUpdateActivity

object Navigator {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun openItem(context: Context?, item: HomeRowItem?,
                 firstRun: Boolean = false) {
        // A null context does nothing, not even tracking.
        context ?: return
        // Up-next items are not counted as card clicks.
        if (item != null && !item.upNextItem) {
            trackItemView(item)
        }

        // && binds tighter than ||, so a carousel card with firstEpisodeId plays even when its own
        // type is neither episode nor linear. Every path here needs a non-null mediaType and mId,
        // and anything else, including a null item, opens the info page.
        if (item?.mediaType != null && item.mId != null && (item.mediaType == ProfileLimitUtils.getEpisodeType()
                        || item.mediaType == ProfileLimitUtils.getLinearType() || item.firstEpisodeId != null && item.isCarouselCard)) {
            // Premium items need an active subscription unless they come from up-next; firstRun is
            // stored in AppState before the redirect.
            if (item.isPremium && !SessionPrefs.isActiveSubscription
                    && !item.upNextItem) {
                AppState.firstRun = firstRun
                openSubscriptionExpired(context, false, subscriptionEventFor(item, "asset"))
            } else {
                if (item.firstEpisodeId != null && item.isCarouselCard) {
                    // Carousel cards play their first episode as episode type, not the card's own
                    // id.
                    PlayerActivity.startPlayerActivity(context, item.firstEpisodeId!!, ProfileLimitUtils.getEpisodeType(),
                            item.watchedDuration, item, false, item.deepLinkSource)
                } else {
                    // mPlayId is used when present, otherwise mId, which the outer check
                    // guarantees is non-null.
                    PlayerActivity.startPlayerActivity(context, (if (item.mPlayId.isNullOrEmpty()) item.mId else item.mPlayId)!!, item.mediaType,
                            item.watchedDuration, item, false, item.deepLinkSource)
                }
            }
        } else {
            context.startActivity(ProgramInfoActivity.newIntent(context, item))
        }
    }

    private fun trackItemView(item: HomeRowItem?) {
        AnalyticsFacade.trackCardClick(contentTypeName(item), AppState.getSelectedTabLabel(), item, item?.mPosition, ProfileLimitUtils.isLinearType(item?.mediaType))
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun openAppUpdate(context: Activity, dialogType: Int) {
        val intent = Intent(context, AppUpdateActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("app_dialog_type", dialogType)
        intent.putExtras(bundle)
        // Request code 1111 lets the calling activity pick out the update dialog's result in
        // onActivityResult.
        context.startActivityForResult(intent, 1111)
    }

    @JvmStatic
    fun openGameProgress(context: Context, skillId: String?) {
        if (!SessionPrefs.isActiveSubscription) {
            openSubscriptionExpired(context, false, postLoginEventWithFlag("asset", true))
            return
        }
        val intent = Intent(context, GameProgressActivity::class.java)
        intent.putExtra("extra_skill_id", skillId)
        context.startActivity(intent)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun openGameQuestion(context: Context, skillId: String?, skillName: String?,
                         bgColor: String?, source: String, position: Int,
                         response: NextQuestionResponse? = null,
                         fragment: Fragment? = null) {
        val intent = Intent(context, GameQuestionActivity::class.java)
        // Without an active subscription the alert opens with an asset post-login event and the
        // game screen is not started.
        if (!SessionPrefs.isActiveSubscription) {
            openSubscriptionExpired(context, false, postLoginEventWithFlag("asset", true))
            return
        }
        intent.putExtra("extra_skill_id", skillId)
        intent.putExtra("extra_skill_name", skillName)
        intent.putExtra("extra_bg_color", bgColor)
        intent.putExtra("extra_source", source)
        intent.putExtra("extra_position", position)
        if (response != null) {
            intent.putExtra("extra_next_question", response)
        }

        // Results with request code 1000 go to the fragment when it is attached, else to the
        // activity; a non-Activity context starts the screen with no result.
        if (fragment != null && fragment.isAdded) {
            fragment.startActivityForResult(intent, 1000)
        } else {
            (context as? Activity)?.startActivityForResult(intent, 1000)
                    ?: context.startActivity(intent)
        }
    }

    @JvmStatic
    fun openParentZone(context: Context) {
        context.startActivity(Intent(context, ParentZoneActivity::class.java))
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun openSubscriptionExpired(activity: Context,
                                isQrCodeToShow: Boolean, data: SubscriptionEventData?) {
        val intent = Intent(activity, SubscriptionExpiredAlertActivity::class.java)
        if (isQrCodeToShow) {
            // The extra's presence is the flag; its value is the same constant string.
            intent.putExtra("QRCODE", "QRCODE")
        }
        if (data != null) {
            intent.putExtra("event_data", data)
        }
        activity.startActivity(intent)
    }
}
