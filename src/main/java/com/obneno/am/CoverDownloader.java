/*
 * Downloads an image from a link, stretches it to exactly 700 by 700 pixels, saves it as a
 * full-quality JPEG named after the given file name in the obneno/.ImgCover folder of external
 * storage, and returns the scaled bitmap. All work runs on the calling thread, and any failure in
 * networking, decoding or writing is caught and gives null.
 */
package com.obneno.am;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CoverDownloader {
    public Bitmap downloadImage(String link, String 文件名) {
        try {
            URL url = new URL(link);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setRequestProperty("User-Agent", "Android");
            connection.connect();

            // 从网络获取图片
            InputStream input = connection.getInputStream();
            // If the stream is not a decodable image this is null, and createScaledBitmap then
            // throws, which the catch turns into a null result.
            Bitmap downloadedImage = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();

            // 强制将图片调整为700x700像素
            Bitmap resizedImage = Bitmap.createScaledBitmap(downloadedImage, 700, 700, true);

            // 构建存储路径和文件名
            String 共有目录 = 共有目录获取();
            // mkdirs also creates "obneno" if needed. An existing file with the same name is
            // overwritten.
            File directory = new File(共有目录 + "obneno" + "/.ImgCover/");
            if (!directory.exists()) {
                directory.mkdirs(); // 如果目录不存在，则创建目录
            }
            File imageFile = new File(directory, 文件名 + ".jpg");

            // 文件输出流
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // 将调整后的图片保存为JPEG格式
            resizedImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // 返回调整后的图片
            return resizedImage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the external storage root with a trailing slash so callers can append relative paths
     * directly.
     */
    public String 共有目录获取() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
