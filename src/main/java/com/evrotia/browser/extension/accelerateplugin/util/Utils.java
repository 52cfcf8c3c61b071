/*
 * Stateless static helpers: screen size and dp-to-pixel conversion, turning a URL into a
 * host-based PDF file name or adding a missing scheme, checking external storage, drawing a region
 * of a view into a bitmap, and asking the media scanner to index a file.
 */
package com.evrotia.browser.extension.accelerateplugin.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.evrotia.browser.addon.util.Logger;

import java.io.File;

public class Utils {
    public static int getScreenWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    public static int getScreenHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 121 dip at density 2.75 gives
     * 332.75 + 0.5 = 333.25, which becomes 333.
     */
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    public static String getNameByUrl(String url) {
        url = url.replace("http://", "").replace("https://", "");
        if (url.contains("/")) {
            int index = url.indexOf("/");
            url = url.substring(0, index);
        }
        url = url.replace(".", "-");
        return url + ".pdf";
    }
    public static String getCorrectUrl(String url) {
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        return url;
    }
    public static boolean isSDCardExist() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * ARGB_4444 uses two bytes per pixel, half of ARGB_8888.
     */
    public static final Bitmap createBitmap(View view, int width, int height, int left, int top) {
        Bitmap bmp = null;
        if (view != null) {
            try {
                try {
                    bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                } catch (OutOfMemoryError e) {
                    // retry at half size
                    try {
                        bmp = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.ARGB_4444);
                    } catch (OutOfMemoryError e1) {
                        Logger.logWarn("tab", "create bitmap out of memory");
                    }
                } catch (Exception e) {
                    Logger.logWarn("tab", "create bitmap exception");
                }
                // bmp is still null when both allocations failed, and null is then returned
                // without drawing.
                if (bmp != null) {
                    bmp.eraseColor(Color.WHITE);
                    Canvas canvas = new Canvas(bmp);
                    // Adding the view's scroll offset to left and top and translating by the
                    // negative brings the requested region to the bitmap origin. With scrollY 300
                    // and top 20, drawing shifts up by 320 pixels.
                    int X = view.getScrollX() + left;
                    int Y = view.getScrollY() + top;
                    canvas.translate(-X, -Y);
                    canvas.scale(1, 1, X, Y);
                    view.draw(canvas);
                }
            } catch (Exception e) {
                Logger.logError("AAAB", "2.1.1，创建截图出现异常：" + e);
            }
        }
        return bmp;
    }
    
    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI built from the given path, so the
     * media store indexes that file.
     */
    public static void scanPhoto(Context ctx, String imgFileName) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(imgFileName);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        ctx.sendBroadcast(mediaScanIntent);
    }
}
