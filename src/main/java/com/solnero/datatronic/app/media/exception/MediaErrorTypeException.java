/*
 * Unchecked exception whose getMessage returns exactly the constructor's string, stored in its own
 * final field.
 */
package com.solnero.datatronic.app.media.exception;

public class MediaErrorTypeException extends RuntimeException{

    private final String message;

    @Override
    public String getMessage(){
        return message;
    }

    public MediaErrorTypeException(final String message){
        this.message=message;
    }

}
