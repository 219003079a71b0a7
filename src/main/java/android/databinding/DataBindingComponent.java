package android.databinding;

/**
 * The component handed to every binding. This app's bindings use no instance binding adapters,
 * so the component holds no getters.
 */
public interface DataBindingComponent {
}
