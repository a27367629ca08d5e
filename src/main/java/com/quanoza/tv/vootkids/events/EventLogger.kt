/*
 * Wraps a flag, a value and/or a code in a FlagValue and emits it on the given relay. When the
 * relay is null or has no observers, no FlagValue is built and nothing is emitted. The four
 * methods differ only in which FlagValue constructor they call.
 */
package com.quanoza.tv.vootkids.events

import app.common.model.FlagValue

object EventLogger {

    @JvmStatic fun logEventWithValue(relay: EventRelay?, flag: String, value: Any?) {
        relay?.let {
            // Checking for observers first means that when nobody listens, no payload object is
            // built.
            if (it.hasObservers()) {
                it.emit(
                    FlagValue(
                        flag,
                        value
                    )
                )
            }
        }
    }

    @JvmStatic fun logEventWithValueAndCode(relay: EventRelay?, flag: String, value: Any?, code: Int) {
        relay?.let {
            if (it.hasObservers()) {
                it.emit(
                    FlagValue(
                        flag,
                        value,
                        code
                    )
                )
            }
        }
    }

    @JvmStatic fun logEventFlag(relay: EventRelay?, flag: String) {
        relay?.let {
            if (it.hasObservers()) {
                it.emit(FlagValue(flag))
            }
        }
    }

    @JvmStatic fun logEventCode(relay: EventRelay?, code: Int, value: Any?) {
        relay?.let {
            if (it.hasObservers()) {
                it.emit(FlagValue(code, value))
            }
        }
    }
}
