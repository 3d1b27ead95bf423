/*
 * Holds one item's style: public background painter, border, text and flags, plus a private table
 * of short keys matched by position to values, which the typed getters scan. Each lookup runs
 * linearly over keys and stops at the first match, so a repeated key hides later entries. Padding
 * and margin getters turn SizeValue entries into pixels against a reference passed in, falling
 * back to a shared key and then a fixed default. getFont builds a MIDP Font from the style, size
 * and face entries and caches it.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class AttributeMap
{
    public ItemPainter background;
    public Border border;
    public transient String text;
    public static final Boolean TRUE_VALUE;
    public static final Boolean FALSE_VALUE;
    /**
     * Parallel to values: the entry at index i is keyed by keys[i], so values must be at least as
     * long; a null array means no entries, and every getter then returns null or its default.
     */
    private short keys[];
    private Object values[];
    /**
     * Filled by getFont on the first call that finds any font entry and never cleared, so entries
     * changed afterwards do not change the font.
     */
    private Font font;
    public int flags;

    static
    {
        TRUE_VALUE = Boolean.TRUE;
        FALSE_VALUE = Boolean.FALSE;
    }

    public AttributeMap()
    {
        // Starts with no text, flags 20, no painter, no border and no entries.
        this(null, 20, null, null, null, null);
    }

    public AttributeMap(String text, int flags, ItemPainter background,
            Border border, short keys[], Object values[])
    {
        this.text = text;
        this.flags = flags;
        this.background = background;
        this.border = border;
        this.keys = keys;
        this.values = values;
    }

    public final String getString(int key)
    {
        if(keys == null)
            return null;
        for(int i = 0; i < keys.length; i++)
            if(keys[i] == key)
            {
                Object value = values[i];
                // A key stored with a null value and an absent key both give null.
                return value == null ? null : value.toString();
            }

        return null;
    }

    public final Object getObject(int key)
    {
        if(keys == null)
            return null;
        for(int i = 0; i < keys.length; i++)
            if(keys[i] == key)
                return values[i];

        return null;
    }

    public final Integer getInteger(int key)
    {
        if(keys == null)
            return null;
        for(int i = 0; i < keys.length; i++)
            if(keys[i] == key)
            {
                Object value = values[i];
                // The first call boxes getValue into boxedValue; later calls return that same
                // Integer without calling getValue again.
                if(value instanceof ResolvableInt)
                {
                    ResolvableInt c = (ResolvableInt)value;
                    if(c.boxedValue == null)
                        c.boxedValue = new Integer(c.getValue());
                    return c.boxedValue;
                } else
                {
                    // Throws ClassCastException if the stored value is neither a ResolvableInt nor
                    // an Integer.
                    return (Integer)value;
                }
            }

        return null;
    }

    public final ResolvableInt getColorProperty(int key)
    {
        if(keys == null)
            return null;
        for(int i = 0; i < keys.length; i++)
            if(keys[i] == -17)
            {
                Object value = values[i];
                return (ResolvableInt)value;
            }

        return null;
    }

    public final Boolean getBoolean(int key)
    {
        if(keys == null)
            return null;
        for(int i = 0; i < keys.length; i++)
            if(keys[i] == 381)
                return (Boolean)values[i];

        return null;
    }

    public final void release()
    {
        // Only the background painter is released; the border is left alone.
        if(background != null)
            background.release();
    }

    public final int getFontColor()
    {
        // With no entry under -17 the color is 0.
        ResolvableInt fontColor = getColorProperty(-17);
        if(fontColor != null)
            return fontColor.getValue();
        else
            return 0;
    }

    public final Font getFont()
    {
        if(font == null)
        {
            // Each absent entry keeps 0, which in MIDP is the system face, plain style and medium
            // size.
            int fontStyle = 0;
            // Records whether any of the three keys was found; if none was, font stays null and
            // all lookups repeat on the next call.
            boolean hasAttribute = false;
            Integer value = getInteger(-14);
            if(value != null)
            {
                fontStyle = value.intValue();
                hasAttribute = true;
            }
            int fontSize = 0;
            SizeValue dimension = null;
            // A SizeValue under -15 wins over an Integer under the same key; an Integer there is
            // used directly as the MIDP size constant.
            Object sizeD = getObject(-15);
            if(sizeD instanceof SizeValue)
            {
                dimension = (SizeValue)sizeD;
                hasAttribute = true;
            } else
            {
                value = getInteger(-15);
                if(value != null)
                {
                    fontSize = value.intValue();
                    hasAttribute = true;
                }
            }
            int face = 0;
            value = getInteger(-16);
            if(value != null)
            {
                face = value.intValue();
                hasAttribute = true;
            }
            if(hasAttribute)
            {
                if(dimension != null)
                {
                    // Percent sizes map to the three MIDP sizes by comparing with 100: below is
                    // small, exactly 100 is medium, above is large.
                    if(dimension.isPercent)
                    {
                        if(dimension.getValue(100) < 100)
                            fontSize = Font.SIZE_SMALL;
                        else
                        if(dimension.getValue(100) == 100)
                            fontSize = Font.SIZE_MEDIUM;
                        else
                            fontSize = Font.SIZE_LARGE;
                    } else
                    {
                        // Picks the font size whose height is nearest the requested line height,
                        // preferring small over medium and large. If nothing beats medium, fontSize
                        // stays 0.
                        int lineHeight = dimension.getValue(100);
                        Font mediumFont = Font.getFont(face, fontStyle, Font.SIZE_MEDIUM);
                        // For example, line height 13 with medium 15 and small 12 pixels high
                        // gives diffs 2 and 1, so small wins; a tie keeps medium, and large is
                        // tried only when small did not win.
                        int bestDiff = Math.abs(mediumFont.getHeight() - lineHeight);
                        Font smallFont = Font.getFont(face, fontStyle, Font.SIZE_SMALL);
                        int smallDiff = Math.abs(smallFont.getHeight() - lineHeight);
                        if(smallDiff < bestDiff)
                        {
                            fontSize = Font.SIZE_SMALL;
                        } else
                        {
                            Font largeFont = Font.getFont(face, fontStyle, Font.SIZE_LARGE);
                            int largeDiff = Math.abs(largeFont.getHeight() - lineHeight);
                            if(largeDiff < bestDiff)
                                fontSize = Font.SIZE_LARGE;
                        }
                    }
                    font = Font.getFont(face, fontStyle, fontSize);
                } else
                {
                    font = Font.getFont(face, fontStyle, fontSize);
                }
            }
        }
        return font;
    }

    private int getIntOrDefault(SizeValue value, int r)
    {
        // A side with no entry of its own falls back to the shared value under 32712, and with
        // neither the result is 0.
        if(value == null)
        {
            value = (SizeValue)getObject(32712);
        }
        return value == null ? 0 : value.getValue(r);
    }

    public final int getPaddingTop(int r)
    {
        return getIntOrDefault((SizeValue)getObject(-2), r);
    }

    public final int getPaddingRight(int r)
    {
        return getIntOrDefault((SizeValue)getObject(-3), r);
    }

    public final int getPaddingBottom(int r)
    {
        return getIntOrDefault((SizeValue)getObject(-4), r);
    }

    public final int getPaddingLeft(int r)
    {
        return getIntOrDefault((SizeValue)getObject(-5), r);
    }

    private int getIntOrOne(SizeValue value, int r)
    {
        // Falls back to the shared value under -6, then to 1 when that too is absent.
        if(value == null)
        {
            value = (SizeValue)getObject(-6);
        }
        return value == null ? 1 : value.getValue(r);
    }

    public final int getMarginRight(int r)
    {
        return getIntOrOne((SizeValue)getObject(-7), r);
    }

    public final int getMarginBottom(int r)
    {
        return getIntOrOne((SizeValue)getObject(-8), r);
    }

    public final int getPaddingHorizontal(int r)
    {
        return getIntOrOne((SizeValue)getObject(-9), r);
    }

    public final int getMarginTop(int r)
    {
        return getIntOrOne((SizeValue)getObject(-10), r);
    }

    public final int getMarginLeft(int r)
    {
        return getIntOrOne((SizeValue)getObject(-11), r);
    }

    public final int getPaddingVertical(int r)
    {
        // Has no key of its own, so it reads only the shared -6 value, or 1.
        return getIntOrOne(null, r);
    }

}
