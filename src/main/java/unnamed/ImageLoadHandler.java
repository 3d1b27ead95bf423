/*
 * Besides the image callbacks, this class carries three independent static string helpers: today's
 * date as yyyyMMdd, a replace-all over substrings, and an ascending sort of a Hashtable's String
 * keys.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Receives the result of an image load and hands it to the owning FavoritesLoadingScreen; success
 * and failure both start the owner's loader thread afterwards.
 */
public class ImageLoadHandler implements ImageLoadListener {
    private FavoritesLoadingScreen owner;

    ImageLoadHandler(FavoritesLoadingScreen owner) { this.owner = owner; }

    public final void onImageLoaded(Image image) {
        System.out.println(" Image Loading Success ");
        System.out.println(" Image " + image);
        this.owner.banner = image;
        // Any exception from start is swallowed, so a failed start leaves no trace beyond the
        // printed messages.
        try { this.owner.request.start(); } catch (Exception e) {}
    }

    public final void onImageFailed() {
        System.out.println(" Image Loading Fail No Image ");
        try { this.owner.request.start(); } catch (Exception e) {}
    }

    /**
     * MONTH is zero-based, hence the +1, and a one-digit month or day gets a leading zero; e.g.
     * month index 2 and day 5 become "03" and "05" in the eight-character result.
     */
    public static String formatCurrentDate() {
        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        System.out.println("int month is - - " + month);
        System.out.println("int year is - - " + year);
        String yearStr = String.valueOf(year);
        String monthStr = String.valueOf(month);
        String dayStr = String.valueOf(day);
        if (monthStr.length() == 1) monthStr = "0" + monthStr;
        if (dayStr.length() == 1) dayStr = "0" + dayStr;
        System.out.println("String month is - - " + monthStr);
        System.out.println("String year is - - " + yearStr);
        System.out.println("String day is - - " + dayStr);
        String date = yearStr + "" + monthStr + "" + dayStr;
        System.out.println("Current string date is" + date);
        return date;
    }

    /**
     * Replaces each occurrence of the second argument with the third, left to right; e.g. "aXbX"
     * with "X" and "YY": "aYYbX", then the search resumes at index 3, finds 4, and the result is
     * "aYYbYY".
     */
    public static String replaceAllOccurrences(String str, String replacement, String repltoreplace) {
        String strToReturn = "";
        int index = str.indexOf(replacement);
        System.out.println("String " + str + "index " + replacement);
        // The search goes on after the text put in, so a replacement that holds the searched text
        // is not found again.
        while (index >= 0) {
            String var = str.substring(0, index);
            var = var + repltoreplace + str.substring(index + replacement.length());
            str = var;
            index = str.indexOf(replacement, index + repltoreplace.length());
            System.out.println("String " + str + "index " + replacement);
        }
        strToReturn = str;
        System.out.println("Return " + strToReturn);
        return strToReturn;
    }

    /**
     * Every key must be a String or the cast throws ClassCastException; the keys are bubble-sorted
     * by compareTo, so by UTF-16 code unit ("B" before "a").
     */
    public static String[] sortedKeys(Hashtable ht) {
        int n = ht.size();
        String[] keyArray = new String[n];
        int i = 0;
        for (Enumeration e = ht.keys(); e.hasMoreElements();) {
            keyArray[i++] = (String) e.nextElement();
        }
        for (int j = 0; j < keyArray.length; j++) {
            System.out.println(" un sorted list " + keyArray[j]);
        }
        // An empty table gives size -1, so no pass runs and an empty array is returned; otherwise
        // n-1 full passes always run.
        int size = keyArray.length - 1;
        for (int k = 0; k < size; k++) {
            for (int j = 0; j < size; j++) {
                if (keyArray[j].compareTo(keyArray[j + 1]) > 0) {
                    String temp = keyArray[j];
                    keyArray[j] = keyArray[j + 1];
                    keyArray[j + 1] = temp;
                }
            }
        }
        for (int j = 0; j < keyArray.length; j++) {
            System.out.println(" sorted  aary is - - - >" + keyArray[j]);
        }
        return keyArray;
    }

    /**
     * This constructor leaves owner null, so the two listener methods would throw
     * NullPointerException on such an instance.
     */
    public ImageLoadHandler() {
    }
}
