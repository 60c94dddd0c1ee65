/*
 * Unchecked exception whose getMessage returns the constructor's message, stored in its own final
 * field rather than Throwable's.
 */
package com.solnero.datatronic.app.media.exception;

public class MediaNotFoundException extends RuntimeException{

    private final String message;

    @Override
    public String getMessage(){
        return message;
    }

    public MediaNotFoundException(final String message){
        this.message=message;
    }
}
