/*
 * Holds shared static text: a base address for requests, a site address, status messages for
 * connectivity checks, and the body of the about text.
 */
package unnamed;

public final class Strings {

    /**
     * Public and not final, so any class can reassign these values at run time.
     */
    public static String baseUrl = "http://localhost:8380/";
    public static String title = "About";
    public static String website = "http://cityroam.example/";
    public static String connectionMessage = "Cityroam requires an active Internet connection.";
    public static String waitMessage = "Please bear with us while your network connectivity is checked.";
    public static String offlineMessage = "Unable to access internet! \nPlease check you intenet connection.";

    /**
     * Builds a new string on each call. Each appended line carries its own newline, and a lone
     * newline puts a blank line between the intro, the usage steps, the special features and the
     * contact paragraph.
     */
    public static String aboutText() {
        StringBuffer  text = new StringBuffer ();
        text.append("");

        text.append("Now plan your day with Cityroam -your mobile fun guide, as you can access city\n");
        text.append(" information category and region wise.\n");

        text.append("\n");
        text.append("How to use:\n");
        text.append("Select your City\n");
        text.append("Select your Day\n");
        text.append("Select your Time\n");
        text.append("Select your Zone\n");
        text.append("Select the Categories\n");
        text.append("Now you can access information of all the events taking place.\n");

        text.append("\n");
        text.append("Special Features:\n");
        text.append("1.Special Event category gives you information about exclusive event.\n");
        text.append("2.Emergency category gives you all the emergency contact info.\n");
        text.append("3.One can directly call on the number provided on the detail page of the event.\n");

        text.append("\n");
        text.append("For any further information please feel free to call on 000-00000000 or visit our\n");
        text.append("website www.cityroam.example\n");
        return text.toString();
    }
}
