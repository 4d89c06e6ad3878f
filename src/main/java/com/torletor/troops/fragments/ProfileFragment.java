/*
 * Lets the user edit their profile, change the profile and cover images, and send everything to
 * the server. Fields start with values from the LocalConstant store. Image pickers return through
 * onActivityResult, and the decoded bitmap is stored as a Base64 JPEG in encodedImage or
 * encodedCoverImage. The isCoverImage flag, set when a picker opens, chooses which of the two
 * fields and which view receive the image. updateProfile posts the form. A plain update then
 * reloads the profile through getProfileData and finishes the activity. A changed mobile number
 * instead opens the OTP screen. The host activity must be a ContainerActivity, because progress
 * dialogs are shown through a cast to it.
 */
package com.torletor.troops.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.gallaryview.CameraActivity;
import com.torletor.troops.gallery_new.Gallery;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetProfileResponse;
import com.torletor.troops.webservices.entityResponse.GetUpdateProfileResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

    private CoordinatorLayout coordinatorLayout;
    private EditText userNameEdit, emailEdit, profileName, aboutMeEdit, addressEdit, mobileEdit, aadharNumEdit;
    private Button updateBtn, verifyPhoneBtn;
    private RelativeLayout profileNameLayout, aadharNumLayout;
    private TextView camProfile;
    private CircleImageView profileImage;
    /**
     * encodedImage stays null until a profile image is picked, and updateProfile then sends an
     * empty file name and data. copyPhoneNumber holds the number loaded in setDefaultValues so the
     * watcher can tell whether the user changed it.
     */
    private String encodedImage, encodedCoverImage, copyPhoneNumber;
    /**
     * Set to true before CameraActivity opens for the cover image, and to false before Gallery
     * opens for the profile image. setOrientationImages and getBase64ImageString read it to choose
     * the target field and view. Async decodes read it when they finish, so the value at that
     * moment decides where the result goes.
     */
    boolean isCoverImage;
    AlertDialog alertDialog;
    private Uri selectedImageURI;
    /**
     * selectimage holds bitmaps from request codes 1 and 2 and from decodeRoatedImage. imageBitmap
     * holds what decodeImage last decoded.
     */
    private Bitmap selectimage, imageBitmap;
    private byte imageByteArray[];
    private ImageView placeHolderView;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // initView must run first, because every later step uses the views it looks up.
        initView(view);
        setData();
        setAction();
        // Runs after setAction so the views already have their listeners. It sets the mobile text
        // before adding the watcher, so the first fill does not change which button is shown.
        setDefaultValues();

        return view;
    }

    private void initView(View view) {

        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        camProfile = view.findViewById(R.id.cam_profile);
        placeHolderView = view.findViewById(R.id.place_holder_view);
        profileImage = view.findViewById(R.id.profile_image);

        userNameEdit = view.findViewById(R.id.user_name_Edit);
        emailEdit = view.findViewById(R.id.email_Edit);
        profileNameLayout = view.findViewById(R.id.profile_name_layout);
        profileName = view.findViewById(R.id.profile_name);
        aboutMeEdit = view.findViewById(R.id.about_me_edit);
        addressEdit = view.findViewById(R.id.address_Edit);
        mobileEdit = view.findViewById(R.id.mobile_Edit);
        aadharNumLayout = view.findViewById(R.id.aadhar_num_layout);
        aadharNumEdit = view.findViewById(R.id.aadhar_num_edit);
        updateBtn = view.findViewById(R.id.update_btn);
        verifyPhoneBtn = view.findViewById(R.id.verify_phone_btn);

        // The email field is read-only, but the update button still checks that it is non-empty
        // and valid.
        emailEdit.setFocusable(false);
        emailEdit.setEnabled(false);
    }

    private void setData() {

    }

    private void setAction() {

        // Opens the gallery for one image with request code 1. The chosen path comes back in the
        // "result" string list.
        profileImage.setOnClickListener(v -> {
            isCoverImage = false;
            Intent intent = new Intent(getActivity(), Gallery.class);
            intent.putExtra("title", "GALLERY");
            intent.putExtra("mode", 2);
            intent.putExtra("maxSelection", 1);
            startActivityForResult(intent, 1);
        });

        updateBtn.setOnClickListener(v -> {
            // Checks run in order, and the first one that fails shows its message and stops the
            // update. For example, with a name, a valid email and mobile "98765", the length 5 is
            // under 10 and fails. Only a minimum length is checked, so 12 digits pass.
            if (userNameEdit.getText().toString().equalsIgnoreCase("")) {
                LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, "Enter your name");
                userNameEdit.setFocusable(true);
            } else if (emailEdit.getText().toString().equalsIgnoreCase("")) {
                LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, "Email id cannot be blank");
                emailEdit.setFocusable(true);
            } else if (!LocalConstant.getInstance(getActivity()).isValidEmail(emailEdit.getText().toString())) {
                LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, "Enter a valid email id");
            } else if (mobileEdit.getText().toString().equalsIgnoreCase("")) {
                LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, "Mobile number cannot be blank");
                mobileEdit.setFocusable(true);
            } else if (mobileEdit.getText().toString().length() < 10) {
                LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, "Please enter valid mobile number");
                mobileEdit.setFocusable(true);
            } else {
                updateProfile(false);
            }
        });

        verifyPhoneBtn.setOnClickListener(v -> {
            // This path checks only the mobile length, not the name or email, before sending the
            // update in mobile mode.
            if (mobileEdit.getText().toString().length() < 10) {
                LocalConstant.getInstance(getActivity()).showError(getActivity(), coordinatorLayout, "Please enter valid mobile number");
                mobileEdit.setFocusable(true);
            } else {
                updateProfile(true);
            }
        });

        // Opens CameraActivity for the cover image with request code 129. The result path comes
        // back in the "Obj" extra.
        placeHolderView.setOnClickListener(view -> {
            isCoverImage = true;
            Intent i = new Intent(getActivity(), CameraActivity.class);
            i.putExtra("Key", "Profile");
            startActivityForResult(i, 129);
        });
    }

    private void captureImage(String title) {

        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 1);
            } else if (items[item].equals("Choose from Gallery")) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }

    private void setDefaultValues() {
        // The stored image is loaded only if it is a non-empty http or https URL. Otherwise the
        // bundled placeholder drawable is shown.
        if (!LocalConstant.getInstance(getActivity()).getUserImage().equalsIgnoreCase("") &&
                (URLUtil.isHttpUrl(LocalConstant.getInstance(getActivity()).getUserImage()) ||
                        URLUtil.isHttpsUrl(LocalConstant.getInstance(getActivity()).getUserImage()))) {
            Glide.with(getActivity()).load(LocalConstant.getInstance(getActivity()).getUserImage()).
                    into(profileImage);
        } else {
            Glide.with(getActivity()).load(R.drawable.place_holder).into(profileImage);
        }
        userNameEdit.setText(LocalConstant.getInstance(getActivity()).getFirstName());
        mobileEdit.setText(LocalConstant.getInstance(getActivity()).getMobileNumber());
        // Keeps the stored number so the watcher can compare edits against it.
        copyPhoneNumber = LocalConstant.getInstance(getActivity()).getMobileNumber();
        aadharNumEdit.setText(LocalConstant.getInstance(getActivity()).getAadharCardNo());
        addressEdit.setText(LocalConstant.getInstance(getActivity()).getAddress());
        aboutMeEdit.setText(LocalConstant.getInstance(getActivity()).getAboutMe());
        profileName.setText(LocalConstant.getInstance(getActivity()).getDesignationName());
        emailEdit.setText(LocalConstant.getInstance(getActivity()).getEmailId());

        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text shows the verify button. Otherwise the update button shows only while
                // the text equals the stored number. For example, with "9876543210" stored, typing
                // "9876543211" shows verify, and going back to "9876543210" shows update again.
                if (charSequence.length() < 1) {
                    verifyPhoneBtn.setVisibility(View.VISIBLE);
                    updateBtn.setVisibility(View.GONE);
                } else {
                    if (mobileEdit.getText().toString().equalsIgnoreCase(copyPhoneNumber)) {
                        updateBtn.setVisibility(View.VISIBLE);
                        verifyPhoneBtn.setVisibility(View.GONE);
                    } else {
                        updateBtn.setVisibility(View.GONE);
                        verifyPhoneBtn.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //Captured picture Orientation setter
    private void setOrientationImages(String imagePath, Bitmap bitmap) {
        // Reads EXIF from imagePath. Only ROTATE_90, 180 and 270 rotate the image. Flips,
        // undefined and any other value are encoded as they are. A null bitmap changes nothing,
        // and any exception leaves both encoded strings as they were.
        try {
            Bitmap rotatedBitmap = null;
            //How to rotate img and set to profile image
            ExifInterface ei = new ExifInterface(imagePath);
            // Falls back to ORIENTATION_UNDEFINED when the file has no orientation tag, so the
            // bitmap is encoded unrotated.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (bitmap != null) {

                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    // LocalConstant.rotateImage returns the bitmap turned by the given degrees.
                    // That rotated copy is what gets encoded and shown.
                    rotatedBitmap = LocalConstant.getInstance(getActivity()).rotateImage(bitmap, 90);
                    if (isCoverImage) {
                        encodedCoverImage = getBase64ImageString(rotatedBitmap);
                    } else {
                        encodedImage = getBase64ImageString(rotatedBitmap);
                    }

                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotatedBitmap = LocalConstant.getInstance(getActivity()).rotateImage(bitmap, 180);
                    if (isCoverImage) {
                        encodedCoverImage = getBase64ImageString(rotatedBitmap);
                    } else {
                        encodedImage = getBase64ImageString(rotatedBitmap);
                    }

                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotatedBitmap = LocalConstant.getInstance(getActivity()).rotateImage(bitmap, 270);
                    if (isCoverImage) {
                        encodedCoverImage = getBase64ImageString(rotatedBitmap);
                    } else {
                        encodedImage = getBase64ImageString(rotatedBitmap);
                    }

                } else {
                    if (isCoverImage) {
                        encodedCoverImage = getBase64ImageString(bitmap);
                    } else {
                        encodedImage = getBase64ImageString(bitmap);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the URI given to the constructor, so the argument passed to execute is not read. The
     * result always goes to encodedImage, whatever isCoverImage holds, and no EXIF rotation is
     * applied.
     */
    class decodeImage extends AsyncTask<Uri, Void, Bitmap> {

        Uri imageUri = null;

        public decodeImage(Uri imageUri) {
            this.imageUri = imageUri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Uri... uris) {
            try {
                InputStream inputStream = getActivity().getContentResolver().openInputStream(imageUri);
                imageBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // On an exception the method returns whatever imageBitmap already held, or null if
                // nothing was decoded before.
                return imageBitmap;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageBitmap;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            try {
                // getBase64ImageString also puts the scaled bitmap into the view chosen by
                // isCoverImage. A null bitmap throws here, leaving encodedImage unchanged.
                encodedImage = getBase64ImageString(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the image behind imageUri off the main thread. It then passes the bitmap and
     * imagePath to setOrientationImages on the main thread, where the EXIF rotation is applied and
     * the result goes where isCoverImage points.
     */
    class decodeRoatedImage extends AsyncTask<Uri, String, Bitmap> {

        Uri imageUri = null;
        /**
         * A file path read by ExifInterface to find the orientation. imageUri is used only to read
         * the pixels.
         */
        String imagePath;

        public decodeRoatedImage(String imagePath, Uri imageUri) {
            this.imageUri = imageUri;
            this.imagePath = imagePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Uri... uris) {
            try {
                InputStream inputStream = getActivity().getContentResolver().openInputStream(imageUri);
                // The decoded bitmap is also kept in the shared selectimage field. On
                // FileNotFoundException the method returns that field's previous value.
                selectimage = BitmapFactory.decodeStream(inputStream);
                return selectimage;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return selectimage;

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Runs on the main thread because getBase64ImageString updates an ImageView.
            setOrientationImages(imagePath, bitmap);
        }
    }

    // Scales large images down, shows them and returns them as a Base64 JPEG
    public String getBase64ImageString(Bitmap selectedImage) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap scaledBitmap;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height;
        // Tall, wide images shrink by different factors on each axis. For example, 1500×2400
        // becomes 1071×1600, since 1500/1.4 and 2400/1.5 are truncated to int.
        if (selectedImage.getHeight() > 1900 && selectedImage.getWidth() > 1000) {
            width = (int) (selectedImage.getWidth() / 1.4);
            height = (int) (selectedImage.getHeight() / 1.5);
            scaledBitmap = Bitmap.createScaledBitmap(selectedImage,
                    width, height, false);
        } else if (selectedImage.getHeight() > 1200 && selectedImage.getWidth() > 800) {
            // At most 1400 tall, keeping the image's proportions.
            height = Math.min(selectedImage.getHeight(), 1400);
            scaledBitmap = Bitmap.createScaledBitmap(selectedImage,
                    selectedImage.getWidth() * height / selectedImage.getHeight(), height, false);
        } else {
            scaledBitmap = selectedImage;
        }
        // JPEG quality 60 is used for the uploaded bytes. The view instead gets the uncompressed
        // scaled bitmap.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        if (isCoverImage) {
            placeHolderView.setImageBitmap(scaledBitmap);
        } else {
            profileImage.setImageBitmap(scaledBitmap);
        }
        // Base64.DEFAULT inserts line breaks into the encoded string.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * On a true result, it saves the server's image, about-me, address and phone. Email, name,
     * Aadhar number and designation are saved from the fields on screen. It then refills the views
     * and finishes the host activity. A failure or a false result changes nothing.
     */
    private void getProfileData() {
        WebServiceRequests.getInstance().getProfile(getActivity(), new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                // The call can finish after the fragment is detached. getActivity would then be
                // null, so the callback stops here.
                if (!isAdded()) return;
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        LocalConstant.getInstance(getActivity()).setEmailId(emailEdit.getText().toString());
                        LocalConstant.getInstance(getActivity()).setFirstName(userNameEdit.getText().toString());
                        LocalConstant.getInstance(getActivity()).setUserImage(response.body().getData().getUserImage());
                        LocalConstant.getInstance(getActivity()).setAboutMe(response.body().getData().getAboutMe());
                        LocalConstant.getInstance(getActivity()).setAadharCardNo(aadharNumEdit.getText().toString());
                        LocalConstant.getInstance(getActivity()).setAddress(response.body().getData().getAddress());
                        LocalConstant.getInstance(getActivity()).setMobileNumber(response.body().getData().getPhone());
                        LocalConstant.getInstance(getActivity()).setDesignationName(profileName.getText().toString());
                        // setDefaultValues runs again, so it also adds one more mobile watcher
                        // each time this path is taken.
                        setDefaultValues();
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
            }
        });
    }

    private void updateProfile(boolean isMobile) {
        ((ContainerActivity) getActivity()).showProgressDialog();
        // The image file name is sent only when encodedImage is set, built as the current millis
        // followed by "1.jpg". For example, 12345 ms gives "123451.jpg". encodedCoverImage is
        // passed as it stands and may be null.
        WebServiceRequests.getInstance().updateProfile(getActivity(), userNameEdit.getText().toString(),
                "", emailEdit.getText().toString(),
                mobileEdit.getText().toString(), aadharNumEdit.getText().toString(),
                "", encodedImage == null ? "" : System.currentTimeMillis() + "1.jpg",
                encodedImage == null ? "" : encodedImage, profileName.getText().toString(),
                addressEdit.getText().toString(), aboutMeEdit.getText().toString(),
                encodedCoverImage, new Callback<GetUpdateProfileResponse>() {
                    @Override
                    public void onResponse(Call<GetUpdateProfileResponse> call, Response<GetUpdateProfileResponse> response) {
                        // Stops here if the fragment is detached, before touching the activity or
                        // views.
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                        if (response.body() != null && response.isSuccessful()) {
                            // The mobile path opens the OTP screen when the result is true. A
                            // false result shows its error details on either path.
                            if (isMobile && response.body().isResult()) {
                                Intent intent = new Intent(getActivity(), ContainerActivity.class);
                                // Opens a new ContainerActivity on the OTP screen, passing the
                                // phone and email it needs for verification.
                                intent.putExtra("Key", LocalConstant.getInstance(getActivity()).OTPVerify);
                                intent.putExtra("Phone", mobileEdit.getText().toString());
                                intent.putExtra("EmailID", emailEdit.getText().toString());
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            } else {
                                if (response.body().isResult()) {
                                    // A successful plain update reloads the profile, which saves
                                    // the values and closes this screen.
                                    getProfileData();
                                } else {
                                    Toast.makeText(getActivity(), response.body().getErrorDetail().getErrorDetails(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUpdateProfileResponse> call, Throwable t) {
                        // A network failure only hides the progress dialog. No message is shown.
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. For code 1, the path from the "result" list is decoded off
        // the main thread. For code 2, the content URI is decoded on the main thread, and its
        // string form is passed to setOrientationImages. For code 129, CameraActivity's "Obj"
        // path is decoded off the main thread into the cover image.
        if (resultCode == Activity.RESULT_OK) {
            // The "result" list comes from the Gallery activity launched with code 1.
            if (requestCode == 1 && data != null) {
                try {

                    ArrayList<String> imagesPathList = data.getStringArrayListExtra("result");
                    // Only the first path is used, matching the maxSelection of 1 sent with the
                    // request.
                    String imagePath = imagesPathList.get(0);
                    selectedImageURI = Uri.fromFile(new File(imagePath));
                    decodeImage decodeTask = new decodeImage(selectedImageURI);
                    decodeTask.execute(selectedImageURI);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (requestCode == 1) {
                selectimage = (Bitmap) data.getExtras().get("data");
                if (selectimage != null) {
                    setOrientationImages(data.getExtras().get("data").toString(), selectimage);
                }
            } else if (requestCode == 2) {
                Uri selectUri = data.getData();
                try {
                    InputStream inputStream = getActivity().getContentResolver().openInputStream(selectUri);
                    selectimage = BitmapFactory.decodeStream(inputStream);
                    setOrientationImages(selectUri.toString(), selectimage);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 129 && data != null) {
                // The same "Obj" path serves as the EXIF source and, turned into a file URI, as
                // the pixel source.
                new decodeRoatedImage(data.getStringExtra("Obj"), Uri.fromFile(new File(data.getStringExtra("Obj")))).execute();
            }
        }
    }
}
