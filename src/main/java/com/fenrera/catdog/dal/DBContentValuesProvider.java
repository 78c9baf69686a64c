/*
 * Returns a new, empty ContentValues on every call.
 */
package com.fenrera.catdog.dal;

import android.content.ContentValues;

public class DBContentValuesProvider {

    public ContentValues buildContentValues() {
        return new ContentValues();
    }
}
