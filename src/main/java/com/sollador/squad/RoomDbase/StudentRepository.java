/*
 * Wraps the Room DAO for the student table. Reads come back as a LiveData list obtained once in
 * the constructor, and inserts run on a background AsyncTask so they stay off the main thread.
 */
package com.sollador.squad.RoomDbase;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class StudentRepository {

    private Studentdao studentdao;
    private LiveData<List<StudentTable>> getstudents;

    StudentRepository(Application application)
    {
        StudentRoomdatabase db = StudentRoomdatabase.getDatabase(application);
        studentdao = db.getstudentdao();
        // The same LiveData instance is returned to every caller and refreshes itself whenever the
        // table changes.
        getstudents = studentdao.getallstudent();
    }

    LiveData<List<StudentTable>> getGetstudents()
    {
        return getstudents;
    }

    public void insert(StudentTable studentTable){
        new insertAsyncTask(studentdao).execute(studentTable);
    }

    private static class insertAsyncTask extends AsyncTask<StudentTable, Void, Void>{

        private Studentdao studentdao;

        insertAsyncTask(Studentdao studentdao){
            this.studentdao = studentdao;
        }

        @Override
        protected Void doInBackground(StudentTable... studentTables) {
            // Only the first argument is inserted; any further entries passed to execute are
            // ignored.
            studentdao.insert(studentTables[0]);
            return null;
        }
    }

}
