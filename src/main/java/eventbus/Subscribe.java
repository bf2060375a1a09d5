/*
 * Runtime retention lets registration find these annotations by reflection. Every element has a
 * default, so a bare @Subscribe means delivery on the posting thread, not sticky, priority 0.
 */
package eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks a public one-argument method as an event handler; the argument's class is the event type.
 * Handlers with a higher priority get an event first.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;

    boolean sticky() default false;

    int priority() default 0;
}
