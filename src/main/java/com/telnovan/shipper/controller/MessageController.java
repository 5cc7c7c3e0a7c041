/*
 * Wraps the message endpoints: marking messages read, the unread flag and paged message lists.
 * getPagedSystemMessageList and getPagedOrderInfoMessageList fix the type and defer to
 * getPagedMessageList, which builds the query map and unwraps the page to its list. The controller
 * and its MessageService proxy are single instances created lazily; both fields are volatile, so a
 * thread that sees a non-null reference outside the lock also sees a fully built object.
 */
package com.telnovan.shipper.controller;

import android.text.TextUtils;

import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.MessageInfo;
import com.telnovan.shipper.bean.Pager;
import com.telnovan.shipper.bean.net.NetMsgMessageInfoSetRead;
import com.telnovan.shipper.net.ResData;
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.net.api.MessageService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

public class MessageController extends BaseController {

    private static volatile MessageController mInstance;

    private static volatile MessageService mService;

    private MessageController() {
    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static MessageController getInstance() {
        if (mInstance == null) {
            synchronized (MessageController.class) {
                if (mInstance == null) {
                    mInstance = new MessageController();
                }
            }
        }
        return mInstance;
    }

    protected static MessageService getMessageService() {
        if (mService == null) {
            synchronized (MessageController.class) {
                if (mService == null) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.shipper.example:9000/").create(MessageService.class);
                }
            }
        }
        return mService;
    }

    public Observable<ControllerMessage> setAllRead(int messageType) {
        return getMessageService().setAllRead(messageType).map(new SimpleDataHandleFunction<Object>());
    }

    /**
     * The reply data is mapped as a Boolean rather than as a number.
     */
    public Observable<ControllerMessage<Boolean>> getUnReadMessageCount() {
        return getMessageService().getUnReadMessageCount().map(new SimpleDataHandleFunction<Boolean>());
    }

    public Observable<ControllerMessage> setMessageToRead(long messageId) {
        return getMessageService().setToRead(new NetMsgMessageInfoSetRead(messageId)).map(new SimpleDataHandleFunction<Object>());
    }

    /**
     * 分页获取系统消息
     */
    public Observable<ControllerMessage<List<MessageInfo>>> getPagedSystemMessageList(String searchValue, int pageNo, int pageSize) {
        // Fixed type 2; the order-info variant below uses 1.
        return getPagedMessageList(2, searchValue, pageNo, pageSize);
    }

    public Observable<ControllerMessage<List<MessageInfo>>> getPagedOrderInfoMessageList(String searchValue, int pageNo, int pageSize) {
        return getPagedMessageList(1, searchValue, pageNo, pageSize);
    }

    /**
     * 用于分页获取各种类型的消息的方法
     *
     * @param messageType Message type
     * @param searchValue Search token, skipped when empty
     * @param pageNo      Page number, skipped when negative
     * @param pageSize    Page size, skipped when negative
     * @return List of messages
     */
    public Observable<ControllerMessage<List<MessageInfo>>> getPagedMessageList(int messageType, String searchValue, int pageNo, int pageSize) {
        // type and appType are always sent and the rest are optional. For example (2, null, 1, 20)
        // gives type=2, appType=shipper, pageNo=1, pageSize=20 with no search key, while a page
        // number of -1 would drop pageNo altogether.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(messageType));
        map.put("appType", "shipper");
        if (!TextUtils.isEmpty(searchValue)) {
            map.put("messageSearchValue", searchValue);
        }

        // Zero passes this check and is sent, since only negative values are dropped.
        if (pageNo >= 0) {
            map.put("pageNo", String.valueOf(pageNo));
        }

        if (pageSize >= 0) {
            map.put("pageSize", String.valueOf(pageSize));
        }

        return getMessageService().getPagedMessageList(map)
                .map(new Function<ResData<Pager<MessageInfo>>, ControllerMessage<List<MessageInfo>>>() {
                    @Override
                    public ControllerMessage<List<MessageInfo>> apply(ResData<Pager<MessageInfo>> pagerResData) throws Exception {
                        // Only the page's list is passed on; when the reply has no data the
                        // message carries null instead of failing on the missing pager.
                        return ControllerMessage.getSimpleMessage(preProcessData(pagerResData) && pagerResData.isRequestSuccess(), pagerResData.message, pagerResData.data == null ? null : pagerResData.data.list);
                    }
                });
    }
}
