package app.work;

/**
 * Declares no members of its own, so it behaves exactly as its superclass.
 */
public final class DefaultWorkHelper extends androidx.activity.result.d_2 {
}
