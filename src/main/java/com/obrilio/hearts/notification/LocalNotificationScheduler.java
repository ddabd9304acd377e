/*
 * Schedules the app's reminder notifications as AlarmManager broadcasts to NotificationReceiver,
 * each at 20:00 local time with a 15-minute window. There are three groups: onboarding alarms on
 * days 1–3 after the stored install date, inactivity alarms 3 and 7 days after the last open, and
 * a weekly set on Tuesday, Thursday and Saturday. The install and last-open timestamps live in a
 * private SharedPreferences file, and every schedule is computed from them. Each alarm is
 * identified by its request code, so scheduling again with the same code replaces the pending
 * alarm, and cancelling rebuilds a matching PendingIntent. The onBoot methods rebuild alarms from
 * the stored timestamps, since AlarmManager clears alarms on reboot.
 */
package com.obrilio.hearts.notification;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.obrilio.hearts.R;

import java.util.Calendar;

public class LocalNotificationScheduler {

    private static final String PREFS_NAME = "notif_prefs";
    /**
     * Both timestamps are epoch milliseconds; 0, the getLong default, is read everywhere as not
     * recorded.
     */
    private static final String KEY_INSTALL_DATE = "onboarding_install_date";
    private static final String KEY_LAST_OPEN = "last_open_date";

    public static final String CHANNEL_ID = "hearts_reminders";

    /**
     * Each code is both the PendingIntent request code that makes an alarm unique and the
     * "requestCode" extra handed to NotificationReceiver; changing a value means cancelAlarm no
     * longer finds alarms already set under the old one.
     */
    public static final int REQUEST_CODE_ONBOARDING_DAY1 = 3001;
    public static final int REQUEST_CODE_ONBOARDING_DAY2 = 3002;
    public static final int REQUEST_CODE_ONBOARDING_DAY3 = 3003;
    public static final int REQUEST_CODE_INACTIVE_3DAY    = 3004;
    public static final int REQUEST_CODE_INACTIVE_7DAY    = 3005;
    public static final int REQUEST_CODE_WEEKLY_TUESDAY   = 3006;
    public static final int REQUEST_CODE_WEEKLY_THURSDAY  = 3007;
    public static final int REQUEST_CODE_WEEKLY_SATURDAY  = 3008;

