package android.databinding;

/**
 * Stand-in for the class that the data-binding compiler, which this build doesn't run, generates
 * for an app: ViewDataBinding takes one in its constructor. This app has no binding adapters, so
 * it has no members.
 */
public interface DataBindingComponent {
}
