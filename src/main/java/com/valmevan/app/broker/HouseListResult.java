/*
 * Holds one page of house-listing results: a count string and a list of HouseListItem rows, each
 * made of string fields. Both classes are Serializable, so the result can be written as one object
 * graph as long as the list set on it is itself serializable. Only the bedroom, livingroom and
 * toilet getters change data on read; every other accessor returns or stores its field as given.
 */
package com.valmevan.app.broker;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class HouseListResult implements Serializable {

	/**
	 * Kept as text exactly as set; nothing here parses it or checks it against the size of list.
	 */
	private String count;

	/**
	 * 记录数
	 */
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * May be null until set; getList hands back this same reference, so a caller that edits it
	 * edits the result.
	 */
	private List<HouseListItem> list;

	/**
	 * 记录数据
	 */
	public List<HouseListItem> getList() {
		return list;
	}

	public void setList(List<HouseListItem> list) {
		this.list = list;
	}

	public static class HouseListItem implements Serializable {
		private String imgurl;
		private String housesid;
		private String housetitle;
		private String buildarea;

		private String bedroom;
		private String livingroom;
		private String toilet;

		private String contracttime;
		private String headingstr;
		private String signdate;
		private String realprice;
		private String unitprice;

		private String floorstr;//楼层情况

		public String getImgurl() {
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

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

		public String getBuildarea() {
			return buildarea;
		}

		public void setBuildarea(String buildarea) {
			this.buildarea = buildarea;
		}

		public String getBedroom() {
			// Null or empty skips parsing and returns the stored value. Any other text must be a
			// whole number, or Integer.parseInt throws NumberFormatException. Only the value 99
			// becomes "多", so "99" and "099" both give "多", while "3" comes back as "3".
			if (TextUtils.isEmpty(bedroom) == false) {
				int i = Integer.parseInt(bedroom);
				if (i < 0) {
					i = 0;
				}
				if (i == 99) {
					return "多";
				}
			}
			return bedroom;
		}

		public void setBedroom(String bedroom) {
			this.bedroom = bedroom;
		}

		public String getLivingroom() {
			// Same rule as getBedroom: text that parses to 99 gives "多", and non-numeric text
			// throws NumberFormatException.
			if (TextUtils.isEmpty(livingroom) == false) {
				int i = Integer.parseInt(livingroom);
				if (i < 0) {
					i = 0;
				}
				if (i == 99) {
					return "多";
				}
			}
			return livingroom;
		}

		public void setLivingroom(String livingroom) {
			this.livingroom = livingroom;
		}

		public String getToilet() {
			if (TextUtils.isEmpty(toilet) == false) {
				// Compared as text before parsing, so only the exact string "99" maps to "多";
				// "099" parses to 99 but is returned as "099".
				if (toilet.equals("99")) {
					return "多";
				}
				int i = Integer.parseInt(toilet);
				// A negative number overwrites the field itself, so after reading "-2" every later
				// read, and serialization, sees "0".
				if (i < 0) {
					toilet = "0";
				}
			}
			return toilet;
		}

		public void setToilet(String toilet) {
			this.toilet = toilet;
		}

		public String getContracttime() {
			return contracttime;
		}

		public void setContracttime(String contracttime) {
			this.contracttime = contracttime;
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

        public String getFloorstr() {
            return floorstr;
        }

        public void setFloorstr(String floorstr) {
            this.floorstr = floorstr;
        }
	}

}
