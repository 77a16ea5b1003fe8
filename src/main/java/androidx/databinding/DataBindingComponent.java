package androidx.databinding;

/**
 * The binding component interface, as the data-binding compiler writes it into the app. No binding
 * adapters of the app need instances, so it declares nothing.
 */
public interface DataBindingComponent {
}
