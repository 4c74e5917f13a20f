package androidx.databinding;

/**
 * The binding-adapter component interface the data-binding compiler writes; the app's layouts use no instance adapters.
 */
public interface DataBindingComponent {
}
