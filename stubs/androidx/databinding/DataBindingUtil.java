package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's DataBindingUtil (not served), as far as the app reads
 * it: the merged mapper that turns inflated data-bound layouts into their bindings.
 */
public class c_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();
}
