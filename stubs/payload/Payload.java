package payload;

/**
 * Stand-in for a library type that only AppHelper's abstract attach(Payload) names; the library is
 * not identified and nothing implements or calls that method.
 */
public interface Payload {
}
