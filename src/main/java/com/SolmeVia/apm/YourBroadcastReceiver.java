/*
 * Creates the broadcast PendingIntents behind the notification buttons and, when one fires, hands
 * its action to Music_Q.
 */
package com.SolmeVia.apm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.SolmeVia.Music_Q;

public class YourBroadcastReceiver extends BroadcastReceiver
{

  public static PendingIntent createPendingIntent(Context context, String action)
  {
    Intent intent = new Intent(context, YourBroadcastReceiver.class);
    intent.setAction(action);
    // Request code 0 is shared, but each action makes a distinct intent, so the three buttons get
    // separate PendingIntents.
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Forward the button action as a music notice broadcast
    String action = intent.getAction();
    new Music_Q().handleAction(context, action);
  }
}
