/*
 * A two-item AwtDialog with no buttons. Tapping an item starts the gallery or camera intent on the
 * hosting activity, using the request code given to show, so the result arrives in that activity's
 * onActivityResult and not in this fragment. The camera branch first stores its target uri in a
 * static field, which the activity reads back once the camera result comes in.
 */
package com.alnora.view.dialog;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alnora.R;
import com.alnora.util.ImageFiles;

/**
 * Offers the gallery or the camera as the source of a photo. The activity hears the gallery's
 * result, with the picked image's uri, under one request code, and the camera's under the other;
 * the camera writes to getCameraOutputUri().
 */
public final class SetPhotoDialog extends AwtDialog implements DialogInterface.OnClickListener {

    /**
     * Static so that it outlives the fragment; each camera tap overwrites it with the same
     * camera.jpg path from ImageFiles, so only one shot is kept at a time.
     */
    private static Uri cameraOutputUri;

    private int galleryRequest, cameraRequest;

    public static void show(FragmentManager manager, String tag, String title, int galleryRequest, int cameraRequest) {
        SetPhotoDialog dialog = new SetPhotoDialog();
        dialog.galleryRequest = galleryRequest;
        dialog.cameraRequest = cameraRequest;
        AwtDialog.show(tag, dialog, manager, title, null);
    }

    /**
     * Where the last camera shot offered by this dialog is written.
     */
    public static Uri getCameraOutputUri() {
        return cameraOutputUri;
    }

    @Override
    protected boolean hasButtons() {
        return false;
    }

    @Override
    protected String[] getItems() {
        // The order matters: onClick treats index 0 as the gallery and any other index as the
        // camera.
        return new String[] { getString(R.string.photo_gallery), getString(R.string.photo_camera) };
    }

    @Override
    protected DialogInterface.OnClickListener getItemClickListener() {
        return this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            getActivity().startActivityForResult(intent, galleryRequest);
        } else {
            cameraOutputUri = Uri.fromFile(ImageFiles.getFile(getActivity(), "camera.jpg"));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
            getActivity().startActivityForResult(intent, cameraRequest);
        }
    }

}
