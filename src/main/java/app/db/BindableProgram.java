/*
 * Pairs an SQL text with a way to bind its arguments through a ProgramBinder such as SqlStatement.
 */
package app.db;

import app.sqlite.ProgramBinder;

/**
 * An SQL text with the arguments to bind to it.
 */
public interface BindableProgram {

    String getSql();

    /**
     * Binds every argument, by its 1-based position, through the binder.
     */
    void bindTo(ProgramBinder binder);
}
