/*
 * Wraps a Service so a dispatcher reaches the logger through service.getLogger(). Service has one
 * method, so a lambda can supply it.
 */
package measurement;

/**
 * What a ResultDispatcher is handed: a host whose measurement service holds the logger.
 */
public class MeasurementHost {
    public final Service service;

    public MeasurementHost(Service service) {
        this.service = service;
    }

    /** The measurement service. */
    public interface Service {
        MeasurementLogger getLogger();
    }
}
