package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * <p>Shows a repeated background image.</p>
 */
public final class TiledImage extends ItemPainter {

    //<editor-fold defaultstate="collapsed" desc="instance variables">
    private int fillMode;   // 1: tile in both directions, 2: horizontal row, other: vertical column
    private boolean wrap;
    private int horizontalGap;
    private int verticalGap;
    private int backgroundColor;
    private String imagePath;
    private Image image;
    private boolean imageLoaded;
    private SizeValue xOffset;
    private SizeValue yOffset;
    private int alignment;
    //</editor-fold>


    //<editor-fold defaultstate="collapsed" desc="constructor">
    /**
     * Creates a new tiled image from the given image path.
     * All other values are ignored: the image is painted on a black background,
     * tiled in both directions and centered, without gaps, repetition or offsets.
     * @param imagePath the path to the image
     */
    public TiledImage(int backgroundColor, String imagePath, int fillMode, int alignment, int horizontalGap, int verticalGap, boolean repetition, int xOffsetValue, int yOffsetValue) {
        // With a background color of 0 the area is filled black. Only -1 skips the fill in paint.
        this(0, imagePath, 1, Graphics.HCENTER | Graphics.VCENTER, 0, 0, false, new SizeValue(0), new SizeValue(0));
    }

    private TiledImage(int backgroundColor, String imagePath, int fillMode, int alignment, int horizontalGap, int verticalGap, boolean repetition, SizeValue xOffset, SizeValue yOffset) {
        super();
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
        this.backgroundColor = backgroundColor;
        this.fillMode = fillMode;
        this.imagePath = imagePath;
        this.alignment = alignment;
        this.wrap = repetition;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * This leaves imagePath, xOffset and yOffset null, but paint resolves both offsets on every
     * call.
     */
    public TiledImage() {
    }
    //</editor-fold>


    //<editor-fold defaultstate="collapsed" desc="methods - paint">
    /**
     * Paints the image repeatedly over the given area
     * @param x the x position in pixel
     * @param y the y position in pixel
     * @param width the width in pixel
     * @param height the height in pixel
     * @param g the Graphics context used for painting
     */
    public final void paint(int x, int y, int width, int height, Graphics g) {
        // The image is loaded once. A failed load still sets imageLoaded, so the load is not
        // retried until release, and only the background is painted.
        if (!this.imageLoaded) {
            try {
                this.image = Styles.loadImage(this.imagePath, false);
            } catch(IOException e){
                    //ignore
            }
            this.imageLoaded = true;
        }

        // A value of -1 means no background fill.
        if (this.backgroundColor != -1) {
            g.setColor(this.backgroundColor);
            g.fillRect(x, y, width, height);
        }

        int repeateXPos = x + this.xOffset.getValue(width);
        int repeateYPos = y + this.yOffset.getValue(height);
        if (this.image != null) {
            // Step sizes include the gap between tiles.
            int imageWidth = this.image.getWidth() + this.horizontalGap;
            int imageHeight = this.image.getHeight() + this.verticalGap;

            // horCount counts the tiles after the first. For example, width 100, image 30 and gap
            // 5 give a step of 35, and 105 / 35 - 1 = 2, so three tiles are drawn.
            int horCount = (width + this.horizontalGap) / imageWidth - 1;
            // An area narrower than one image still gets one tile.
            if (horCount < 0) {
                horCount = 0;
            }
            // Covered width without a trailing gap: 2 * 35 + 35 - 5 = 100.
            int fillWidth = (horCount * imageWidth) + imageWidth - this.horizontalGap;
            // With wrap, one extra tile covers any remainder and may overhang. For example, width
            // 110 gives fill 100, so a fourth tile is added and fillWidth becomes 135.
            if (fillWidth < width && this.wrap) {
                horCount++;
                fillWidth += imageWidth;
            }
            int verCount = (height + this.verticalGap) / imageHeight - 1;
            if (verCount < 0) {
                verCount = 0;
            }
            int fillHeight = (verCount * imageHeight) + imageHeight - this.verticalGap;
            if (fillHeight < height && this.wrap) {
                verCount++;
                fillHeight += imageHeight;
            }

            if (this.fillMode == 1) {
                // tile in both directions
                // adjust alignment:
                if ((this.alignment & Graphics.VCENTER) == Graphics.VCENTER) {
                    // When the fill exceeds the area, this shift is negative and the overhang is
                    // split between both sides.
                    repeateYPos += (height - fillHeight) / 2;
                } else if ((this.alignment & Graphics.BOTTOM) == Graphics.BOTTOM) {
                    repeateYPos += height - fillHeight;
                }
                if ((this.alignment & Graphics.HCENTER) == Graphics.HCENTER) {
                    repeateXPos += (width - fillWidth) / 2;
                } else if ((this.alignment & Graphics.RIGHT) == Graphics.RIGHT) {
                    repeateXPos += width - fillWidth;
                }
                // paint image:
                int xPos = repeateXPos;
                int yPos = repeateYPos;
                // The loops use <= because the counts exclude the first tile.
                for (int row = 0; row <= verCount; row++) {
                    for (int column = 0; column <= horCount; column++) {
                        // Positions are computed explicitly here, so the anchor is fixed to TOP |
                        // LEFT. The other modes pass this.alignment as the anchor instead.
                        g.drawImage(this.image, xPos, yPos, Graphics.LEFT | Graphics.TOP);
                        xPos += imageWidth;
                    }
                    yPos += imageHeight;
                    xPos = repeateXPos;
                }
            } else if (this.fillMode == 2) {
                // single horizontal row
                // adjust alignment:
                if ((this.alignment & Graphics.HCENTER) == Graphics.HCENTER) {
                    // The position is the anchor point of the first tile, so centering adds half
                    // an image width. For example, width 100, fill 100 and image 30 give +15.
                    repeateXPos += (width - fillWidth) / 2 + (imageWidth - this.horizontalGap) / 2;
                } else if ((this.alignment & Graphics.RIGHT) == Graphics.RIGHT) {
                    repeateXPos += width - fillWidth + (imageWidth - this.horizontalGap);
                }
                if ((this.alignment & Graphics.VCENTER) == Graphics.VCENTER) {
                    // Vertically the anchor lands on the middle or the bottom edge of the area.
                    repeateYPos += height / 2;
                } else if ((this.alignment & Graphics.BOTTOM) == Graphics.BOTTOM) {
                    repeateYPos += height;
                }
                for (int column = 0; column <= horCount; column++) {
                    g.drawImage(this.image, repeateXPos, repeateYPos, this.alignment);
                    repeateXPos += imageWidth;
                }
            } else {
                // single vertical column
                // adjust alignment:
                if ((this.alignment & Graphics.HCENTER) == Graphics.HCENTER) {
                    repeateXPos += width / 2;
                } else if ((this.alignment & Graphics.RIGHT) == Graphics.RIGHT) {
                    repeateXPos += width;
                }
                if ((this.alignment & Graphics.VCENTER) == Graphics.VCENTER) {
                    // Same rule as the horizontal row: the first tile's anchor is placed half an
                    // image height into the centered column.
                    repeateYPos += (height - fillHeight) / 2 + (imageHeight - this.verticalGap) / 2;
                } else if ((this.alignment & Graphics.BOTTOM) == Graphics.BOTTOM) {
                    repeateYPos += height - fillHeight + (imageHeight - this.verticalGap);
                }
                for (int row = 0; row <= verCount; row++) {
                    g.drawImage(this.image, repeateXPos, repeateYPos, this.alignment);
                    repeateYPos += imageHeight;
                }
            }
        }
    }
    //</editor-fold>



    //<editor-fold defaultstate="collapsed" desc="release">
    /**
     * Clears and releases the buffered image so that the GC can free its memory
     */
    public final void release() {
        // The next paint loads the image again.
        this.imageLoaded = false;
        this.image = null;
    }
   //</editor-fold>


}
