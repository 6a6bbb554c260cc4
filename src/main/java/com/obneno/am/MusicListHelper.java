/*
 * Keeps song lists as JSON files shaped {"userlist":[...]}, each entry holding name, artist, id
 * and so strings. The list methods read the file, decide by id whether an entry already exists,
 * then add or remove and return the new JSON text; apart from 添加数据不覆盖1 and removeEntryAt they
 * never write, so the caller saves the result with saveTextToFile. Lookups match on id alone,
 * while removal needs all four fields to match.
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

public class MusicListHelper {

/**
 * Toggles an entry: if any entry has this id, entries equal in all four fields are removed,
 * otherwise the entry is appended. An entry with the same id but a different name, artist or so
 * stays in place, and the returned text is then unchanged.
 */
public String 添加或取消喜欢(String filePath, String name, String artist, String id, String so) {
	String jsonString = readFile(filePath);
    if (containsUserId(jsonString, id)) {
        return removeEntry(jsonString, name, artist, id, so);
    } else {
        return 添加json数据(jsonString, name, artist, id, so);
    }
}

/**
 * Removing before appending moves an existing identical entry to the end, so the list runs from
 * oldest to newest without repeating it.
 */
public String 添加历史列表(String filePath, String name, String artist, String id, String so) {
	String jsonString = readFile(filePath);
	if (containsUserId(jsonString, id)) {
		jsonString = removeEntry(jsonString, name, artist, id, so);
	}
	return 添加json数据(jsonString, name, artist, id, so);
}
 // 移除已有的同一项后，将数据添加到列表末尾
 public String 添加本地列表(String filePath, String name, String artist, String id, String so) {
	String jsonString = readFile(filePath); 
 	if (containsUserId(jsonString, id)) {
		jsonString = removeEntry(jsonString, name, artist, id, so);
	}
	return 添加json数据(jsonString, name, artist, id, so);
}

    /**
     * Appends with no duplicate check; a null or empty input starts a new document, and malformed
     * JSON gives null.
     */
    public String 添加json数据(String jsonString, String name, String artist, String id,String so) {
        try {
            JSONObject jsonObject;


            if (jsonString == null || jsonString.isEmpty()) {
     
                jsonObject = new JSONObject();
            } else {
 
                jsonObject = new JSONObject(jsonString);
            }

       
            JSONObject newObject = new JSONObject();
            newObject.put("name", name);
            newObject.put("artist", artist);
            newObject.put("id", id);
			newObject.put("so", so);

  
            JSONArray array = jsonObject.optJSONArray("userlist");
            if (array == null) {
                array = new JSONArray();
                jsonObject.put("userlist", array);
            }

  
            array.put(newObject);


            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

/**
 * "-1" signals that the id is already listed; otherwise the result is the updated JSON text, not
 * yet saved.
 */
public String 添加数据不覆盖(String filePath, String name, String artist, String id, String so) {
    String jsonString = readFile(filePath); // 从文件读取JSON数据到字符串
    
    // 检查JSON数据中是否已存在具有相同`id`的项
    if (containsUserId(jsonString, id)) {
        // 如果存在，不进行覆盖，直接返回-1
        return "-1";
    }

    // 如果不存在，添加新的数据项
    return 添加json数据(jsonString, name, artist, id, so);
    
    
}


/**
 * Saves the updated list to filePath and returns "0" whatever saveTextToFile reports.
 */
public String 添加数据不覆盖1(String filePath, String name, String artist, String id, String so) {
    String jsonString = readFile(filePath); // 从文件读取JSON数据到字符串
    
    // 检查JSON数据中是否已存在具有相同`id`的项
    if (containsUserId(jsonString, id)) {
        // 如果存在，不进行覆盖，直接返回-1
        return "-1";
    }

    // 如果不存在，添加新的数据项
    String updatedJsonString = 添加json数据(jsonString, name, artist, id, so);

    // 将更新后的JSON数据覆盖保存到原文件
    saveTextToFile(updatedJsonString, filePath);

    // 返回0表示成功
    return "0";
}

/**
 * Unlike containsUserId this reads the file itself; a missing or empty file fails to parse and
 * gives false.
 */
public boolean 查询id是否存在(String filePath, String id) {
    String jsonString = readFile(filePath);
    try {
        // 解析JSON字符串
        JSONObject jsonObject = new JSONObject(jsonString);
        // 获取"userlist"数组
        JSONArray userlistArray = jsonObject.getJSONArray("userlist");
        
        // 遍历"userlist"数组查找指定的"id"
        for (int i = 0; i < userlistArray.length(); i++) {
            JSONObject userObject = userlistArray.getJSONObject(i);
            // 如果找到匹配的"id"，则返回true
            if (userObject.getString("id").equals(id)) {
                return true;
            }
        }
    } catch (JSONException e) {
        // 处理可能的JSON解析异常
        e.printStackTrace();
    }
    // 如果没有找到匹配的"id"，返回false
    return false;
}
// 删除json项
public String 删除json项(String filePath, String name, String artist, String id, String so) {
    // Returns the JSON without the matching entries but does not save it; a parse failure,
    // including a missing file, yields error text rather than JSON.
    String jsonString = readFile(filePath);
    try {
        return manipulateJson(jsonString, name, artist, id, so);
    } catch (JSONException e) {
        e.printStackTrace();
        return "错误:"+e;
    }
}
/**
 * Builds a standalone entry with the four list fields; it is not added to any list.
 */
public JSONObject json生成(String name, String artist, String id, String so) {
    JSONObject json = new JSONObject();
    try {
        json.put("name", name);
        json.put("artist", artist);
        json.put("id", id);
        json.put("so", so);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    return json;
}
/**
 * An entry lacking an id throws inside the loop, ending the search with false even if a later
 * entry matches.
 */
public boolean 是否是喜欢(String filePath, String id) {
    String jsonString = readFile(filePath);
    try {
        // 解析JSON字符串
        JSONObject jsonObject = new JSONObject(jsonString);
        // 获取"userlist"数组
        JSONArray userlistArray = jsonObject.getJSONArray("userlist");

        // 遍历"userlist"数组查找指定的"id"
        for (int i = 0; i < userlistArray.length(); i++) {
            JSONObject userObject = userlistArray.getJSONObject(i);
            // 如果找到匹配的"id"，则返回true
            if (userObject.getString("id").equals(id)) {
                return true;
            }
        }
    } catch (JSONException e) {
        // 处理可能的JSON解析异常
        e.printStackTrace();
    }
    // 如果没有找到匹配的"id"，返回false
    return false;
}
    /**
     * Reads the file, removes the element at index and writes the file back; later entries move
     * down one position. Parse errors propagate to the caller.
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

        return saveTextToFile(jsonObject.toString(), filePath);
    }

    /**
     * Writing replaces the whole file; an IOException, such as one from a missing parent folder,
     * is logged and reported as false.
     */
    public boolean saveTextToFile(String text, String filePath) {
        try {
            File file = new File(filePath);

            // 检查文件是否存在，如果不存在则创建文件
            if (!file.exists()) {
                file.createNewFile();
            }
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
 * A missing file yields an empty string; otherwise every line gets a trailing newline, and a read
 * error returns what was read so far.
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
     * Empty or malformed input is caught and reported as false, so a missing list file reads as
     * not containing the id.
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

    public String removeEntry(String jsonString, String name, String artist, String id, String so) {
        try {
            return manipulateJson(jsonString, name, artist, id, so);
        } catch (JSONException e) {
            e.printStackTrace();
            return "错误:"+e;
        }
    }

    /**
     * Keeps every entry that differs in at least one field, comparing via optString so absent
     * fields read as empty strings; all identical copies go in one pass. Example: removing (A, B,
     * 7, s) from [(A, B, 7, s), (C, D, 8, s)] leaves [(C, D, 8, s)].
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
    public int json数量(String 文件路径) {
        // Any parse failure, including a missing file, counts as 0, and a document without
        // userlist also gives 0.
        try {
            String jsonString = readFile(文件路径);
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
