/*
 * Declares the Room database and its task DAO accessor for subclasses.
 */
package com.garnerel.DB;

import androidx.room.RoomDatabase;

import app.driver.TaskDao;

public abstract class MyDatabase extends RoomDatabase {
    public abstract TaskDao getTaskDao();
}
