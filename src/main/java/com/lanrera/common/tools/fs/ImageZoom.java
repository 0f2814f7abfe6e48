/*
 * Scales an image file by one factor on both axes and writes the result as a JPEG. The
 * constructors set the source, the destination and the factor. makeImg then reads the source,
 * applies the scale through an AffineTransformOp and writes the destination.
 */
package com.lanrera.common.tools.fs;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * image zoom
 *
 */
public class ImageZoom {
    
    private static final String JPG = "jpg";
    
    private File sourceFile;
    
    private File destinationFile;
    
    /**
     * The default of 1 leaves the size unchanged.
     */
    private double sf = 1;
    
    private static final Logger LOG = LoggerFactory.getLogger(ImageZoom.class);
    
    public ImageZoom() {
        
    }
    
    public ImageZoom(String sourceFile, String destinationFile) {
        this.sourceFile = new File(sourceFile);
        this.destinationFile = new File(destinationFile);
    }
    
    public ImageZoom(String sourceFile, String destinationFile, double sf) {
        this(sourceFile, destinationFile);
        this.sf = sf;
    }
    
    public ImageZoom(File sourceFile, File destinationFile, double sf) {
        this.sourceFile = sourceFile;
        this.destinationFile = destinationFile;
        this.sf = sf;
    }
    
    public void makeImg() {
        try {
            AffineTransform transform = new AffineTransform();
            BufferedImage bis = ImageIO.read(sourceFile);
            if (bis == null) {
                throw new IOException("not a readable image: " + sourceFile);
            }
            int w = bis.getWidth();
            int h = bis.getHeight();
            transform.setToScale(sf, sf);
            // Null rendering hints make the operation use nearest-neighbour interpolation.
            AffineTransformOp ato = new AffineTransformOp(transform, null);
            // Sizes are truncated: 801x600 at 0.5 gives 400x300. A factor that truncates either
            // side to 0 makes this constructor throw IllegalArgumentException. The 3-byte BGR type
            // has no alpha channel, which matches the JPEG output.
            BufferedImage bid = new BufferedImage((int) (w * sf), (int) (h * sf), BufferedImage.TYPE_3BYTE_BGR);
            ato.filter(bis, bid);
            ImageIO.write(bid, JPG, destinationFile);
        } catch (IOException e) {
            LOG.info(e.getMessage());
            // The error is logged, then rethrown unchecked so that callers see the failure.
            throw new UncheckedIOException(e);
        }
    }
}
