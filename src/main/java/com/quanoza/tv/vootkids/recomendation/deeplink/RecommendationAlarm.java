/*
 * Schedules a repeating, inexact alarm that starts UpdateRecommendationsService about every half
 * hour on the elapsed-realtime clock, waking the device when it fires.
 */
package com.quanoza.tv.vootkids.recomendation.deeplink;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quanoza.tv.vootkids.recomendation.UpdateRecommendationsService;

public class RecommendationAlarm {

  /**
   * initialDelayMillis is the first trigger time on the elapsed-realtime clock and is not added to
   * the current time; with request code 0 and the same intent, a second call matches the same
   * PendingIntent, so the alarm is replaced, not added.
   */
  public static void scheduleRecommendationUpdates(Context context, long initialDelayMillis) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent recommendationIntent = new Intent(context, UpdateRecommendationsService.class);
    alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, initialDelayMillis,
        AlarmManager.INTERVAL_HALF_HOUR, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.getService(context, 0, recommendationIntent,
            PendingIntent.FLAG_IMMUTABLE)
            : PendingIntent.getService(context, 0, recommendationIntent, 0));
  }

}
