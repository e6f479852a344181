/*
 * A Packable that also reports a max and a min Uint32 type.
 */
package com.garvato.core.ent.protos;

import com.yy.mobile.yyprotocol.core.Packable;
import com.yy.mobile.yyprotocol.core.Uint32;

public interface TypeRangeProvider extends Packable {

    Uint32 getMaxType();

    Uint32 getMinType();
}
