/*
 * Stand-in for the maker's base library class
 * cn.jiujiudai.library.mvvmbase.component.config.ModuleLifecycleConfig (not published). Written
 * from its callers: the application runs the library modules' start-up hooks through it, then
 * lets go of them.
 */
package cn.jiujiudai.library.mvvmbase.component.config;

import android.app.Application;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

import java.util.ArrayList;
import java.util.List;

public class ModuleLifecycleConfig {

    /**
     * A library module's start-up hook.
     */
    interface ModuleInit {
        void onInit(Application application);
    }

    private static final ModuleLifecycleConfig INSTANCE = new ModuleLifecycleConfig();

    private final List<ModuleInit> modules = new ArrayList<>();

    private ModuleLifecycleConfig() {
    }

    public static ModuleLifecycleConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Runs each module's start-up hook once for this application: the user module binds the
     * stored sign-in to the application.
     */
    public synchronized void initModuleInApplication(Application application) {
        modules.clear();
        modules.add(UserInfoStatusConfig::init);
        for (ModuleInit module : modules) {
            module.onInit(application);
        }
    }

    /**
     * Lets go of the hooks registered by initModuleInApplication.
     */
    public synchronized void clearLifecycleObserver(Application application) {
        modules.clear();
    }
}
