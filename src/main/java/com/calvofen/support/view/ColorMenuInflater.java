/*
 * Inflates a menu resource in the usual way, then reads the same XML a second time to copy two
 * extra per-item attributes, a warning point mode and a warning point number, onto the items the
 * first pass created. The second pass walks the tags and reads each item's attributes into a
 * ColorMenuState when the item opens. When the item closes, it fetches the menu item at a running
 * index and applies them. Items are matched by position only, so both passes must see the items in
 * the same order.
 */
package com.calvofen.support.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.ActionProvider;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;

import color.support.v7.appcompat.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ColorMenuInflater extends MenuInflater {

    private static final String XML_MENU = "menu";
    private static final String XML_ITEM = "item";
    private static final String XML_GROUP = "group";
    /**
     * Kept for loading the resource parser and styled attributes again after the standard
     * inflation.
     */
    private Context mContext;

    public ColorMenuInflater(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void inflate(int menuRes, Menu menu) {
        // Runs first so the menu items exist before the second pass looks them up by index.
        super.inflate(menuRes, menu);
        XmlResourceParser parser = null;
        try {
            parser = mContext.getResources().getLayout(menuRes);
            AttributeSet attrs = Xml.asAttributeSet(parser);

            if (null != parser) {
                parseColorMenu(parser, attrs, menu);
            }

        } catch (XmlPullParserException e) {
            throw new InflateException("Error inflating menu XML", e);
        } catch (IOException e) {
            throw new InflateException("Error inflating menu XML", e);
        } finally {
            // The parser is closed whether parsing succeeded or threw; XML and I/O errors are
            // rethrown as InflateException.
            if (parser != null)
                parser.close();
        }
    }

    private void parseColorMenu(XmlPullParser parser, AttributeSet attrs, Menu rootMenu) throws IOException,
            XmlPullParserException {
        ColorMenuState menuState = new ColorMenuState(rootMenu);

        int eventType = parser.getEventType();
        String tagName;
        boolean lookingForEndOfUnknownTag = false;
        String unknownTagName = null;
        // Position of the next item to style. It starts at 0, so this menu's items are expected
        // from index 0 onward; for example, item A followed by a group holding B and C gives
        // indices 0, 1 and 2.
        int menuItemIndex = 0;

        // Skip to the first start tag, which must be menu
        do {
            if (eventType == XmlPullParser.START_TAG) {
                tagName = parser.getName();
                if (tagName.equals(XML_MENU)) {
                    // Go to next tag
                    eventType = parser.next();
                    break;
                }

                // Any other first start tag is rejected. If the document has no start tag at all,
                // the loop ends on END_DOCUMENT and the switch below throws instead.
                throw new RuntimeException("Expecting menu, got " + tagName);
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        boolean reachedEndOfMenu = false;
        while (!reachedEndOfMenu) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // While inside an unrecognised element, nested start tags are ignored until an
                    // end tag with the same name clears the flag.
                    if (lookingForEndOfUnknownTag) {
                        break;
                    }

                    tagName = parser.getName();
                    if (tagName.equals(XML_ITEM)) {
                        menuState.readItem(attrs);

                    } else if (tagName.equals(XML_GROUP)) {
                        // Items inside a group belong to this menu, so their tags are parsed.
                    } else {
                        lookingForEndOfUnknownTag = true;
                        unknownTagName = tagName;
                    }
                    break;

                case XmlPullParser.END_TAG:
                    tagName = parser.getName();
                    if (lookingForEndOfUnknownTag && tagName.equals(unknownTagName)) {
                        lookingForEndOfUnknownTag = false;
                        unknownTagName = null;
                    } else if (tagName.equals(XML_ITEM)) {
                        // Add the item if it hasn't been added and doesn't provide a submenu
                        if (!menuState.hasAddedItem()) {
                            // An item whose action provider reports a submenu is neither styled
                            // nor counted, so the index does not advance for it.
                            if (menuState.itemActionProvider != null
                            && menuState.itemActionProvider.hasSubMenu()) {

                            } else {
                                menuState.addItem(menuItemIndex++);
                            }
                        }
                    } else if (tagName.equals(XML_MENU)) {
                        // Ends the loop, so anything after this end tag is not read.
                        reachedEndOfMenu = true;
                    }
                    break;

                case XmlPullParser.END_DOCUMENT:
                    throw new RuntimeException("Unexpected end of document");

            }

            eventType = parser.next();
        }
    }

    Context getContext() {
        return mContext;
    }

    /**
     * Holds the attributes of the item currently being parsed; the values stay until the next
     * readItem overwrites them.
     */
    private class ColorMenuState {
        private Menu menu;
        private int pointMode;
        private int pointNumber;
        private boolean itemAdded;
        private ActionProvider itemActionProvider;

        public ColorMenuState(Menu menu) {
            this.menu = menu;
        }

        public void readItem(AttributeSet attrs) {
            TypedArray a = mContext.obtainStyledAttributes(attrs,
                    R.styleable.ColorMenuItem);

            // A missing attribute defaults to 0, and the TypedArray is recycled straight after
            // both reads.
            pointMode = a.getInt(R.styleable.ColorMenuItem_colorWarningPointMode, 0);
            pointNumber = a.getInt(R.styleable.ColorMenuItem_colorWarningPointNum, 0);
            a.recycle();

            itemAdded = false;
        }
        
        private void setItem(ColorMenuItemImpl item) {
        	item.setPointMode(pointMode)
        		.setPointNumber(pointNumber);
        }

        public ColorMenuItemImpl addItem(int menuItemIndex) {
            itemAdded = true;
            // The cast requires the menu's items to be ColorMenuItemImpl; any other MenuItem type
            // throws ClassCastException here.
            ColorMenuItemImpl item = (ColorMenuItemImpl) menu.getItem(menuItemIndex);
            setItem(item);
            return item;
        }

        public boolean hasAddedItem() {
            return itemAdded;
        }
    }
    

}
