// Stands in for the app framework's task executor: runs BaseTask.doTask on its worker threads and reports
// success() or fail(message) on the main looper.
package com.jh.app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConcurrenceExcutor {
    private static ConcurrenceExcutor instance;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ConcurrenceExcutor(int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }

    public static synchronized ConcurrenceExcutor getInstance() {
        if (instance == null) {
            instance = new ConcurrenceExcutor(4);
        }
        return instance;
    }

    public void addTask(final BaseTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    task.doTask();
                } catch (Exception e) {
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                final String message = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            task.success();
                        } else {
                            task.fail(message);
                        }
                    }
                });
            }
        });
    }
}
