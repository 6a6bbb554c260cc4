/*
 * Shows a music file's embedded cover art in an ImageView, using a static cache keyed by file path
 * that every instance shares. A cache hit is set at once; a miss starts an AsyncTask that extracts
 * and decodes the embedded picture in the background, then on the UI thread sets and caches it, or
 * falls back to a default JPEG in the obneno/.ImgCover folder when no art was found.
 */
package com.obneno.am;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import java.util.HashMap;

public class CoverLoader {
    /**
     * Only successfully extracted covers are put here, so files without art are read again on
     * every call.
     */
    private static HashMap<String, Bitmap> coverCache = new HashMap<>();

    public void loadCoverImageAsync(final String filePath, final ImageView coverImageView) {
      
        Bitmap cachedCover = coverCache.get(filePath);
        if (cachedCover != null) {
            coverImageView.setImageBitmap(cachedCover);
            
        } else {
            // 如果封面不在缓存中，加载封面并设置到ImageView上，同时将其加入缓存
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                    try {
                        // Any failure to open the path, including a missing file, lands in the
                        // catch below and gives null.
                        metadataRetriever.setDataSource(filePath);
                        byte[] artwork = metadataRetriever.getEmbeddedPicture();
                        if (artwork != null) {
                            return BitmapFactory.decodeByteArray(artwork, 0, artwork.length);
                        } else {
                            Log.e("MusicCoverLoader", "No artwork found for file: " + filePath);
                            return null; // 封面未找到时返回null
                        }
                    } catch (Exception e) {
                        Log.e("MusicCoverLoader", "Error loading artwork for file: " + filePath, e);
                        return null; // 发生异常时返回null
                    } finally {
                        // release() is declared to throw IOException; catching it here keeps a
                        // release failure from replacing the bitmap or null already being
                        // returned.
                        try { metadataRetriever.release(); } catch (java.io.IOException e) { Log.e("MusicCoverLoader", "release failed", e); }
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        coverImageView.setImageBitmap(bitmap);
                        coverCache.put(filePath, bitmap); // 仅在找到封面时缓存
                    } else {
                        // 如果封面未找到，加载默认封面图片
                        Bitmap defaultCover = BitmapFactory.decodeFile(共有目录获取() + "obneno/.ImgCover/112.jpg");
                        if (defaultCover != null) {
                            coverImageView.setImageBitmap(defaultCover); // 使用默认封面图片
                        } else {
                            // 如果默认封面图片也无法找到，记录错误信息
                            Log.e("MusicCoverLoader", "Default cover image not found");
                        }
                    }
                }
            }.execute();
        }
    }
    public String 共有目录获取() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
