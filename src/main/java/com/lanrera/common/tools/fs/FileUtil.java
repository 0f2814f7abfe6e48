/*
 * File-name helpers plus disk and HTTP download operations. The extension helpers split at the
 * last dot. newFile and delete create folders and remove files and log to the "utils" logger.
 * download sets the response headers and then streams the file through writeToResponse, which
 * copies it in 1 KB chunks and closes both streams. I/O failures there are logged, not thrown.
 */
package com.lanrera.common.tools.fs;

import com.lanrera.common.tools.math.DateUtils;
import com.lanrera.common.tools.math.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * uploading file utilities
 *
 */
public class FileUtil {
    
    public enum FILEEXT {
        ZIP, JPEG, BMP, DOC;
    }
    
    /**
     * As a regex this matches one backslash. The replacement below emits two, because backslashes
     * are also escapes in replacement strings.
     */
    private static final String WINDOWS_FILE_SEPERATOR = "\\\\";
    
    private static final String ENCODE_FILE_SEPERATOR = "\\\\\\\\";
    
    private static final Logger UTILS_LOGGER = LoggerFactory.getLogger("utils");
    
    private static final String POINT = ".";
    
    private static final String BLANK = "";
    
    private static final String ATTACHMENT_FILENAME = "attachment; filename=";
    
    private static final String CONTENT_DISPOSITION = "Content-disposition";
    
    private static final int BUFFER_SIZE = 1024;
    
    public String getExt(FILEEXT ext) {
        switch (ext) {
            case ZIP:
                return ".zip";
            case JPEG:
                return ".jpg";
            case BMP:
                return ".bmp";
            case DOC:
                return ".doc";
            default:
                return null;
        }
    }
    
    /**
     * return extension filename
     * @param filename source file name
     * @return the file ext
     */
    public static String getExt(String filename) {
        // A dot at index 0 does not count, so ".profile" and a name with no dot both give an empty
        // string, while "a.tar.gz" gives ".gz".
        int point = filename != null ? filename.lastIndexOf(POINT) : -1;
        return point > 0 ? filename.substring(point) : BLANK;
    }
    
    public static String getPureExt(String filename) {
        int point = filename != null ? filename.lastIndexOf(POINT) : -1;
        // Same split as getExt, minus the dot: "a.tar.gz" gives "gz".
        return point > 0 ? filename.substring(point + 1) : BLANK;
    }
    
    public static File newFile(String filePath, String fileName) {
        File folder = new File(filePath);
        // mkdirs also creates missing parent folders. The log line appears only when the folder
        // was created.
        if (!folder.exists() && folder.mkdirs()) {
            UTILS_LOGGER.info("create folder at " + filePath);
        }
        return new File(folder + File.separator + fileName);
    }
    
    public static void delete(File file) {
        if (file.exists() && file.delete()) {
            UTILS_LOGGER.info("delete image file " + file.getPath());
        } else {
            UTILS_LOGGER.info("the file doesn't exist or can't be deleted!");
        }
    }
    
    /**
     * Doubles every backslash: "C:\dir\f.txt" becomes "C:\\dir\\f.txt". Null or empty input
     * returns null.
     */
    public static String encodePath(String path) {
        if (path != null && path.length() > 0) {
            return path.replaceAll(WINDOWS_FILE_SEPERATOR, ENCODE_FILE_SEPERATOR);
        }
        return null;
    }
    
    public static void download(File file, String contentType, HttpServletResponse response) {
        String filepath = file.getAbsolutePath();
        String filename = file.getName();
        if (filepath != null) {
            response.setContentType(contentType);
            response.setContentLength((int) file.length());
            response.setHeader(CONTENT_DISPOSITION, ATTACHMENT_FILENAME + filename);
            writeToResponse(filepath, response);
        }
        UTILS_LOGGER.info("Download file:" + filepath);
    }
    
    private static void writeToResponse(String filepath, HttpServletResponse response){
        BufferedInputStream inputStream = null;
        ServletOutputStream outputStream = null;
        try {
            int size = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            inputStream = new BufferedInputStream(new FileInputStream(filepath));
            outputStream = response.getOutputStream();
            // read returns -1 at end of file, which ends the loop. Each pass writes only the bytes
            // actually read.
            while ((size = inputStream.read(buffer, 0, BUFFER_SIZE)) > 0) {
                outputStream.write(buffer, 0, size);
            }
            // Commits the status, the headers and any buffered bytes to the client.
            response.flushBuffer();
        } catch (FileNotFoundException e) {
            UTILS_LOGGER.info(e.getMessage());
        } catch (IOException e) {
            UTILS_LOGGER.info(e.getMessage());
        } finally {
            // Runs on success and on failure. closeStream skips streams that were never opened and
            // logs close errors.
            closeStream(outputStream, inputStream);
        }
    }
    
    private static void closeStream(ServletOutputStream outputStream, BufferedInputStream inputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                UTILS_LOGGER.info(e.getMessage());
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                UTILS_LOGGER.info(e.getMessage());
            }
        }
    }
    
    /**
     * @param filename
     * @return the file name
     */
    public static String getPureName(String filename) {
        int point = filename != null ? filename.lastIndexOf(POINT) : -1;
        // Counterpart of getExt: "a.tar.gz" gives "a.tar". With no dot, or only a leading dot, the
        // name comes back whole, and null gives null.
        return point > 0 ? filename.substring(0, point) : filename;
    }
    
    /**
     * @return auto filename
     */
    public static String getFilename() {
        // The current date as yyyyMMdd followed by Util.getRandomNumber(), with no extension.
        return DateUtils.getDateString(new Date(), "yyyyMMdd") + Util.getRandomNumber();
    }
    
}
