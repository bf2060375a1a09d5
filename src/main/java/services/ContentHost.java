/*
 * A host takes a request and response through attach and is set up by prepare. The holder test
 * expects the Controller's reset after prepare.
 */
package services;

/**
 * Shows content for a request and its response.
 */
public interface ContentHost {

    void attach(RequestInfo request, ResponseInfo response);

    void prepare();

    Controller getController();

    /**
     * Drives the host's content.
     */
    interface Controller {

        void reset();
    }
}
