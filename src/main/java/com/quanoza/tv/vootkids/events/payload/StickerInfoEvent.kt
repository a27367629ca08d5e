package com.quanoza.tv.vootkids.events.payload

import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap

/**
 * A sticker card was clicked; carries the lap and the skill it belongs to.
 */
class StickerInfoEvent(val lap: Lap?, val skillName: String?, val skillId: String?, val isSkillCleared: Boolean)
