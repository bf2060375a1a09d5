/*
 * Builds every channel on one tag, at the Log priority its name implies. The three error channels
 * start identical, and so do the three warn channels. They differ only once a caller swaps one in;
 * the dispatcher test does this to tell them apart by tag.
 */
package measurement;

import android.util.Log;

/**
 * The nine log channels under one tag. Errors and warnings each have three channels, one per
 * flag pair the dispatcher sees; a caller may replace any channel.
 */
public final class MeasurementLogger {
    /**
     * Fields are public and not final, so any channel may be reassigned after construction.
     */
    public LogChannel debugChannel;
    public LogChannel verboseChannel;
    public LogChannel infoChannel;
    public LogChannel errorChannel;
    public LogChannel defaultErrorChannel;
    public LogChannel placeholderErrorChannel;
    public LogChannel warnChannel;
    public LogChannel defaultWarnChannel;
    public LogChannel placeholderWarnChannel;

    public MeasurementLogger(String tag) {
        debugChannel = new LogChannel(tag, Log.DEBUG);
        verboseChannel = new LogChannel(tag, Log.VERBOSE);
        infoChannel = new LogChannel(tag, Log.INFO);
        errorChannel = new LogChannel(tag, Log.ERROR);
        // Same tag and level as errorChannel; only the dispatcher's choice of channel separates
        // these three.
        defaultErrorChannel = new LogChannel(tag, Log.ERROR);
        placeholderErrorChannel = new LogChannel(tag, Log.ERROR);
        warnChannel = new LogChannel(tag, Log.WARN);
        defaultWarnChannel = new LogChannel(tag, Log.WARN);
        placeholderWarnChannel = new LogChannel(tag, Log.WARN);
    }
}
