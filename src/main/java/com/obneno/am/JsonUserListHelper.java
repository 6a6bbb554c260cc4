/*
 * Reads, edits and writes a JSON document shaped {"userlist":[...]} whose entries carry name,
 * artist, id and so strings. The string methods take and return JSON text without touching disk,
 * so a caller passes their result to saveTextToFile to keep it; removeEntryAt reads the file,
 * edits it and writes it back itself. readFile returns an empty string for a missing file, which
 * main turns into a fresh document and the other parsers reject with a JSONException.
 */
package com.obneno.am;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUserListHelper {

    // 添加json数据到字符串
	public String main(String jsonString, String name, String artist, String id,String so) {
	    // Appends without checking for an existing id, so repeated calls add duplicates. An empty
	    // or null input gives a document whose userlist holds just this entry; malformed JSON
	    // gives null.
	    try {
	        JSONObject jsonObject;
	
	        // 尝试解析已有的JSON字符串
	        if (jsonString == null || jsonString.isEmpty()) {
	            // 如果字符串为空或null，创建一个新的JSONObject
	            jsonObject = new JSONObject();
	        } else {
	            // 解析JSON字符串
	            jsonObject = new JSONObject(jsonString);
	        }
	
	        // 创建要添加的JSONObject
	        JSONObject newObject = new JSONObject();
	        newObject.put("name", name);
	        newObject.put("artist", artist);
	        newObject.put("id", id);
			newObject.put("so", so);

	        // 获取或创建"userlist"数组
	        JSONArray array = jsonObject.optJSONArray("userlist");
	        if (array == null) {
	            array = new JSONArray();
	            jsonObject.put("userlist", array);
	        }
	
	        // 将新对象添加到数组
	        array.put(newObject);
	
	        // 返回添加新数据后的JSONObject字符串
	        return jsonObject.toString();
	    } catch (JSONException e) {
	        e.printStackTrace();
	        return null;
	    }
	}

    /**
     * Entries after index move down by one, so positions a caller holds for them shift. A missing
     * file or a document without userlist throws JSONException to the caller; the boolean comes
     * from saveTextToFile.
     */
    public boolean removeEntryAt(String filePath, int index) throws JSONException {
        // 读取原始的JSON字符串
        String jsonString = readFile(filePath);

        // 解析JSON字符串为JSONObject
        JSONObject jsonObject = new JSONObject(jsonString);

        // 获取"userlist"数组
        JSONArray array = jsonObject.getJSONArray("userlist");

        // 移除指定位置的元素
        array.remove(index);

        // 更新JSONObject中的"userlist"数组
        jsonObject.put("userlist", array);
        // 将JSONObject转换为字符串并保存到文件
        return saveTextToFile(jsonObject.toString(), filePath);
    }

    public boolean saveTextToFile(String text, String filePath) {
        try {
            File file = new File(filePath);
            // 检查文件是否存在，如果不存在则创建文件
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter truncates the file, so its whole previous content is replaced by text.
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(text);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each line is re-joined with a trailing newline, so a non-empty file's result ends in a
     * newline; if reading fails partway, the lines read so far are returned.
     */
    public static String readFile(String filePath) {
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return result.toString();
            }
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }

    /**
     * Compares only the id field, by exact string equality. Empty or malformed input, a missing
     * userlist, or an entry without an id raises JSONException, which is caught and reported as
     * false even if a later entry would have matched.
     */
    public boolean containsUserId(String jsonString, String userId) {
        try {
            // 将JSON字符串解析为JSONObject
            JSONObject jsonObject = new JSONObject(jsonString);
            
            // 获取"userlist"数组
            JSONArray userlistArray = jsonObject.getJSONArray("userlist");
            
            // 遍历数组寻找指定的"id"
            for (int i = 0; i < userlistArray.length(); i++) {
                JSONObject userObject = userlistArray.getJSONObject(i);
                // 如果找到相应的"id"，则返回true
                if (userObject.getString("id").equals(userId)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            // 处理可能的JSONException
            e.printStackTrace();
        }
        // 如果没找到，返回false
        return false;
    }
    /**
     * On failure the returned string is error text, not JSON.
     */
    public String removeEntry(String jsonString, String name, String artist, String id, String so) {
        try {
            return manipulateJson(jsonString, name, artist, id, so);
        } catch (JSONException e) {
            e.printStackTrace();
            return "错误:"+e;
        }
    }
    /**
     * Rebuilds userlist keeping every entry that differs from the given values in at least one of
     * the four fields; optString reads absent fields as empty strings. Example: removing (A, B, 7,
     * s) from [(A, B, 7, s), (A, B, 7, t)] keeps only the second, and all exact copies go in one
     * pass. A document without userlist gains an empty one.
     */
    static String manipulateJson(String jsonInput, String name, String artist, String id, String so) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonInput);
        JSONArray userlist = jsonObject.optJSONArray("userlist");
        if (userlist == null) {
            userlist = new JSONArray();
            jsonObject.put("userlist", userlist);
        } else {
            JSONArray newList = new JSONArray();
            for (int i = 0; i < userlist.length(); i++) {
                JSONObject item = userlist.getJSONObject(i);
                String itemName = item.optString("name");
                String itemArtist = item.optString("artist");
                String itemId = item.optString("id");
				String itemSo = item.optString("so");
                if (!itemName.equals(name) || !itemArtist.equals(artist) || !itemId.equals(id) || !itemSo.equals(so)) {
                    newList.put(item);
                }
            }
            jsonObject.put("userlist", newList);
        }
        return jsonObject.toString();
    }
    // 返回文件中 userlist 的项数
    public int json数量(String file) {
        // A missing file reads as an empty string, which fails to parse, so it counts as 0.
        try {
            String jsonString = readFile(file);
            return getUserlistItemCount(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0; // 在异常情况下返回0
        }
    }
    
    // 返回 userlist 的项数
    static int getUserlistItemCount(String jsonInput) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonInput);
        JSONArray userlist = jsonObject.optJSONArray("userlist");
        if (userlist == null) {
            return 0; // 如果 userlist 不存在，则返回0
        }
        return userlist.length(); // 否则返回 userlist 的长度
    }
}
