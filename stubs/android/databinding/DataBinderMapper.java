package android.databinding;

/**
 * Stand-in for the class that the data-binding compiler, which this build doesn't run, generates
 * for an app: ViewDataBinding reads the app's minimum SDK level from it. This app has no binding
 * layouts, so it maps none.
 */
class DataBinderMapper {
    public static int TARGET_MIN_SDK = 16;
}
