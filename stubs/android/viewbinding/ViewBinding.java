// Stand-in for com.android.databinding:viewbinding (android.viewbinding.ViewBinding), which the
// data-binding runtime's ViewDataBinding implements; Maven Central does not serve that artifact.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
