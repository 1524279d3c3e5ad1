package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

/**
 * Builds and posts the reminder notifications of the receivers. Set the fields, then call
 * build() and show(). Each notification gets its own id, so reminders do not replace each other.
 */
public final class NotificationBuilder {

    private static final String CHANNEL_ID = "calendar_reminders";

    public String title;
    public String message;
    /** Drawable resource of the status-bar icon. */
    public int smallIcon;
    /** Colour resource of the accent. */
    public int color;
    public boolean autoCancel;
    public boolean ongoing;
    public boolean showWhen;
    /** Default sound, vibration and lights. */
    public boolean useDefaults;
    public boolean vibrate;
    /** Default notification sound. */
    public boolean sound;
    /** High priority, shown as a heads-up. */
    public boolean priority;
    /** Opened when the notification is tapped. */
    public Intent intent;

    private final Context context;
    private final int notificationId;
    private int largeIcon;
    private Notification notification;

    public NotificationBuilder(Context context) {
        this.context = context;
        notificationId = (int) System.currentTimeMillis();
    }

    public void setLargeIcon(int drawableRes) {
        largeIcon = drawableRes;
    }

    public void build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setShowWhen(showWhen)
                .setPriority(priority ? NotificationCompat.PRIORITY_HIGH
                        : NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(smallIcon);
        if (color != 0) {
            builder.setColor(ContextCompat.getColor(context, color));
        }
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        int defaults = 0;
        if (useDefaults) {
            defaults = Notification.DEFAULT_ALL;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (sound) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        builder.setDefaults(defaults);
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent, flags));
        }
        notification = builder.build();
    }

    /** Posts the notification, building it first if build() was not called. */
    public void show() {
        if (notification == null) {
            build();
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(notificationId, notification);
    }
}
