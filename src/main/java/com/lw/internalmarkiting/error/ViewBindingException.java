/*
 * Unchecked exception built from a message only, adding no fields or behavior.
 */
package com.lw.internalmarkiting.error;

public class ViewBindingException extends RuntimeException {

    public ViewBindingException(String message) {
        super(message);
    }

}
