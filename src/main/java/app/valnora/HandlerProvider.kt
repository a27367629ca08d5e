package app.valnora

import android.os.Handler
import android.os.Looper

/**
 * Provides a [Handler]: on the current thread's [Looper] when it has one, otherwise on the
 * main [Looper].
 */
internal typealias HandlerProvider = () -> Handler
