package com.torrezo.swipe.util;

public class Attributes {

    /***
     * to limit the mode.
     */
    public enum Mode {
        /**
         * Only one item may be open at a time.
         */
        Single,
        /**
         * Any number of items may be open at once.
         */
        Multiple,
    }

}
