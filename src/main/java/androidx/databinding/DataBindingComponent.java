package androidx.databinding;

/**
 * The runtime names this interface but leaves it to the app. The app's bindings use no binding
 * adapter that needs an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
