/*
 * Multi-purpose holder whose meaning depends on which interface method is called and, in onNext
 * and onError, on the kind number; each method casts primary and secondary to the types it needs.
 * As a SQL program, primary is the SQL text and secondary an Object[] of arguments bound by
 * position. With kind 2 as a future observer, primary is a downstream observer and secondary a
 * BatchRunner, and onNext runs a batch of futures in sequence. Other methods read a Context and
 * value for a remote call, a ContentHost to reset or attach, or a module registry and name list to
 * pick module versions.
 */
package app.db;

import android.content.Context;
import android.os.RemoteException;

import app.sqlite.ProgramBinder;

import callbacks.CompletionCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import modules.ModuleInfo;
import modules.ModuleRegistry;
import modules.VersionSource;

import services.BatchRunner;
import services.CallbackTask;
import services.ChainStep;
import services.CleanupTask;
import services.ContentHost;
import services.FailureHandler;
import services.FutureBatch;
import services.FutureObserver;
import services.FutureUtils;
import services.ObservableFuture;
import services.RemoteCall;
import services.RemoteService;
import services.RequestInfo;
import services.ResponseInfo;
import services.ResultEvent;
import services.SharedExecutors;
import services.StateListener;
import services.Tracker;
import services.ValueConsumer;

import wrapping.ObjectHandle;

public final class ObjectHolder implements BindableProgram, ValueConsumer, FutureObserver, RemoteCall, StateListener, VersionSource {
    /**
     * Selects the branch in onNext and onError: only 2 has its own handling, and every other value
     * takes the default branch.
     */
    public int kind;
    public Object primary;
    public final Object secondary;

    public ObjectHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Sets the same fields as the other three-argument constructor, with the parameters in reverse
     * order.
     */
    public ObjectHolder(Object secondary, Object primary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void bindTo(ProgramBinder binder) {
        // When bindTo is used, secondary must be an Object[]. A null array binds nothing.
        Object[] args = (Object[]) this.secondary;
        if (args != null) {
            int index = 0;
            for (Object arg : args) {
                // Positions start at 1: the first element binds at 1, the second at 2, and index
                // then moves to the position just used.
                int position = index + 1;
                if (arg == null) {
                    binder.bindNull(position);
                } else if (arg instanceof byte[]) {
                    binder.bindBlob(position, (byte[]) arg);
                } else if (arg instanceof Float) {
                    // A float is widened to double, so 1.5f binds as 1.5 through bindDouble.
                    binder.bindDouble(((Number) arg).floatValue(), position);
                } else if (arg instanceof Double) {
                    binder.bindDouble(((Number) arg).doubleValue(), position);
                } else if (arg instanceof String) {
                    binder.bindString(position, (String) arg);
                } else {
                    // Integral types and booleans all become a long: Integer 7 binds as 7L, true
                    // as 1L and false as 0L. Any other type, such as a Character, throws and stops
                    // binding partway, with earlier positions already bound.
                    if (!(arg instanceof Long)) {
                        if (arg instanceof Integer) {
                            arg = Long.valueOf(((Number) arg).intValue());
                        } else if (arg instanceof Short) {
                            arg = Long.valueOf(((Number) arg).shortValue());
                        } else if (arg instanceof Byte) {
                            arg = Long.valueOf(((Number) arg).byteValue());
                        } else if (arg instanceof Boolean) {
                            arg = Long.valueOf(((Boolean) arg).booleanValue() ? 1L : 0L);
                        } else {
                            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + position + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                        }
                    }
                    binder.bindLong(position, ((Long) arg).longValue());
                }
                index = position;
            }
        }
    }

    @Override
    public final void consumeResult(Object result) {
        // Only checks the type of the result.
        ResultEvent event = (ResultEvent) result;
    }

    @Override
    public final String getSql() {
        // Valid only when primary holds a String, which the ObjectHolder(String) constructor sets.
        return (String) this.primary;
    }

    @Override
    public final void onNext(Object value) {
        switch (kind) {
            case 2: {
                FutureBatch batch = (FutureBatch) value;
                BatchRunner runner = (BatchRunner) this.secondary;
                List futures = batch.futures;
                FutureObserver observer = (FutureObserver) this.primary;
                // A null or empty batch skips chaining and runs a completion task for the observer
                // on the runner's executor.
                if (futures == null || futures.isEmpty()) {
                    runner.executor.execute(new CallbackTask(3, observer));
                } else {
                    // Chains the futures one after another, each step recovering from the previous failure.
                    ObservableFuture chain = FutureUtils.immediate(null);
                    // With futures A and B, the chain starts from a completed null future and adds
                    // catching plus a ChainStep for A, then the same for B. B's step waits on A's,
                    // and CompletionCallback runs after the last step, all on the runner's
                    // executor.
                    for (ObservableFuture future : (List<ObservableFuture>) futures) {
                        chain = FutureUtils.transformAsync(FutureUtils.catching(chain, Throwable.class, new FailureHandler(0, observer), runner.executor), new ChainStep(runner, observer, future, 0), runner.executor);
                    }
                    FutureUtils.addCallback(chain, new CompletionCallback(runner, observer), runner.executor);
                }
                return;
            }
            default:
                ((ContentHost) value).attach((RequestInfo) this.primary, (ResponseInfo) this.secondary);
                return;
        }
    }

    @Override
    public final void sendPackageName(RemoteService service) throws RemoteException {
        // secondary must be a Context and primary a String; the context is wrapped in an
        // ObjectHandle and sent with the value and the context's own package name.
        Context context = (Context) this.secondary;
        String value = (String) this.primary;
        service.send(new ObjectHandle<>(context), value, context.getPackageName());
    }

    /**
     * Builds kind 0 with no args array, so bindTo binds nothing and getSql returns sql.
     */
    public ObjectHolder(String sql) {
        this(0, sql, null);
    }

    @Override
    public final void onStateChanged(boolean value) {
        // The boolean is ignored; every state change prepares the host in secondary and then
        // resets its controller, in that order.
        ContentHost host = (ContentHost) this.secondary;
        host.prepare();
        host.getController().reset();
    }

    @Override
    public final void onError(Throwable error) {
        switch (kind) {
            case 2: {
                ((FutureObserver) this.primary).onError(error);
                BatchRunner runner = (BatchRunner) this.secondary;
                SharedExecutors.background.execute(new CleanupTask(1, runner));
                return;
            }
            default:
                // Other kinds drop the error without acting on it.
                return;
        }
    }

    @Override
    public final Object getVersionSpec() {
        ModuleRegistry registry = (ModuleRegistry) this.primary;
        List names = (List) this.secondary;
        // Keeps the highest version of each requested module.
        HashMap latestByName = new HashMap<>();
        for (ModuleInfo module : (Collection<ModuleInfo>) registry.modules.values()) {
            String name = module.descriptor.name;
            if (names.contains(name)) {
                ModuleInfo latest = (ModuleInfo) latestByName.get(name);
                // A missing entry counts as version -1, so the first match for a name is kept even
                // at version 0. With versions 2, 5 and 3 for one name, the version-5 module stays,
                // and on equal versions the one seen first stays.
                if ((latest == null ? -1 : latest.version) < module.version) {
                    latestByName.put(name, module);
                }
            }
        }
        // Requested names with no module in the registry have no entry in the returned map.
        return latestByName;
    }

    public ObjectHolder(RequestInfo request, ResponseInfo response) {
        this.kind = 4;
        this.primary = request;
        this.secondary = response;
    }

    public ObjectHolder(Tracker tracker) {
        this.kind = 6;
        // primary stays null and secondary holds the tracker.
        this.secondary = tracker;
    }
}
