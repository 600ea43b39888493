/*
 * Room DAO for student_table. Room generates the implementation for inserting one row, deleting
 * all rows and observing the full list as LiveData.
 */
package com.sollador.squad.RoomDbase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface Studentdao {

    @Insert
    void insert(StudentTable studentTable);

    @Query("DELETE from student_table")
    void deleteall();

    @Query("SELECT * from student_table")
    LiveData<List<StudentTable>> getallstudent();

}
