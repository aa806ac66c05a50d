// Stands in for the app framework's background task: doTask runs on a worker thread, then success or fail
// on the main thread (see ConcurrenceExcutor).
package com.jh.app.util;

import com.jh.exception.JHException;

public abstract class BaseTask {
    public abstract void doTask() throws JHException;

    public void success() {
    }

    public void fail(String errorMessage) {
    }
}
