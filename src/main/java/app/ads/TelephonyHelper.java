package app.ads;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class TelephonyHelper {
    public String sim2DeviceId;
    public boolean sim2Ready;
    public boolean sim1Ready;

    public static TelephonyHelper instance;

    /**
     * isSimReady() - calls the named TelephonyManager method with an int
     * argument and reports whether it returned the ready state (5)
     *
     * @param simState - int argument passed to the method
     * @return true if the method returned 5
     * @throws ReflectionException if the method cannot be called
     */
    public static boolean isSimReady(Context objContext,
                                     String methodName, int simState) throws ReflectionException {
        TelephonyManager telManager = (TelephonyManager) objContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Finds only public methods of the manager's runtime class that take exactly one int.
            Class<?> telephonyClass = Class.forName(telManager.getClass()
                    .getName());
            boolean stateFlag = true;
            Method objParammethodParam = telephonyClass.getMethod(methodName,
                    int.class);
            Object methodResult = objParammethodParam.invoke(telManager,
                    simState);

            // The result is parsed from its string form. Null or any value other than 5 gives
            // false, and a non-numeric one throws.
            if (methodResult != null && Integer.parseInt(methodResult.toString()) == 5) {
                return stateFlag;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();

            // Every failure, including a missing service or method or a non-numeric result, is
            // printed and rethrown carrying only the method name.
            throw new ReflectionException(methodName);

        }
    }

    public static String getTelephonyString(Context objactivity,
                                            String methodname, int parameter) throws ReflectionException {
        TelephonyManager tm = (TelephonyManager) objactivity
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> telephonyClass = Class.forName(tm.getClass().getName());
            Method objParametermethod = telephonyClass.getMethod(methodname,
                    int.class);
            Object objMethodResult = objParametermethod.invoke(tm, parameter);

            // A null return is passed back as null rather than as an error.
            if (objMethodResult != null) {
                return objMethodResult.toString();
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();

            throw new ReflectionException(methodname);

        }
    }

    /**
     * Checked exception whose message is the name of the method that failed.
     */
    public static final class ReflectionException extends Exception {

        public ReflectionException(String message) {
            super(message);
        }
    }

}