    /**
     * Channels exist only from API 26, so older versions return without doing anything; creating a
     * channel whose ID already exists keeps the settings the user changed, so scheduling paths
     * call this each time.
     */
    static void createReminderChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
        );
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.createNotificationChannel(channel);
    }

    /**
     * FLAG_NO_CREATE returns null instead of creating anything when no alarm exists. PendingIntent
     * matching ignores extras, so this bare intent still finds an alarm scheduled with the
     * "requestCode" extra as long as the request code matches. Both the alarm and the
     * PendingIntent are cancelled, so a later FLAG_NO_CREATE lookup returns null.
     */
    private static void cancelAlarm(Context context, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        Intent intent = new Intent(context, NotificationReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(
                context, requestCode, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
        );
        if (pi != null) {
            am.cancel(pi);
            pi.cancel();
        }
    }

    /** Cancels today's onboarding alarm (days 1–3 after install) if it has not fired yet. */
    public static void cancelTodayOnboardingNotification(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long installDate = prefs.getLong(KEY_INSTALL_DATE, 0);
        if (installDate == 0) return;
        // From 20:00 on, today's onboarding alarm has already fired, so there is nothing to
        // cancel.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 20) return;
        // The day number counts calendar midnights: installed Monday 23:00 and checked Tuesday
        // 09:00 gives 1, so the DAY1 alarm set for Tuesday 20:00 is cancelled.
        int daysSince = getDaysSinceMidnight(installDate);
        int reqCode;
        switch (daysSince) {
            case 1: reqCode = REQUEST_CODE_ONBOARDING_DAY1; break;
            case 2: reqCode = REQUEST_CODE_ONBOARDING_DAY2; break;
            case 3: reqCode = REQUEST_CODE_ONBOARDING_DAY3; break;
            // Day 0 (the install day) and day 4 onward have no onboarding alarm.
            default: return;
        }
        cancelAlarm(context, reqCode);
    }

    /**
     * When today is a weekly notification day (Tue/Thu/Sat), cancels today's alarm
     * and immediately reschedules it for next week.
     */
    public static void cancelTodayWeeklyNotification(Context context) {
        // Alarms fire at 20:00; after that there is nothing left to cancel today
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.HOUR_OF_DAY) >= 20) return;

        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        int reqCode;
        if (dayOfWeek == Calendar.TUESDAY)       reqCode = REQUEST_CODE_WEEKLY_TUESDAY;
        else if (dayOfWeek == Calendar.THURSDAY) reqCode = REQUEST_CODE_WEEKLY_THURSDAY;
        else if (dayOfWeek == Calendar.SATURDAY) reqCode = REQUEST_CODE_WEEKLY_SATURDAY;
        else return;
        // Cancelling alone would leave no pending alarm for this weekday, so it is re-armed seven
        // days ahead at 20:00: on Tuesday at 14:00, the next alarm becomes next Tuesday 20:00.
        cancelAlarm(context, reqCode);
        scheduleAlarmInDays(context, reqCode, 7);
    }

    /**
     * Difference between the midnights of today and of the timestamp, in whole calendar days:
     * across a spring-forward day the span is 47 hours, and 47/24 ≈ 1.96 rounds to 2. A timestamp
     * in the future gives a negative result.
     */
    private static int getDaysSinceMidnight(long timestamp) {
        // Rounded so that days shortened or lengthened by DST still count as whole days
        return (int) Math.round((midnightOf(System.currentTimeMillis()).getTimeInMillis()
                - midnightOf(timestamp).getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }

    /** Returns true if today is an active-engagement day (onboarding day 1–3, 3-day or 7-day inactive). */
    public static boolean isHighPriorityDayToday(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        long installDate = prefs.getLong(KEY_INSTALL_DATE, 0);
        // Onboarding days 1–3 count as high priority regardless of recent opens.
        if (installDate != 0) {
            int daysSince = getDaysSinceMidnight(installDate);
            if (daysSince >= 1 && daysSince <= 3) return true;
        }

        long lastOpen = prefs.getLong(KEY_LAST_OPEN, 0);
        // Inactivity is measured from the last open, or from install when no open was recorded,
        // the same reference rescheduleInactiveOnBoot uses.
        long ref = lastOpen != 0 ? lastOpen : installDate;
        if (ref != 0) {
            int daysSince = getDaysSinceMidnight(ref);
            if (daysSince == 3 || daysSince == 7) return true;
        }

        return false;
    }

    /**
     * Returns a new Calendar in the default time zone, set to 00:00:00.000 on the timestamp's
     * local date; callers clone it before adding days.
     */
    private static Calendar midnightOf(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Records the open time and moves the 3- and 7-day inactivity alarms so they count from this
     * open.
     */
    public static void onAppOpened(Context context) {
        long now = System.currentTimeMillis();
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putLong(KEY_LAST_OPEN, now)
                .apply();
        createReminderChannel(context);
        scheduleInactiveNotificationsFrom(context, now);
    }

    /**
     * Rebuilds the inactivity alarms after a reboot from the stored reference; reminders whose
     * 20:00 has already passed are skipped rather than fired late.
     */
    public static void rescheduleInactiveOnBoot(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long lastOpen = prefs.getLong(KEY_LAST_OPEN, 0);
        long ref = lastOpen != 0 ? lastOpen : prefs.getLong(KEY_INSTALL_DATE, 0);
        if (ref == 0) return;
        createReminderChannel(context);
        scheduleInactiveNotificationsFrom(context, ref);
    }

    /**
     * Rebuilds the onboarding alarms after a reboot and does nothing if no install date was
     * stored; days whose 20:00 has passed are skipped.
     */
    public static void rescheduleOnboardingOnBoot(Context context) {
        long installDate = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(KEY_INSTALL_DATE, 0);
        if (installDate == 0) return;
        createReminderChannel(context);
        scheduleFromInstallDate(context, installDate);
    }

    /**
     * Re-arms a weekly alarm seven days from now at 20:00: if it fires at 20:05 on a Tuesday, the
     * next one is the following Tuesday at 20:00.
     */
    public static void rescheduleWeeklyAfterFire(Context context, int requestCode) {
        scheduleAlarmInDays(context, requestCode, 7);
    }

    /**
     * The target is today's date plus the given number of days, then set to 20:00, so the time of
     * day of the call does not affect it; FLAG_UPDATE_CURRENT with the same request code replaces
     * any alarm already set with that code.
     */
    private static void scheduleAlarmInDays(Context context, int requestCode, int days) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        Calendar alarmTime = Calendar.getInstance();
        alarmTime.add(Calendar.DAY_OF_YEAR, days);
        alarmTime.set(Calendar.HOUR_OF_DAY, 20);
        alarmTime.set(Calendar.MINUTE, 0);
        alarmTime.set(Calendar.SECOND, 0);
        alarmTime.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The window lets the system deliver the alarm anywhere from 20:00 to 20:15 instead of
        // exactly at 20:00.
        am.setWindow(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), 15 * 60 * 1000, pi);
    }

    /**
     * Onboarding day N fires at 20:00 on the Nth local date after install: installed Friday 22:30
     * gives Saturday, Sunday and Monday at 20:00.
     */
    private static void scheduleFromInstallDate(Context context, long installDate) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        Calendar installMidnight = midnightOf(installDate);
        int[] reqCodes = {REQUEST_CODE_ONBOARDING_DAY1, REQUEST_CODE_ONBOARDING_DAY2, REQUEST_CODE_ONBOARDING_DAY3};
        for (int i = 0; i < 3; i++) {
            Calendar alarmTime = (Calendar) installMidnight.clone();
            alarmTime.add(Calendar.DAY_OF_YEAR, i + 1);
            alarmTime.set(Calendar.HOUR_OF_DAY, 20);
            alarmTime.set(Calendar.MINUTE, 0);
            alarmTime.set(Calendar.SECOND, 0);
            alarmTime.set(Calendar.MILLISECOND, 0);
            // Past times are skipped, which matters when rebuilding on day 2: before 20:00, days 2
            // and 3 are set; after 20:00, only day 3 is set.
            if (alarmTime.getTimeInMillis() > System.currentTimeMillis()) {
                Intent intent = new Intent(context, NotificationReceiver.class);
                intent.putExtra("requestCode", reqCodes[i]);
                PendingIntent pi = PendingIntent.getBroadcast(context, reqCodes[i], intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                am.setWindow(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), 15 * 60 * 1000, pi);
            }
        }
    }

    /**
     * Existing inactivity alarms are cancelled first, so an offset whose time is already past does
     * not keep a stale alarm from an earlier reference. An open on Monday sets Thursday 20:00 and
     * the next Monday 20:00.
     */
    private static void scheduleInactiveNotificationsFrom(Context context, long reference) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        cancelAlarm(context, REQUEST_CODE_INACTIVE_3DAY);
        cancelAlarm(context, REQUEST_CODE_INACTIVE_7DAY);
        Calendar refMidnight = midnightOf(reference);
        int[] offsets = {3, 7};
        int[] reqCodes = {REQUEST_CODE_INACTIVE_3DAY, REQUEST_CODE_INACTIVE_7DAY};
        for (int i = 0; i < 2; i++) {
            Calendar alarmTime = (Calendar) refMidnight.clone();
            alarmTime.add(Calendar.DAY_OF_YEAR, offsets[i]);
            alarmTime.set(Calendar.HOUR_OF_DAY, 20);
            alarmTime.set(Calendar.MINUTE, 0);
            alarmTime.set(Calendar.SECOND, 0);
            alarmTime.set(Calendar.MILLISECOND, 0);
            if (alarmTime.getTimeInMillis() > System.currentTimeMillis()) {
                Intent intent = new Intent(context, NotificationReceiver.class);
                intent.putExtra("requestCode", reqCodes[i]);
                PendingIntent pi = PendingIntent.getBroadcast(context, reqCodes[i], intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                am.setWindow(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), 15 * 60 * 1000, pi);
            }
        }
    }

    /**
     * Finds the next 20:00 on the given weekday. The modulo gives 0–6 days ahead, for example
     * Friday to Tuesday is (3 − 6 + 7) % 7 = 4.
     */
    private static void scheduleNextOccurrence(Context context, int dayOfWeek, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        Calendar target = Calendar.getInstance();
        target.set(Calendar.HOUR_OF_DAY, 20);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        int daysUntil = (dayOfWeek - target.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // If it's today but 20:00 has already passed, push to next week
        if (daysUntil == 0 && target.getTimeInMillis() <= System.currentTimeMillis()) {
            daysUntil = 7;
        }
        target.add(Calendar.DAY_OF_YEAR, daysUntil);
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.setWindow(AlarmManager.RTC_WAKEUP, target.getTimeInMillis(), 15 * 60 * 1000, pi);
    }

    /**
     * Runs once per installation: the contains check keeps the first recorded install date, so
     * later calls neither move it nor re-arm onboarding.
     */
    public static void scheduleOnboardingNotifications(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.contains(KEY_INSTALL_DATE)) return;

        long installDate = System.currentTimeMillis();
        // apply writes to disk asynchronously, but later reads of the same preferences in this
        // process see the value at once.
        prefs.edit().putLong(KEY_INSTALL_DATE, installDate).apply();

        createReminderChannel(context);
        scheduleFromInstallDate(context, installDate);
    }

    /**
     * Arms the next Tuesday, Thursday and Saturday alarms; calling it again replaces them with the
     * same times, because each code maps to one PendingIntent.
     */
    public static void scheduleWeeklyNotifications(Context context) {
        createReminderChannel(context);
        scheduleNextOccurrence(context, Calendar.TUESDAY,  REQUEST_CODE_WEEKLY_TUESDAY);
        scheduleNextOccurrence(context, Calendar.THURSDAY, REQUEST_CODE_WEEKLY_THURSDAY);
        scheduleNextOccurrence(context, Calendar.SATURDAY, REQUEST_CODE_WEEKLY_SATURDAY);
    }
}
