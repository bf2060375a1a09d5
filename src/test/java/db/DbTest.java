/*
 * Robolectric tests of the db package over an in-memory SQLite database. The two pool tests first
 * clear BindingProgram's static pool, which outlives a single test. One test binds values into a
 * program, copies them onto a compiled SqlStatement and reads them back. Another checks which
 * pooled program obtain picks and what the pool keeps. SharedStatement is run over a
 * DatabaseHolder whose helper wraps the same database.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.db.OpenHelper;
import app.db.WritableDatabase;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pooled binding programs, the shared statement and the helper with nothing behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class DbTest {
    /**
     * create(null) gives a private in-memory database, and JUnit makes a new DbTest for each test,
     * so each test starts with an empty one.
     */
    private final SQLiteDatabase sqlite = SQLiteDatabase.create(null);

    @Test
    public void pooledProgramBindsThroughStatementAndIsReused() {
        BindingProgram.pool.clear();
        sqlite.execSQL("CREATE TABLE t (a, b, c)");
        BindingProgram program = BindingProgram.obtain(3, "INSERT INTO t VALUES (?, ?, ?)");
        program.bindLong(1, 7);
        program.bindString(2, "x");
        program.bindNull(3);
        SqlStatement insert = new SqlStatement(sqlite.compileStatement(program.getSql()));
        program.bindTo(insert);
        insert.statement.executeInsert();
        // quote() prints the integer bare, the text in quotes and the null as NULL, so one string
        // checks all three values and their types.
        assertEquals("7 'x' NULL",
                DatabaseUtils.stringForQuery(sqlite, "SELECT quote(a)||' '||quote(b)||' '||quote(c) FROM t", null));

        program.release();
        // The released program, of capacity 3, is expected to serve a request for 2, and only
        // once: the next obtain must give another object.
        assertSame(program, BindingProgram.obtain(2, "SELECT ?"));
        assertNotSame(program, BindingProgram.obtain(2, "SELECT ?"));
    }

    @Test
    public void poolGivesSmallestRoomyProgramAndDropsLargest() {
        BindingProgram.pool.clear();
        for (int capacity : new int[] {2, 5, 9}) {
            new BindingProgram(capacity).release();
        }
        // With 2, 5 and 9 pooled, a request for 4 expects 5, the smallest that fits; 10 fits none,
        // so a new program of exactly 10 is expected.
        assertEquals(5, BindingProgram.obtain(4, "q").capacity);
        assertEquals(10, BindingProgram.obtain(10, "q").capacity);
        // Releasing 1 to 16 on top of the leftover 2 and 9, the test expects ten entries whose
        // largest key is 10, so the larger programs are dropped.
        for (int capacity = 1; capacity <= 16; capacity++) {
            new BindingProgram(capacity).release();
        }
        assertEquals(10, BindingProgram.pool.size());
        assertEquals(10, (int) BindingProgram.pool.lastKey());
    }

    @Test
    public void sharedStatementLendsCachedOneOnceAndCopiesWhileInUse() {
        DatabaseHolder holder = new DatabaseHolder(new OpenHelper() {
            @Override public String getDatabaseName() { return null; }
            @Override public void setWriteAheadLoggingEnabled(boolean enabled) { }
            @Override public WritableDatabase getWritableDatabase() { return new SqlDatabase(sqlite); }
            @Override public void close() { }
        });
        SharedStatement shared = new SharedStatement(holder) {
            @Override public String createSql() { return "SELECT 41 + 1"; }
        };
        // While the first, cached statement is lent out, each acquire should give a fresh copy;
        // only the cached statement's own release makes it lendable again.
        SqlStatement cached = shared.acquire();
        SqlStatement copy = shared.acquire();
        assertNotSame(cached, copy);
        assertEquals(42, copy.statement.simpleQueryForLong());
        shared.release(copy);
        assertNotSame(cached, shared.acquire());
        shared.release(cached);
        assertSame(cached, shared.acquire());

        holder.closed = true;
        assertThrows(IllegalStateException.class, shared::acquire);
    }

    @Test
    public void delegatingHelperFailsAsDocumented() {
        DelegatingHelper helper = new DelegatingHelper();
        assertThrows(NullPointerException.class, helper::getWritableDatabase);
        assertFalse(helper.opened);
    }
}
