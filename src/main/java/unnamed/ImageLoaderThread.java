package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Loads one image on its own thread through HttpService and reports to the listener. Any exception
 * in the try block, including one thrown by onImageLoaded, leads to onImageFailed, so a listener
 * may hear both. With a null listener the result is dropped.
 */
public final class ImageLoaderThread extends Thread
{
    private String url;
    private ImageLoadListener listener;

    public ImageLoaderThread(String imageUrl, ImageLoadListener imageLoadListener)
    {
        url = imageUrl;
        listener = imageLoadListener;
    }

    public final void run()
    {
        try
        {
            System.out.println(" Enter Loading Imgaer ");
            HttpService.getInstance();
            Image img = HttpService.loadImage(url);
            if(listener != null)
            {
                listener.onImageLoaded(img);
            }
        }
        catch(Exception exception)
        {
            if(listener != null)
            {
                listener.onImageFailed();
            }
        }
    }
}
