/*
 * Lets the user ask for a price on a route and then move on to placing an order. onCreate starts
 * two independent requests, one for an HTML description and one for a question-and-answer list,
 * and each fills its view when data arrives. Tapping the origin or destination label opens an
 * address picker. onActivityResult matches the picker's result to its request code, stores the
 * parsed array, shows element 1's name and asks for a suggested price once both ends are set. A
 * newer price request cancels any pending one, and continuing hands both arrays to the order
 * screen.
 */
package com.telnovan.shipper.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.address_book.V2ChooseAddressActivity;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.Enquiry;
import com.telnovan.shipper.bean.EnquiryQA;
import com.telnovan.shipper.bean.SimpleAddressInfo;
import com.telnovan.shipper.bean.SuggestedPrice;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.net.SimpleRequest;
import com.telnovan.shipper.utils.Phone;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class EnquiryPriceActivity extends BaseActivity {
    /**
     * These request codes tell the two picker results apart in onActivityResult, so they must
     * differ from each other.
     */
    private static final int REQUEST_CODE_CHOOSE_SENDER_ADDRESS = 300;
    private static final int REQUEST_CODE_CHOOSE_RECEIVER_ADDRESS = 400;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_enquiry_price_1;
    }

    @Override
    protected String getInitTitle() {
        return "询价";
    }

    @BindView(R.id.view_lbl_suggest_price_desc)
    TextView mTVLblDesc;

    @BindView(R.id.origin_place)
    TextView mTVSender;

    @BindView(R.id.dest_place)
    TextView mTVReceiver;

    @BindView(R.id.suggest_price)
    TextView mTVSuggestPrice;

    @BindView(R.id.root_qa)
    LinearLayout mLLqa;

    @Override
    protected String getTitleButtonText() {
        return "联系客服";
    }

    @Override
    protected View.OnClickListener getTitleButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Phone.DIAL(EnquiryPriceActivity.this, "010-55501234");
            }
        };
    }

    /**
     * These hold the parsed picker results and stay null until that end is picked. Only element 1
     * is read here, for its name and its code.
     */
    private SimpleAddressInfo[] mSenderInfo;
    private SimpleAddressInfo[] mReceiverInfo;

    @OnClick(R.id.origin_place)
    public void chooseSenderInfo() {
        V2ChooseAddressActivity.LAUNCH(this, REQUEST_CODE_CHOOSE_SENDER_ADDRESS);
    }

    @OnClick(R.id.dest_place)
    public void chooseReceiverInfo() {
        // The receiver uses the city-choosing variant, and its result is parsed with the matching
        // city parser in onActivityResult.
        V2ChooseAddressActivity.LAUNCH_CHOOSE_CITY(this, REQUEST_CODE_CHOOSE_RECEIVER_ADDRESS);
    }

    @OnClick(R.id.continue_order)
    public void continueOrder() {
        // Either array can still be null if that end was never picked, and it is passed on as is.
        // finish then removes this screen from the back stack.
        V2PlaceOrderActivity.LAUNCH(this, mSenderInfo, mReceiverInfo);

        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two requests have no order between them. Each executor returns on null or empty
        // data, so the layout's default content stays.
        new SimpleRequest<Enquiry>().request(this, OrderController.getInstance().getEnquiry(), new SimpleRequest.Executor<Enquiry>() {
            @Override
            public void execute(Enquiry data) {
                if (data == null || TextUtils.isEmpty(data.enquiryHtml)) {
                    return;
                }
                mTVLblDesc.setText(Html.fromHtml(data.enquiryHtml));
            }
        });
        new SimpleRequest<List<EnquiryQA>>().request(this, OrderController.getInstance().getEnquiryQA(), new SimpleRequest.Executor<List<EnquiryQA>>() {
            @Override
            public void execute(List<EnquiryQA> data) {
                if (data == null) {
                    return;
                }
                refreshQA(data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns without RESULT_OK leaves the earlier selection and price
        // unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE_SENDER_ADDRESS && resultCode == RESULT_OK) {
            mSenderInfo = V2ChooseAddressActivity.PARSE_ADDRESS_INFO_DATA(data);
            refreshSender();
            refreshSuggestPrice();
        } else if (requestCode == REQUEST_CODE_CHOOSE_RECEIVER_ADDRESS && resultCode == RESULT_OK) {
            mReceiverInfo = V2ChooseAddressActivity.PARSE_CHOOSE_CITY_ADDRESS_INFO_DATA(data);
            refreshReceiver();
            refreshSuggestPrice();
        }
    }

    private void refreshQA(List<EnquiryQA> data) {
        // mLLqa is not cleared first, so each call appends rows. onCreate calls this once.
        for (EnquiryQA q : data) {
            // Inflating with a null parent drops the root's XML layout params, which is why
            // full-width, wrap-height params are set on the next line.
            final View root = getLayoutInflater().inflate(R.layout.item_part_enquery_price_qa, null);
            root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) root.findViewById(R.id.question)).setText(q.question);
            ((TextView) root.findViewById(R.id.answer)).setText(q.answer);
            // A tap flips the answer between GONE and VISIBLE. The arrow then reads the visibility
            // just set, so it shows 90 degrees while the answer is visible and 0 while it is
            // hidden.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    root.findViewById(R.id.answer).setVisibility(root.findViewById(R.id.answer).getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    root.findViewById(R.id.arrow).setRotation(root.findViewById(R.id.answer).getVisibility() == View.GONE ? 0f : 90f);
                }
            });
            mLLqa.addView(root);
        }
    }

    private void refreshSender() {
        mTVSender.setTextColor(Color.parseColor("#008C86"));
        mTVSender.getPaint().setFakeBoldText(true);
        // The parsed array must have an element at index 1, or this throws.
        mTVSender.setText(mSenderInfo[1].getName());
    }

    private void refreshReceiver() {
        mTVReceiver.setTextColor(Color.parseColor("#008C86"));
        mTVReceiver.getPaint().setFakeBoldText(true);
        mTVReceiver.setText(mReceiverInfo[1].getName());
    }

    /**
     * This keeps the in-flight suggested-price request so that a later selection can cancel it.
     */
    private Disposable mSuggestedPriceDisposable;

    private void refreshSuggestPrice() {
        // A price is only requested once both ends are known. Picking the sender alone shows the
        // sender but requests nothing.
        if (mSenderInfo == null || mReceiverInfo == null) {
            return;
        }
        // If a request is still pending, dispose it so a slow response for the old route cannot
        // overwrite the new one. For example, after picking A to B and then changing the receiver
        // to C, the A to B request is dropped before A to C starts.
        if (mSuggestedPriceDisposable != null && !mSuggestedPriceDisposable.isDisposed()) {
            mSuggestedPriceDisposable.dispose();
        }
        // The request uses the code of element 1 from each array, and its two callbacks share the
        // price label.
        mSuggestedPriceDisposable = new SimpleRequest<ControllerMessage<SuggestedPrice>>().request(this, OrderController.getInstance().getSuggestedPrice(mSenderInfo[1].getCode(), mReceiverInfo[1].getCode(), 1, 0), "", null, null, new SimpleRequest.Executor<ControllerMessage<SuggestedPrice>>() {
            @Override
            public void execute(ControllerMessage<SuggestedPrice> data) {
                // 更新报价
                mTVSuggestPrice.setTextColor(getResources().getColor(R.color.colorPrimary));
                // There are three outcomes. A success with an object shows the amount in bold. A
                // success without an object, or a failed result, shows the fallback text in black.
                // The error callback below shows that same fallback.
                if (data.isSuccess()) {
                    if (data.getObject() != null) {
                        mTVSuggestPrice.setTextColor(Color.parseColor("#FBA12C"));
                        mTVSuggestPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        mTVSuggestPrice.setText(String.valueOf(data.getObject().amountSuggestedSum));
                    } else {
                        mTVSuggestPrice.setTextColor(Color.BLACK);
                        mTVSuggestPrice.setText("该线路运价波动较\n大，请联系客服");
                    }
                } else {
                    mTVSuggestPrice.setTextColor(Color.BLACK);
                    mTVSuggestPrice.setText("该线路运价波动较\n大，请联系客服");
                }
            }
        }, new SimpleRequest.Executor<Throwable>() {
            @Override
            public void execute(Throwable data) {
                mTVSuggestPrice.setTextColor(Color.BLACK);
                mTVSuggestPrice.setText("该线路运价波动较\n大，请联系客服");
            }
        });
    }
}
