/*
 * Tests build OneTimeWorkRequests through their Builder, reaching straight into the builder's
 * workSpec, constraints and workId, and check the names WorkerThreadFactory gives its threads. One
 * builder is reused across builds to show that each build hands out a fresh id and spec and leaves
 * earlier requests untouched. Expedited requests are checked against each constraint that build
 * must refuse, and a failed build is shown not to use up the builder's id.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.work.impl.workers.CombineContinuationsWorker;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Work requests and the worker thread factory.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkRequestTest {
    /**
     * Any worker class would do; its class name becomes the request's only default tag.
     */
    private static final Class<CombineContinuationsWorker> WORKER = CombineContinuationsWorker.class;

    @Test
    public void buildGivesTaggedRequestAndLeavesFreshSpecForNext() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WORKER);
        OneTimeWorkRequest first = builder.build();
        assertEquals(Collections.singleton(WORKER.getName()), first.tags);
        assertEquals(first.workId.toString(), first.workSpec.id);

        // The builder's spec is changed after the first build, and the asserts below show the
        // first request keeps its own id and spec, with requiresCharging still false.
        builder.workSpec.constraints.requiresCharging = true;
        OneTimeWorkRequest second = builder.build();
        assertNotEquals(first.workId, second.workId);
        assertEquals(second.workId.toString(), second.workSpec.id);
        assertEquals(first.workId.toString(), first.workSpec.id);
        assertFalse(first.workSpec.constraints.requiresCharging);
    }

    @Test
    public void expeditedRequestTakesNoBatteryChargingIdleOrUriConstraint() {
        // Each consumer sets one of the four constraints an expedited request may not carry:
        // battery not low, charging, device idle and a content URI trigger.
        List<Consumer<Constraints>> refused = List.of(c -> c.requiresBatteryNotLow = true,
                c -> c.requiresCharging = true, c -> c.requiresDeviceIdle = true,
                c -> c.contentUriTriggers.triggers.add(Uri.parse("content://contacts")));
        for (Consumer<Constraints> constraint : refused) {
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WORKER);
            builder.workSpec.expedited = true;
            constraint.accept(builder.workSpec.constraints);
            UUID id = builder.workId;
            // Every case throws the same message. The id is unchanged after the throw, and once
            // expedited is cleared the same builder builds a request with that id.
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, builder::build);
            assertEquals("Expedited jobs only support network and storage constraints", e.getMessage());
            assertEquals(id, builder.workId);
            builder.workSpec.expedited = false;
            assertEquals(id, builder.build().workId);
        }
        // With default constraints, an expedited request builds and keeps its expedited flag.
        OneTimeWorkRequest.Builder plain = new OneTimeWorkRequest.Builder(WORKER);
        plain.workSpec.expedited = true;
        assertTrue(plain.build().workSpec.expedited);
    }

    @Test
    public void threadFactoryCountsThreadsUnderItsPrefix() {
        // The flag picks the prefix: true gives "WM.task-" and false gives "androidx.work-". Each
        // factory counts from 1 and adds one per thread, so a new factory starts again at 1.
        WorkerThreadFactory wm = new WorkerThreadFactory(true);
        assertEquals("WM.task-1", wm.newThread(() -> { }).getName());
        assertEquals("WM.task-2", wm.newThread(() -> { }).getName());
        assertEquals("androidx.work-1", new WorkerThreadFactory(false).newThread(() -> { }).getName());
    }
}
