/*
 * A mutable description of a work item. The copy constructor copies the strings and the flag, and
 * builds a new Constraints from the other's rather than sharing its reference.
 */
package workmodel;

import app.work.Constraints;

/**
 * What a work request runs and under which conditions.
 */
public final class WorkSpec {
    public String id;
    public String workerClassName;
    /**
     * Starts as a default Constraints, so a spec from the first constructor already has one.
     */
    public Constraints constraints = new Constraints();
    public boolean expedited;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /**
     * A copy that can be changed without changing the other spec.
     */
    public WorkSpec(WorkSpec other) {
        id = other.id;
        workerClassName = other.workerClassName;
        constraints = new Constraints(other.constraints);
        expedited = other.expedited;
    }
}
