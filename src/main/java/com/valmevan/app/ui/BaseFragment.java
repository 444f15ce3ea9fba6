package com.valmevan.app.ui;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmevan.app.R;
import com.valmevan.app.animation.TransitionUtils;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.utils.EmptyViewHelper;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.LoadingView;

import org.xutils.x;

import java.io.File;

/**
 * Base for the app's fragments: builds the view from @ContentView with xUtils, hands the
 * fragment its data once it is first started (onArgsReady, which parents call again to reload),
 * and offers the session, statistics, page navigation and the loading and empty states.
 */
public class BaseFragment extends Fragment {

    /** Set once the fragment is destroyed, so late answers can tell. */
    public boolean destroyed;
    public CollectUtills collectUtils;
    public ViewHelper viewHelper = new ViewHelper();
    /** The file the camera writes to after takePhoto. */
    protected String imagePath = "";

    private boolean argsDelivered;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (collectUtils == null) {
            collectUtils = new CollectUtills(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!argsDelivered) {
            argsDelivered = true;
            onArgsReady(getArguments());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /** Loads or reloads the fragment's data; args may be null. */
    public void onArgsReady(Bundle args) {
    }

    public UserInfo getUserSession() {
        return UserInfo.getUserInfo();
    }

    public boolean isLoggedIn() {
        return getUserSession().isLogin();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    private Intent pageIntent(Class<?> target, Bundle extras) {
        Intent intent = new Intent(getActivity(), target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public void startPage(Class<?> target) {
        startActivity(pageIntent(target, null));
    }

    public void startPageWithBundle(Class<?> target, Bundle extras) {
        startActivity(pageIntent(target, extras));
    }

    public void startPageWithIntExtra(Class<?> target, String key, int value) {
        startActivity(pageIntent(target, null).putExtra(key, value));
    }

    /** A request code of -1 delivers no result. */
    public void startPageForResultWithBundle(Class<?> target, int requestCode, Bundle extras) {
        startActivityForResult(pageIntent(target, extras), requestCode);
    }

    public void startPageForResultCode(Class<?> target, int requestCode) {
        startActivityForResult(pageIntent(target, null), requestCode);
    }

    /** Opens the page growing out of the tapped view. */
    public void startPageWithView(Class<?> target, Bundle extras, View view) {
        startActivity(pageIntent(target, extras), TransitionUtils.createTransitionOptions(getActivity(), view));
    }

    public void startPageForResultWithView(Class<?> target, Bundle extras, View view, int requestCode) {
        startActivityForResult(pageIntent(target, extras), requestCode, TransitionUtils.createTransitionOptions(getActivity(), view));
    }

    public void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /** Starts the camera writing to a new file in DCIM, kept in imagePath. */
    public void takePhoto(int requestCode) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                System.currentTimeMillis() + ".jpg");
        imagePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The loading and empty states of the fragment's view: the LoadingView it holds, and the
     * iv_no_data / tv_no_data_text placeholder where the layout has one.
     */
    public class ViewHelper {

        /** Starts the page on its content. */
        public void initView() {
            showContent();
        }

        public void showLoading() {
            LoadingView loading = findLoadingView(getView());
            if (loading != null) {
                loading.start();
            }
        }

        public void showContent() {
            LoadingView loading = findLoadingView(getView());
            if (loading != null) {
                loading.hide();
            }
        }

        public void onEmpty() {
            showMessage(R.string.no_data, 0);
        }

        /** Shows the placeholder with that text and logo (0 for the default logo). */
        public void showMessage(int textRes, int logoRes) {
            showContent();
            View root = getView();
            if (root != null && root.findViewById(R.id.tv_no_data_text) != null) {
                new EmptyViewHelper(root).showEmpty(textRes, logoRes);
            }
        }

        private LoadingView findLoadingView(View view) {
            if (view instanceof LoadingView) {
                return (LoadingView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    LoadingView found = findLoadingView(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
