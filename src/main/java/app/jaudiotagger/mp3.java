/*
 * Reads and edits MP3 metadata with jaudiotagger: each method opens the file by path with
 * AudioFileIO.read, reads or changes tag fields, and writes changes back with save or commit.
 * Errors are caught inside and turned into null, false or the string "-1", so callers must check
 * the return value instead of catching exceptions. Cover art can be read two ways, through
 * Android's MediaMetadataRetriever or through jaudiotagger's Artwork, and both end in
 * BitmapFactory decoding. No state is kept between calls; the instance methods use no fields.
 */
package app.jaudiotagger;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.datatype.Artwork;
import org.jaudiotagger.tag.id3.AbstractID3v2Tag;
import org.jaudiotagger.tag.id3.ID3v23Tag;
import org.jaudiotagger.tag.id3.ID3v24Tag;

public class mp3 {

    /**
     * Returns six tag values in a fixed order that callers must index by position; any exception
     * during reading or tag access yields null instead of an array.
     */
    public static String[]getmp3(String mp3) {

        try {
            AudioFile mp3File = AudioFileIO.read(new File(mp3));
            Tag tag = mp3File.getTag();
            //标题
                String title = tag.getFirst(FieldKey.TITLE);

            //歌手
            String artist = tag.getFirst(FieldKey.ARTIST);//歌手
            //专辑名
            String album= tag.getFirst(FieldKey.ALBUM);//专辑
            //年总
            String year=tag.getFirst(FieldKey.YEAR);//年总
            //注释
            String comment=tag.getFirst(FieldKey.COMMENT);//注释
            //类型
            String genre=tag.getFirst(FieldKey.GENRE);//类型
            // Order is title, artist, album, year, comment, genre, so index 0 is the title and
            // index 5 the genre.
            return new String[]{title,artist, album,year,comment,genre};
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }



    }

/**
 * The cast to MP3File fails for other audio formats, and that failure, like a read error, is
 * reported as the string "-1".
 */
public String getbitRate(String mp3){
    try {
        MP3File mp3File = (MP3File) AudioFileIO.read(new File(mp3));
        return mp3File.getMP3AudioHeader().getBitRate();
    }catch (Exception e){
        return "-1";
    }

}


