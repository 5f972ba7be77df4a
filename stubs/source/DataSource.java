package source;

/**
 * Stand-in for a library type that only AppHelper's abstract getDataSource() names; the library is
 * not identified and nothing implements or calls that method.
 */
public interface DataSource {
}
