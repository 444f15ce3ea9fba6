/*
 * Holds one page of signed records for a list: a count string and a list of nested SignedRecord
 * entries, all Serializable so the page can be serialized as one graph. SignedRecord stores plain
 * strings, and only its room-layout getters reshape values. A count of 99 shows as "多", and a
 * negative toilet count is rewritten to "0".
 */
package com.valmevan.app.broker;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/*
 * 列表页签约房源bean对象
 */
public class SignedRecordList implements Serializable {

	/**
	 * A fixed serial id keeps serialized pages readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 2234995947652483490L;

	/**
	 * The total is kept as text, and nothing here links it to the size of list.
	 */
	private String count;

	private List<SignedRecord> list;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<SignedRecord> getList() {
		return list;
	}

	public void setList(List<SignedRecord> list) {
		this.list = list;
	}

	/**
	 * 签约列表的一条记录实体
	 */
	public static class SignedRecord implements Serializable {

		private static final long serialVersionUID = 1469360157864786704L;

		private String housesid;// 房源id
		private String housetitle;// 房源标题
		private String imgurl;// 图片链接
		private String buildarea;// 面积（㎡）
		private String bedroom;// 室
		private String livingroom;// 厅
		private String toilet;// 卫
		private String headingstr;// 朝向
		private String signdate;// 签约时间
		private String realprice;// 签约价格
		private String unitprice;// 每平米售价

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
			// Empty or null values skip parsing. Any other value must be integer text, or
			// NumberFormatException is thrown.
			if(!TextUtils.isEmpty(bedroom)) {
				// The clamp affects only the comparison: "99" or "099" gives "多", while "-4" is
				// returned as "-4".
				int b = Integer.parseInt(bedroom) < 0 ? 0 : Integer.parseInt(bedroom);
				if(b == 99) {
					return "多";
				}
			}
			return bedroom;
		}

		public void setBedroom(String bedroom) {
			this.bedroom = bedroom;
		}

		public String getLivingroom() {
			if(!TextUtils.isEmpty(livingroom)) {
				// This follows the same rule as getBedroom: only a value parsed to 99 becomes "多".
				int l = Integer.parseInt(livingroom) < 0 ? 0 : Integer.parseInt(livingroom);
				if(l == 99) {
					return "多";
				}
			}
			return livingroom;
		}

		public void setLivingroom(String livingroom) {
			this.livingroom = livingroom;
		}

		public String getToilet() {
			if(!TextUtils.isEmpty(toilet)){
				// Only the exact text "99" becomes "多", so "099" is returned unchanged. Other
				// values are parsed next.
				if(toilet.equals("99")) {
					return "多";
				} else if(Integer.parseInt(toilet) < 0) {
					// The assignment inside the return changes the stored field. A value of "-3"
					// becomes "0" for this call and for every later read.
					return toilet = "0";
				} else {
					return toilet;
				}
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

		public String getUnitprice() {
			return unitprice;
		}

		public void setUnitprice(String unitprice) {
			this.unitprice = unitprice;
		}
	}
}
