package com.lanrera.common.tools.fs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * image deal tool
 *
 */
public class ImageTools {
    
    private static final Logger LOG = LoggerFactory.getLogger(ImageTools.class);
    
    /**
     * Key is width and value is height. setValue changes nothing and returns null. An IOException,
     * or a file that is not a readable image, is logged and gives null.
     */
    public static Map.Entry<Integer, Integer> getImageSize(File imgFile) {
        try {
            BufferedImage bis = ImageIO.read(imgFile);
            if (bis == null) {
                throw new IOException("not a readable image: " + imgFile);
            }
            final int width = bis.getWidth();
            final int height = bis.getHeight();
            return new Map.Entry<Integer, Integer>() {
                
                @Override
                public Integer getKey() {
                    return width;
                }
                
                @Override
                public Integer getValue() {
                    return height;
                }
                
                @Override
                public Integer setValue(Integer value) {
                    return null;
                }
            };
        } catch (IOException e) {
            LOG.error("get image size", e);
            return null;
        }
    }
}
