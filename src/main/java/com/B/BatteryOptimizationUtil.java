/*
 * Checks whether the app is exempt from battery optimization and, when it is not, asks the system
 * to show its exemption request screen for this package. Both methods look up the power service
 * the same way.
 */
package com.B;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

public class BatteryOptimizationUtil
{
public static void openBatteryOptimizationDialog(Context context)
{
  Intent intent = new Intent();
  String packageName = context.getPackageName();
  PowerManager powerManager = (PowerManager)context.getSystemService("power");
  // A missing power service or an existing exemption both return here, so no dialog opens.
  if ((powerManager == null) || (powerManager.isIgnoringBatteryOptimizations(packageName))) {
    return;
  }
  intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
  intent.setData(Uri.parse("package:" + packageName));
  context.startActivity(intent);
}

public boolean isIgnoringBatteryOptimizations(Context context)
{
  PowerManager powerManager = (PowerManager)context.getSystemService("power");
  String packageName = context.getPackageName();
  return powerManager != null && powerManager.isIgnoringBatteryOptimizations(packageName);
}
}
