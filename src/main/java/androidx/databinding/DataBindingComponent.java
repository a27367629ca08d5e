package androidx.databinding;

/**
 * The data binding compiler writes this interface for each app; this app binds no adapters that
 * need an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
