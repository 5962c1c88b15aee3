package androidx.databinding;

/**
 * The data-binding compiler's component interface, written by hand (no compiler here). The app's
 * layouts use no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
