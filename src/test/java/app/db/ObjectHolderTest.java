/*
 * Tests ObjectHolder through its several constructors, each making a different kind: a SQL query
 * that binds arguments, a runner of future batches, and holders for a content host, a state
 * change, a remote call and module versions. The observer, the runner and the test's own
 * implementations all report into one list, so order across callbacks is checked directly. The
 * runner's direct executor runs chain steps on whichever thread settles a future.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.sqlite.SqlStatement;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import modules.ModuleInfo;
import modules.ModuleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import services.BatchRunner;
import services.ContentHost;
import services.FutureBatch;
import services.FutureObserver;
import services.ObservableFuture;
import services.RequestInfo;
import services.ResponseInfo;

/**
 * Each kind of ObjectHolder.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectHolderTest {
    /**
     * Synchronized, since callbacks may add from a thread other than the test's.
     */
    private final List<Object> reports = Collections.synchronizedList(new ArrayList<>());
    /**
     * Counted down by cleanUp, so a test can wait up to five seconds for cleanup.
     */
    private final CountDownLatch cleaned = new CountDownLatch(1);
    private final FutureObserver observer = new FutureObserver() {
        @Override public void onNext(Object obj) { reports.add(obj); }
        // Errors are recorded by message, so they compare with plain strings.
        @Override public void onError(Throwable th) { reports.add(th.getMessage()); }
    };
    private final BatchRunner runner = new BatchRunner(MoreExecutors.directExecutor()) {
        @Override public void cleanUp() {
            reports.add("cleaned");
            cleaned.countDown();
        }
    };

    @Test
    public void queryBindsEachArgumentTypeAndRefusesOthers() {
        // One argument of each supported type, in order; SQLite's quote() renders each bound value
        // as literal text.
        Object[] args = {null, new byte[] {1, 2}, 0.5f, 2.5, "s", 7L, 8, (short) 9, (byte) 10, true};
        StringBuilder sql = new StringBuilder("SELECT quote(?1)");
        // Builds SELECT quote(?1)||' '||quote(?2)… up to ?10, so one result string shows every
        // bound value.
        for (int i = 2; i <= args.length; i++) {
            sql.append("||' '||quote(?").append(i).append(')');
        }
        ObjectHolder query = new ObjectHolder(0, sql.toString(), args);
        // SQLiteDatabase.create(null) opens an in-memory database, which is enough to compile the
        // statement.
        SqlStatement statement = new SqlStatement(SQLiteDatabase.create(null).compileStatement(query.getSql()));
        query.bindTo(statement);
        // Floats and doubles come back as reals, the whole-number types as integers, and true as
        // 1.
        assertEquals("NULL X'0102' 0.5 2.5 's' 7 8 9 10 1", statement.statement.simpleQueryForString());

        // A char is refused: 1 binds at index 1 and 'c' fails at index 2, with a message listing
        // the supported types.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new ObjectHolder(0, "SELECT ?", new Object[] {1, 'c'}).bindTo(statement));
        assertEquals("Cannot bind c at index 2 Supported types: null, byte[], float, double, long, int, short,"
                + " byte, string", e.getMessage());
    }

    @Test
    public void batchRunsInOrderRecoversAndReportsOnceAtTheEnd() throws Exception {
        // The holder built with 2, the observer and the runner is the one that takes batches.
        ObjectHolder batches = new ObjectHolder(2, observer, runner);
        SettableFuture<Object> first = SettableFuture.create();
        SettableFuture<Object> second = SettableFuture.create();
        batches.onNext(new FutureBatch(List.of(new ObservableFuture(first), new ObservableFuture(second))));
        // Setting the second future first reports nothing, because the chain waits for the first
        // step.
        second.set("second");
        assertEquals(List.of(), reports);
        // The first step's IOException is recovered as null, so the chain moves on and reports
        // only the final value, "second".
        first.setException(new IOException("first"));
        assertEquals(List.of("second"), reports);

        // An empty batch still reports once, with null.
        batches.onNext(new FutureBatch(List.of()));
        assertEquals(Arrays.asList("second", null), reports);

        reports.clear();
        batches.onNext(new FutureBatch(List.of(new ObservableFuture(Futures.immediateFailedFuture(
                new IOException("last"))))));
        // A failed last step reaches onError and then cleanup; the await allows for cleanup
        // running on another thread.
        assertTrue(cleaned.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("last", "cleaned"), reports);
    }

    @Test
    public void errorReachesObserverThenCleanupOnlyForBatches() throws Exception {
        // The holder built with 0 adds no report and does no cleanup for this error.
        new ObjectHolder(0, observer, runner).onError(new IOException("dropped"));
        new ObjectHolder(2, observer, runner).onError(new IOException("boom"));
        assertTrue(cleaned.await(5, TimeUnit.SECONDS));
        // Only the batch holder's error is recorded, followed by its cleanup.
        assertEquals(List.of("boom", "cleaned"), reports);
    }

    @Test
    public void otherKindsDoWhatTheirCommentsSay() throws Exception {
        RequestInfo request = new RequestInfo() { };
        ResponseInfo response = new ResponseInfo() { };
        ContentHost host = new ContentHost() {
            @Override public void attach(RequestInfo req, ResponseInfo resp) { reports.add(req); reports.add(resp); }
            @Override public void prepare() { reports.add("prepare"); }
            @Override public Controller getController() { return () -> reports.add("reset"); }
        };
        // The request/response holder attaches both to the host and then calls prepare.
        new ObjectHolder(request, response).onNext(host);
        // A state of false resets the host's controller.
        new ObjectHolder(5, null, host).onStateChanged(false);
        assertEquals(List.of(request, response, "prepare", "reset"), reports);

        Context context = RuntimeEnvironment.getApplication();
        // The lambda is the RemoteService; the holder passes the context wrapped in an
        // ObjectHandle, the value, and the context's package name.
        new ObjectHolder(5, "value", context).sendPackageName((handle, value, packageName) -> {
            assertSame(context, handle.object);
            reports.add(value + " " + packageName);
        });
        // Index 4, because the four earlier reports come first.
        assertEquals("value " + context.getPackageName(), reports.get(4));

        ModuleRegistry registry = new ModuleRegistry();
        for (String id : new String[] {"a3", "a5", "b0", "c1"}) {
            // Each id is a descriptor name plus a version digit, so "a3" and "a5" both have name
            // "a", each with its own Descriptor object.
            registry.modules.put(id, new ModuleInfo(new ModuleInfo.Descriptor(id.substring(0, 1)), id.charAt(1) - '0'));
        }
        ModuleInfo a5 = registry.modules.get("a5");
        ModuleInfo b0 = registry.modules.get("b0");
        // For each requested name the highest version wins (a5 over a3); "d" has no module and is
        // left out, and "c" is not requested.
        assertEquals(Map.of("a", a5, "b", b0), new ObjectHolder(5, registry, List.of("a", "b", "d")).getVersionSpec());
    }
}
