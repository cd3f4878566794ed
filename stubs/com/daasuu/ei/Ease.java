// Stand-in for the EasingInterpolator library's curves: the one that shinebutton asks for.
package com.daasuu.ei;

public enum Ease {
    /**
     * The library defines many more curves.
     */
    QUART_OUT
}
