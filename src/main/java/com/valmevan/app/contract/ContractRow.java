/*
 * Holds one row of a contract list: row number, status description, address, two contract numbers,
 * a certificate number, a date description and a buyer-phone flag, each a plain field behind a
 * getter and setter with no checks.
 */
package com.valmevan.app.contract;

import java.io.Serializable;

/**
 * 功    能 .合同首页列表
 */
public class ContractRow implements Serializable {
	private static final long serialVersionUID = 4108079189856509724L;
	private String contractNoAll;
	private String certificateNo;
	/**
	 * 序号
	 */
	private String RowNumber;
	/**
	 * 收据描述
	 */
	private String statusDesc;
	/**
	 * 房屋地址
	 */
	private String houseAddr;
	/**
	 * 合同编号
	 */
	private String contractNo;
	/**
	 * 判断是否是买方登陆的手机号（true买）
	 */
	private boolean isBuyerPhone;
	/**
	 *列表的日期描述
	 */
	private String dateJD;

	
	
	public String getContractNoAll() {
		return contractNoAll;
	}
	public void setContractNoAll(String contractNoAll) {
		this.contractNoAll = contractNoAll;
	}
	/**
	 * The bean property is rowNumber while the field is RowNumber, so tools reading fields and
	 * tools reading accessors see different names.
	 */
	public String getRowNumber() {
		return RowNumber;
	}

	public void setRowNumber(String rowNumber) {
		RowNumber = rowNumber;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getHouseAddr() {
		return houseAddr;
	}

	public void setHouseAddr(String houseAddr) {
		this.houseAddr = houseAddr;
	}

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	/**
	 * Boolean accessor named isBuyerPhone with setter setBuyerPhone, so the bean property is
	 * buyerPhone; a row never set reads false.
	 */
	public boolean isBuyerPhone() {
		return isBuyerPhone;
	}

	public void setBuyerPhone(boolean isBuyerPhone) {
		this.isBuyerPhone = isBuyerPhone;
	}

	public String getDateJD() {
		return dateJD;
	}

	public void setDateJD(String dateJD) {
		this.dateJD = dateJD;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}
	
}
