/*
 * Groups the labels the Mixpanel events use: event names, screen sources and property keys, as
 * constants or as @JvmStatic getters inside nested objects. Java callers can then call a getter
 * such as AnalyticsStrings.ClickEvents.getClickedPlay() without going through INSTANCE.
 */
package com.quanoza.tv.vootkids.analytics

/**
 * Event names, sources and property keys shared by the Mixpanel events.
 */
object AnalyticsStrings {

    object OptionEvents {
        const val mediaTypeCode = "Skill Question"
    }

    object HomeTabEvents {
        const val skillTrayType = "Skill Tray"
        /**
         * Despite the names, skillId, rewardsId and levelCompleteId hold coach-mark or screen
         * labels, not numeric ids.
         */
        const val skillId = "Skill Coach Mark"
        const val rewardsId = "Rewards Coach Mark"
        const val levelCompleteId = "Level Complete"

        @JvmStatic
        fun getId(): String = "Learn Tab"

        @JvmStatic
        fun getSource(): String = "Home"

        object values {
            const val myStuff = "My Stuff"
            const val rewards = "Rewards"
        }
    }

    object SkillEvents {
        const val trayType = "Tray Type"
        const val subLevelCount = "Count of Levels"
        const val currentSubLevel = "Current Sub Level"
        const val level = "Current Level"
        const val skillClickType = "Skill Click Type"
    }

    object ClickEvents {
        @JvmStatic
        fun getClickedPlay(): String = "Clicked Play"

        @JvmStatic
        fun getClickedProgress(): String = "Clicked Progress"
    }

    /**
     * This nested object is separate from the top-level PlayProgressEvents object, whose only
     * event is "Game Started".
     */
    object PlayProgressEvents {
        @JvmStatic
        fun getProgress(): String = "Viewed Progress"
    }

    object PopupEvents {
        /**
         * id and values are two labels that go together: the coach-mark name and its shown event.
         */
        const val id = "Coach Mark"
        const val values = "Coach Mark Shown"
    }

    @JvmStatic
    fun getJioPartnerSignInFailed(): String = "Jio Partner Sign In Failed"

    @JvmStatic
    fun getJioSubscriptionFailed(): String = "Jio Subscription Check Failed"

    @JvmStatic
    fun getJioSubscriptionExpired(): String = "Jio Subscription Expired"

    @JvmStatic
    fun getJioIdentityFailed(): String = "Jio Identity Check Failed"

    @JvmStatic
    fun getPlaybackSource(): String = "Playback"

    @JvmStatic
    fun getPlaySectionEvent(): String = "Entered Play Section"

    @JvmStatic
    fun getNextQuestionEvent(): String = "Next Question"
}
