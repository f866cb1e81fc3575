/*
 * Wraps a SearchObj as a package-private RESULT on BaseEntity. setRESULT assigns it without "this"
 * because its parameter rESULT differs from the field in case.
 */
package com.zalrevik.qunina.model.result;

import com.zalrevik.qunina.model.BaseEntity;

public class SearchResult extends BaseEntity {

	private static final long serialVersionUID = 1L;
	SearchObj RESULT;

	public SearchObj getRESULT() {
		return RESULT;
	}

	public void setRESULT(SearchObj rESULT) {
		RESULT = rESULT;
	}
}
