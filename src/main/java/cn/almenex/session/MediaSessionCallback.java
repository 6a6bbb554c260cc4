/*
 * Forwards a media session's transport and preparation callbacks to one pluggable listener, so the
 * handling code need not subclass MediaSession.Callback itself. Each override reads the listener
 * field at call time and, if it is set, passes the arguments through unchanged. With no listener,
 * the void callbacks do nothing. onMediaButtonEvent instead falls back to the framework default,
 * which turns a media key into calls such as onPlay or onPause on this same object.
 */
package cn.almenex.session;

import android.content.Intent;
import android.media.Rating;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

public class MediaSessionCallback  extends MediaSession.Callback
 {
 /**
  * Null until a listener is set, and passing null later returns every callback to the no-listener
  * behaviour.
  */
 MediaSessionCallbackListener mediaSessionCallbackListener=null;
 
 /**
  * Only one listener is held, so this replaces any earlier one. It takes effect from the next
  * callback because every override reads the field anew.
  */
 public void setMediaSessionCallbackListener(MediaSessionCallbackListener listener){
 mediaSessionCallbackListener=listener;
 }

 /**
  * Mirrors the forwarded callbacks one for one with identical parameters. None has a default body,
  * so an implementer must supply every method, even the ones it ignores.
  */
 public interface MediaSessionCallbackListener{

 public void onCommand(String command, Bundle args, ResultReceiver cb) ;
 public boolean onMediaButtonEvent(Intent mediaButtonIntent) ;
 public void onPrepare() ;
 public void onPrepareFromMediaId(String mediaId, Bundle extras) ;
 public void onPrepareFromSearch(String query, Bundle extras) ;
 public void onPrepareFromUri(Uri uri, Bundle extras) ;
 public void onPlay();
 public void onPlayFromSearch(String query, Bundle extras) ;
 public void onPlayFromMediaId(String mediaId, Bundle extras) ;
 public void onPlayFromUri(Uri uri, Bundle extras) ;
 public void onSkipToQueueItem(long id) ;
 public void onPause() ;
 public void onSkipToNext() ;
 public void onSkipToPrevious() ;
 public void onFastForward() ;
 public void onRewind() ;
 public void onStop() ;
 public void onSeekTo(long pos) ;
 public void onSetRating(Rating rating) ;
 public void onSetPlaybackSpeed(float speed) ;
 public void onCustomAction(String action, Bundle extras) ;
 }
 
 @Override
 public void onCommand(String command, Bundle args, ResultReceiver cb) {
 // The same pattern repeats in every void callback below: when no listener is set, the call is
 // silently dropped.
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onCommand(command,args,cb);
 }
 @Override
 public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
 // The listener's return value tells the session whether the button was handled. Without a
 // listener, the framework default maps the key to callbacks such as onPlay or onSkipToNext on
 // this object, and those are then dropped too, since the listener is still null.
 if(mediaSessionCallbackListener!=null)
 return mediaSessionCallbackListener.onMediaButtonEvent(mediaButtonIntent);
 else
 return super.onMediaButtonEvent(mediaButtonIntent);
 }
 @Override
 public void onPrepare() {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onPrepare();
 }
 @Override
 public void onPrepareFromMediaId(String mediaId, Bundle extras) {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onPrepareFromMediaId(mediaId,extras);
 }
 @Override
 public void onPrepareFromSearch(String query, Bundle extras) {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onPrepareFromSearch(query,extras);
 }
 @Override
 public void onPrepareFromUri(Uri uri, Bundle extras) {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onPrepareFromUri(uri,extras);
 }
 @Override
 public void onPlay() {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onPlay();
 }
 @Override
 public void onPlayFromSearch(String query, Bundle extras) {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onPlayFromSearch(query,extras);
 }
 @Override
 public void onPlayFromMediaId(String mediaId, Bundle extras) {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onPlayFromMediaId(mediaId,extras);
 }
 @Override
 public void onPlayFromUri(Uri uri, Bundle extras) {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onPlayFromUri(uri,extras);
 }
 @Override
 public void onSkipToQueueItem(long id) {
 // The id is a queue item id from the session's queue, not a position in it.
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onSkipToQueueItem(id);
 }
 @Override
 public void onPause() {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onPause();
 }
 @Override
 public void onSkipToNext() {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onSkipToNext();
 }
 @Override
 public void onSkipToPrevious() {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onSkipToPrevious();
 }
 @Override
 public void onFastForward() {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onFastForward();
 }
 @Override
 public void onRewind() {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onRewind();
 }
 @Override
 public void onStop() {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onStop();
 }
 @Override
 public void onSeekTo(long pos) {
 // The position is in milliseconds, as the framework delivers it.
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onSeekTo(pos);
 }
 @Override
 public void onSetRating(Rating rating) {
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onSetRating(rating);
 }
 @Override
 public void onSetPlaybackSpeed(float speed) {
 // The speed is a multiplier, where 1.0 means normal playback.
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onSetPlaybackSpeed(speed);
 }
 @Override
 public void onCustomAction(String action, Bundle extras) {
 // The action string is one that the session advertised in its playback state, and it is forwarded
 // together with its extras unchanged.
 if(mediaSessionCallbackListener!=null)
 mediaSessionCallbackListener.onCustomAction(action,extras);
 }
}
