package services;

/**
 * The response attached with a {@link RequestInfo}.
 */
public interface ResponseInfo {
}
