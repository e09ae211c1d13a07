package android.databinding;

/**
 * The component that the data-binding compiler generates to hold instance binding adapters. All of
 * this app's binding adapters are static, so it has no members.
 */
public interface DataBindingComponent {
}
