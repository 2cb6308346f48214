/*
 * Builds the country list a user picks a dialling code from, starting from a fixed table of ISO
 * country codes and dialling codes. Each entry is named in the device's default language, also
 * converted to pinyin, and wrapped in a CountryViewBean. The finished list is then sorted by each
 * item's index text.
 */
package com.talvator.smart.utils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.talvator.smart.bean.CountryViewBean;
import com.talvator.smart.widget.contact.ContactItemInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The countries offered for a phone number, each with its international dialling code.
 */
public class CountryUtils {

    /**
     * ISO 3166 country code and dialling code of each country offered.
     */
    private static final String[][] COUNTRIES = {
            {"CN", "86"}, {"HK", "852"}, {"MO", "853"}, {"TW", "886"}, {"US", "1"}, {"CA", "1"},
            {"GB", "44"}, {"IE", "353"}, {"FR", "33"}, {"DE", "49"}, {"IT", "39"}, {"ES", "34"},
            {"PT", "351"}, {"NL", "31"}, {"BE", "32"}, {"LU", "352"}, {"CH", "41"}, {"AT", "43"},
            {"DK", "45"}, {"SE", "46"}, {"NO", "47"}, {"FI", "358"}, {"IS", "354"}, {"PL", "48"},
            {"CZ", "420"}, {"SK", "421"}, {"HU", "36"}, {"RO", "40"}, {"BG", "359"}, {"GR", "30"},
            {"HR", "385"}, {"SI", "386"}, {"RS", "381"}, {"UA", "380"}, {"BY", "375"}, {"RU", "7"},
            {"EE", "372"}, {"LV", "371"}, {"LT", "370"}, {"TR", "90"}, {"CY", "357"}, {"MT", "356"},
            {"JP", "81"}, {"KR", "82"}, {"MN", "976"}, {"SG", "65"}, {"MY", "60"}, {"TH", "66"},
            {"VN", "84"}, {"PH", "63"}, {"ID", "62"}, {"KH", "855"}, {"LA", "856"}, {"MM", "95"},
            {"IN", "91"}, {"PK", "92"}, {"BD", "880"}, {"LK", "94"}, {"NP", "977"}, {"KZ", "7"},
            {"UZ", "998"}, {"AE", "971"}, {"SA", "966"}, {"QA", "974"}, {"KW", "965"}, {"BH", "973"},
            {"OM", "968"}, {"IL", "972"}, {"JO", "962"}, {"LB", "961"}, {"IR", "98"}, {"IQ", "964"},
            {"EG", "20"}, {"MA", "212"}, {"DZ", "213"}, {"TN", "216"}, {"NG", "234"}, {"GH", "233"},
            {"KE", "254"}, {"ET", "251"}, {"TZ", "255"}, {"ZA", "27"}, {"AU", "61"}, {"NZ", "64"},
            {"MX", "52"}, {"BR", "55"}, {"AR", "54"}, {"CL", "56"}, {"CO", "57"}, {"PE", "51"},
            {"VE", "58"}, {"EC", "593"}, {"UY", "598"}, {"PA", "507"}, {"CR", "506"}, {"CU", "53"}
    };

    /**
     * All countries, named in the phone's language and sorted by the text the list is indexed by
     * (the pinyin for Chinese names).
     */
    public static List<ContactItemInterface> getSampleContactList() {
        // A new list is built on every call, so a caller may filter or reorder it without
        // affecting later calls.
        List<ContactItemInterface> list = new ArrayList<>();
        for (String[] country : COUNTRIES) {
            // A Locale with an empty language and only a country gives that country's name in the
            // default display language; for example "JP" becomes "Japan" on an English device.
            String name = new Locale("", country[0]).getDisplayCountry();
            // With an empty separator the converted syllables form one unbroken string.
            String pinyin = Pinyin.toPinyin(name, "");
            // Dialling codes are not unique (US and CA both use 1, RU and KZ both 7), so the code
            // alone does not identify an entry.
            list.add(new CountryViewBean(name, country[1], pinyin));
        }
        // Sorting runs after all names are localized, so the order follows the current language
        // rather than the table order.
        Collections.sort(list, new Comparator<ContactItemInterface>() {
            @Override
            public int compare(ContactItemInterface o1, ContactItemInterface o2) {
                // Upper-casing both keys makes the order ignore case; compareTo then compares
                // UTF-16 code units, not locale rules, so letters such as É come after Z.
                return o1.getItemForIndex().toUpperCase().compareTo(o2.getItemForIndex().toUpperCase());
            }
        });
        return list;
    }
}
