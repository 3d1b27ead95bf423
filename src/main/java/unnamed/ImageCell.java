/*
 * Paints one table cell as an optional solid fill plus an image positioned by an anchor within the
 * cell bounds. The image is loaded from a resource path on the first paint, and imageLoaded limits
 * this to one attempt. release clears the image and the flag so the next paint loads it again.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageCell extends ItemPainter {
    
    /**
     * -1 means no background fill; any other value is used as the fill colour.
     */
    private int color;
    private String imagePath;
    /**
     * Starts true when there is no path, so such a cell never attempts a load.
     */
    private boolean imageLoaded;
    private boolean centered;
    private int alignment;
    private SizeValue verticalInset;
    private SizeValue horizontalInset;
    private Image image;

    public ImageCell(final int color, final String imagePath, final int anchor, final int horizontalInset, final int verticalInset) {
        this(0, imagePath, Graphics.HCENTER | Graphics.VCENTER, new SizeValue(0), new SizeValue(0));
    }

    private ImageCell(final int color, final String imagePath, int alignment, final SizeValue horizontalInset,
            final SizeValue verticalInset) {
        this.color = color;
        this.imagePath = imagePath;
        this.alignment = alignment;
        this.horizontalInset = horizontalInset;
        this.verticalInset = verticalInset;
        // Centred cells take a shortcut in paint that skips the per-flag offset checks.
        this.centered = (alignment == (Graphics.HCENTER | Graphics.VCENTER));
        this.imageLoaded = (imagePath == null);
    }


    @Override
    public final void paint(final int x, final int y, final int width, final int height, final Graphics graphics) {
        // the image is loaded lazily on the first paint
        if (!this.imageLoaded) {
            try {
            	 image = Styles.loadImage(imagePath, false);
            }
            catch (IOException ex) {
            }
            // Set even when loading fails, so a failed image is not retried on every paint;
            // release resets it.
            this.imageLoaded = true;
        }
        if (this.color != -1) {
            graphics.setColor(this.color);
            graphics.fillRect(x, y, width, height);
        }
        // Insets move the anchor point away from the cell's top-left corner before the alignment
        // offsets are added.
        int x2 = x + this.horizontalInset.getValue(width);
        int y2 = y + this.verticalInset.getValue(height);
        if (this.image != null) {
            // For a cell at x=10, y=0 sized 100 by 40 with zero insets, the image centre lands at
            // (60, 20).
            if (this.centered) {
                x2 += width / 2;
                y2 += height / 2;
                graphics.drawImage(this.image, x2, y2, Graphics.HCENTER | Graphics.VCENTER);
                return;
            }
            // Offsets move the anchor point to the edge the anchor names: RIGHT|BOTTOM at x=10
            // with width 100 gives x2 = 110, and drawImage puts the image's right edge there.
            if ((this.alignment & Graphics.HCENTER) == Graphics.HCENTER) {
                x2 += width / 2;
            }
            else if ((this.alignment & Graphics.RIGHT) == Graphics.RIGHT) {
                x2 += width;
            }
            if ((this.alignment & Graphics.VCENTER) == Graphics.VCENTER) {
                y2 += height / 2;
            }
            else if ((this.alignment & Graphics.BOTTOM) == Graphics.BOTTOM) {
                y2 += height;
            }
            graphics.drawImage(this.image, x2, y2, this.alignment);
        }
    }

    /**
     * Cells without a path keep their state, since there is nothing to reload.
     */
    public final void release() {
        if (this.imagePath != null) {
            this.imageLoaded = false;
            this.image = null;
        }
    }

    public ImageCell() {
    }

}
