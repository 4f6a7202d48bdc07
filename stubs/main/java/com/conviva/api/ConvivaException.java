package com.conviva.api;

/**
 * Stand-in for the analytics library's one public exception, which no registry serves: a checked
 * exception with a message, thrown when the client is used while it is not active.
 */
public class ConvivaException extends Exception {
    public ConvivaException(String message) {
        super(message);
    }
}
