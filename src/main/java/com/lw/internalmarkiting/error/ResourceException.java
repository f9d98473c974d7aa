/*
 * Unchecked exception that carries only a message string.
 */
package com.lw.internalmarkiting.error;

public class ResourceException extends RuntimeException {

    public ResourceException(String message) {
        super(message);
    }

}
