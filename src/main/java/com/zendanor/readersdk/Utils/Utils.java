/*
 * Small helpers for joining URL parts, building preference keys, copying a stream into a file, and
 * parsing numbers with a default of 0.
 */
package com.zendanor.readersdk.Utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils
{

  public static String getContentUrl(String baseUrl, String folderName)
  {
    // Plain concatenation, with no separator added between the two parts.
    return (baseUrl + folderName);
  }

  public static String getContentUrl(String baseUrl, String resource, String folderName)
  {
    // Only a file separator goes between resource and the last argument. For example, ("base/",
    // "images", "p1.png") gives "base/images/p1.png" where the separator is '/'.
    return (baseUrl + resource + File.separator + folderName);
  }

  public static String getPreferenceKey(String param1, String param2)
  {
    return (param1+"_"+param2);
  }

  public static void writeFile(BufferedInputStream bufferedInputStream, File path) throws IOException
  {
    path.createNewFile();
    // FileOutputStream truncates an existing file, so its old content is replaced. The nested
    // finally blocks close both streams even when the copy fails.
    try {
      FileOutputStream fos = new FileOutputStream(path);
      try {
        byte data[] = new byte[1024];
        int count;
        while ((count = bufferedInputStream.read(data, 0, 1024)) != -1) {
          fos.write(data, 0, count);
        }
        fos.flush();
      } finally {
        fos.close();
      }
    } finally {
      bufferedInputStream.close();
    }
  }

  public static float getFloatValue(String valueString) {

    float ret = 0.0f;
    // Null, empty or unparseable text yields 0; getIntValue below behaves the same way.
    if (! TextUtils.isEmpty(valueString)) {
      try {
        ret = Float.parseFloat(valueString);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

  public static int getIntValue(String valueString) {

    int ret = 0;
    if (! TextUtils.isEmpty(valueString)) {
      try {
        ret = Integer.parseInt(valueString);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

}
