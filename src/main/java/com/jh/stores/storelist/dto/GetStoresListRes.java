/*
 * Parsed store-list response, whose Stores field carries the returned stores.
 */
package com.jh.stores.storelist.dto;

import java.util.List;

/**
 * 门店列表结果
 */
public class GetStoresListRes {

	private List<StoreSDTO> Stores;

	public List<StoreSDTO> getStores() {
		return Stores;
	}
}
