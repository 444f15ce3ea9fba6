/*
 * Carries one receipt record as a Serializable bean: receipt number, name, type and date, the
 * linked contract id and type, state, shop, client, payment and bank details, and pairs of user
 * ids and dates for several steps. Every field sits behind a getter and setter that stores the
 * given value unchecked, so any int, including 0 or negative, and any String, including null, is
 * accepted. Int fields start at 0 and String fields at null, which is how an unset value shows.
 */
package com.valmevan.app.contract;

import java.io.Serializable;

/*
 * 功    能  收据操作流程表
 */
public class Receipt implements Serializable {
	/**
	 * Explicit stream version; keeping it unchanged lets compatible field changes still read older
	 * serialized receipts, while changing it rejects them.
	 */
	private static final long serialVersionUID = -48858157372490633L;
	private String receiptdate;
	private String receiptno;
	private String receiptname;
	private int contractid;
	/**
	 * An int code with no meaning defined in this class; 0 is both the default and a possible
	 * stored value.
	 */
	private int state;
	private int companysid;		
	private int belongshopid;	
	private String flag1;			
	private int bookuserid;
	/**
	 * This and activationdate, usedate, passdate and depositdate hold dates as ints, while
	 * receiptdate, shopcanceldate, financecanceldate and removedate hold them as Strings; any
	 * conversion between the two forms happens outside this class.
	 */
	private int booktime;		
	private int activationuserid;
	private int activationdate;
	private int userid;
	private int usedate;
	private int clienttype;
	/**
	 * clienttype and clientid are separate ints; nothing here checks that an id fits its type.
	 */
	private int clientid;		
	/**
	 * Stored as an int, so only whole numbers fit; any unit or scale is fixed outside this class.
	 */
	private int receiptvalue;		
	private int oldshopid;
	/**
	 * User ids split by type: shopcanceluserid, financecanceluserid and removeuserid are Strings
	 * and read null when unset, while bookuserid, activationuserid, userid and passuserid are ints
	 * and read 0, so an emptiness check must match the field's type.
	 */
	private String shopcanceluserid;	
	private String financecanceluserid;
	private int passuserid;	
	private String removeuserid;		
	private String memo;		
	/**
	 * Kept as a String, whereas contracttype and paytype are int codes.
	 */
	private String receipttype;		
	private String shopcanceldate;
	private String financecanceldate;		
	private int passdate;		
	private String removedate;
	/**
	 * The four show fields are independent Strings; nothing here keeps an id and its matching
	 * number in step.
	 */
	private String showinvoiceid;
	private String showinvoiceno;
	private String shownewreceiptid;
	private String shownewreceiptno;
	
