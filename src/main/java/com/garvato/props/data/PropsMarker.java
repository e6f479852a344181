/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package com.garvato.props.data;

public class PropsMarker {
    //marker
}
