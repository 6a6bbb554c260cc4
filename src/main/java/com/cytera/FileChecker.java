/*
 * Reduces a text file that lists one path per line to the paths that exist on disk. main reads
 * every line, keeps those for which File.exists() is true, writes the survivors back over the same
 * file and returns them as an array. The file and the array then hold the same entries in their
 * original order, duplicates included.
 */
package com.cytera;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileChecker {
	public String[] main(String filePath) {
		List<String> FileList = checkExistingPaths(readPathsFromFile(filePath));
		writePathsToFile(filePath,FileList);
		return FileList.toArray(new String[FileList.size()]);
	}

	/**
	 * An I/O error is printed and the lines read so far are returned, which may be none.
	 */
	private static List<String> readPathsFromFile(String filePath){
		List<String> paths = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(
			 new FileReader(filePath))) {
			String line;
			while ((line = reader.readLine()) != null) {
				paths.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return paths;
	}
	
	private static List<String> checkExistingPaths(List<String> paths){
		List<String> existingPaths = new ArrayList<>();
		for (String path : paths) {
			File file = new File(path);
			if (file.exists()) {
				existingPaths.add(path);
			}
		}
		return existingPaths;
	}
	
	/**
	 * FileWriter without append truncates the file first, so the file ends up holding exactly the
	 * given paths, each followed by "\n".
	 */
	private static void writePathsToFile(String filePath,List<String> paths){
		try (FileWriter writer = new FileWriter(filePath)){
			for(String path : paths){
				writer.write(path + "\n");
			}
		}
		catch(IOException e){
			e.printStackTrace();
		}
		
	}
}
