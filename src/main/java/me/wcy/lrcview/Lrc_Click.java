/*
 * Links a LrcView's drag-to-play gesture to a MediaPlayer, so a play click on a dragged lyric line
 * seeks playback to that line's time.
 */
package me.wcy.lrcview;

import android.media.MediaPlayer;

public class Lrc_Click
{
    private MediaPlayer mediaPlayer;

    public void media_init(MediaPlayer player){
        mediaPlayer=player;
    }

public void op(LrcView lrcView){
    lrcView.setDraggable(true, new MyPlayClickListener());
}
    class MyPlayClickListener implements LrcView.OnPlayClickListener {
        @Override
        public boolean onPlayClick(LrcView view, long time) {
            // If media_init was never called, the click is reported as not handled.
            if (null == mediaPlayer) { return false; }
            // The lyric time is a long in milliseconds and is narrowed to int because seekTo takes
            // an int.
            mediaPlayer.seekTo((int) time);
            return true;
        }
    }
}
