package com.garnerel.DB;

import androidx.room.g0_2;

import app.driver.TaskDao;

/**
 * Abstract database; the only accessor it exposes is the task DAO.
 */
public abstract class MyDatabase extends g0_2 {
    public abstract TaskDao getTaskDao();
}
