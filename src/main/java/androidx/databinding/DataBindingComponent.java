package androidx.databinding;

/**
 * The component type the binding classes receive. The app's binding adapters are all static, so
 * the component has no methods to supply.
 */
public interface DataBindingComponent {
}
