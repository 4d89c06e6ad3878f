/*
 * Lets the user create a group or edit an existing one. With both "EditGroup" and "groupDetail"
 * arguments it fills the form from the group's JSON, and the next button sends an update;
 * otherwise the button passes the name, description and chosen state on to InviteFriendActivity.
 * onCreateView binds the views and runs setAction to read the arguments and attach listeners, then
 * getConstituency loads the states into the spinner, whose listener keeps the selectedState and
 * selectedConstituency fields current. The add-photo button opens Gallery with request code 1.
 * onActivityResult then decodes the returned file on a background thread with decodeImage, and its
 * onPostExecute scales, compresses and Base64-encodes the bitmap into encodedImage, shows it and
 * stores it through setTempGallaryUri.
 */
package com.torletor.troops.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.activities.InviteFriendActivity;
import com.torletor.troops.adapter.AdapterCreateGroupNew;
import com.torletor.troops.gallery_new.Gallery;
import com.torletor.troops.models.UpdateGroupResponse;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetConstituencyResponse;
import com.torletor.troops.webservices.entityResponse.GetGroupDetailResponse;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateGroupFragment extends Fragment {

    private ImageView profileImage;

    private TextView addPhoto;

    private TextInputLayout groupNameLayout;

    private TextInputEditText groupName;

    private EditText descriptionText;

    private Button next;


    private CoordinatorLayout coordinatorLayout;

    private Spinner selectStateName;


    /**
     * Set only by getConstituency. The spinner listener indexes into it, so it must be assigned
     * before the adapter is attached, which getConstituency does.
     */
    private List<GetConstituencyResponse.DataBean> statesListData;


    /**
     * Spinner index, id and name of the chosen state. The id starts at 0 and the name at null
     * until the list loads or the spinner reports a selection.
     */
    int selectedStatePosition;

    String selectedConstituencyName;

    int selectedConstituencyId;


    private Bitmap imageBitmap, rotatedBitmap;

    private Uri selectedImageURI;

    /**
     * Base64 JPEG of the picked photo. It stays "" until a pick is decoded, and updateGroup sends
     * it as the image.
     */
    private String encodedImage = "";
    /**
     * A Boolean object rather than a boolean, left null when the edit arguments are absent, which
     * is why getConstituency checks for null before unboxing it.
     */
    Boolean IsEditGroup;

    /**
     * Parsed from the "groupDetail" argument. Its groupId goes to updateGroup and its stateId
     * picks the initial spinner position.
     */
    GetGroupDetailResponse.DataBean groupDetail;


    /**
     * The callback fills the spinner and sets the default state id. It reads IsEditGroup and
     * groupDetail, so setAction must have run first.
     */
    private void getConstituency() {

        WebServiceRequests.getInstance().getConstituencyList(getActivity(), new Callback<GetConstituencyResponse>() {
            @Override
            public void onResponse(Call<GetConstituencyResponse> call, Response<GetConstituencyResponse> response) {
                // Any exception while handling the body is only logged, and the spinner keeps
                // whatever state it reached.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().isResult()) {
                            statesListData = response.body().getData();

                            setSpinnerAdapter();

                            // An empty list leaves selectedConstituencyId at its previous value, 0
                            // on the first load.
                            if (statesListData.size() >= 1) {
                                selectedConstituencyId = statesListData.get(0).getConstituencyId();
                            }
                            // In edit mode the spinner starts on the group's own state, which
                            // is sent unless the user picks another.
                            if (IsEditGroup != null && IsEditGroup) {
                                for (int i = 0; i < statesListData.size(); i++) {
                                    // The loop has no break, so if several entries share the
                                    // group's stateId the last one is selected. With no match, the
                                    // first entry's id set above stays.
                                    if (statesListData.get(i).getConstituencyId() == groupDetail.getStateId()) {
                                        selectStateName.setSelection(i);
                                        selectedConstituencyId = groupDetail.getStateId();
                                    }
                                }
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A network failure leaves the spinner without an adapter and the selection fields at
            // their defaults.
            @Override
            public void onFailure(Call<GetConstituencyResponse> call, Throwable t) {

            }
        });
    }

    private void initView(View rootView) {
        profileImage = rootView.findViewById(R.id.profile_image);
        addPhoto = rootView.findViewById(R.id.add_photo);
        groupNameLayout = rootView.findViewById(R.id.group_name_layout);
        groupName = rootView.findViewById(R.id.group_name);
        descriptionText = rootView.findViewById(R.id.description_text);
        next = rootView.findViewById(R.id.next);
        selectStateName = rootView.findViewById(R.id.select_state_name);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
    }


    private void setAction() {
        // Edit mode needs both arguments; with either one missing the screen treats the group as
        // new.
        if (getArguments().get("EditGroup") != null && getArguments().get("groupDetail") != null) {
            IsEditGroup = (Boolean) getArguments().get("EditGroup");
            // The detail arrives as a JSON string and Gson parses it into the detail type.
            groupDetail = new Gson().fromJson((String.valueOf(getArguments().get("groupDetail"))),
                    GetGroupDetailResponse.DataBean.class);
            if (IsEditGroup) {
                // The cover is loaded only for a non-empty URL. A later photo pick replaces it
                // through getBase64ImageString.
                if (groupDetail.getCoverImage() != null && !groupDetail.getCoverImage().equals("")) {
                    Picasso.with(getActivity()).load(groupDetail.getCoverImage()).into(profileImage);
                }
                groupName.setText(groupDetail.getGroupName());
                descriptionText.setText(groupDetail.getGroupDescription());
            }
        } else {
            // A new group sends only the photo picked for it (InviteFriendActivity reads this).
            LocalConstant.getInstance(getContext()).setTempGallaryUri("");
        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same argument test as above. If EditGroup is present but false, neither branch
                // acts on the click.
                if (getArguments().get("EditGroup") != null && getArguments().get("groupDetail") != null){
                    if (IsEditGroup) {
                        updateGroup();
                    }
                }else {

                    // Only the name is required. The test compares against the empty string, so a
                    // name made only of spaces passes, and the description may be empty.
                    if (groupNameLayout.getEditText().getText().toString().equalsIgnoreCase("")) {
                        LocalConstant.getInstance(getContext()).showError(getActivity(), coordinatorLayout, "Please enter group name");

                    } else {
                        Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
                        intent.putExtra("groupName", groupNameLayout.getEditText().getText().toString());
                        intent.putExtra("groupDesc", descriptionText.getText().toString());
                        // The state extras carry whatever the spinner last reported; stateName is
                        // null if no selection was reported.
                        intent.putExtra("statePosition", selectedStatePosition);
                        intent.putExtra("stateId", selectedConstituencyId);
                        intent.putExtra("stateName", selectedConstituencyName);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        ((ContainerActivity) getActivity()).getSupportFragmentManager().beginTransaction().remove(new CreateGroupFragment()).commit();
                    }
                }

            }
        });

        addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns through onActivityResult under request code 1, where only the
                // first returned path is used.
                Intent intent = new Intent(getActivity(), Gallery.class);
                intent.putExtra("title", "GALLERY");
                intent.putExtra("mode", 2);
                intent.putExtra("maxSelection", 1);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Encodes the bitmap turned upright by its EXIF orientation. Only the unrotated path also
     * stores the result through setTempGallaryUri. A null bitmap leaves encodedImage unchanged.
     */
    private void setOrientationImages(String imagePathString, Bitmap bitmap) {

        try {
            // ExifInterface reads the tags from a file path, so imagePathString must be a path
            // rather than a URI. A failure here is caught below and nothing is encoded.
            ExifInterface ei = new ExifInterface(imagePathString);

            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);


            // ORIENTATION_UNDEFINED, the default when the tag is missing, and every value other
            // than the three rotations skip the switch and are encoded as decoded.
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:

                    if (bitmap == null) {
                        return;
                    } else {
                        encodedImage = getBase64ImageString(LocalConstant.getInstance(getActivity()).rotateImage(bitmap, 90));
                    }

                    return;
                case ExifInterface.ORIENTATION_ROTATE_180:

                    if (bitmap == null) {
                        return;
                    } else {
                        encodedImage = getBase64ImageString(LocalConstant.getInstance(getActivity()).rotateImage(bitmap, 180));
                    }

                    return;
                case ExifInterface.ORIENTATION_ROTATE_270:

                    if (bitmap == null) {
                        return;
                    } else {
                        encodedImage = getBase64ImageString(LocalConstant.getInstance(getActivity()).rotateImage(bitmap, 270));
                    }
                    return;
            }

            if (bitmap == null) {
                return;
            } else {
                encodedImage = getBase64ImageString(bitmap);
                LocalConstant.getInstance(getActivity()).setTempGallaryUri(encodedImage);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The listener is attached first, then the adapter built from statesListData. An exception
     * while building the adapter is logged and leaves the spinner without items.
     */
    private void setSpinnerAdapter() {
        selectStateName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedStatePosition = position;
                // Each reported selection overwrites the id that getConstituency set, including
                // the edit-mode state.
                selectedConstituencyId = statesListData.get(position).getConstituencyId();
                selectedConstituencyName = statesListData.get(position).getConstituency();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        try {
            AdapterCreateGroupNew adapterCreateGroupNew = new AdapterCreateGroupNew(getActivity(),
                    R.layout.list_view_items, statesListData);
            selectStateName.setAdapter(adapterCreateGroupNew);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Sends encodedImage as the image. It is "" unless a photo was picked and encoded in this
     * fragment. The progress dialog shown here is hidden in both callbacks.
     */
    private void updateGroup() {
        ((ContainerActivity) getActivity()).showProgressDialog();
        // Name and description are read from the views at call time, and the state comes from
        // selectedConstituencyId.
        WebServiceRequests.getInstance().updateGroupAPI(getActivity(), groupName.getText().toString(),
                descriptionText.getText().toString(), selectedConstituencyId, groupDetail.getGroupId(),encodedImage,
                new Callback<UpdateGroupResponse>() {
                    @Override
                    public void onResponse(Call<UpdateGroupResponse> call, Response<UpdateGroupResponse> response) {
                        // The reply can arrive after the fragment is detached, when getActivity()
                        // returns null. Returning early skips all UI work, including hiding the
                        // dialog.
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                        // A null body, as Retrofit gives for an HTTP error, only hides the dialog
                        // and shows the user no message.
                        if (response.body() != null && response.isSuccessful()) {
                            if (response.body().isResult()){
                                // On success the message shown comes from the errorDetail field of
                                // the body. The container keeps the saved group for its caller, and
                                // the fragment then pops itself off the back stack.
                                Toast.makeText(getActivity(), response.body().getErrorDetail().getErrorDetails(), Toast.LENGTH_SHORT).show();
                                ((ContainerActivity) getActivity()).updateGroupDetails(new Gson().fromJson(new Gson().toJson(response.body().getData()), GetGroupDetailResponse.DataBean.class), true);
                                getActivity().getSupportFragmentManager().popBackStack();
                            }else {
                                // A false result shows the server's error detail in a dialog and
                                // keeps the screen open for another try.
                                LocalConstant.getInstance(getActivity()).errorDialog(getActivity(), response.body().getErrorDetail().getErrorDetails());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateGroupResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        ((ContainerActivity) getActivity()).hideProgressDialog();
                    }
                });
    }


    /**
     * Scales a large bitmap down, compresses it to JPEG at quality 60, shows it in profileImage
     * and returns it Base64-encoded. Because it touches a view it must run on the main thread, as
     * it does from onPostExecute.
     */
    public String getBase64ImageString(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayWidth = metrics.widthPixels;
        // Example: a 3000x4000 photo passes this test and becomes 2142x2666. Width and height are
        // divided by different factors (1.4 and 1.5) and truncated, so the aspect ratio shifts.
        if (bitmap.getHeight() > 1900 && bitmap.getWidth() > 1000) {
            double scaledWidth = bitmap.getWidth() / 1.4;
            double scaledHeight = bitmap.getHeight() / 1.5;
            int height = (int) scaledHeight;
            int width = (int) scaledWidth;
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

        } else if (bitmap.getHeight() > 1200 && bitmap.getWidth() > 800) {

            int height = 1400;
            int width = displayWidth;
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        profileImage.setImageBitmap(bitmap);

        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks, so the string sent carries newlines.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored, and encodedImage keeps its value.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                if (data != null) {
                    ArrayList<String> resultPaths;
                    resultPaths = data.getStringArrayListExtra("result");
                    // Only the first path is used. An empty or missing list throws, and the
                    // exception is caught below.
                    String path = resultPaths.get(0);
                    File imageFile = new File(path);
                    // A file URI lets the content resolver in decodeImage open the picked path.
                    selectedImageURI = Uri.fromFile(imageFile);    //path is the resultant selected path of image
                    // The URI is passed both to the constructor and to execute. doInBackground
                    // reads the field, not params.
                    decodeImage decodeTask = new decodeImage(selectedImageURI);
                    decodeTask.execute(selectedImageURI);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the picked image off the main thread, then encodes and displays it on the main
     * thread in onPostExecute.
     */
    class decodeImage extends AsyncTask<Uri, Void, Bitmap> {
        Uri imageUri;

        public decodeImage(Uri imageUri) {
            this.imageUri = imageUri;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * A null bitmap throws inside getBase64ImageString. The catch leaves encodedImage
         * unchanged.
         */
        @Override
        protected void onPostExecute(Bitmap bitMap) {
            super.onPostExecute(bitMap);
            try {
                encodedImage = getBase64ImageString(bitMap);
                LocalConstant.getInstance(getActivity()).setTempGallaryUri(encodedImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Bitmap doInBackground(Uri... params) {
            try {
                InputStream image_stream = getActivity().getContentResolver().openInputStream(imageUri);
                // imageBitmap is a fragment field. If opening the stream fails, it keeps the
                // bitmap from an earlier pick, or null on the first, and that is returned. A
                // stream that cannot be decoded sets it to null.
                imageBitmap = BitmapFactory.decodeStream(image_stream);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return imageBitmap;

        }
    }


    /**
     * Decodes like decodeImage but passes the bitmap with its file path to setOrientationImages,
     * which applies the EXIF rotation before encoding.
     */
    class decodeRoatedImage extends AsyncTask<Uri, String, Bitmap> {
        Uri imageUri;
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
        protected void onPostExecute(Bitmap bitMap) {
            super.onPostExecute(bitMap);

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            //Check orientations of images
            setOrientationImages(imagePath, bitMap);

        }

        @Override
        protected Bitmap doInBackground(Uri... params) {
            try {
                InputStream image_stream = getActivity().getContentResolver().openInputStream(imageUri);
                // Stored in the rotatedBitmap field, so an open failure returns whatever that
                // field held before.
                rotatedBitmap = BitmapFactory.decodeStream(image_stream);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            return rotatedBitmap;

        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_create_group_layout, container, false);

        // Set views
        initView(rootView);

        // setAction must come before getConstituency, because the state-list callback reads
        // IsEditGroup and groupDetail to preselect the group's state.
        setAction();
        getConstituency();

        return rootView;

    }
}
