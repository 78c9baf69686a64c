/*
 * Runs submitted tasks on a fixed pool of two threads; any extra tasks wait in the pool's queue.
 */
package com.fenrera.catdog.services;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolProvider {

    private ExecutorService pool = Executors.newFixedThreadPool(2);

    public void execute(Runnable r) {
        pool.execute(r);
    }
}
