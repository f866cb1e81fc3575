package com.zalrevik.qunina.model;

import java.io.Serializable;

/**
 * Envelope of every answer: RESPCODE "0" means success, otherwise RESPMSG says why.
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String RESPCODE;

	private String RESPMSG;

	public String getRESPCODE() {
		return RESPCODE;
	}

	public void setRESPCODE(String rESPCODE) {
		RESPCODE = rESPCODE;
	}

	public String getRESPMSG() {
		return RESPMSG;
	}

	public void setRESPMSG(String rESPMSG) {
		RESPMSG = rESPMSG;
	}

}
