/*
 * Callback interface with two no-argument hooks: photo selection and camera.
 */
package com.galrivan.DangTrangLogistics.view.photosDialog;

public interface SelectPhotoCallBack {

    void onSelectPhoto();

    void onCamera();

}
