/*
 * Checks how ResultDispatcher turns a level, two flags and an argument list into a Log call. It
 * checks which channel is used, seen by tag and Log priority, and how the text is built. Each
 * dispatch resets ShadowLog and reads only the first entry, so the checks cover the first line the
 * dispatcher logs.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import measurement.LogChannel;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultDispatcherTest {
    private final MeasurementLogger logger = new MeasurementLogger("meas");
    /**
     * The host's Service is a lambda returning this logger, so channels reassigned on logger are
     * the ones the dispatcher uses.
     */
    private final ResultDispatcher dispatcher = new ResultDispatcher(new MeasurementHost(() -> logger));

    private ShadowLog.LogItem dispatch(int level, List<?> args, boolean placeholder, boolean useMainChannel) {
        ShadowLog.reset();
        dispatcher.dispatchEvent(level, "msg", args, placeholder, useMainChannel);
        return ShadowLog.getLogs().get(0);
    }

    @Test
    public void levelAndFlagsPickTheChannel() {
        // Distinct tags make the chosen channel visible: "placeholder", "default", or the main tag
        // "meas".
        logger.placeholderErrorChannel = new LogChannel("placeholder", Log.ERROR);
        logger.defaultErrorChannel = new LogChannel("default", Log.ERROR);
        logger.placeholderWarnChannel = new LogChannel("placeholder", Log.WARN);
        logger.defaultWarnChannel = new LogChannel("default", Log.WARN);
        List<?> none = Collections.emptyList();
        // Levels 1, 4 and 3 give debug, verbose and info, and 9 also gives info. At levels 2 and
        // 5, the placeholder flag picks the placeholder channel; otherwise useMainChannel picks
        // the main one; otherwise the default one is used.
        int[][] cases = {
                // level, placeholder, useMainChannel, Log level; tag below
                {1, 0, 0, Log.DEBUG}, {4, 0, 0, Log.VERBOSE}, {3, 0, 0, Log.INFO}, {9, 1, 1, Log.INFO},
                {2, 1, 1, Log.ERROR}, {2, 0, 0, Log.ERROR}, {2, 0, 1, Log.ERROR},
                {5, 1, 0, Log.WARN}, {5, 0, 0, Log.WARN}, {5, 0, 1, Log.WARN},
        };
        String[] tags = {"meas", "meas", "meas", "meas", "placeholder", "default", "meas", "placeholder", "default", "meas"};
        for (int i = 0; i < cases.length; i++) {
            int[] c = cases[i];
            ShadowLog.LogItem item = dispatch(c[0], none, c[1] == 1, c[2] == 1);
            assertEquals("case " + i, c[3], item.type);
            assertEquals("case " + i, tags[i], item.tag);
        }
    }

    @Test
    public void oneToThreeArgsAreForwardedMoreOrNoneAreDropped() {
        // With no arguments or with four, only the message is logged. One to three arguments use
        // the matching LogChannel variant, and null prints as "null".
        assertEquals("msg", dispatch(3, Collections.emptyList(), false, false).msg);
        assertEquals("msg: a", dispatch(3, Arrays.asList("a"), false, false).msg);
        assertEquals("msg: a, 2", dispatch(3, Arrays.asList("a", 2), false, false).msg);
        assertEquals("msg: a, 2, null", dispatch(3, Arrays.asList("a", 2, null), false, false).msg);
        assertEquals("msg", dispatch(3, Arrays.asList(1, 2, 3, 4), false, false).msg);
    }
}
