package rcsp;

/**
 * Marks the callbacks of a find-device search request.
 */
public interface SearchListener {
}
