/*
 * Stand-in for the maker's third-party module class cn.jiujiudai.thirdlib.utils.UmShareUtils
 * (not published). Written from its callers: a share of a title, a description and a link. The
 * Umeng share board talks to remote services, so this stand-in sends nothing itself: it hands the
 * text to the system's share sheet.
 */
package cn.jiujiudai.thirdlib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import cn.jiujiudai.library.mvvmbase.utils.LogUtils;

public class UmShareUtils {

    private final Builder builder;

    private UmShareUtils(Builder builder) {
        this.builder = builder;
    }

    /**
     * The platforms offered by default.
     */
    public static String[] defaultPlatforms() {
        return new String[]{"WEIXIN", "WEIXIN_CIRCLE", "QQ", "QZONE"};
    }

    /**
     * Opens the system's share sheet with the title as subject and the title, description and link
     * as text.
     */
    public void share() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{builder.title, builder.description, builder.url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, builder.title == null ? "" : builder.title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            builder.activity.startActivity(Intent.createChooser(send, builder.title));
        } catch (ActivityNotFoundException e) {
            LogUtils.error("No share sheet: " + e.getMessage());
        }
    }

    public static class Builder {
        private final Activity activity;
        private String[] platforms = defaultPlatforms();
        private String title;
        private int thumb;
        private String description;
        private String url;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPlatforms(String[] platforms) {
            this.platforms = platforms;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setThumb(int drawableRes) {
            this.thumb = drawableRes;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public UmShareUtils build() {
            return new UmShareUtils(this);
        }
    }
}
