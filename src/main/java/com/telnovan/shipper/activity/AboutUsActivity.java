/*
 * Builds the about-us screen from a list of images sent by the server. On start it asks the order
 * controller for the list through SimpleRequest. Its callback rebuilds the image column: each
 * entry with a non-empty URL gets a full-width ImageView, appended in list order, and Picasso
 * fills each one.
 */
package com.telnovan.shipper.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.Carousel;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.net.SimpleRequest;

import java.util.List;

/**
 * About-us screen: shows the images the server lists for it, one under another.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.layout_about_us_img)
    LinearLayout mLayoutImg;

    @Override
    protected String getInitTitle() {
        return "关于我们";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The failure text goes to SimpleRequest along with the request; execute receives only the
        // decoded list.
        new SimpleRequest<List<Carousel>>()
                .request(this, OrderController.getInstance().getAboutUsImg(), "获取关于我们信息失败!", new SimpleRequest.Executor<List<Carousel>>() {
                    @Override
                    public void execute(List<Carousel> carousels) {
                        // Clearing first means a second delivery replaces the images instead of
                        // adding a second copy; a null list leaves the column empty.
                        mLayoutImg.removeAllViews();
                        if (carousels == null) {
                            return;
                        }
                        for (Carousel carousel : carousels) {
                            if (TextUtils.isEmpty(carousel.imgUrl)) {
                                continue;
                            }
                            ImageView imageView = new ImageView(AboutUsActivity.this);
                            // With bounds adjusted, the wrap-content height follows the image's
                            // aspect ratio at full width.
                            imageView.setAdjustViewBounds(true);
                            mLayoutImg.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            new Picasso.Builder(AboutUsActivity.this).build().load(carousel.imgUrl).into(imageView);
                        }
                    }
                });
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_about_us;
    }
}
