/*
 * Holds one university's scores, ranks, contact data, cast group and logo path as plain fields
 * with getters and setters. It is Serializable so that list adapters can put it into an intent
 * extra, which DetailActivity reads back. toValues converts it into a ContentValues row keyed by
 * the UniversitiesTable column names, which gives each field's place in the database. The main
 * screen also uses instances of it as section header rows, filling in only the id, the name and
 * the cast.
 */
package com.mz47.iscurapp.model;

import android.content.ContentValues;

import com.mz47.iscurapp.database.UniversitiesTable;

import java.io.Serializable;

/**
 * One university of the rankings. Field names are the JSON keys of the iscurdb.json asset, and
 * each field is stored in the UniversitiesTable column of the same name.
 */
public class UniversityDataModel implements Serializable {
    /**
     * This holds the database id; the main screen's built section rows carry "header" here
     * instead.
     */
    private String univId;
    private String univName;
    private String univEName;
    /**
     * This is a path inside the app's assets that AssetManager.open reads to load the logo.
     */
    private String univLogo;
    /**
     * Criteria a to e each pair a score, shown with one decimal, with its rank, as in the detail
     * screen's criteria text.
     */
    private double a;
    private int aRank;
    private double b;
    private int bRank;
    private double c;
    private int cRank;
    private double d;
    private int dRank;
    private double e;
    private int eRank;
    /**
     * This is the overall score; the main screen sorts a group's list by totalRank.
     */
    private double total;
    private int totalRank;
    private String phone;
    private String eMail;
    private String address;
    private String eAddress;
    private String website;
    private double latitude;
    private double longitude;
    /**
     * The postal code and box are strings, so leading zeros survive, as in "0000000005".
     */
    private String postalCode;
    private String postalOfficeBox;
    /**
     * The cast is the group number: 1 to 5 for the cast groups and 6 for the Azad list. The main
     * screen uses it to place rows under their headers.
     */
    private int univCast;
    /**
     * sortPosition has a setter but no getter, and toValues is its only reader.
     */
    private int sortPosition;

    /**
     * A new instance has null strings and zero numbers until its setters run, which is how the
     * header rows get their three fields.
     */
    public UniversityDataModel() {
    }

    public String getUnivId() {
        return univId;
    }

    public void setUnivId(String univId) {
        this.univId = univId;
    }

    public String getUnivName() {
        return univName;
    }

    public void setUnivName(String univName) {
        this.univName = univName;
    }

    public String getUnivEName() {
        return univEName;
    }

    public void setUnivEName(String univEName) {
        this.univEName = univEName;
    }

    public String getUnivLogo() {
        return univLogo;
    }

    public void setUnivLogo(String univLogo) {
        this.univLogo = univLogo;
    }

    public double getA() {
        return a;
    }

    public void setA(double a) {
        this.a = a;
    }

    public int getaRank() {
        return aRank;
    }

    public void setaRank(int aRank) {
        this.aRank = aRank;
    }

    public double getB() {
        return b;
    }

    public void setB(double b) {
        this.b = b;
    }

    public int getbRank() {
        return bRank;
    }

    public void setbRank(int bRank) {
        this.bRank = bRank;
    }

    public double getC() {
        return c;
    }

    public void setC(double c) {
        this.c = c;
    }

    public int getcRank() {
        return cRank;
    }

    public void setcRank(int cRank) {
        this.cRank = cRank;
    }

    public double getD() {
        return d;
    }

    public void setD(double d) {
        this.d = d;
    }

    public int getdRank() {
        return dRank;
    }

    public void setdRank(int dRank) {
        this.dRank = dRank;
    }

    public double getE() {
        return e;
    }

    public void setE(double e) {
        this.e = e;
    }

    public int geteRank() {
        return eRank;
    }

    public void seteRank(int eRank) {
        this.eRank = eRank;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getTotalRank() {
        return totalRank;
    }

    public void setTotalRank(int totalRank) {
        this.totalRank = totalRank;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String geteAddress() {
        return eAddress;
    }

    public void seteAddress(String eAddress) {
        this.eAddress = eAddress;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostalOfficeBox() {
        return postalOfficeBox;
    }

    public void setPostalOfficeBox(String postalOfficeBox) {
        this.postalOfficeBox = postalOfficeBox;
    }

    public int getUnivCast() {
        return univCast;
    }

    public void setUnivCast(int univCast) {
        this.univCast = univCast;
    }

    /**
     * Only this setter and toValues touch the position.
     */
    public void setSortPosition(int sortPosition) {
        this.sortPosition = sortPosition;
    }

    /**
     * Gives the values of every UniversitiesTable column, keyed by column name, for an insert.
     */
    public ContentValues toValues() {
        // The column count is only a starting capacity; each put below adds one column.
        ContentValues values = new ContentValues(UniversitiesTable.ALL_COLUMNS.length);
        // A null string field is put as a null value for its column.
        values.put(UniversitiesTable.COLUMN_ID, univId);
        values.put(UniversitiesTable.COLUMN_NAME, univName);
        values.put(UniversitiesTable.COLUMN_ENAME, univEName);
        values.put(UniversitiesTable.COLUMN_LOGO, univLogo);
        // The double and int overloads keep scores as Double and ranks as Integer in the values.
        values.put(UniversitiesTable.COLUMN_A, a);
        values.put(UniversitiesTable.COLUMN_A_RANK, aRank);
        values.put(UniversitiesTable.COLUMN_B, b);
        values.put(UniversitiesTable.COLUMN_B_RANK, bRank);
        values.put(UniversitiesTable.COLUMN_C, c);
        values.put(UniversitiesTable.COLUMN_C_RANK, cRank);
        values.put(UniversitiesTable.COLUMN_D, d);
        values.put(UniversitiesTable.COLUMN_D_RANK, dRank);
        values.put(UniversitiesTable.COLUMN_E, e);
        values.put(UniversitiesTable.COLUMN_E_RANK, eRank);
        values.put(UniversitiesTable.COLUMN_TOTAL, total);
        values.put(UniversitiesTable.COLUMN_TOTAL_RANK, totalRank);
        values.put(UniversitiesTable.COLUMN_PHONE, phone);
        values.put(UniversitiesTable.COLUMN_EMAIL, eMail);
        values.put(UniversitiesTable.COLUMN_ADDRESS, address);
        values.put(UniversitiesTable.COLUMN_EADDRESS, eAddress);
        values.put(UniversitiesTable.COLUMN_WEBSITE, website);
        values.put(UniversitiesTable.COLUMN_LATITUDE, latitude);
        values.put(UniversitiesTable.COLUMN_LONGITUDE, longitude);
        values.put(UniversitiesTable.COLUMN_POSTALCODE, postalCode);
        values.put(UniversitiesTable.COLUMN_POSTALOFFICEBOX, postalOfficeBox);
        values.put(UniversitiesTable.COLUMN_CAST_ID, univCast);
        // The cast and the position are stored last, under the cast id and position columns.
        values.put(UniversitiesTable.COLUMN_POSITION, sortPosition);
        return values;
    }
}
