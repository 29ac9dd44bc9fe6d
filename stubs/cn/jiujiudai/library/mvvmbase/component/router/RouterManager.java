/*
 * Stand-in for the maker's base library class
 * cn.jiujiudai.library.mvvmbase.component.router.RouterManager (not published). Written from its
 * callers: build(path) gives a postcard that takes extras and opens the activity registered under
 * the ARouter @Route path. Only this app's activities (those of its manifest) are known; a route
 * of a module outside this project opens nothing, except the sign-in route /login/PagerLogin,
 * whose stand-in signs in through the server (UserInfoStatusConfig).
 */
package cn.jiujiudai.library.mvvmbase.component.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiujiudai.library.mvvmbase.base.BaseApplication;
import cn.jiujiudai.library.mvvmbase.config.AppManager;
import cn.jiujiudai.library.mvvmbase.utils.LogUtils;
import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class RouterManager {

    /**
     * The sign-in screen of the user module (not in this project).
     */
    public static final String PATH_LOGIN = "/login/PagerLogin";

    /**
     * System property giving the phone number the sign-in stand-in signs in.
     */
    public static final String PHONE_PROPERTY = "namecard.phone";

    public static final String DEFAULT_PHONE = "13800000000";

    private static final String ROUTE_DESCRIPTOR =
            "L" + Route.class.getName().replace('.', '/') + ";";

    private static final RouterManager INSTANCE = new RouterManager();

    /**
     * Route path to activity class name, read once from the app's manifest activities.
     */
    private Map<String, String> routes;

    private RouterManager() {
    }

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * Same as {@link #build(String)}; the flag changes nothing here.
     */
    public Postcard build(String path, boolean flag) {
        return new Postcard(path);
    }

    /**
     * A route with its extras, ready to open.
     */
    public static class Postcard {
        private final String path;
        private final Bundle extras = new Bundle();

        Postcard(String path) {
            this.path = path;
        }

        public Postcard withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        /**
         * Opens the route from the current activity (or the application).
         */
        public void navigation() {
            Context context = AppManager.currentActivity();
            navigation(context != null ? context : BaseApplication.getAppContext());
        }

        public void navigation(Context context) {
            INSTANCE.open(context, this);
        }
    }

    private void open(Context context, Postcard postcard) {
        if (PATH_LOGIN.equals(postcard.path)) {
            signIn(postcard.extras);
            return;
        }
        String className = routes(context).get(postcard.path);
        if (className == null) {
            LogUtils.log("No screen in this app for route " + postcard.path);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        intent.putExtras(postcard.extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The sign-in stand-in: signs in the phone of the setting namecard.phone (else the "phone"
     * extra, else the default number) through the server.
     */
    private void signIn(Bundle extras) {
        String phone = System.getProperty(PHONE_PROPERTY);
        if (TextUtils.isEmpty(phone)) {
            phone = extras.getString("phone");
        }
        if (TextUtils.isEmpty(phone)) {
            phone = DEFAULT_PHONE;
        }
        UserInfoStatusConfig.signIn(phone.trim());
    }

    private synchronized Map<String, String> routes(Context context) {
        if (routes == null) {
            Map<String, String> table = new HashMap<>();
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        String path = routePath(context.getClassLoader(), activity.name);
                        if (path != null) {
                            table.put(path, activity.name);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.error("Cannot read the app's activities: " + e.getMessage());
            }
            routes = table;
        }
        return routes;
    }

    /**
     * The @Route path of the class, or null. @Route is kept in the class file only (not at run
     * time), so the class file's annotations are read.
     */
    private static String routePath(ClassLoader loader, String className) {
        String resource = className.replace('.', '/') + ".class";
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in != null) {
                return ClassFileRoute.read(new DataInputStream(in));
            }
        } catch (IOException | RuntimeException e) {
            LogUtils.error("Cannot read " + resource + ": " + e);
        }
        try {
            Route route = Class.forName(className, false, loader).getAnnotation(Route.class);
            return route != null ? route.path() : null;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /**
     * Reads the path element of the @Route annotation from a class file.
     */
    private static final class ClassFileRoute {

        static String read(DataInputStream in) throws IOException {
            if (in.readInt() != 0xCAFEBABE) {
                return null;
            }
            in.readUnsignedShort();
            in.readUnsignedShort();
            int count = in.readUnsignedShort();
            String[] utf8 = new String[count];
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    case 1:
                        utf8[i] = in.readUTF();
                        break;
                    case 3:
                    case 4:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 17:
                    case 18:
                        in.skipBytes(4);
                        break;
                    case 5:
                    case 6:
                        in.skipBytes(8);
                        i++;
                        break;
                    case 7:
                    case 8:
                    case 16:
                    case 19:
                    case 20:
                        in.skipBytes(2);
                        break;
                    case 15:
                        in.skipBytes(3);
                        break;
                    default:
                        throw new IOException("Unknown constant pool tag " + tag);
                }
            }
            in.skipBytes(6);
            in.skipBytes(2 * in.readUnsignedShort());
            skipMembers(in);
            skipMembers(in);
            int attributes = in.readUnsignedShort();
            for (int i = 0; i < attributes; i++) {
                String name = utf8[in.readUnsignedShort()];
                int length = in.readInt();
                if ("RuntimeInvisibleAnnotations".equals(name) || "RuntimeVisibleAnnotations".equals(name)) {
                    int annotations = in.readUnsignedShort();
                    for (int a = 0; a < annotations; a++) {
                        String path = annotation(in, utf8, true);
                        if (path != null) {
                            return path;
                        }
                    }
                } else {
                    in.skipBytes(length);
                }
            }
            return null;
        }

        private static void skipMembers(DataInputStream in) throws IOException {
            int members = in.readUnsignedShort();
            for (int m = 0; m < members; m++) {
                in.skipBytes(6);
                int attributes = in.readUnsignedShort();
                for (int a = 0; a < attributes; a++) {
                    in.skipBytes(2);
                    in.skipBytes(in.readInt());
                }
            }
        }

        /**
         * Reads one annotation; returns its path when it is a top-level @Route.
         */
        private static String annotation(DataInputStream in, String[] utf8, boolean topLevel)
                throws IOException {
            String type = utf8[in.readUnsignedShort()];
            boolean route = topLevel && ROUTE_DESCRIPTOR.equals(type);
            String path = null;
            int pairs = in.readUnsignedShort();
            for (int p = 0; p < pairs; p++) {
                String element = utf8[in.readUnsignedShort()];
                String value = elementValue(in, utf8);
                if (route && "path".equals(element)) {
                    path = value;
                }
            }
            return path;
        }

        /**
         * Reads one element value; returns it when it is a string constant.
         */
        private static String elementValue(DataInputStream in, String[] utf8) throws IOException {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 's':
                    return utf8[in.readUnsignedShort()];
                case 'B':
                case 'C':
                case 'D':
                case 'F':
                case 'I':
                case 'J':
                case 'S':
                case 'Z':
                case 'c':
                    in.skipBytes(2);
                    return null;
                case 'e':
                    in.skipBytes(4);
                    return null;
                case '@':
                    annotation(in, utf8, false);
                    return null;
                case '[':
                    int values = in.readUnsignedShort();
                    for (int v = 0; v < values; v++) {
                        elementValue(in, utf8);
                    }
                    return null;
                default:
                    throw new IOException("Unknown element value tag " + (char) tag);
            }
        }
    }
}
