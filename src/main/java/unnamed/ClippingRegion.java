package unnamed;

/**
 * Collects the area that needs a repaint during one animation tick: every added rectangle
 * widens the region to the union of all of them.
 */
public final class ClippingRegion {
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean containsRegion;

    public ClippingRegion() {
    }

    /**
     * Adds a rectangle; the region becomes the smallest rectangle holding the old one and this.
     */
    public void addRegion(int x, int y, int width, int height) {
        // The first rectangle is taken as it is; later ones widen it to the union.
        if (!this.containsRegion) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.containsRegion = true;
            return;
        }
        // Right and bottom must be computed before x and y change. For example, (0,0,10,10) plus
        // (5,20,10,5) gives x 0, y 0, width 15, height 25.
        int right = Math.max(this.x + this.width, x + width);
        int bottom = Math.max(this.y + this.height, y + height);
        this.x = Math.min(this.x, x);
        this.y = Math.min(this.y, y);
        this.width = right - this.x;
        this.height = bottom - this.y;
    }

    public boolean containsRegion() {
        return this.containsRegion;
    }

    /**
     * After reset the next addRegion starts a new region instead of widening the old one.
     */
    public void reset() {
        this.containsRegion = false;
        this.x = 0;
        this.y = 0;
        this.width = 0;
        this.height = 0;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
