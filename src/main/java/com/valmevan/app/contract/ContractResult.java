/*
 * Holds one Serializable response about contracts: a house address, a row count and list of
 * ContractRow entries, a single ContractInfo, two lists of process steps, and status, contract
 * number and card text. Every member is a plain field behind a getter and setter with no checks,
 * so nothing ties the values together: setting list leaves count as it was, and the contract
 * number here, in ContractInfo and in each TractItem are separate copies. The nested TractItem and
 * ContractInfo are static, so they hold no reference to an enclosing instance and serialize on
 * their own.
 */
package com.valmevan.app.contract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContractResult implements Serializable {
	/**
	 * Fixed stream version for Java serialization; keeping it lets compatible field changes still
	 * read older streams, while changing it makes previously serialized instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4339385965218846832L;
	/**
	 * 房源地址 houseAddr
	 */
	private String houseAddr;
	
	/**
	 * 列表条数
	 */
	private String count;
	/**
	 * 列表数组
	 */
	private ArrayList<ContractRow> list;
	/**
	 * 合同
	 */
	private ContractInfo contractbean;
	/**
	 * 合同操作流程
	 */
	private ArrayList<TractItem> tractlist;
	/**
	 * 收据状态描述
	 */
	private String status;
	/**
	 * 合同编号
	 */
	private String contractNo;
	/**
	 * 身份证
	 */
	private String card;
	/**
	 *收据操作流程（单笔合同样式）
	 */
	private ArrayList<TractItemHz> tractlisthz;
	
	public String getHouseAddr() {
		return houseAddr;
	}
	public void setHouseAddr(String houseAddr) {
		this.houseAddr = houseAddr;
	}
	/**
	 * Returns whatever text was last stored; it is not derived from list, so after setList alone
	 * it is still null or its old value.
	 */
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing rows through it changes
	 * this object; null until setList is called.
	 */
	public ArrayList<ContractRow> getList() {
		return list;
	}

	public void setList(ArrayList<ContractRow> list) {
		this.list = list;
	}

	public ContractInfo getContractbean() {
		return contractbean;
	}
	public void setContractbean(ContractInfo contractbean) {
		this.contractbean = contractbean;
	}
	/**
	 * Declared as List while the field and setter use ArrayList, so callers see only the
	 * interface, but the returned list is still the stored one.
	 */
	public List<TractItem> getTractlist() {
		return tractlist;
	}
	public void setTractlist(ArrayList<TractItem> tractlist) {
		this.tractlist = tractlist;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getContractNo() {
		return contractNo;
	}
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}
	public String getCard() {
		return card;
	}
	public void setCard(String card) {
		this.card = card;
	}
	public ArrayList<TractItemHz> getTractlisthz() {
		return tractlisthz;
	}
	public void setTractlisthz(ArrayList<TractItemHz> tractlisthz) {
		this.tractlisthz = tractlisthz;
	}

	/**
	 *Function  : 操作流程描述
	 */
	public static class TractItem implements Serializable{
		/**
		 * Own version id, separate from the outer class, since each item is written as its own
		 * object inside tractlist.
		 */
		private static final long serialVersionUID = 5491183851790430602L;
		/**
		 * 标识节点id
		 */
		private int node;
		/**
		 * 日期描述
		 */
		private String enddate;
		/**
		 * 合同编号
		 */
		private String contractno;
		/**
		 * 合同编号id
		 */
		private int contractid;
		/**
		 * 操作人
		 */
		private String username;
		/**
		 * 操作描述
		 */
		private String workstate;
		/**
		 * 操作人电话
		 */
		private String usertel;
		/**
		 * node and contractid are ints, so an item never set reports 0 and cannot be told apart
		 * from a real 0.
		 */
		public int getNode() {
			return node;
		}
		public void setNode(int node) {
			this.node = node;
		}
		public String getEnddate() {
			return enddate;
		}
		public void setEnddate(String enddate) {
			this.enddate = enddate;
		}
		public String getContractno() {
			return contractno;
		}
		public void setContractno(String contractno) {
			this.contractno = contractno;
		}
		public int getContractid() {
			return contractid;
		}
		public void setContractid(int contractid) {
			this.contractid = contractid;
		}
		public String getWorkstate() {
			return workstate;
		}
		public void setWorkstate(String workstate) {
			this.workstate = workstate;
		}
		public String getUsertel() {
			return usertel;
		}
		public void setUsertel(String usertel) {
			this.usertel = usertel;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
		
	}
	
	
	/**
	 *Function  : 合同信息
	 */
	public static class ContractInfo implements Serializable{

			private static final long serialVersionUID = -759453386027116284L;
			/**
			 * Int code with no mapping in this class; like the other int fields it reads 0 when
			 * never set.
			 */
			private int c_idcardtype;
			/**
			 * 房屋地址
			 */
			private String houseaddr;
			/**
			 * 顾客姓名
			 */
			private String customernname;
			/**
			 * 合同类型
			 */
			private int contracttype;
			/**
			 * 房主身份证号
			 */
			private String h_idcard;
			/**
			 * 合同编号
			 */
			private String contractno;
			/**
			 * 房主姓名
			 */
			private String ownername;
			/**
			 * 顾客身份证号码
			 */
			private String c_idcard;
			/**
			 * 房主证件类型
			 */
			private int h_idcardtype;
			/**
			 * 合同tblid
			 */
			private int tblid;
			public String getHouseaddr() {
				return houseaddr;
			}
			public void setHouseaddr(String houseaddr) {
				this.houseaddr = houseaddr;
			}
			public String getCustomernname() {
				return customernname;
			}
			public void setCustomernname(String customernname) {
				this.customernname = customernname;
			}
			public int getContracttype() {
				return contracttype;
			}
			public void setContracttype(int contracttype) {
				this.contracttype = contracttype;
			}
			/**
			 * JavaBeans introspection derives the property name h_idcard from this accessor, so
			 * renaming it changes the name that bean-based tools see.
			 */
			public String getH_idcard() {
				return h_idcard;
			}
			public void setH_idcard(String h_idcard) {
				this.h_idcard = h_idcard;
			}
			public String getContractno() {
				return contractno;
			}
			public void setContractno(String contractno) {
				this.contractno = contractno;
			}
			public String getOwnername() {
				return ownername;
			}
			public void setOwnername(String ownername) {
				this.ownername = ownername;
			}
			public String getC_idcard() {
				return c_idcard;
			}
			public void setC_idcard(String c_idcard) {
				this.c_idcard = c_idcard;
			}
			public int getH_idcardtype() {
				return h_idcardtype;
			}
			public void setH_idcardtype(int h_idcardtype) {
				this.h_idcardtype = h_idcardtype;
			}
			public int getTblid() {
				return tblid;
			}
			public void setTblid(int tblid) {
				this.tblid = tblid;
			}
			public int getC_idcardtype() {
				return c_idcardtype;
			}
			public void setC_idcardtype(int c_idcardtype) {
				this.c_idcardtype = c_idcardtype;
			}
			
			
		}
}
