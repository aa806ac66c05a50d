// Stands in for the goods-list template component's constants.
package com.jh.goodslisttemplate.constants;

public class TemplateConstants {
    public static final String COMPONENT_NAME = "GoodsListTemplate";
    public static final String SEARCHGOODSLIST = "searchgoodslist";
    public static final String GOODSLIST = "goodslist";
    public static final String TEMPLATE_TYPE_ONE = "1";
    public static final String TEMPLATE_TYPE_TWO = "2";
}
