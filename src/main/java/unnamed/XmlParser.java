/*
 * Serves two roles. Built with a FavoritesLoadingScreen, it acts as a response listener that
 * passes each reply to a CountAndUrlParser with that screen's bannerUrlCallback, and only logs
 * errors. Its static parseXml methods turn XML text into an XmlNode tree. When there is exactly
 * one top-level element, that element is returned instead of the synthetic root.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Acts as a response listener that hands data to CountAndUrlParser with the loader's
 * bannerUrlCallback, and also provides static XML-to-tree helpers.
 */
public class XmlParser implements ResponseListener {
    private FavoritesLoadingScreen loader;
    XmlParser(FavoritesLoadingScreen  loader)
    {
        this.loader = loader;
    }

    public final void handleResponse(String data)
    {
          System.out.println("Response");
          new CountAndUrlParser(data,(   loader.bannerUrlCallback));
    }

    public final void handleError(String data) {
            System.out.println(" Cityroam Loading Screen : imagedowload Error : " + data);
    }


    /**
     * Leaves loader null. handleResponse reads loader, so responses need the other constructor.
     */
    public XmlParser() {
    }


    //<editor-fold defaultstate="collapsed" desc="parse Xml">

    public static XmlNode parseXml(String str) {
        // getBytes encodes with the platform default charset, and the overload receives a null
        // charset.
        return parseXml(new ByteArrayInputStream(str.getBytes()),null);
    }
    //</editor-fold>


    //<editor-fold defaultstate="collapsed" desc="parse Xml Input Stream">

    public static XmlNode parseXml(InputStream in, String charset) {
        // The charset parameter is not used here; the reader decodes with the platform default.
        InputStreamReader reader = new InputStreamReader(in);
        XmlPullParser xpp;
        try {
            xpp = new XmlPullParser(reader);
        } catch(IOException e) {
            throw new RuntimeException("Could not create xml parser."+e);
        }

        // A synthetic root with no parent or tag gathers the top-level elements. Its type of -1
        // differs from the START_TAG type given to parsed nodes.
        XmlNode root = new XmlNode(null, null, -1);
        XmlNode current = root;

        try {
            // event types: 1 end of document, 2 start tag, 3 end tag, 4 text
            while (xpp.next() != XmlPullParser.END_DOCUMENT) {

                String tag = xpp.name;
                int type = xpp.type;
                if(type == XmlPullParser.START_TAG) {
                    Hashtable attribs=null;
                    int attributeCount = xpp.attributeCount;
                    if(attributeCount > 0) {
                        attribs = new Hashtable();

                        for(int i=0; i < attributeCount; i++) {
                            // Attributes arrive as a flat name-value array, so pair i sits at 2i
                            // and 2i+1. For example, i = 2 reads slots 4 and 5.
                            attribs.put(xpp.attributes[i << 1], xpp.attributes[(i << 1) + 1]);
                        }
                    }

                    // The new node stays current until its end tag moves back to its parent.
                    current = new XmlNode(current, tag, attribs,type);

                } else if(type == XmlPullParser.END_TAG) {
                    current = current.parent;
                } else if( type == XmlPullParser.TEXT) {
                    // Each text event overwrites the last, so text split around a child element
                    // keeps only its last part.
                    current.text = xpp.getText();
                }
            }
        } catch(Exception e) {
            // Any failure during parsing is rethrown unchecked, with the cause's text in the
            // message.
            throw new RuntimeException("parse error:" + e);
        }

        // Example: "<a><b/></a>" returns node a, with b as its child. Two top-level elements
        // return the synthetic root instead.
        if(root.children.size == 1) {
            return root.getChild(0);
        }

        return root;
    }
    //</editor-fold>
}
