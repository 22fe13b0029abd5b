/*
 * Checked error for Ecsp3DES operations that logs its message when it is created.
 */
package com.dradatro.utils.encrypt;

import android.util.Log;

public class Ecsp3DESException extends Exception {

    private static final long serialVersionUID = 1L;

    public Ecsp3DESException() {
        super();
    }

    /**
     * The message is only logged and is not passed to super, so getMessage returns null.
     */
    public Ecsp3DESException(String theMsg) {
        Log.i("", theMsg);
    }
}
