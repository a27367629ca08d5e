package com.quanoza.tv.vootkids.ui.settings.device

/**
 * Event Listener for named events
 */
interface EventListener {

    /**
     * Method for handling events
     * @param eventName : String
     * @param payload : Object
     */
    fun onEvent(eventName: String, payload: Any?)
}
