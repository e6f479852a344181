package com.ixtavio.acs.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtil {
  
  private static final String tag = "h";

  private FileUtil() {
  }

  /**
   * This method writes string to specified file
   */
  public static boolean writeFile(String path, String str, boolean append) {
    FileWriter fileWriter = null;
    try {
      if (AdUtils.isBlank(str)) {
        return false;
      }
      createParentDirs(path);
      File file = new File(path);
      if (!file.exists()) {
        file.createNewFile();
      }
      fileWriter = new FileWriter(path, append);
      fileWriter.write(str);
      fileWriter.flush();
    } catch (IOException ex) {
      AcsLog.error(tag, "writeFile", ex);
      return false;
    } catch (Exception e) {
      AcsLog.debug(tag, "", e);
      return false;
    } finally {
      if (fileWriter != null) {
        try {
          fileWriter.close();
        } catch (IOException ioex) {
          AcsLog.error(tag, "writeFile close exp", ioex);
        }
      }
    }

    return true;
  }

  public static boolean isSdCardMounted() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  /**
   * This method will read file using the given charset
   * 
   * @param path
   * @return
   */
  public static StringBuilder readFile(String path, String charset) {

    File file = new File(path);
    StringBuilder sb = new StringBuilder("");
      if (!file.isFile()) {
          return null;
      }
    BufferedReader reader = null;
    try {
      InputStreamReader isr = new InputStreamReader(new FileInputStream(file), charset);
      reader = new BufferedReader(isr);
      String line = null;
      while ((line = reader.readLine()) != null) {
        if (!sb.toString().equals("")) {
          sb.append("\r\n");
        }
        sb.append(line);
      }
    } catch (IOException ex) {
      AcsLog.error(tag, "readFile", ex);
    } catch (Exception ex) {
      AcsLog.debug(tag, "", ex);
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException ex) {
          AcsLog.error(tag, "readFile close exp", ex);
        }
      }
    }
    return sb;
  }

  /**
   * Check whether file exists and is a file
   * 
   * @param path file's path
   * @return true if file is file else false
   */
  public static boolean isFile(String path) {
      if (AdUtils.isBlank(path)) {
          return false;
      }
    File file = new File(path);
    return (file.exists() && file.isFile());
  }

  /**
   * Check whether file exists and is a directory
   * 
   * @param path file's path
   * @return true if file is a directory else false
   */
  public static boolean isDirectory(String path) {
      if (AdUtils.isBlank(path)) {
          return false;
      }
    File file = new File(path);
    return (file.exists() && file.isDirectory());
  }
  
  
  /**
   * 为明确指定的文件创建父目录
   */
  public static boolean createParentDirs(String filePath) {
      String parentPath = null;
    parentPath = getParentPath(filePath);
    if (AdUtils.isBlank(parentPath)) {
      return false;
    }
    File dirFile = new File(parentPath);
    if (!dirFile.exists()) {
      return dirFile.mkdirs();
    }
    return true;
  }

  /**
   * Get file's parent path
   * 
   * @param path file's path
   * @return
   */
  public static String getParentPath(String path) {

    String rst = path;
    if (AdUtils.isBlank(path)) {
      return rst;
    }

    int indexWin = path.lastIndexOf(File.separator);
    if (indexWin == -1) {
      rst = "";
    } else {
      rst = path.substring(0, indexWin);
    }

    return rst;
  }

  /**
   * delete file
   * 
   * @param fileName filePath
   * @return is delete Succeed
   */
  public static boolean deleteFile(String fileName) {
    boolean result = false;
    if (isFile(fileName)) {
      File file = new File(fileName);
      result = file.delete();
    }
    return result;
  }
}
