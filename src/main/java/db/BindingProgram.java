/*
 * Records SQL arguments by 1-based index in typed arrays and replays them onto a ProgramBinder,
 * with a shared pool of instances keyed by capacity. obtain reuses the smallest pooled program
 * whose capacity covers the needed argument count, or builds a new one. release returns the
 * program to the pool and trims it when it grows. Callers obtain, bind arguments, let a consumer
 * read getSql and call bindTo, then release.
 */
package db;

import app.db.BindableProgram;
import app.sqlite.ProgramBinder;
import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class BindingProgram implements BindableProgram, Closeable {
    /**
     * Arrays are sized capacity + 1 so indices 1 to capacity can be used directly; slot 0 is never
     * read.
     */
    public final int capacity;
    /**
     * Type code per index; the initial value 0 matches no case in bindTo, so nothing is bound for
     * that index.
     */
    public final int[] types;
    public final long[] longs;
    public final double[] doubles;
    public final String[] strings;
    public final byte[][] blobs;

    public volatile String sql;
    /**
     * Number of indices bindTo replays; it can be smaller than capacity, e.g. obtain(3, sql) may
     * return a capacity-5 program with argCount 3.
     */
    public int argCount;

    public BindingProgram(int capacity) {
        this.capacity = capacity;
        types = new int[capacity + 1];
        longs = new long[capacity + 1];
        doubles = new double[capacity + 1];
        strings = new String[capacity + 1];
        blobs = new byte[capacity + 1][];
    }

    @Override public String getSql() { return sql; }

    @Override
    public void bindTo(ProgramBinder binder) {
        // Type codes: 1 = null, 2 = long, 3 = double, 4 = string, 5 = blob
        for (int i = 1; i <= argCount; i++) {
            switch (types[i]) {
                case 1:
                    binder.bindNull(i);
                    break;
                case 2:
                    binder.bindLong(i, longs[i]);
                    break;
                case 3:
                    // The value comes first and the index second here, unlike the other binder
                    // calls.
                    binder.bindDouble(doubles[i], i);
                    break;
                case 4:
                    binder.bindString(i, strings[i]);
                    break;
                case 5:
                    binder.bindBlob(i, blobs[i]);
                    break;
            }
        }
    }

    public void bindLong(int index, long value) { types[index] = 2; longs[index] = value; }
    public void bindNull(int index) { types[index] = 1; }
    public void bindString(int index, String value) { types[index] = 4; strings[index] = value; }

    public static BindingProgram obtain(int argCount, String sql) {
        // Reuse the smallest pooled program with enough room
        synchronized (pool) {
            // ceilingEntry gives the smallest key at or above argCount: with pooled capacities 2,
            // 4 and 8, a request for 3 takes the 4.
            Map.Entry<Integer, BindingProgram> entry = pool.ceilingEntry(argCount);
            if (entry != null) {
                // Removing the entry while holding the lock ensures two callers never receive the
                // same instance.
                pool.remove(entry.getKey());
                BindingProgram program = entry.getValue();
                program.sql = sql;
                program.argCount = argCount;
                return program;
            }
        }
        // Built outside the lock because a new program touches no shared state.
        BindingProgram program = new BindingProgram(argCount);
        program.sql = sql;
        program.argCount = argCount;
        return program;
    }

    @Override public void close() {}

    public void release() {
        synchronized (pool) {
            // Keyed by capacity, so releasing a second program of the same capacity replaces the
            // one already pooled.
            pool.put(capacity, this);
            // Keep the pool small by dropping the largest entries
            if (pool.size() > 15) {
                int excess = pool.size() - 10;
                Iterator<Integer> it = pool.descendingKeySet().iterator();
                while (excess-- > 0) { it.next(); it.remove(); }
            }
        }
    }

    public static final TreeMap<Integer, BindingProgram> pool = new TreeMap<>();
}
