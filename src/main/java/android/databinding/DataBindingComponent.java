package android.databinding;

/**
 * The app's binding component. No layout uses an instance binding adapter, so it declares no
 * getters; DataBindingUtil's default component stays null.
 */
public interface DataBindingComponent {
}
