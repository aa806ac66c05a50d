// Stands in for the app framework's image loader: shows the default picture at once, then the picture
// fetched from the URL.
package com.jh.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.exception.JHException;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
    public static void load(Context context, final ImageView view, final String url, int defaultResId) {
        view.setImageResource(defaultResId);
        view.setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ConcurrenceExcutor.getInstance().addTask(new BaseTask() {
            private Bitmap bitmap;

            @Override
            public void doTask() throws JHException {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (java.io.IOException e) {
                    throw new JHException(e.toString());
                }
            }

            @Override
            public void success() {
                // The view may have been bound to another picture meanwhile.
                if (bitmap != null && url.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }
}
