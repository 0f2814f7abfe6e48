/*
 * Maps a content type to a file extension through FileContentType. Builds a file name from today's
 * date as yyyyMMdd followed by a number from Util.getRandomNumber.
 */
package com.lanrera.common.tools.net;

import com.lanrera.common.tools.enums.FileContentType;
import com.lanrera.common.tools.math.DateUtils;
import com.lanrera.common.tools.math.Util;

import java.util.Date;

/**
 * FileUtils
 */
public class FileUtils {

  
  /**
   * 根据contentType获取文件扩展名
   * @param contentType
   * @return
   */
  public static String getExt(String contentType) {
    
    return FileContentType.getFileContentType(contentType).getExt();
  }
  
  public static String getFilename() {
    return DateUtils.getDateString(new Date(), "yyyyMMdd") + Util.getRandomNumber();
  }
}
