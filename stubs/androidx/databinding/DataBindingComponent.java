package androidx.databinding;

/**
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served):
 * the component that generated bindings may be handed. This app's bindings use none.
 */
public interface DataBindingComponent {
}
