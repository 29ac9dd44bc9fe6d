/*
 * Stand-in for the maker's base library's view-model base in cn.jiujiudai.library.mvvmbase.base
 * (not published). Written from its callers: BaseActivity creates its view model through the
 * lifecycle library's AndroidViewModel factory, so a view model takes the Application.
 */
package cn.jiujiudai.library.mvvmbase.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
