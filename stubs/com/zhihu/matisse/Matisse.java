/*
 * Stand-in for Matisse's com.zhihu.matisse.Matisse (not served here). Instead of Matisse's own
 * gallery it starts the system's picker (ACTION_GET_CONTENT, or ACTION_PICK where nothing handles
 * that) and reads the picked images back from its result: Matisse.from(activity)
 * .choose(MimeType.ofImage()).maxSelectable(n).forResult(requestCode), then in onActivityResult
 * Matisse.obtainPathResult(data), which gives the picked images' file paths.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** The application, kept to read the picked images back (the result brings no context). */
    private static Context sAppContext;
    /** How many images the last selection takes at most. */
    private static int sMaxSelectable = 1;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
        sAppContext = activity.getApplicationContext();
    }

    /**
     * Starts a selection whose result goes to the activity.
     */
    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * Which types may be picked.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /**
     * The file paths of the images picked, in the order picked (at most the selection's maximum).
     * A picked image that can't be read is left out.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (paths.size() >= sMaxSelectable) {
                break;
            }
            String path = sAppContext != null
                    ? PathUtils.getPath(sAppContext, uri)
                    : ("file".equals(uri.getScheme()) ? uri.getPath() : null);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    static void setMaxSelectable(int maxSelectable) {
        sMaxSelectable = Math.max(1, maxSelectable);
    }
}
