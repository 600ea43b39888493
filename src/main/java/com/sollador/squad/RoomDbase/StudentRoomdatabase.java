/*
 * Room database holding the student table, created lazily as one shared instance per process.
 */
package com.sollador.squad.RoomDbase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = StudentTable.class, version = 1,exportSchema = false)
public abstract class StudentRoomdatabase extends RoomDatabase {

    private static StudentRoomdatabase studentRoomdatabase;

    public abstract Studentdao getstudentdao();

    /**
     * The null check runs twice so threads racing on first use build the database only once, under
     * the class lock.
     */
    static StudentRoomdatabase getDatabase(final Context context){
        if (studentRoomdatabase == null){
            synchronized (StudentRoomdatabase.class){
                if (studentRoomdatabase == null){
                    // The application context keeps the instance from holding on to an activity.
                    // Destructive migration drops and recreates the tables when the version
                    // changes without a migration, so stored rows are lost.
                    studentRoomdatabase = Room.databaseBuilder(context.getApplicationContext(),
                            StudentRoomdatabase.class, "word_database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return studentRoomdatabase;
    }

}
