/*
 * Bean for one recommended row with capitalized field names and plain getters and setters. Besides
 * the goods JSON it carries an image, a link, a title and two integer type codes, whose values
 * this code never interprets.
 */
package com.jh.recommendcomponent.dto;

/**
 * One recommended row; BizJsonStr holds the goods as CommodityDTO JSON.
 */
public class RecommendViewDTO {

	private String BizJsonStr;
	private int BizType;
	private String ImageUrl;
	private String LinkUrl;
	private String Title;
	private int TurnViewType;

	public String getBizJsonStr() {
		return BizJsonStr;
	}

	public void setBizJsonStr(String bizJsonStr) {
		BizJsonStr = bizJsonStr;
	}

	public int getBizType() {
		return BizType;
	}

	public void setBizType(int bizType) {
		BizType = bizType;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public int getTurnViewType() {
		return TurnViewType;
	}

	public void setTurnViewType(int turnViewType) {
		TurnViewType = turnViewType;
	}
}
