package app.ads;

import measurement.LogChannel;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;

import java.util.List;

public final class ResultDispatcher {

    public Object host;

    /**
     * The host must be a MeasurementHost. Any other type fails with ClassCastException on
     * dispatch.
     */
    public ResultDispatcher(Object host){
        this.host=host;
    }

    // Picks a log channel by level and flags, then logs the message with up to three arguments
    public final void dispatchEvent(final int level,final String message,final List args,final boolean   isPlaceHolder, boolean useMainChannel) {
        final LogChannel channel;

        // 1 is debug, 2 error, 4 verbose and 5 warn. Every other level, including 3, goes to info.
        switch (level)
        {
            case 1:
                channel = ((MeasurementHost) host).service.getLogger().debugChannel;
                break;


            case 2:
                MeasurementLogger errorLogger = ((MeasurementHost) host).service.getLogger();

                // For errors and warnings, the placeholder flag takes precedence over useMainChannel.
                if (isPlaceHolder) {
                    channel = errorLogger.placeholderErrorChannel;
                } else if (!useMainChannel) {
                    channel = errorLogger.defaultErrorChannel;
                } else {
                    channel = errorLogger.errorChannel;
                }
                break;


            case 4:
                channel = ((MeasurementHost) host).service.getLogger().verboseChannel;
                break;


            case 5:

                MeasurementLogger warnLogger = ((MeasurementHost) host).service.getLogger();

                if (isPlaceHolder) {
                    channel = warnLogger.placeholderWarnChannel;
                } else if (!useMainChannel) {
                    channel = warnLogger.defaultWarnChannel;
                } else {
                    channel = warnLogger.warnChannel;
                }
                break;

            default:
            {
                channel = ((MeasurementHost) host).service.getLogger().infoChannel;
            }
        }

        int argCount =args.size();

        // Only 1 to 3 args are forwarded. An empty list, or more than three, logs the message
        // alone and drops the args. A null list throws.
        switch (argCount){

            case 1:
                channel.logWithArg(args.get(0),message);
                break;

            case 2:
                channel.logWithTwoArgs(args.get(0),args.get(1),message);
                break;

            case 3:
                // The three-argument form takes the message first. The other forms take it last.
                channel.logWithThreeArgs(message,args.get(0),args.get(1),args.get(2));
                break;

            default:
                channel.log(message);
                break;
        }
    }
}
