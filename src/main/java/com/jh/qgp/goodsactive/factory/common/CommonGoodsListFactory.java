/*
 * Gets a goods list fragment from the template component and links it both ways. The anonymous
 * action object reads rows from the model and turns clicks, sorting and paging into controller
 * calls. This factory joins the event bus, so each RefreshDataEvent reaches the fragment as
 * onDataChanged. getFragment ends by asking the controller for the first page. unRegister is the
 * only way off the bus, so the owner must call it.
 */
package com.jh.qgp.goodsactive.factory.common;

import android.support.v4.app.Fragment;

import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.interfaces.IGetTemplateView;
import com.jh.goodslisttemplate.interfaces.IGoodsListTemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateDataChanged;
import com.jh.goodslisttemplate.interfaces.ITemplateTitleChanged;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goodsactive.control.CommonGoodsListController;
import com.jh.qgp.goodsactive.dto.ComdtyListResultCDTO;
import com.jh.qgp.goodsactive.interfaces.GoodsShowInterface;
import com.jh.qgp.goodsactive.model.CommonGoodsListModel;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.utils.NumberUtils;

/**
 * 从模板组件取商品列表页：模板的操作交给控制器，控制器的结果（RefreshDataEvent）交给模板，
 * 并加载第一页。
 */
public class CommonGoodsListFactory {
    /**
     * Set only when the template fragment implements ITemplateDataChanged; otherwise events still
     * arrive but are dropped.
     */
    private ITemplateDataChanged templateData;

    public Fragment getFragment(final CommonGoodsListController controller, final CommonGoodsListModel model,
                                ITemplateTitleChanged listener) {
        IGetTemplateView templateView = (IGetTemplateView) ImplerControl.getInstance()
                .getImpl(TemplateConstants.COMPONENT_NAME, "IGetTemplateView", null);
        // Without the template component there is no fragment, no bus registration and no first
        // load.
        if (templateView == null) {
            return null;
        }
        String pageType = new TemplateParseXmlUtils().getTmeplateByBussiness(TemplateConstants.GOODSLIST);
        Fragment fragment = templateView.getTemplateFragment(TemplateConstants.GOODSLIST, pageType,
                new IGoodsListTemplateAction() {
                    @Override
                    public int getCount() {
                        // Every row method reads the model's list at call time, so after the list
                        // is replaced the template sees the new page on its next query.
                        return model.getGoodListResDTOs().size();
                    }

                    @Override
                    public String getName(int position) {
                        return model.getGoodListResDTOs().get(position).getName();
                    }

                    @Override
                    public String getPrice(int position) {
                        ComdtyListResultCDTO.Comdty goods = model.getGoodListResDTOs().get(position);
                        // Shows the discounted price, not the raw Price.
                        return NumberUtils.getSalePriceText(goods.getPrice(), goods.getIntensity());
                    }

                    @Override
                    public void onItemClick(int position) {
                        ComdtyListResultCDTO.Comdty goods = model.getGoodListResDTOs().get(position);
                        // Only id, name and app id are passed on; the last argument is always
                        // false here.
                        GoodsShowInterface.gotoGoodsDetail(controller.context,
                                new GoodsTransInfo(goods.getId(), goods.getName(), goods.getAppId(), false));
                    }

                    @Override
                    public void reLoad() {
                        controller.reLoadData();
                    }

                    @Override
                    public void nextPage() {
                        // nextPage maps to getInfoUp and previousPage to getInfoDown, both with a
                        // null request object.
                        controller.getInfoUp(null);
                    }

                    @Override
                    public void previousPage() {
                        controller.getInfoDown(null);
                    }

                    @Override
                    public void norSort() {
                        controller.NorSort(null);
                    }

                    @Override
                    public void salesSort() {
                        controller.salesSort();
                    }

                    @Override
                    public void priceSort() {
                        controller.priceSort();
                    }

                    @Override
                    public void priceDescSort() {
                        controller.priceDescSort();
                    }

                    @Override
                    public void filter() {
                        // Filtering goes through moreChooseSort. Descending price uses
                        // priceDescSort, which IOrderByGoodsListAction does not declare.
                        controller.moreChooseSort();
                    }
                }, listener);
        if (fragment instanceof ITemplateDataChanged) {
            templateData = (ITemplateDataChanged) fragment;
        }
        // Registering before getInitInfo means the first load's result cannot arrive while nothing
        // is listening.
        EventControler.getDefault().register(this);
        controller.getInitInfo();
        return fragment;
    }

    public void onEventMainThread(RefreshDataEvent event) {
        if (templateData != null) {
            // AUTO_DATA marks a full page: the template gets hasMore true and no message. Any
            // other text, such as NO_DATA, is passed as the message with hasMore false.
            boolean hasMore = RefreshDataEvent.AUTO_DATA.equals(event.getErrorMsg());
            templateData.onDataChanged(event.isSuccess(), hasMore ? null : event.getErrorMsg(), hasMore);
        }
    }

    public void unRegister() {
        EventControler.getDefault().unregister(this);
    }
}
