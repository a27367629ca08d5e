/*
 * Android helpers for recycling bitmaps and checking whether the caller runs on the main thread.
 */
package com.zendanor.readersdk.pageFlip.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class AndroidUtils {
	private static Handler mainHandler;

	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			// A second recycle call only logs, and that debug overload has an empty body, so
			// repeated calls are silent no-ops.
			if (bitmap.isRecycled()) {
				Logger.debug("Bitmap is recycled already?");
			} else {
				bitmap.recycle();
			}
		}
	}

	public static boolean isMainThread() {
		// A thread that never prepared a Looper gets null here, so it reads as not main.
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static void assertMainThread() {
		if (!isMainThread()) {
			throw new RuntimeException("Main thread assertion failed");
		}
	}
}
