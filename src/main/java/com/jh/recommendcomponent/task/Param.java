/*
 * Wraps a promo app id request so it is serialized nested under the field name param.
 */
package com.jh.recommendcomponent.task;

import com.jh.recommendcomponent.dto.RequestPromoAppIdDto;

public class Param {
	
	private RequestPromoAppIdDto param;
	
	public RequestPromoAppIdDto getDto() {
		return param;
	}

	public void setDto(RequestPromoAppIdDto param) {
		this.param = param;
	}

}
