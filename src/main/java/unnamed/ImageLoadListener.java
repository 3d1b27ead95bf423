package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Listener for an asynchronous image load; exactly one method is expected per load.
 */
public interface ImageLoadListener {
    void onImageLoaded(Image image);
    void onImageFailed();
}
