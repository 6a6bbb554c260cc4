/*
 * Turns a notification button action into a numeric code. It shows that code as a toast and
 * broadcasts it under the "com_Music_Notice" action in the "data" extra, which the static reader
 * at the end pulls back out.
 */
package com.SolmeVia;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class Music_Q
{

  public void handleAction(Context context, String action)
  {
    if (action != null)
    {
      // A null action, or any action other than these three, sends nothing.
      if (action.equals("ACTION_PREVIOUS"))
      {
        // Handle previous track
        showToast(context, "0");
      }
      else if (action.equals("ACTION_PAUSE"))
      {
        // Handle pause/play track
        showToast(context, "1");
      }
      else if (action.equals("ACTION_NEXT"))
      {
        // Handle next track
        showToast(context, "2");
      }
    }
  }

  public void showToast(Context context, String message)
  {
    Intent noticeIntent = new Intent("com_Music_Notice");
    noticeIntent.putExtra("data", message);
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    context.sendBroadcast(noticeIntent);
  }
  public static String 返回(Intent intent)
  {
    return intent.getStringExtra("data");
  }
}
