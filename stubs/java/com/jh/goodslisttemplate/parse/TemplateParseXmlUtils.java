// Stands in for the goods-list template component's settings: the template type of a business, from
// assets/template.xml.
package com.jh.goodslisttemplate.parse;

import com.jh.common.app.application.AppSystem;

public class TemplateParseXmlUtils {
    public String getTmeplateByBussiness(String business) {
        return AppSystem.getInstance().readXMLFromAssets("template.xml", business);
    }
}
