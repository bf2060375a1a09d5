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
     * argument and reports whether it returned TelephonyManager.SIM_STATE_READY
     *
     * @param slot - int argument passed to the method
     * @return true if the method returned SIM_STATE_READY
     * @throws ReflectionException if the method cannot be called
     */
    public static boolean isSimReady(Context context,
                                     String methodName, int slot) throws ReflectionException {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Finds only public methods of the manager's runtime class that take exactly one int.
            Class<?> telephonyClass = Class.forName(telephonyManager.getClass()
                    .getName());
            boolean stateFlag = true;
            Method method = telephonyClass.getMethod(methodName,
                    int.class);
            Object methodResult = method.invoke(telephonyManager,
                    slot);

            // The result is parsed from its string form. Null or any value other than
            // SIM_STATE_READY gives false, and a non-numeric one throws.
            if (methodResult != null && Integer.parseInt(methodResult.toString()) == TelephonyManager.SIM_STATE_READY) {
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

    public static String getTelephonyString(Context context,
                                            String methodname, int slot) throws ReflectionException {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> telephonyClass = Class.forName(tm.getClass().getName());
            Method method = telephonyClass.getMethod(methodname,
                    int.class);
            Object methodResult = method.invoke(tm, slot);

            // A null return is passed back as null rather than as an error.
            if (methodResult != null) {
                return methodResult.toString();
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
