/*
 * Builds and refreshes one ongoing music notification with a custom layout: cover image, title,
 * artist, three control buttons, two time labels and a progress bar. showCustomNotification must
 * run first, because it fills the static manager, layout and builder that every update method
 * checks and reuses. Each update changes one view on the shared layout and reposts under the same
 * id, so it replaces the shown notification rather than adding another. Button images come from
 * app assets, and their clicks go to YourBroadcastReceiver.
 */
package com.SolmeVia.apm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CustomNotification
{
  private static final int NOTIFICATION_ID = 2;
  private static final String CHANNEL_ID = "DX_notification_Music";
  private static NotificationManager notificationManager;
  private static RemoteViews remoteViews;
  private static NotificationCompat.Builder builder;

  public void showCustomNotification(Context context, String musicCover, String musicName, String musicArtist, int state, PendingIntent pendingIntent)
  {
    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // Create notification channel for Android Oreo and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    {
      NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Custom Notification", NotificationManager.IMPORTANCE_LOW);
      notificationManager.createNotificationChannel(channel);
    }
    // Create a RemoteViews object to customize the notification layout
    remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);
    // Set pictures for each control button
    remoteViews.setImageViewBitmap(R.id.tx2, img(context, "Notification/646494.png"));
    remoteViews.setOnClickPendingIntent(R.id.tx2, YourBroadcastReceiver.createPendingIntent(context, "ACTION_PREVIOUS"));
    // Both branches attach the same ACTION_PAUSE intent. State 0 and any other value differ only
    // in the button image, which matches the choice made in Music_State.
    if (state == 0)
    {
      remoteViews.setImageViewBitmap(R.id.tx3, img(context, "Notification/549491.png"));
      remoteViews.setOnClickPendingIntent(R.id.tx3, YourBroadcastReceiver.createPendingIntent(context, "ACTION_PAUSE"));
    }
    else
    {
      remoteViews.setImageViewBitmap(R.id.tx3, img(context, "Notification/649499.png"));
      remoteViews.setOnClickPendingIntent(R.id.tx3, YourBroadcastReceiver.createPendingIntent(context, "ACTION_PAUSE"));
    }
    remoteViews.setImageViewBitmap(R.id.tx4, img(context, "Notification/346497.png"));
    remoteViews.setOnClickPendingIntent(R.id.tx4, YourBroadcastReceiver.createPendingIntent(context, "ACTION_NEXT"));

    // Set the values of other text views
    remoteViews.setTextViewText(R.id.name, musicName);
    remoteViews.setTextViewText(R.id.artist, musicArtist);
    //从文件加载图片
    File coverFile = new File(musicCover);
    // A missing cover file falls back to a bundled asset. An existing file that cannot be decoded
    // gives a null bitmap.
    if (coverFile.exists())
    {
      Bitmap coverBitmap = BitmapFactory.decodeFile(musicCover);
      remoteViews.setImageViewBitmap(R.id.tx1, coverBitmap);
    }
    else
    {
      remoteViews.setImageViewBitmap(R.id.tx1, img(context, "Notification/643697.png"));
    }

    // Build the notification with the custom layout
    builder = new NotificationCompat.Builder(context, CHANNEL_ID)
      .setSmallIcon(R.drawable.notification_icon)
      .setCustomContentView(remoteViews)
      .setPriority(NotificationCompat.PRIORITY_MAX)
      .setOngoing(true)
      .setContentIntent(pendingIntent)
      .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

    // Show the notification
    notificationManager.notify(NOTIFICATION_ID, builder.build());
  }


  public static void updateTime_CN(String time)
  {
    // builder.build() runs again so the reposted notification picks up the changed RemoteViews.
    if (builder != null && notificationManager != null && remoteViews != null)
    {
      remoteViews.setTextViewText(R.id.time_cn, time);
      notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
  }

  public static void updateProgressBar(int progress)
  {
    if (builder != null && notificationManager != null && remoteViews != null)
    {
      // The bar's maximum is fixed at 100, so callers pass a percentage.
      remoteViews.setProgressBar(R.id.progress, 100, progress, false);
      notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
  }

  public static void updateTime_DN(String time)
  {
    if (builder != null && notificationManager != null && remoteViews != null)
    {
      remoteViews.setTextViewText(R.id.time_dn, time);
      notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
  }
  public static Bitmap img(Context context, String assetPath)
  {
    // Returns null when the asset cannot be opened, so callers then set a null bitmap on that
    // view.
    try (InputStream stream = context.getResources().getAssets().open(assetPath))
    {
      return BitmapFactory.decodeStream(stream);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public static void Music_State(Context context, int state)
  {
    // The bitmap is loaded even when no notification has been shown yet.
    Bitmap stateBitmap;
    if (state == 0)
    {
      stateBitmap = img(context, "Notification/549491.png");
    }
    else
    {
      stateBitmap = img(context, "Notification/649499.png");
    }
    if (builder != null && notificationManager != null && remoteViews != null)
    {
      remoteViews.setImageViewBitmap(R.id.tx3, stateBitmap);
      notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
  }

  public static void MusicCover(String picPath)
  {
    //修改通知栏封面
    if (builder != null && notificationManager != null && remoteViews != null)
    {
      // The path is decoded without an existence check, and an unreadable path gives a null
      // bitmap.
      Bitmap coverBitmap = BitmapFactory.decodeFile(picPath);
      remoteViews.setImageViewBitmap(R.id.tx1, coverBitmap);
      notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
  }

  public static void MusicCover(Bitmap bitmap)
  {
    //修改通知栏封面
    if (builder != null && notificationManager != null && remoteViews != null)
    {
      remoteViews.setImageViewBitmap(R.id.tx1, bitmap);
      notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
  }
}
