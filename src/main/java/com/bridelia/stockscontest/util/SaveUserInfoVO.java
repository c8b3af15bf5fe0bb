/*
 * Serializable holder of a UserVO list, visible only in this package; the constructor stores the
 * list it receives.
 */
package com.bridelia.stockscontest.util;

import com.bridelia.stockscontest.data.user.UserVO;

import java.io.Serializable;
import java.util.List;

class SaveUserInfoVO implements Serializable {
	private static final long serialVersionUID = 7837870846952680596L;

	List<UserVO> userList;

	public SaveUserInfoVO(List<UserVO> value) {
		this.userList = value;
	}
}
