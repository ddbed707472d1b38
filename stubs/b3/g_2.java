/*
 * Stand-in for the transport's SQLite event store: the events table and the count of dropped
 * events per log source and reason.
 */
package b3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class g_2 extends SQLiteOpenHelper {
    public g_2(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The events table here has only an id and a payload, whereas the transport library's own
        // store keeps more columns for each event.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, payload BLOB)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    /**
     * Does nothing on a version change, while the library's store migrates its tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Renders ids as an SQL list, e.g. [1, 2] as "(1, 2)". */
    public static String l(ArrayList ids) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(Long.parseLong(String.valueOf(ids.get(i))));
        }
        return sb.append(')').toString();
    }

    public SQLiteDatabase a() {
        return getWritableDatabase();
    }

    /** Adds count to the dropped events of the log source for the reason. */
    public void g(int count, x2.c_2 reason, String logSource) {
        SQLiteDatabase db = a();
        String[] key = {logSource, String.valueOf(reason.ordinal())};
        try (Cursor cursor = db.rawQuery(
                "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?", key)) {
            ContentValues values = new ContentValues();
            values.put("events_dropped_count", (cursor.moveToFirst() ? cursor.getLong(0) : 0) + count);
            if (cursor.getCount() > 0) {
                db.update("log_event_dropped", values, "log_source = ? AND reason = ?", key);
            } else {
                values.put("log_source", logSource);
                values.put("reason", reason.ordinal());
                db.insert("log_event_dropped", null, values);
            }
        }
    }
}
