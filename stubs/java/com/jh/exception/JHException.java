// Stands in for the app framework's checked exception of a failed task or request.
package com.jh.exception;

public class JHException extends Exception {
    public JHException() {
    }

    public JHException(String message) {
        super(message);
    }
}
