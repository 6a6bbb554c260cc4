/*
 * Reads the cover link from the first entry of a JSON "songs" array. An empty array returns a
 * fixed message, and any parse failure returns the exception text, both as plain strings.
 */
package com.SolmeVia.apm;

import org.json.JSONArray;
import org.json.JSONObject;

public class music_
{
  public static String extractCoverUrl(String jsonString)
  {
    try
    {
      JSONObject obj = new JSONObject(jsonString);
      JSONArray songsArray = obj.getJSONArray("songs");

      if (songsArray.length() > 0)
      {
        JSONObject firstSong = songsArray.getJSONObject(0);
        return firstSong.getString("car_url_https");
      }
      else
      {
        return "未知出错";
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return "错误:" + e;
    }
  }
}
