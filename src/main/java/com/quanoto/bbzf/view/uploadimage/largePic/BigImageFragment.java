/*
 * Shows one full-size, zoomable image whose URL is passed in through the fragment arguments.
 * createInstance stores the URL, onCreateView inflates the TouchImageView, and onStart reads the
 * URL and loads it with Glide.
 */
package com.quanoto.bbzf.view.uploadimage.largePic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.quanoto.bbzf.R;

public class BigImageFragment extends Fragment {


    private TouchImageView iv_image;


    private String imageUrl = "";




    /**
     * Keeping the URL in the arguments Bundle, not in a field, lets the FragmentManager recreate
     * the fragment with its URL intact.
     */
    public static Fragment createInstance(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        Fragment fragment = new BigImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_big_image, container, false);
        iv_image = view.findViewById(R.id.iv_image);
        // Sets the view's maximum zoom to 4.
        iv_image.setMaxZoom(4f);
        return view;
    }

    @Override
    public void onStart() {
        // Reading the arguments here repeats the load each time the fragment starts. The view
        // already exists because onCreateView runs before onStart.
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString("imageUrl");
        }
        Glide.with(getActivity())
                .load(imageUrl).into(iv_image);
        super.onStart();
    }


}
