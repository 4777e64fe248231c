package android.databinding;

/**
 * The component interface that the data-binding compiler generates into each app; the runtime
 * library refers to it without shipping it. Empty: the app has no instance binding adapters.
 */
public interface DataBindingComponent {
}
