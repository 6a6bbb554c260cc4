package com.obneno.am;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class MusicTimerService extends Service {
    private Handler handler;
    /**
     * Runs once a second; each run takes a second off timeLeft, and the run that finds it at zero
     * stops the timer. For 1 minute, 60 reaches 0 after 60 runs and the 61st run stops it.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (timeLeft <= 0) {
                stopTimer();
            } else {
                timeLeft--;
                handler.postDelayed(this, 1000);
            }
        }
    };
    private boolean isRunning;
    // 由类共享，脚本自己的对象也能读到运行中的服务倒数的剩余时间
    private static int timeLeft;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = false;
        timeLeft = 0;
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra, or the null intent of a sticky restart, gives 0 minutes, so the first
        // tick, one second in, ends the timer.
        int minutes = intent == null ? 0 : intent.getIntExtra("minutes", 0);
        startTimer(minutes);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // 关闭时取消计时，不提示也不写入 stop.db
        handler.removeCallbacks(timerRunnable);
        isRunning = false;
        timeLeft = 0;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startTimer(int minutes) {
        // While a timer runs, a new start is ignored and neither resets nor extends the time left.
        if (!isRunning) {
            timeLeft = minutes * 60;
            isRunning = true;
            handler.postDelayed(timerRunnable, 1000);
        }
    }

    private void stopTimer() {
        if(isRunning) {
            handler.removeCallbacks(timerRunnable);
            isRunning = false;
            timeLeft = 0;
            Toast.makeText(getApplicationContext(), "计时任务结束,将在本音乐结束时暂停!", Toast.LENGTH_SHORT).show();
            // createNewFile keeps an existing stop.db; only a newly created file is logged.
            txt();
            stopSelf();
        }
    }
    public String 启动(Activity context, int minutes) {
        Intent intent = new Intent(context, MusicTimerService.class);
        intent.putExtra("minutes", minutes);
        context.startService(intent);
        return "0";
    }

    public int 关闭(Activity context) {
        Intent intent = new Intent(context, MusicTimerService.class);
        context.stopService(intent);
        return 0;
    }
    public void txt() {
        String filePath = 共有目录获取()+"obneno/Cache/stop.db";
        File file = new File(filePath);

        try {
            // 创建文件
            boolean isFileCreated = file.createNewFile();

            // 检查文件是否成功创建
            if (isFileCreated) {
                System.out.println("文件已创建：" + file.getAbsolutePath());
            }
        } catch (IOException e) {
            System.out.println("创建文件时发生错误：" + e.getMessage());
        }
    }
    // 获取剩余时间的方法
    public int getRemainingTime() {
        return timeLeft;
    }
    public String 共有目录获取() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
    
}
