package com.garvato.viewholder;

/**
 * Empty class with no fields or methods beyond the default constructor.
 */
public class ViewGroupMarker {
    //marker
}
