package com.ixlerel.dev867723.app1040902;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of a photo viewer: the photo, loaded from the assets, with its title and caption. A
 * long press on the photo opens the screen's context menu.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    /**
     * Handed in by newInstance; a page that the system recreates takes the app's loader.
     */
    private ImageLoader imageLoader;
    private View captionBox;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageLoader imageLoader) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        Bundle args = getArguments();
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(getActivity());
        }
        ImageView image = (ImageView) view.findViewById(R.id.image);
        String assetPath = args.getString(ARG_ASSET_PATH);
        image.setTag(assetPath);
        BitmapDrawable cached = imageLoader.load(assetPath, new ImageLoadTarget(image, assetPath));
        if (cached != null) {
            image.setImageDrawable(cached);
            image.setTag(null);
        }
        registerForContextMenu(image);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionBox = view.findViewById(R.id.captionBox);
        showCaptions(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionBox = null;
    }

    /**
     * Shows or hides the title and caption; the state is kept in the arguments, so a page that is
     * not created yet, or is recreated, takes it too.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionBox != null) {
            showCaptions(animate);
        }
    }

    private void showCaptions(boolean animate) {
        boolean visible = getArguments().getBoolean(ARG_CAPTIONS_VISIBLE);
        captionBox.animate().cancel();
        captionBox.setAlpha(animate && visible ? 0f : 1f);
        captionBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (animate && visible) {
            captionBox.animate().alpha(1f);
        }
    }
}
