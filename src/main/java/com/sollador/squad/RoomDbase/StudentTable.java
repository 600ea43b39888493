package com.sollador.squad.RoomDbase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "student_table")
public class StudentTable {

    @PrimaryKey(autoGenerate = true)
    public int id;
}
