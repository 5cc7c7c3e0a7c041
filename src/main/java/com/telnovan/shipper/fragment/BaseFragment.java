/*
 * Common base for the app's fragments. onCreateView inflates getLayoutId(), binds ButterKnife
 * fields and calls initView for every new view, but calls init only for the first view of each
 * instance. The binding is released in onDestroyView. addStatusMargin pushes a view below the
 * system status bar.
 */
package com.telnovan.shipper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnovan.shipper.utils.PixelConverter;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, runs initView for each
 * new view and init once per fragment instance.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in each onCreateView and cleared in onDestroyView, so the bound fields do not keep a
     * destroyed view alive.
     */
    private Unbinder mUnbinder;

    /**
     * Stays true when the view is recreated, for example on return from the back stack. Later
     * views get initView but not init.
     */
    private boolean mInitialized;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attach leaves adding the view to the container to the fragment
        // manager.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        if (!mInitialized) {
            mInitialized = true;
            init(savedInstanceState);
        }
        return view;
    }

    protected void initView(View view) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    /**
     * Moves the view below the status bar, extraDp further down.
     */
    protected void addStatusMargin(View view, int extraDp) {
        // Looks up the platform's status_bar_height dimen. If it is missing, the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The cast requires the parent's layout params to be MarginLayoutParams; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // For example, a 72 px status bar plus extraDp 10 at density 3 (30 px) gives a 102 px top
        // margin.
        lp.topMargin = getResources().getDimensionPixelSize(resourceId) + PixelConverter.dip2px(requireContext(), extraDp);
        view.setLayoutParams(lp);
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            // Nulls the bound fields before the view is released.
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
