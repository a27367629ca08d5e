/*
 * Converts degrees to radians and copies Java arrays into direct native-order buffers ready for
 * OpenGL calls, plus a readiness check on a FragmentFactory.
 */
package com.zendanor.readersdk.pageFlip.util;

import com.zendanor.readersdk.pageFlip.flip.FragmentFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class GlUtils {

    public static float toRadians(float degrees) {
        // Uses a float value of pi, e.g. 90 degrees gives about 1.5707964.
        return degrees * 3.1415927F / 180.0F;
    }

    public static FloatBuffer toFloatBuffer(float[] array) {
        // Four bytes per float; a direct buffer in native byte order is what OpenGL reads without
        // conversion.
        ByteBuffer bb = ByteBuffer.allocateDirect(array.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = bb.asFloatBuffer();
        // put leaves the position at the end, so the next step rewinds it to 0; the cast to Buffer
        // calls the base method, avoiding a covariant-return link error when built on newer JDKs
        // and run on older runtimes.
        floatBuffer.put(array);
        ((Buffer) floatBuffer).position(0);
        return floatBuffer;
    }

    public static ShortBuffer toShortBuffer(short[] array) {
        ByteBuffer bb = ByteBuffer.allocateDirect(array.length * 2);
        bb.order(ByteOrder.nativeOrder());
        ShortBuffer buffer = bb.asShortBuffer();
        buffer.put(array);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public static boolean isReady(FragmentFactory fragmentFactory) {
        // Ready means non-null and not yet released.
        return fragmentFactory != null && !fragmentFactory.isReleased();
    }

}
