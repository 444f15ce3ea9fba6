/*
 * Holds one page of contract records for a list: a count string plus a list of nested
 * ContractRecord entries, all Serializable so the page can be serialized as one object graph. Each
 * ContractRecord is a plain holder of string fields filled and read through accessors. Only the
 * room-layout getters reshape their value. The code 99 comes back as "多" (many), and getToilet
 * also rewrites a negative stored value to "0".
 */
package com.valmevan.app.broker;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/*
 * 列表页签约房源bean对象
 */
public class ContractRecordList implements Serializable {

	/**
	 * A fixed serial id lets serialized pages be read back while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -6231280552015560371L;
	/**
	 * The total is kept as raw text for callers to parse, and nothing here ties it to the size of
	 * list.
	 */
	private String count;

	private List<ContractRecord> list;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<ContractRecord> getList() {
		return list;
	}

	public void setList(List<ContractRecord> list) {
		this.list = list;
	}

	/**
	 * 成交列表的一条记录实体
	 */
	public static class ContractRecord implements Serializable {

		private static final long serialVersionUID = 5574810405862076862L;

		private String housesid;// 房源id
		private String housetitle;// 房源标题
		private String imgurl;// 图片链接
		private String buildarea;// 面积（㎡）
		private String bedroom;// 室
		private String livingroom;// 厅
		private String toilet;// 卫
		private String headingstr;// 朝向
		private String contracttime;// 合同期限
		private String signdate;// 签约时间
		private String realprice;// 租金
		private String floorstr;// 所在楼层
		private String unitprice;// 租金单价
		private String reason;// 签约原因

		public String getHousesid() {
			return housesid;
		}

		public void setHousesid(String housesid) {
			this.housesid = housesid;
		}

		public String getHousetitle() {
			return housetitle;
		}

		public void setHousetitle(String housetitle) {
			this.housetitle = housetitle;
		}

		public String getImgurl() {
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public String getBuildarea() {
			return buildarea;
		}

		public void setBuildarea(String buildarea) {
			this.buildarea = buildarea;
		}

		public String getBedroom() {
			// A non-empty value must be an integer or Integer.parseInt throws
			// NumberFormatException. A null or empty value skips parsing and is returned as is.
			if(!TextUtils.isEmpty(bedroom)) {
				// A negative number is clamped to 0 only for the comparison, so the stored string
				// comes back unchanged. For example "99" and "099" both give "多", "3" gives "3"
				// and "-2" gives "-2".
				int b = Integer.parseInt(bedroom) < 0 ? 0 : Integer.parseInt(bedroom);
				if(b == 99)return "多";
			}
			return bedroom;
		}

		public void setBedroom(String bedroom) {
			this.bedroom = bedroom;
		}

		public String getLivingroom() {
			// This works the same way as getBedroom: only a parsed value of 99 becomes "多", and
			// any other integer text is returned as stored.
			if(!TextUtils.isEmpty(livingroom)) {
				int l = Integer.parseInt(livingroom) < 0 ? 0 : Integer.parseInt(livingroom);
				if(l == 99)return "多";
			}
			return livingroom;
		}

		public void setLivingroom(String livingroom) {
			this.livingroom = livingroom;
		}

		public String getToilet() {
			// The exact text "99" is matched before any parsing, so "099" comes back as "099". A
			// negative value such as "-1" is overwritten in the field with "0", so this read and
			// every later read see "0".
			if(!TextUtils.isEmpty(toilet)){
				if(toilet.equals("99"))return "多";
				else if(Integer.parseInt(toilet)<0)return toilet="0";
				else return toilet;
			}
			return toilet;
		}

		public void setToilet(String toilet) {
			this.toilet = toilet;
		}

		public String getHeadingstr() {
			return headingstr;
		}

		public void setHeadingstr(String headingstr) {
			this.headingstr = headingstr;
		}

		public String getContracttime() {
			return contracttime;
		}

		public void setContracttime(String contracttime) {
			this.contracttime = contracttime;
		}

		public String getSigndate() {
			return signdate;
		}

		public void setSigndate(String signdate) {
			this.signdate = signdate;
		}

		public String getRealprice() {
			return realprice;
		}

		public void setRealprice(String realprice) {
			this.realprice = realprice;
		}

		public String getFloorstr() {
			return floorstr;
		}

		public void setFloorstr(String floorstr) {
			this.floorstr = floorstr;
		}

		public String getUnitprice() {
			return unitprice;
		}

		public void setUnitprice(String unitprice) {
			this.unitprice = unitprice;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

	}
}
