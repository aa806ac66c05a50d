// Stands in for the search component's result: the page count and the page's goods (JSON names).
package com.jh.searchinterface.dto;

import java.util.List;

public class SearchResultDTO {
    private Head head;
    private List<Goods> paragraph;

    public Head getHead() {
        return head;
    }

    public List<Goods> getParagraph() {
        return paragraph;
    }

    public static class Head {
        private Summary summary;

        public Summary getSummary() {
            return summary;
        }
    }

    public static class Summary {
        private Page page;

        public Page getPage() {
            return page;
        }
    }

    public static class Page {
        private String pageCount;

        public String getPageCount() {
            return pageCount;
        }
    }

    public static class Goods {
        private String id;
        private String name;
        private double price;
        private double intensity;
        private String appId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public double getIntensity() {
            return intensity;
        }

        public String getAppId() {
            return appId;
        }
    }
}
