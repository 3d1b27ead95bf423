/*
 * Builds every shared style once, when the class is first used, from two factories. style() fills
 * an AttributeMap from layout flags, font style and size, colour and padding. screenStyle() either
 * delegates to style() or adds one more entry that carries a screen animation. loadImage keeps an
 * optional cache of resource images, keyed by path, in a static table for the life of the class.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * The style sheet: the styles the screens and items use, the shared OK command, the repaint
 * thread, the image cache and the one Screen.
 */
public final class Styles {
    /**
     * The one Screen of the application.
     */
    public static Screen screen;
    /**
     * Ticks the current screen; created and started by Screen.showNotify.
     */
    public static RepaintThread repaintThread;
    /**
     * The command that closes an alert.
     */
    public static MenuCommand okCommand = new MenuCommand("OK", Command.OK, 2);
    /**
     * Images loaded with the cache flag, by path.
     */
    private static Hashtable imageCache = new Hashtable();

    /**
     * Colours as 0xRRGGBB values; style() wraps each one in a ResolvableInt.
     */
    private static final int BLACK = 0x000000;
    private static final int GRAY = 0x808080;
    private static final int RED = 0xCC0000;
    private static final int NAVY = 0x000080;
    /**
     * Layout flags: the default (left aligned) and horizontally centred.
     */
    private static final int LEFT = 20;
    /**
     * 20 | 3 evaluates to 23, which keeps every bit of LEFT and sets the two lowest bits as well.
     */
    private static final int CENTER = 20 | 3;

    // Screen styles (given to ItemForm, MenuForm and AlertScreen).
    public static AttributeMap alertStyle = style(CENTER, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, BLACK, 6);
    /**
     * Each field comes from its own factory call, so pairs such as alertStyle and ALERT_STYLE
     * (also ERROR/ERROR_STYLE, labelStyle/LABEL_STYLE and valueStyle/VALUE_STYLE) are separate
     * objects with equal values; changing one leaves the other as it was.
     */
    public static AttributeMap ALERT_STYLE = style(CENTER, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, BLACK, 6);
    /**
     * screenStyle(null) gives a new map for each field, with the same values as style(LEFT, PLAIN,
     * MEDIUM, BLACK, 2).
     */
    public static AttributeMap calendarFormStyle = screenStyle(null);
    public static AttributeMap categoryListStyle = screenStyle(null);
    public static AttributeMap cityListStyle = screenStyle(null);
    public static AttributeMap CONTACTS_FORM = screenStyle(null);
    public static AttributeMap detailScreenStyle = screenStyle(null);
    public static AttributeMap nameListStyle = screenStyle(null);
    public static AttributeMap emergencyListStyle = screenStyle(null);
    public static AttributeMap formStyle = screenStyle(null);
    public static AttributeMap GRAY_FORM = screenStyle(null);
    public static AttributeMap helpFormStyle = screenStyle(null);
    public static AttributeMap infoFormStyle = screenStyle(null);
    public static AttributeMap listStyle = screenStyle(null);
    /**
     * The only screen style with an animation; its single FadeTransition instance is held in this
     * map and shared by every screen given MAIN_FORM.
     */
    public static AttributeMap MAIN_FORM = screenStyle(new FadeTransition());
    public static AttributeMap MENU_STYLE = screenStyle(null);
    public static AttributeMap screenStyle = screenStyle(null);
    public static AttributeMap titleStyle = screenStyle(null);
    public static AttributeMap TITLE_STYLE = screenStyle(null);

