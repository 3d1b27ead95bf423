package unnamed;

/**
 * Ticks the current screen about every 50 ms so its animations and timeouts run, and repaints
 * the area the tick marked as changed.
 */
public class RepaintThread extends Thread {
    /**
     * Milliseconds between two ticks.
     */
    private static final long INTERVAL = 50L;

    public RepaintThread() {
    }

    public void run() {
        ClippingRegion region = new ClippingRegion();
        // Loops until the thread is interrupted, which is the only way out.
        while (true) {
            try {
                Thread.sleep(INTERVAL);
                // Ticks are skipped until a Screen exists. Only ListOwner views are updated.
                Screen screen = Screen.instance;
                if (screen == null) {
                    continue;
                }
                BaseScreen view = screen.activeView;
                if (view instanceof ListOwner) {
                    ((ListOwner) view).update(System.currentTimeMillis(), region);
                    if (region.containsRegion()) {
                        screen.repaint(region.getX(), region.getY(), region.getWidth(), region.getHeight());
                        // The region collects the changes of one tick and is emptied after each
                        // repaint.
                        region.reset();
                    }
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // A failing tick must not stop the animations of later screens.
                region.reset();
            }
        }
    }
}
