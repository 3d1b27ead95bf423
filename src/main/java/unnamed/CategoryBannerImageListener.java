/*
 * Receives the outcome of the category banner download: a loaded image is stored as the owner's
 * banner, and success and failure alike then start the category request, so a missing banner never
 * holds up the list.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class CategoryBannerImageListener
    implements ImageLoadListener
{
    private final CategoryLoadingScreen owner;

    CategoryBannerImageListener(CategoryLoadingScreen loadingScreen)
    {
        owner = loadingScreen;
    }

    public final void onImageLoaded(Image img)
    {
        System.out.println(" Image Loading Success ");
        System.out.println((new StringBuffer()).append(" Image ").append(img).toString());
        owner.banner = img;
        CategoryLoadingScreen.startCategoryRequest(owner);
    }

    public final void onImageFailed()
    {
        System.out.println(" Image Loading Fail No Image ");
        CategoryLoadingScreen.startCategoryRequest(owner);
    }
}
