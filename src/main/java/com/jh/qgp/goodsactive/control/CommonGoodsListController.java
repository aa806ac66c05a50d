/*
 * Loads a goods list from the web for each list action: initial load, reload, paging up and down,
 * and each sort or filter choice. Each action asks the model for a request built for its
 * ActionModeEnum value. One shared helper then queues a web task, and the task's callback writes
 * the outcome into the model and posts a single reused RefreshDataEvent through mEventHandler.
 * Listeners learn which action finished by reading the mode the callback stores on the model just
 * before posting.
 */
package com.jh.qgp.goodsactive.control;

import android.app.Activity;
import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.callback.IOrderByGoodsListAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.common.GoodListMainDTO;
import com.jh.qgp.goods.task.GetWebDataTask;
import com.jh.qgp.goodsactive.dto.ComdtyListResultCDTO;
import com.jh.qgp.goodsactive.interfaces.GoodsShowInterface;
import com.jh.qgp.goodsactive.model.CommonGoodsListModel;
import com.jh.qgp.utils.HttpUtils;

public class CommonGoodsListController extends BaseQGPFragmentController<CommonGoodsListModel> implements IOrderByGoodsListAction, IExtraCommonAction{
    /**
     * One event object is reused for every response, so any field the current callback does not
     * set keeps the value left by an earlier one.
     */
    private RefreshDataEvent refreshDataEvent;
    public Context context;

    public CommonGoodsListController(Context context) {
        super(context);
        this.context = context;
        refreshDataEvent = new RefreshDataEvent();
    }


    @Override
    public void reLoadData() {
        // The mode decides what the model puts in the request, and the same mode is passed on so
        // the callback can record which action the response belongs to.
        GoodListMainDTO reqDto = mModel.getGoodListReqInfo(ActionModeEnum.RE_LOAD);
        getDataInfo(reqDto, ActionModeEnum.RE_LOAD);
    }

    @Override
    public void getInitInfo() {
        GoodListMainDTO reqDto = mModel.getGoodListReqInfo(ActionModeEnum.INIT_LOAD);
        getDataInfo(reqDto, ActionModeEnum.INIT_LOAD);
    }

    @Override
    public void getInfoUp(Object reqDto) {
        // The reqDto argument is not read; the request always comes from the model for UP_LOAD,
        // and getInfoDown does the same for DOWN_LOAD.
        GoodListMainDTO dto = mModel.getGoodListReqInfo(ActionModeEnum.UP_LOAD);
        getDataInfo(dto, ActionModeEnum.UP_LOAD);
    }

    @Override
    public void getInfoDown(Object reqDto) {
        GoodListMainDTO dto = mModel.getGoodListReqInfo(ActionModeEnum.DOWN_LOAD);
        getDataInfo(dto, ActionModeEnum.DOWN_LOAD);
    }

    /**
     * Builds a GetWebDataTask for the goods-list URL with ComdtyListResultCDTO as the response
     * type and adds it to excutor. The call returns at once, and the result arrives later through
     * the callback; mode is final so both callback branches can store it.
     */
    private void getDataInfo(GoodListMainDTO reqDto, final ActionModeEnum mode) {
        final GetWebDataTask getWebDataTask = new GetWebDataTask(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<ComdtyListResultCDTO>() {

                    @Override
                    public void getDataSuccess(ComdtyListResultCDTO result,
                                               String errMsg) {
                        // A null result, a null list and an empty list all count as no data; the
                        // model's stored lists are then left as they were, only the message
                        // changes, and success is still reported as true.
                        if (result == null || result.getComdtyList() == null || result.getComdtyList().size() <= 0) {
                            refreshDataEvent.setErrorMsg(RefreshDataEvent.NO_DATA);
                        } else {
                            // At a full page (PAGE_SIZE) or more items the message is AUTO_DATA;
                            // below that it is cleared. For example, 20 items give AUTO_DATA and
                            // 19 give null.
                            if(result.getComdtyList().size()>= CommonGoodsListModel.PAGE_SIZE){
                                refreshDataEvent.setErrorMsg(RefreshDataEvent.AUTO_DATA);
                            }else{
                                refreshDataEvent.setErrorMsg(null);
                            }
                            // Only a non-empty list hands new data to the model, app info together
                            // with this request's mode and then the goods list.
                            mModel.setAppInfoList(result.getAppInfoList(),mode);
                            mModel.setGoodListResDTOs(result.getComdtyList());
                        }
                        // The mode is stored before posting, so a subscriber that reads the model
                        // when the event arrives sees which action produced it.
                        mModel.setMode(mode);
                        refreshDataEvent.setSuccess(true);
                        mEventHandler.post(refreshDataEvent);
                    }

                    @Override
                    public void getDataFailed(String failMessage, String errMsg) {
                        // On failure the model's lists are untouched; the event carries success
                        // false and the failure text, replacing any NO_DATA or AUTO_DATA left from
                        // an earlier response.
                        mModel.setMode(mode);
                        refreshDataEvent.setSuccess(false);
                        refreshDataEvent.setErrorMsg(failMessage);
                        mEventHandler.post(refreshDataEvent);
                    }
                }, HttpUtils.getGoodsListUrl(),"获取普通商品列表失败",ComdtyListResultCDTO.class,false,null, reqDto);
        excutor.addTask(getWebDataTask);
    }

    /**
     * The fragment calls this in onCreate, and setViews later reads both values back for the title
     * and for sharing.
     */
    public void initIntentData(Activity activity) {
        String commonName  =  GoodsShowInterface.getCommonName(activity);
        mModel.setCommonName(commonName);
        String commonId = GoodsShowInterface.getCommonId(activity);
        mModel.setCommonId(commonId);
    }

    @Override
    public void NorSort(Object object) {
        // The argument is ignored here too; the request is built by the model for NOR_LOAD.
        GoodListMainDTO dto = mModel.getGoodListReqInfo(ActionModeEnum.NOR_LOAD);
        getDataInfo(dto, ActionModeEnum.NOR_LOAD);
    }

    @Override
    public void salesSort() {
        GoodListMainDTO dto = mModel.getGoodListReqInfo(ActionModeEnum.SALE_LOAD);
        getDataInfo(dto, ActionModeEnum.SALE_LOAD);
    }

    @Override
    public void priceSort() {
        GoodListMainDTO dto = mModel.getGoodListReqInfo(ActionModeEnum.ASC_LOAD);
        getDataInfo(dto, ActionModeEnum.ASC_LOAD);
    }

    public void priceDescSort() {
        GoodListMainDTO dto = mModel.getGoodListReqInfo(ActionModeEnum.DESC_LOAD);
        getDataInfo(dto, ActionModeEnum.DESC_LOAD);
    }

    @Override
    public void moreChooseSort() {
        // Nothing is passed in; the model builds the FILTER request from the state it already
        // holds.
        GoodListMainDTO dto = mModel.getGoodListReqInfo(ActionModeEnum.FILTER);
        getDataInfo(dto, ActionModeEnum.FILTER);
    }
}
