package app.ads;

import measurement.LogChannel;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;

import java.util.List;

public final class ResultDispatcher {

    public Object userObj;

    /**
     * The caller object must be a MeasurementHost. Any other type fails with ClassCastException on
     * dispatch.
     */
    public ResultDispatcher(Object callerClass){
        this.userObj=callerClass;
    }

    // Picks a log channel by level and flags, then logs the message with up to three arguments
    public final void dispatchEvent(final int eventId,final String valString,final List param,final boolean   isPlaceHolder, boolean allVideo) {
        final LogChannel callback;

        final int eventIdFinal=eventId;

        // 1 is debug, 2 error, 4 verbose and 5 warn. Every other id, including 3, goes to info.
        switch (eventIdFinal)
        {
            case 1:
                callback = ((MeasurementHost) userObj).service.getLogger().debugChannel;
                break;


            case 2:
                MeasurementLogger callSetting = ((MeasurementHost) userObj).service.getLogger();

                // For errors and warnings, the placeholder flag takes precedence over allVideo.
                if (isPlaceHolder) {
                    callback = callSetting.placeholderErrorChannel;
                } else if (!allVideo) {
                    callback = callSetting.defaultErrorChannel;
                } else {
                    callback = callSetting.errorChannel;
                }
                break;


            case 4:
                callback = ((MeasurementHost) userObj).service.getLogger().verboseChannel;
                break;


            case 5:

                MeasurementLogger callSetting1 = ((MeasurementHost) userObj).service.getLogger();

                if (isPlaceHolder) {
                    callback = callSetting1.placeholderWarnChannel;
                } else if (!allVideo) {
                    callback = callSetting1.defaultWarnChannel;
                } else {
                    callback = callSetting1.warnChannel;
                }
                break;

            default:
            {
                callback = ((MeasurementHost) userObj).service.getLogger().infoChannel;
            }
        }

        int paramSize =param.size();

        // Only 1 to 3 args are forwarded. An empty list, or more than three, logs the message
        // alone and drops the args. A null list throws.
        switch (paramSize){

            case 1:
                callback.logWithArg(param.get(0),valString);
                break;

            case 2:
                callback.logWithTwoArgs(param.get(0),param.get(1),valString);
                break;

            case 3:
                // The three-argument form takes the message first. The other forms take it last.
                callback.logWithThreeArgs(valString,param.get(0),param.get(1),param.get(2));
                break;

            default:
                callback.log(valString);
                break;
        }
    }
}
