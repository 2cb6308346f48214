package com.talvator.smart.widget.contact;

/**
 * An entry of the indexed list (CountryListView with a ContactListAdapter).
 */
public interface ContactItemInterface {

    /**
     * The text the list is indexed by; its first letter names the entry's section, e.g. the
     * pinyin or English name.
     */
    String getItemForIndex();
}
