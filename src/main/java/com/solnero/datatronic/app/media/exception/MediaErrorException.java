/*
 * Unchecked exception that keeps its constructor's message in a private field and returns it from
 * getMessage.
 */
package com.solnero.datatronic.app.media.exception;

public class MediaErrorException extends RuntimeException{

    private final String message;

    @Override
    public String getMessage(){
        return message;
    }

    public MediaErrorException(final String message){
        this.message=message;
    }
}
