/*
 * Names the states a task can be in: pending, started, finished or failed.
 */
package com.fenrera.catdog.models;

public enum TaskStatus {

    Pending,
    Started,
    Finished,
    Error
}
