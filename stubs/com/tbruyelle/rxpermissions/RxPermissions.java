/*
 * Stand-in for RxPermissions' com.tbruyelle.rxpermissions.RxPermissions (RxJava 1 line, not served
 * here). Written from its callers (the screens' requestEach, the maker library's
 * RxPermissionUtils' request): permissions already granted are answered at once; the others are
 * asked of the system (through a headless fragment, which receives the system's answer) and
 * emitted as the user answers.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.AsyncSubject;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks for the permissions; emits true once all of them are granted, false otherwise.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions)
                .toList()
                .map(results -> {
                    for (Permission permission : results) {
                        if (!permission.granted) {
                            return false;
                        }
                    }
                    return true;
                });
    }

    /**
     * Asks for the permissions; emits one Permission per permission, in the order given.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // Asked when subscribed, on the main thread (the fragment lives there).
        Observable<Permission> request = Observable.defer(() -> requestNow(permissions));
        return Looper.myLooper() == Looper.getMainLooper()
                ? request
                : request.subscribeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Permission> requestNow(String[] permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        RequesterFragment requester = null;
        for (String name : permissions) {
            if (isGranted(name)) {
                results.add(Observable.just(new Permission(true, false)));
                continue;
            }
            if (requester == null) {
                requester = requester();
            }
            AsyncSubject<Permission> subject = requester.pending.get(name);
            if (subject == null) {
                subject = AsyncSubject.create();
                requester.pending.put(name, subject);
                toAsk.add(name);
            }
            // An AsyncSubject keeps the answer for a subscriber that comes after it.
            results.add(subject);
        }
        if (!toAsk.isEmpty()) {
            requester.ask(toAsk.toArray(new String[0]));
        }
        return Observable.concat(Observable.from(results));
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The headless fragment of the activity that asks the system and gets its answer (the app's
     * screens are all FragmentActivities).
     */
    private RequesterFragment requester() {
        android.support.v4.app.FragmentManager manager =
                ((FragmentActivity) activity).getSupportFragmentManager();
        RequesterFragment fragment = (RequesterFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequesterFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Asks the system through a support fragment, which hands it the system's answer.
     */
    public static class RequesterFragment extends Fragment {

        /**
         * The permissions asked and not answered yet, by name.
         */
        private final Map<String, AsyncSubject<Permission>> pending = new HashMap<>();
        private final Map<Integer, String[]> asked = new HashMap<>();
        private int nextRequestCode = 1;

        void ask(String[] permissions) {
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 0xff + 1;
            asked.put(requestCode, permissions);
            requestPermissions(permissions, requestCode);
        }

        /**
         * Emits the system's answers to the subjects waiting for them.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                AsyncSubject<Permission> subject = pending.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onCompleted();
            }
            // An interrupted request comes back empty: what was asked counts as denied.
            String[] names = asked.remove(requestCode);
            if (names != null) {
                for (String name : names) {
                    AsyncSubject<Permission> subject = pending.remove(name);
                    if (subject != null) {
                        subject.onNext(new Permission(false, shouldShowRequestPermissionRationale(name)));
                        subject.onCompleted();
                    }
                }
            }
        }
    }
}
