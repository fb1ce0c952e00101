/*
 * Writes one sign-in row through SignDatabaseHelper's database and reads it back. This shows the
 * table and columns that helper creates, and that sin_id is generated.
 */
package com.belvarex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignDatabaseHelperTest {

    @Test
    public void databaseHoldsTheSignInsWrittenToIt() {
        // Opening for write creates the schema through the helper.
        SQLiteDatabase db = new SignDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Column names must match the schema exactly as spelled.
        db.execSQL("insert into sinTB(userid,usernmae,sindate,yearmonth,nowdate) values(?,?,?,?,?)",
                new Object[]{"42", "amy", "2026-12-14", "2026-12", 20261214});

        Cursor c = db.rawQuery("select sin_id, sindate, nowdate from sinTB where userid = ?", new String[]{"42"});
        assertTrue(c.moveToFirst());
        // The id was not inserted, so the database gave the first row id 1.
        assertEquals(1, c.getInt(0));
        assertEquals("2026-12-14", c.getString(1));
        assertEquals(20261214, c.getInt(2));
        c.close();
        db.close();
    }
}
