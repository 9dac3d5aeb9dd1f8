package androidx.databinding;

/**
 * What the databinding compiler generates for an app with no binding adapters: an empty component interface.
 */
public interface DataBindingComponent {
}
