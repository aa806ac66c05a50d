/*
 * Result holder with only a getter for its list of rows.
 */
package com.jh.recommendcomponent.dto;

import java.util.List;

/**
 * 推荐商品的结果
 */
public class ResultRecommendDataDto {

	private List<RecommendViewDTO> NewsDTOs;

	public List<RecommendViewDTO> getNewsDTOs() {
		return NewsDTOs;
	}
}