	private int    paytype;
	private String bankname;
	private int contracttype; //合同类型
	private int    depositdate;
	private String depositslip;
	private String spotname;
	/**
	 * bankid and bankname are set independently, so they can disagree; no lookup ties one to the
	 * other.
	 */
	private int bankid;
	private String checkoutcoding;
	private String shopname;//门市名称
	private String username;//客户名称
	/**
	 * Getters return the stored value directly; Strings are immutable, so callers cannot alter
	 * this object through them.
	 */
	public String getReceiptdate() {
		return receiptdate;
	}
	public void setReceiptdate(String receiptdate) {
		this.receiptdate = receiptdate;
	}
	public String getReceiptno() {
		return receiptno;
	}
	public void setReceiptno(String receiptno) {
		this.receiptno = receiptno;
	}
	public String getReceiptname() {
		return receiptname;
	}
	public void setReceiptname(String receiptname) {
		this.receiptname = receiptname;
	}
	public int getContractid() {
		return contractid;
	}
	public void setContractid(int contractid) {
		this.contractid = contractid;
	}
	public int getCompanysid() {
		return companysid;
	}
	public void setCompanysid(int companysid) {
		this.companysid = companysid;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getBelongshopid() {
		return belongshopid;
	}
	public void setBelongshopid(int belongshopid) {
		this.belongshopid = belongshopid;
	}
	public String getFlag1() {
		return flag1;
	}
	public void setFlag1(String flag1) {
		this.flag1 = flag1;
	}
	public int getBookuserid() {
		return bookuserid;
	}
	public void setBookuserid(int bookuserid) {
		this.bookuserid = bookuserid;
	}
	public int getBooktime() {
		return booktime;
	}
	public void setBooktime(int booktime) {
		this.booktime = booktime;
	}
	public int getActivationuserid() {
		return activationuserid;
	}
	public void setActivationuserid(int activationuserid) {
		this.activationuserid = activationuserid;
	}
	public int getActivationdate() {
		return activationdate;
	}
	public void setActivationdate(int activationdate) {
		this.activationdate = activationdate;
	}
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public int getUsedate() {
		return usedate;
	}
	public void setUsedate(int usedate) {
		this.usedate = usedate;
	}
	public int getClienttype() {
		return clienttype;
	}
	public void setClienttype(int clienttype) {
		this.clienttype = clienttype;
	}
	public int getClientid() {
		return clientid;
	}
	public void setClientid(int clientid) {
		this.clientid = clientid;
	}
	public int getReceiptvalue() {
		return receiptvalue;
	}
	public void setReceiptvalue(int receiptvalue) {
		this.receiptvalue = receiptvalue;
	}
	public int getOldshopid() {
		return oldshopid;
	}
	public void setOldshopid(int oldshopid) {
		this.oldshopid = oldshopid;
	}
	public String getShopcanceluserid() {
		return shopcanceluserid;
	}
	public void setShopcanceluserid(String shopcanceluserid) {
		this.shopcanceluserid = shopcanceluserid;
	}
	public String getFinancecanceluserid() {
		return financecanceluserid;
	}
	public void setFinancecanceluserid(String financecanceluserid) {
		this.financecanceluserid = financecanceluserid;
	}
	public int getPassuserid() {
		return passuserid;
	}
	public void setPassuserid(int passuserid) {
		this.passuserid = passuserid;
	}
	public String getRemoveuserid() {
		return removeuserid;
	}
	public void setRemoveuserid(String removeuserid) {
		this.removeuserid = removeuserid;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getReceipttype() {
		return receipttype;
	}
	public void setReceipttype(String receipttype) {
		this.receipttype = receipttype;
	}
	public String getShopcanceldate() {
		return shopcanceldate;
	}
	public void setShopcanceldate(String shopcanceldate) {
		this.shopcanceldate = shopcanceldate;
	}
	public String getFinancecanceldate() {
		return financecanceldate;
	}
	public void setFinancecanceldate(String financecanceldate) {
		this.financecanceldate = financecanceldate;
	}
	public int getPassdate() {
		return passdate;
	}
	public void setPassdate(int passdate) {
		this.passdate = passdate;
	}
	public String getRemovedate() {
		return removedate;
	}
	public void setRemovedate(String removedate) {
		this.removedate = removedate;
	}
	public String getShowinvoiceid() {
		return showinvoiceid;
	}
	public void setShowinvoiceid(String showinvoiceid) {
		this.showinvoiceid = showinvoiceid;
	}
	public String getShowinvoiceno() {
		return showinvoiceno;
	}
	public void setShowinvoiceno(String showinvoiceno) {
		this.showinvoiceno = showinvoiceno;
	}
	public String getShownewreceiptid() {
		return shownewreceiptid;
	}
	public void setShownewreceiptid(String shownewreceiptid) {
		this.shownewreceiptid = shownewreceiptid;
	}
	public String getShownewreceiptno() {
		return shownewreceiptno;
	}
	public void setShownewreceiptno(String shownewreceiptno) {
		this.shownewreceiptno = shownewreceiptno;
	}
	public int getPaytype() {
		return paytype;
	}
	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public int getContracttype() {
		return contracttype;
	}
	public void setContracttype(int contracttype) {
		this.contracttype = contracttype;
	}
	public int getDepositdate() {
		return depositdate;
	}
	public void setDepositdate(int depositdate) {
		this.depositdate = depositdate;
	}
	public String getDepositslip() {
		return depositslip;
	}
	public void setDepositslip(String depositslip) {
		this.depositslip = depositslip;
	}
	public String getSpotname() {
		return spotname;
	}
	public void setSpotname(String spotname) {
		this.spotname = spotname;
	}
	public int getBankid() {
		return bankid;
	}
	public void setBankid(int bankid) {
		this.bankid = bankid;
	}
	public String getCheckoutcoding() {
		return checkoutcoding;
	}
	public void setCheckoutcoding(String checkoutcoding) {
		this.checkoutcoding = checkoutcoding;
	}
	public String getShopname() {
		return shopname;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public String getUsername() {
		return username;
	}
	/**
	 * Like every setter here, stores the argument as given; username is separate from the numeric
	 * userid and from the String user ids, and nothing keeps them consistent.
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	
}
