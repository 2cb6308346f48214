package com.talvator.smart.bean;

import com.talvator.smart.widget.contact.ContactItemInterface;

/**
 * One row of the country code list: the country name, its dialling code (e.g. "86") and the
 * pinyin of the name when the name is Chinese.
 */
public class CountryViewBean implements ContactItemInterface {

    private String countryName;
    private String number;
    private String pinyin;

    public CountryViewBean(String countryName, String number, String pinyin) {
        this.countryName = countryName;
        this.number = number;
        this.pinyin = pinyin;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Whether the country name holds Chinese characters, so that its pinyin can be searched.
     */
    public boolean isChinese() {
        // Same character range as BrandBean. The .* lets matches() find the character anywhere in
        // the name.
        return countryName != null && countryName.matches(".*[\\u4e00-\\u9fa5].*");
    }

    /**
     * Chinese names are indexed by their pinyin, others by the name itself.
     */
    @Override
    public String getItemForIndex() {
        // The app language is not consulted here. A Chinese name without pinyin falls back to the
        // name itself.
        return isChinese() && pinyin != null ? pinyin : countryName;
    }
}
