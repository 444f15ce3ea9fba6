/*
 * Maps district rows and their child rows, the nested SqlistBean, to two xUtils tables,
 * districtData and SqlistBean, and also serves as a Serializable value object passed between
 * screens or stored whole. A child points to its district through parentId, which holds the
 * district's id column rather than its autoincrement _id. getSqlist(DbManager) follows that link
 * down from a district and SqlistBean.getDistricData follows it back up, each running one query
 * per call. Fields without @Column, such as orderweight, count, price, sqlist and spell, live only
 * in memory and are not written to or read from the tables.
 */
package com.valmevan.app.search;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Table(name = "districtData")
public class DistrictData implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable; changing it makes earlier serialized
     * DistrictData objects fail to deserialize.
     */
    private static final long serialVersionUID = 7552637069517003471L;
    @Column(name = "id")
    private int id;

    @Column(name = "name")
    private String name;

    @Column(name = "x")
    private double x;

    @Column(name = "y")
    private double y;

    @Column(name = "cityId")
    private String cityId;


    private int orderweight;

    private int count;

    private String price;

    /**
     * The Java field name differs from its column, isStationSelect, so selector queries on this
     * flag must use the column name.
     */
    @Column(name = "isStationSelect")
    private boolean isSqSelect;


    /**
     * Filled only through setSqlist; getSqlist(DbManager) returns a fresh query result without
     * storing it here.
     */
    private List<SqlistBean> sqlist;

    @Column(name = "isSelect")
    private boolean isSelect;

    /**
     * Autoincrement primary key that the database assigns on insert.
     */
    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;

    public DistrictData() {
    }

    /**
     * Argument order is name first, then id.
     */
    public DistrictData(String districtName, int districtID) {
        this.id = districtID;
        this.name = districtName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // values above 999 are stored scaled by 10^5
    public double getX() {
        // Example: a stored 11637512.0 is above 999, so movePointLeft(5) returns 116.37512; a
        // stored 116.37 is returned unchanged, and so is exactly 999.
        return x > 999 ? BigDecimal.valueOf(x).movePointLeft(5).doubleValue() : x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        // Same threshold and scaling as getX, applied to y.
        return y > 999 ? BigDecimal.valueOf(y).movePointLeft(5).doubleValue() : y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public int getOrderweight() {
        return orderweight;
    }

    public void setOrderweight(int orderweight) {
        this.orderweight = orderweight;
    }

    public List<SqlistBean> getSqlist() {
        return this.sqlist;
    }

    public List<SqlistBean> getSqlist(DbManager db) throws DbException {
        // Selects every SqlistBean whose parentId equals this district's id; the result is not
        // cached in sqlist, so each call queries again.
        List<SqlistBean> sqList = db.selector(SqlistBean.class).where("parentId", "=", id).findAll();
        return sqList;
    }

    public void setSqlist(List<SqlistBean> sqlist) {
        this.sqlist = sqlist;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isSqSelect() {
        return isSqSelect;
    }

    public void setSqSelect(boolean isSqSelect) {
        this.isSqSelect = isSqSelect;
    }

    @Override
    public String toString() {
        // Renders sqlist through each SqlistBean's toString and prints the raw x and y without the
        // scaling of the getters; the selection flags, cityId and _id are left out.
        return "DistrictData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", orderweight=" + orderweight +
                ", count=" + count +
                ", price='" + price + '\'' +
                ", sqlist=" + sqlist +
                '}';
    }

    /**
     * Child row of a district, kept in its own table and linked back to the district by parentId.
     */
    @Table(name = "SqlistBean")
    public static class SqlistBean implements Serializable {
        private static final long serialVersionUID = 6700607321839760018L;
        @Column(name = "id")
        private int id;

        @Column(name = "name")
        private String name;

        @Column(name = "x")
        private double x;

        @Column(name = "y")
        private double y;

        /**
         * Not annotated, so it is held only in memory.
         */
        private String spell;

        /**
         * Holds the id column value of the owning DistrictData; both getSqlist(DbManager) and
         * getDistricData query on this link.
         */
        @Column(name = "parentId")
        private int parentId;


        @Column(name = "isSelect")
        private boolean isSelect;

        @Column(name = "cityId")
        private String cityId;

        @Column(name = "_id", isId = true, autoGen = true)
        private int _id;

        public SqlistBean() {
        }

        /**
         * Argument names follow the district constructor, but the values go into this child's own
         * id and name.
         */
        public SqlistBean(String districtName, int districtID) {
            this.id = districtID;
            this.name = districtName;
        }

        public SqlistBean(String districtName) {
            this.name = districtName;
        }

        /**
         * Looks the row up by its id column using parentId; throws DbException on database failure.
         */
        public DistrictData getDistricData(DbManager db) throws DbException {
            DistrictData data = db.selector(DistrictData.class).where("id", "=", parentId).findFirst();
            return data;
        }


        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns x as stored, without the threshold scaling that DistrictData.getX applies.
         */
        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        public String getSpell() {
            return spell;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        /**
         * Reads the same field as isSelect(), so the two accessor pairs are interchangeable.
         */
        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        @Override
        public String toString() {
            return "SqlistBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", x=" + x +
                    ", y=" + y +
                    ", spell='" + spell + '\'' +
                    ", parentId=" + parentId +
                    '}';
        }


    }

}
