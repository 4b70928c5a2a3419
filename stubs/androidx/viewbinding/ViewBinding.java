// Stand-in for androidx.viewbinding's ViewBinding (generated bindings implement it).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