    // Item and row styles.
    public static AttributeMap aboutTextStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 2);
    /**
     * Padding follows a pattern here: 1 for calendar cells and label/value rows, 2 for running
     * text and images, 3 for list rows and messages.
     */
    public static AttributeMap calendarStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 1);
    public static AttributeMap categoryItemStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, BLACK, 3);
    public static AttributeMap categoryStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, BLACK, 3);
    public static AttributeMap dayStyle = style(CENTER, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 1);
    public static AttributeMap defaultStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 0);
    public static AttributeMap emergencyItemStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, BLACK, 3);
    /**
     * EMPTY_STYLE differs from the list-row styles only in its gray colour and centred layout.
     */
    public static AttributeMap EMPTY_STYLE = style(CENTER, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, GRAY, 3);
    public static AttributeMap ERROR = style(CENTER, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, RED, 3);
    public static AttributeMap ERROR_STYLE = style(CENTER, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, RED, 3);
    public static AttributeMap nameItemStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, BLACK, 3);
    public static AttributeMap headerStyle = style(CENTER, Font.STYLE_BOLD, Font.SIZE_SMALL, BLACK, 1);
    public static AttributeMap helpTextStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 2);
    public static AttributeMap imageStyle = style(CENTER, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 2);
    public static AttributeMap INDIVIDUAL = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, BLACK, 3);
    public static AttributeMap infoTextStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 2);
    public static AttributeMap ITEM_STYLE = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, BLACK, 3);
    public static AttributeMap labelStyle = style(LEFT, Font.STYLE_BOLD, Font.SIZE_SMALL, NAVY, 1);
    public static AttributeMap LABEL_STYLE = style(LEFT, Font.STYLE_BOLD, Font.SIZE_SMALL, NAVY, 1);
    public static AttributeMap listItemStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, BLACK, 3);
    public static AttributeMap logoStyle = style(CENTER, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 2);
    public static AttributeMap messageStyle = style(CENTER, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 3);
    /**
     * Days outside the month use gray, while today uses bold red, so the calendar can tell three
     * kinds of cell apart.
     */
    public static AttributeMap outsideDayStyle = style(CENTER, Font.STYLE_PLAIN, Font.SIZE_SMALL, GRAY, 1);
    public static AttributeMap PARAGRAPH = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 2);
    public static AttributeMap subCategoryStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, BLACK, 3);
    public static AttributeMap textStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 2);
    public static AttributeMap todayStyle = style(CENTER, Font.STYLE_BOLD, Font.SIZE_SMALL, RED, 1);
    public static AttributeMap valueStyle = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 1);
    public static AttributeMap VALUE_STYLE = style(LEFT, Font.STYLE_PLAIN, Font.SIZE_SMALL, BLACK, 1);

    /**
     * Only static members are used, so no instance is ever made.
     */
    private Styles() {
    }

    /**
     * A screen style; a given animation is played when the screen is shown or left.
     */
    private static AttributeMap screenStyle(ScreenTransition animation) {
        // Without an animation the result holds the same six entries as the animated branch, with
        // padding 2.
        if (animation == null) {
            return style(LEFT, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, BLACK, 2);
        }
        // The key array and the value array run in step, seven entries each, so a key at position
        // i takes the value at position i. Any new key needs its value added at the same position.
        return new AttributeMap(null, LEFT, null, null,
                new short[] { -14, -15, -16, -17, 32712, -6, 62 },
                new Object[] { new Integer(Font.STYLE_PLAIN), new Integer(Font.SIZE_MEDIUM),
                        new Integer(Font.FACE_SYSTEM), new ResolvableInt(BLACK, false),
                        new SizeValue(2), new SizeValue(0), animation });
    }

    /**
     * A plain style: layout flags, font style and size, font colour and the padding on all sides;
     * no background and no border.
     */
    private static AttributeMap style(int layout, int fontStyle, int fontSize, int color, int padding) {
        // Values in order: font style, font size, the system font face, the colour wrapped as
        // ResolvableInt, the padding as a SizeValue, and a zero SizeValue.
        return new AttributeMap(null, layout, null, null,
                new short[] { -14, -15, -16, -17, 32712, -6 },
                new Object[] { new Integer(fontStyle), new Integer(fontSize),
                        new Integer(Font.FACE_SYSTEM), new ResolvableInt(color, false),
                        new SizeValue(padding), new SizeValue(0) });
    }

    /**
     * Loads an image from the application's resources; with cache set, later calls for the same
     * path return the same image.
     */
    public static Image loadImage(String url, boolean cache) throws IOException {
        // The cache is checked first, so an image stored by an earlier cached call is returned
        // even when cache is false now.
        Image image = (Image) imageCache.get(url);
        if (image == null) {
            // Image.createImage throws IOException for a missing or unreadable resource, so
            // nothing is cached and the exception reaches the caller.
            image = Image.createImage(url);
            // Without the flag, each call creates a new Image, unless the same path was cached
            // before.
            if (cache) {
                imageCache.put(url, image);
            }
        }
        return image;
    }
}
