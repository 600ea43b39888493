/*
 * Checks that a row inserted through StudentRepository reaches an observer of its students
 * LiveData. The AsyncTask executor is paused, so the insert runs only at runAll(); Room then
 * queries again on its own threads and posts the rows to the main looper, which the test idles
 * until the observer sees them.
 */
package com.sollador.squad.RoomDbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudentRepositoryTest {

    @Test
    public void insertedRowReachesTheObservers() throws Exception {
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        StudentRepository repository = new StudentRepository(RuntimeEnvironment.getApplication());
        List<StudentTable> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner; the observer replaces its copy on each
        // delivery, so the size check sees only the latest rows.
        repository.getGetstudents().observeForever(rows -> {
            seen.clear();
            seen.addAll(rows);
        });

        repository.insert(new StudentTable());
        executor.runAll();
        // Room queries again on its own threads, then posts the rows to the main thread.
        for (int i = 0; i < 500 && seen.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, seen.size());
        assertEquals(1, seen.get(0).id);
    }
}