    /**
     * Splits the track length in whole seconds into minutes and seconds without zero padding, so
     * 245 seconds gives 4 and 5 and the text "4分5秒"; "-1" marks failure.
     */
    public String gettime(String mp3) throws Exception {
        try {
            MP3File mp3File = (MP3File) AudioFileIO.read(new File(mp3));
            int time = mp3File.getMP3AudioHeader().getTrackLength();
            int mins = time / 60;
            int sec = time % 60;
            return mins + "分" + sec + "秒";
        }catch (Exception e){
            return "-1";
        }

    }
    /**
     * Writes artist, album, title, comment and year into an ID3v2.3 tag and saves; genre is not
     * written here even though getmp3 reads it.
     */
    public static boolean setSongInfo(String path, String singer, String songName, String albumName, String comment, String year) {


        try {
            File file = new File(path);
            MP3File mp3File = (MP3File) AudioFileIO.read(file);
            AbstractID3v2Tag tag = mp3File.getID3v2Tag();
            // The instanceof test is false for v2.4 and v2.2 tags, so those are converted to v2.3
            // before the fields are set.
            if (!(tag instanceof ID3v23Tag)) {
                tag = new ID3v23Tag(tag);
            }

            tag.setField(FieldKey.ARTIST, singer);//修改歌手
            tag.setField(FieldKey.ALBUM, albumName);//修改专辑
            tag.setField(FieldKey.TITLE, songName);//修改歌曲名
            tag.setField(FieldKey.COMMENT, comment);//修改注释
            tag.setField(FieldKey.YEAR, year);//年总
            // The tag may now be a new converted object, so it has to be attached to the file
            // again or save would write the old tag.
            mp3File.setID3v2Tag(tag);
            mp3File.save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike setSongInfo, keeps whatever ID3v2 version the file already has and creates a v2.4 tag
     * only when the file has none.
     */
    public boolean setMusicCover( String path,String imgPath) {

        try {
            File mp3File = new File(path);//添加封面的MP3文件路径
            MP3File f = (MP3File) AudioFileIO.read(mp3File);
            AbstractID3v2Tag tag = f.getID3v2Tag();
            if(tag==null){
                tag = new ID3v24Tag();
                f.setID3v2Tag(tag);
            }
            //下面是获取图片的方法
            tag.setField(Artwork.createArtworkFromFile(new File(imgPath)));//图片的路径
            // The artwork exists only in memory until save writes it into the file.
            f.save();//mp3文件完成保存

            return true;
        } catch (Exception e) {
return false;
        }
    }
    // 删除MP3内嵌封面
    public static boolean DeleteCover(String filePath){

        try {
            // Returns true only when a cover was found and removed, so false means either that
            // there was no cover or that an error occurred.
            File file = new File(filePath);         // MP3文件路径
            AudioFile f = AudioFileIO.read(file);
             // This sets a process-wide jaudiotagger option, so it also affects every later read
             // or write in the app, not just this call.
             TagOptionSingleton.getInstance().setAndroid(true);
            Tag tag = f.getTag();
            Artwork artwork = tag.getFirstArtwork();    // 判断MP3含有封面才删除
            if (artwork != null) {
                tag.deleteArtworkField();       // 删除Artwork信息
                f.setTag(tag);
                f.commit();     // 提交保存
                return true;
            }
        } catch (Exception e) {
e.printStackTrace();
        }
        return false;
    }


    /**
     * Reads the lyric file as UTF-8 text and stores it in the LYRICS field of an ID3v2.3 tag,
     * converting the existing tag the same way setSongInfo does.
     */
    public boolean WriteLrc(String path, String lrcPath) {
        try {
            File mp3File = new File(path);//mp3路径
            MP3File f = (MP3File) AudioFileIO.read(mp3File);


            AbstractID3v2Tag tag = f.getID3v2Tag();
            if (!(tag instanceof ID3v23Tag)) {
                tag = new ID3v23Tag(tag);
            }
            String lyrics =readToString(lrcPath);
            //字段类型LYRICS
            tag.setField(FieldKey.LYRICS,lyrics);
            f.setID3v2Tag(tag);
            f.save();//写入mp3文件
            return true;
        } catch (Exception e) {
return false;
        }
    }
    public  String readToString(String fileName) {
        String encoding = "UTF-8";
        File file = new File(fileName);
        // The buffer is sized from the file length before the stream is opened, and one read call
        // fills it.
        byte[] filecontent = new byte[(int) file.length()];
        try {
            // try-with-resources closes the stream even when read throws.
            try (FileInputStream in = new FileInputStream(file)) {
                in.read(filecontent);
            }
            // On any failure the method falls through and returns null.
            return new String(filecontent, encoding);
        } catch (Exception e) {
e.printStackTrace();
        }
        return null;
    }

    // 移除歌词
    public static boolean DeleteLrc(String filePath){
        try {
            File file = new File(filePath);
            AudioFile f = AudioFileIO.read(file);
            Tag tag = f.getTag();
            // deleteField removes every LYRICS field, and commit writes the change; true is
            // returned even if the file had no lyrics.
            tag.deleteField(FieldKey.LYRICS);
            f.commit();
            return true;
        } catch (Exception e) {
e.printStackTrace();
            return false;
        }
    }
    // 获取MP3的歌词
    public static String extractLyrics(String filePath){
        try {
            File file = new File(filePath);
            AudioFile f = AudioFileIO.read(file);
            Tag tag = f.getTag();
            // getFirst gives an empty string when the field is absent, so null is returned only
            // after an exception.
            return tag.getFirst(FieldKey.LYRICS);

        } catch (Exception e) {
e.printStackTrace();
        }
        return null;
    }


    /**
     * Goes through Android's MediaMetadataRetriever instead of jaudiotagger, reading the path as a
     * Uri; returns null when there is no embedded picture or an error occurs.
     */
    public static Bitmap getimg(String mp3,Activity activity){
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(activity,Uri.parse(mp3));
            //MP3转为二进制数组文件
            byte[] data=mmr.getEmbeddedPicture();
            if (data!=null){
                return BitmapFactory.decodeByteArray(data,0,data.length);
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        } finally {
            // release runs in finally so the retriever's native resources are freed on every path,
            // including early returns.
            try { mmr.release(); } catch (IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * When the file has no cover, getFirstArtwork returns null, the next line throws, and the
     * catch turns that into a null result.
     */
    public static Bitmap getMusicImg(String path) {
        try {
            File file = new File(path);
            AudioFile f = AudioFileIO.read(file);
            Tag tag = f.getTag();
            Artwork artwork = tag.getFirstArtwork();
            byte[] byteArray = artwork.getBinaryData();
            return byteArrayToBitmap(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns null when the bytes are not a decodable image, or when byteArr is null, because the
     * constructor then throws inside the try.
     */
    public static Bitmap byteArrayToBitmap(byte[] byteArr) {
        Bitmap bitmap = null;
        ByteArrayInputStream bis = null;
        try {
            bis = new ByteArrayInputStream(byteArr);
            bitmap = BitmapFactory.decodeStream(bis);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return bitmap;
    }






}
