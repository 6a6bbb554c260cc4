/*
 * Shows a short toast naming the media-notification button that was pressed, by mapping the
 * broadcast's action string to a Chinese label.
 */
package com.dramelia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MusicNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String message = "";

        // Matching is exact and case-sensitive, so "NEXT" must arrive in capitals while the other
        // actions are mixed case. An unknown or null action leaves the label empty, and the toast
        // shows only the prefix.
        if ("Previous".equals(action)){
            message = "上一曲";
        } else if ("Pause_Play".equals(action)){
            message = "暂停/播放";
        } else if ("NEXT".equals(action)){
            message = "下一曲";
        }else if ("MusicLrc".equals(action)){
            message = "歌词";
        }else if ("App_Stop".equals(action)){
            message = "停止App";
        }

        message = "当前点击的按钮：" + message;

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
