/*
 * Holds one country's details as nineteen string fields, most with a getter and a setter, and
 * defines equality and hashing over every field. A copy rebuilt from JSON or read back from an
 * intent therefore matches the original, which list comparisons and lookups rely on.
 */
package com.brivotro.timeclock.multiple.clock.Model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One country as the countries service describes it. It travels in intents and is stored by Gson as
 * JSON, so two copies with the same values are equal.
 */
public class Datalist implements Serializable {

    /**
     * Every value is kept as a String, even numeric ones such as population; border holds a list
     * already written as text, for example "[]" when there are none.
     */
    private String mCountryName1, capital, region, sub_region, population, ll, log;
    private String mTimeZone, time, am_pm, date, callingcode, border, mFlagResourceId;
    private String languages, currencycode, currency_name, symbol, mGmt;

    public String getmCountryName1() {
        return mCountryName1;
    }

    public void setmCountryName1(String mCountryName1) {
        this.mCountryName1 = mCountryName1;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSub_region() {
        return sub_region;
    }

    public void setSub_region(String sub_region) {
        this.sub_region = sub_region;
    }

    public String getPopulation() {
        return population;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public String getLl() {
        return ll;
    }

    public void setLl(String ll) {
        this.ll = ll;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getmTimeZone() {
        return mTimeZone;
    }

    public void setmTimeZone(String mTimeZone) {
        this.mTimeZone = mTimeZone;
    }

    /**
     * Within this class time is read only by equals and hashCode, so two otherwise identical
     * copies with different times are not equal.
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Like time, am_pm has no getter here but still takes part in equality and the hash.
     */
    public void setAm_pm(String am_pm) {
        this.am_pm = am_pm;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCallingcode() {
        return callingcode;
    }

    public void setCallingcode(String callingcode) {
        this.callingcode = callingcode;
    }

    public String getBorder() {
        return border;
    }

    public void setBorder(String border) {
        this.border = border;
    }

    public String getmFlagResourceId() {
        return mFlagResourceId;
    }

    public void setmFlagResourceId(String mFlagResourceId) {
        this.mFlagResourceId = mFlagResourceId;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getCurrencycode() {
        return currencycode;
    }

    public void setCurrencycode(String currencycode) {
        this.currencycode = currencycode;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * This class gives mGmt no setter; when it is null it still compares equal to another null in
     * equals.
     */
    public String getmGmt() {
        return mGmt;
    }

    /**
     * Two instances are equal when all nineteen fields match by value. Gson and Java
     * deserialisation build new objects, so comparing cached countries with shown ones depends on
     * this rather than on identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The check uses instanceof rather than comparing classes, so an instance of a subclass
        // can compare equal to a plain Datalist.
        if (!(o instanceof Datalist)) {
            return false;
        }
        Datalist other = (Datalist) o;
        // Objects.equals accepts a null field on either side without throwing, and the chain stops
        // at the first field that differs.
        return Objects.equals(mCountryName1, other.mCountryName1) && Objects.equals(capital, other.capital)
                && Objects.equals(region, other.region) && Objects.equals(sub_region, other.sub_region)
                && Objects.equals(population, other.population) && Objects.equals(ll, other.ll)
                && Objects.equals(log, other.log) && Objects.equals(mTimeZone, other.mTimeZone)
                && Objects.equals(time, other.time) && Objects.equals(am_pm, other.am_pm)
                && Objects.equals(date, other.date) && Objects.equals(callingcode, other.callingcode)
                && Objects.equals(border, other.border)
                && Objects.equals(mFlagResourceId, other.mFlagResourceId)
                && Objects.equals(languages, other.languages)
                && Objects.equals(currencycode, other.currencycode)
                && Objects.equals(currency_name, other.currency_name) && Objects.equals(symbol, other.symbol)
                && Objects.equals(mGmt, other.mGmt);
    }

    @Override
    public int hashCode() {
        // Hashes the same nineteen fields that equals compares, so equal instances give equal
        // hashes; Objects.hash accepts null fields.
        return Objects.hash(mCountryName1, capital, region, sub_region, population, ll, log, mTimeZone, time,
                am_pm, date, callingcode, border, mFlagResourceId, languages, currencycode, currency_name, symbol,
                mGmt);
    }
}
