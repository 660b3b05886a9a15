/*
 * Static bitmap helpers built on BitmapFactory and system intents; share chains fromView, PNG
 * compression and FileUtils.write before opening the send chooser.
 */
package com.alnora.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class BitmapDecoder {

    /**
     * Null for a null path or a file that can't be decoded.
     */
    public static Bitmap decode(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * Null for bytes that aren't an image.
     */
    public static Bitmap decode(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Draws the view at its current size; it must have been laid out.
     */
    public static Bitmap fromView(View view) {
        // ARGB_8888 keeps transparency at 4 bytes a pixel; a view not yet laid out has width 0,
        // and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the view as a PNG, offers it with the text to any app that shares, and returns the
     * file so the caller can delete it later.
     */
    public static File share(Activity activity, View view, String text) {
        File file = ImageFiles.getFile(activity, "share.png");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        fromView(view).compress(Bitmap.CompressFormat.PNG, 100, out);
        FileUtils.write(file, out.toByteArray());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The image goes as a stream extra next to the text, so the receiving app gets both.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        activity.startActivity(Intent.createChooser(intent, null));
        return file;
    }

    /**
     * Lets the user crop source; the crop is written to output and the activity hears requestCode.
     */
    public static void startCrop(Activity activity, Uri source, Uri output, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // With return-data false, the cropped image is not put in the result intent; it is written
        // to output instead.
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, requestCode);
    }

}
