package androidx.databinding;

/**
 * The binding component the data-binding compiler generates; the library's layouts use no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
