/*
 * Database base type that hands out its one DocDao through getDocDao.
 */
package com.obtemex.indocs.database;

import e1.t_2;

import app.docs.DocDao;

public abstract class AppDatabase extends t_2 {
public abstract DocDao getDocDao();
}
