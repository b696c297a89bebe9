package utils;

import android.content.Context;

import com.obtemex.indocs.database.AppDatabase;
import com.obtemex.indocs.database.AppDatabase_Impl;

import e1.i_2;

/**
 * Gives the app's one database, opened on its file at first use.
 */
public final class DatabaseProvider {
    private static AppDatabase database;

    public static synchronized AppDatabase getDatabase(Context context) {
        if (database == null) {
            AppDatabase_Impl appDatabase = new AppDatabase_Impl();
            appDatabase.init(new i_2(context.getApplicationContext(), "docs_database"));
            database = appDatabase;
        }
        return database;
    }
}
