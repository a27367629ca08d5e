/*
 * Keeps one SoundPool and a map from the integer keys given to SoundResolver to the sample ids the
 * pool returns. init must run first: it builds the pool, then loadSounds loads nine resources and
 * stores each id under the same key. playSound looks up a key and plays that sample once at full
 * volume. An unknown key, or a call before init, plays nothing.
 */
package com.quanoza.tv.vootkids.util

import android.content.Context
import android.media.SoundPool
import com.quanoza.tv.vootkids.DroozerApplication
import java.util.HashMap

object SoundPlayer {

    private var soundPool: SoundPool? = null
    private var soundIds: HashMap<Int, Int>? = null

    private fun loadSounds() {
        try {
            // The map is replaced on every load, so a repeated init drops the ids from the earlier
            // pool.
            soundIds = HashMap()
            val context: Context = DroozerApplication.getAppContext()
            // SoundPool.load returns an id at once while decoding goes on in the background, so a
            // play issued right after init may not sound.
            soundPool?.let { pool ->
                val id = pool.load(context, SoundResolver.getSoundResource(2),  /* priority= */1)
                soundIds?.put(2, id)
            }
            soundPool?.let { pool ->
                val id = pool.load(context, SoundResolver.getSoundResource(8),  /* priority= */1)
                soundIds?.put(8, id)
            }
            soundPool?.let { pool ->
                val id = pool.load(context, SoundResolver.getSoundResource(1),  /* priority= */1)
                soundIds?.put(1, id)
            }
            soundPool?.let { pool ->
                val id = pool.load(context, SoundResolver.getSoundResource(11),  /* priority= */1)
                soundIds?.put(11, id)
            }
            soundPool?.let { pool ->
                val id = pool.load(context, SoundResolver.getSoundResource(12),  /* priority= */1)
                soundIds?.put(12, id)
            }
            soundPool?.let { pool ->
                val id = pool.load(context, SoundResolver.getSoundResource(5),  /* priority= */1)
                soundIds?.put(5, id)
            }
            soundPool?.let { pool ->
                val id = pool.load(context, SoundResolver.getSoundResource(14),  /* priority= */1)
                soundIds?.put(14, id)
            }
            soundPool?.let { pool ->
                val id = pool.load(context, SoundResolver.getSoundResource(13),  /* priority= */1)
                soundIds?.put(13, id)
            }
            soundPool?.let { pool ->
                val id = pool.load(context, SoundResolver.getSoundResource(7),  /* priority= */1)
                soundIds?.put(7, id)
            }
        } catch (e: Exception) {
            DebugLog.logMessage(e.message)
        }
    }

    @JvmStatic
    fun playSound(soundKey: Int) {
        try {
            if (soundIds != null && soundIds?.containsKey(soundKey) == true) {
                val streamId = soundIds?.get(soundKey)
                streamId?.let{
                    // Left and right volume 1, priority 0, no loop, normal rate.
                    soundPool?.play(it, 1f, 1f, 0, 0, 1f)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun init() {
        // At most ten streams play at once.
        soundPool = SoundPool.Builder().setMaxStreams(10).build()
        loadSounds()
    }
}
