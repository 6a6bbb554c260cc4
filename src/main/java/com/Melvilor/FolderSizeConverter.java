/*
 * Sums the byte lengths of every regular file under a directory tree and returns the total as a
 * two-decimal string in the largest unit where the value reaches 1.
 */
package com.Melvilor;

import java.io.File;

public class FolderSizeConverter
{
  public static String main(String path)
  {
    File folder = new File(path);
    long folderSize = getFolderSize(folder);
    return convertToGb(folderSize);
  }

  private static long getFolderSize(File folder) {
    if (!folder.isDirectory()) {
      throw new IllegalArgumentException("Not a folder");
    }
    long size = 0;
    File[] files = folder.listFiles();
    if (files != null) {
      for (File file : files) {
        // Any entry that is not a regular file is recursed into, so an entry that is not a
        // directory either throws the same exception.
        if (file.isFile()) {
          size += file.length();
        } else {
          size += getFolderSize(file);
        }
      }
    }
    return size;
  }

  private static String convertToGb(long size) {
    // 定义字节大小的单位和相应的大小
    String[] sizeUnits = {"GB", "MB", "KB", "B"};
    long[] unitSizes = {1024 * 1024 * 1024, 1024 * 1024, 1024, 1};

    // 计算单位大小和对应的大小
    double convertedSize = (double) size / unitSizes[0];
    int unitIndex = 0;
    // Steps down at most three units: 1536 bytes goes from GB to MB to KB and prints "1.50 KB",
    // and zero ends at "0.00 B".
    while (convertedSize < 1 && unitIndex <= 2) {
      convertedSize *= 1024;
      unitIndex++;
    }

    // 格式化大小并添加单位
    return String.format("%.2f %s", convertedSize, sizeUnits[unitIndex]);
  }
}
